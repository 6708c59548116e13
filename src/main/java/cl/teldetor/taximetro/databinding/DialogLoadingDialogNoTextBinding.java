/*
 * Binds the loading dialog layout that has no text, whose only required child is a ProgressBar
 * under indeterminateBar; inflate builds R.layout.dialog_loading_dialog_no_text and passes it to
 * bind.
 */
package cl.teldetor.taximetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

public final class DialogLoadingDialogNoTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar indeterminateBar;

  private DialogLoadingDialogNoTextBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar indeterminateBar) {
    this.rootView = rootView;
    this.indeterminateBar = indeterminateBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingDialogNoTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingDialogNoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading_dialog_no_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingDialogNoTextBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block: the check and the error sit inline and use
    // the constant id directly.
    ProgressBar indeterminateBar = ViewBindings.findChildViewById(rootView, R.id.indeterminateBar);
    if (indeterminateBar == null) {
      // DialogLoadingDialogBinding uses the same id name. Each binding searches only its own
      // root's subtree, so the two layouts do not interfere.
      String missingId = rootView.getResources().getResourceName(R.id.indeterminateBar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView must be a LinearLayout, or this cast throws ClassCastException even after the bar
    // was found.
    return new DialogLoadingDialogNoTextBinding((LinearLayout) rootView, indeterminateBar);
  }
}
