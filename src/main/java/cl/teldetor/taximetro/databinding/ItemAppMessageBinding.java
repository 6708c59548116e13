/*
 * Binds the item_app_message layout, a LinearLayout root with two text views, so that each
 * inflated row can be filled without repeated lookups. inflate creates the row and calls bind,
 * which finds both text views in order and throws with the missing view's resource name if either
 * is absent.
 */
package cl.teldetor.taximetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

public final class ItemAppMessageBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the row layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appMessageDate;

  @NonNull
  public final TextView appMessageText;

  private ItemAppMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appMessageDate, @NonNull TextView appMessageText) {
    this.rootView = rootView;
    this.appMessageDate = appMessageDate;
    this.appMessageText = appMessageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_app_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Looked up first. If this view is missing, the text view is never searched, and the message
      // names app_message_date.
      id = R.id.app_message_date;
      TextView appMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (appMessageDate == null) {
        break missingId;
      }

      id = R.id.app_message_text;
      TextView appMessageText = ViewBindings.findChildViewById(rootView, id);
      if (appMessageText == null) {
        break missingId;
      }

      // Only reached when both text views were found.
      return new ItemAppMessageBinding((LinearLayout) rootView, appMessageDate, appMessageText);
    }
    // id still holds the value from the lookup that failed, which gives the resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
