/*
 * Binds the fragment_input_dialog layout, whose root LinearLayout also serves as the dialog
 * container, to its single EditText. The inflate overloads create the root and call bind. bind
 * requires only the input field, since the container is the root itself, and throws with the id's
 * resource name when the field is absent.
 */
package cl.teldetor.taximetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

public final class FragmentInputDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect the same
   * view.
   */
  @NonNull
  public final LinearLayout fragmentInputDialogContainer;

  @NonNull
  public final EditText fragmentInputDialogInput;

  private FragmentInputDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentInputDialogContainer,
      @NonNull EditText fragmentInputDialogInput) {
    this.rootView = rootView;
    this.fragmentInputDialogContainer = fragmentInputDialogContainer;
    this.fragmentInputDialogInput = fragmentInputDialogInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputDialogBinding bind(@NonNull View rootView) {
    // The root view doubles as the dialog container.
    LinearLayout fragmentInputDialogContainer = (LinearLayout) rootView;

    // Only one lookup can fail here, so on a break id is always R.id.fragment_input_dialog_input.
    int id;
    missingId: {
      // The container needs no lookup, so the labelled block guards just this field.
      id = R.id.fragment_input_dialog_input;
      EditText fragmentInputDialogInput = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInputDialogInput == null) {
        break missingId;
      }

      // Casts the root a second time. Both fields receive that same LinearLayout instance.
      return new FragmentInputDialogBinding((LinearLayout) rootView,
          fragmentInputDialogContainer, fragmentInputDialogInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
