/*
 * Binds a result row layout whose ConstraintLayout root contains two TextViews, a LinearLayout and
 * a RadioButton, and exposes them as final fields alongside the root. inflate never lets the
 * inflater attach. It optionally adds the root to the parent itself and then passes it to bind.
 * bind looks up four children in order, aliases the root as estimatorResultItem, and either
 * returns a full binding or throws naming the first missing id.
 */
package cl.teldetor.taximetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

public final class ItemLayoutEstimatorResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView estimatorResultDistance;

  @NonNull
  public final LinearLayout estimatorResultInfoLayout;

  @NonNull
  public final ConstraintLayout estimatorResultItem;

  @NonNull
  public final TextView estimatorResultPrice;

  @NonNull
  public final RadioButton estimatorResultRadio;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private ItemLayoutEstimatorResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView estimatorResultDistance, @NonNull LinearLayout estimatorResultInfoLayout,
      @NonNull ConstraintLayout estimatorResultItem, @NonNull TextView estimatorResultPrice,
      @NonNull RadioButton estimatorResultRadio) {
    this.rootView = rootView;
    this.estimatorResultDistance = estimatorResultDistance;
    this.estimatorResultInfoLayout = estimatorResultInfoLayout;
    this.estimatorResultItem = estimatorResultItem;
    this.estimatorResultPrice = estimatorResultPrice;
    this.estimatorResultRadio = estimatorResultRadio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutEstimatorResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are not applied and the row stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutEstimatorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the row root because attach is false. parent must be non-null if
    // attachToParent is true, since it is then used for addView.
    View root = inflater.inflate(R.layout.item_layout_estimator_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutEstimatorResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.estimator_result_distance;
      // Distance is checked first. If it is missing, the exception names estimator_result_distance
      // even when other children are missing too.
      TextView estimatorResultDistance = ViewBindings.findChildViewById(rootView, id);
      if (estimatorResultDistance == null) {
        break missingId;
      }

      id = R.id.estimator_result_info_layout;
      LinearLayout estimatorResultInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (estimatorResultInfoLayout == null) {
        break missingId;
      }

      // getRoot and estimatorResultItem return the same ConstraintLayout. A root of another type
      // fails here with ClassCastException.
      ConstraintLayout estimatorResultItem = (ConstraintLayout) rootView;

      id = R.id.estimator_result_price;
      TextView estimatorResultPrice = ViewBindings.findChildViewById(rootView, id);
      if (estimatorResultPrice == null) {
        break missingId;
      }

      // The radio is checked last, so a layout missing both price and radio reports
      // estimator_result_price.
      id = R.id.estimator_result_radio;
      RadioButton estimatorResultRadio = ViewBindings.findChildViewById(rootView, id);
      if (estimatorResultRadio == null) {
        break missingId;
      }

      return new ItemLayoutEstimatorResultBinding((ConstraintLayout) rootView,
          estimatorResultDistance, estimatorResultInfoLayout, estimatorResultItem,
          estimatorResultPrice, estimatorResultRadio);
    }
    // Converts the int id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
