/*
 * Gives typed access to a messages panel layout made of a close Button, a RecyclerView list and a
 * title TextView. The inflate overloads build R.layout.fragment_app_messages, optionally attach
 * it, and pass it to bind. bind resolves the three ids in order and throws a NullPointerException
 * naming the first one that is absent. Nothing here sets an adapter or layout manager on the list;
 * the binding only hands out the view.
 */
package cl.teldetor.taximetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

public final class FragmentAppMessagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button fragmentAppMessagesCloseButton;

  /**
   * Bound as a bare RecyclerView, it shows no items until a caller supplies an adapter and a
   * layout manager.
   */
  @NonNull
  public final RecyclerView fragmentAppMessagesList;

  @NonNull
  public final TextView fragmentAppMessagesTitulo;

  private FragmentAppMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button fragmentAppMessagesCloseButton,
      @NonNull RecyclerView fragmentAppMessagesList,
      @NonNull TextView fragmentAppMessagesTitulo) {
    this.rootView = rootView;
    this.fragmentAppMessagesCloseButton = fragmentAppMessagesCloseButton;
    this.fragmentAppMessagesList = fragmentAppMessagesList;
    this.fragmentAppMessagesTitulo = fragmentAppMessagesTitulo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root LayoutParams of parent's type, while the adding
    // waits for the attachToParent check below.
    View root = inflater.inflate(R.layout.fragment_app_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppMessagesBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Each lookup records its id first. For example, a layout lacking fragment_app_messages_list
    // exits with id equal to R.id.fragment_app_messages_list, and the title lookup never runs.
    missingId: {
      id = R.id.fragment_app_messages_close_button;
      Button fragmentAppMessagesCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAppMessagesCloseButton == null) {
        break missingId;
      }

      id = R.id.fragment_app_messages_list;
      RecyclerView fragmentAppMessagesList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAppMessagesList == null) {
        break missingId;
      }

      id = R.id.fragment_app_messages_titulo;
      TextView fragmentAppMessagesTitulo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAppMessagesTitulo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException at this
      // cast.
      return new FragmentAppMessagesBinding((ConstraintLayout) rootView,
          fragmentAppMessagesCloseButton, fragmentAppMessagesList, fragmentAppMessagesTitulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
