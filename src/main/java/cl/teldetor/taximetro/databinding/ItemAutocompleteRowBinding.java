/*
 * Binds the item_autocomplete_row layout, a LinearLayout root holding one text view, so that each
 * row's text view is available through mainText. inflate builds the row and calls bind, which
 * throws with that id's resource name if the text view is absent.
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

public final class ItemAutocompleteRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The row's only bound child. bind fails if the layout has no text view with the main_text id.
   */
  @NonNull
  public final TextView mainText;

  private ItemAutocompleteRowBinding(@NonNull LinearLayout rootView, @NonNull TextView mainText) {
    this.rootView = rootView;
    this.mainText = mainText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutocompleteRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutocompleteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout parameters, and only attachToParent decides
    // whether it is added to parent.
    View root = inflater.inflate(R.layout.item_autocomplete_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutocompleteRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The single lookup, so on a break id is always R.id.main_text.
      id = R.id.main_text;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ItemAutocompleteRowBinding((LinearLayout) rootView, mainText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
