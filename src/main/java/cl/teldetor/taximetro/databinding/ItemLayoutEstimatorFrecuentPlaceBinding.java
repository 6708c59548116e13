/*
 * Binds a row layout whose ConstraintLayout root holds two ImageViews and a TextView, and exposes
 * each of them as a final public field. Both inflate overloads inflate without letting the
 * inflater attach, optionally add the root to the parent, and then hand it to bind. bind can also
 * be called directly on an existing view. It checks the children in a fixed order and throws on
 * the first one it cannot find, so a layout lacking several ids reports only the earliest of them.
 */
package cl.teldetor.taximetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

public final class ItemLayoutEstimatorFrecuentPlaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView estimatorFrecuenteItemDeleteIcon;

  @NonNull
  public final ImageView estimatorFrecuenteItemIcon;

  @NonNull
  public final ConstraintLayout estimatorFrecuenteItemLayout;

  @NonNull
  public final TextView estimatorFrecuenteItemNombreLugar;

  private ItemLayoutEstimatorFrecuentPlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView estimatorFrecuenteItemDeleteIcon,
      @NonNull ImageView estimatorFrecuenteItemIcon,
      @NonNull ConstraintLayout estimatorFrecuenteItemLayout,
      @NonNull TextView estimatorFrecuenteItemNombreLugar) {
    this.rootView = rootView;
    this.estimatorFrecuenteItemDeleteIcon = estimatorFrecuenteItemDeleteIcon;
    this.estimatorFrecuenteItemIcon = estimatorFrecuenteItemIcon;
    this.estimatorFrecuenteItemLayout = estimatorFrecuenteItemLayout;
    this.estimatorFrecuenteItemNombreLugar = estimatorFrecuenteItemNombreLugar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutEstimatorFrecuentPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when there is no parent, so the root's XML layout params are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutEstimatorFrecuentPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params. Passing false means the
    // return value is the row root, not the parent. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_layout_estimator_frecuent_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutEstimatorFrecuentPlaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.estimator_frecuente_item_delete_icon;
      // findChildViewById searches below rootView, so this id has to sit on a child view, not on
      // the root.
      ImageView estimatorFrecuenteItemDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (estimatorFrecuenteItemDeleteIcon == null) {
        break missingId;
      }

      id = R.id.estimator_frecuente_item_icon;
      ImageView estimatorFrecuenteItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (estimatorFrecuenteItemIcon == null) {
        break missingId;
      }

      // estimatorFrecuenteItemLayout and rootView end up as the same object. A root that is not a
      // ConstraintLayout throws ClassCastException here instead of reaching the missing-id
      // message.
      ConstraintLayout estimatorFrecuenteItemLayout = (ConstraintLayout) rootView;

      id = R.id.estimator_frecuente_item_nombre_lugar;
      TextView estimatorFrecuenteItemNombreLugar = ViewBindings.findChildViewById(rootView, id);
      if (estimatorFrecuenteItemNombreLugar == null) {
        break missingId;
      }

      return new ItemLayoutEstimatorFrecuentPlaceBinding((ConstraintLayout) rootView,
          estimatorFrecuenteItemDeleteIcon, estimatorFrecuenteItemIcon, estimatorFrecuenteItemLayout,
          estimatorFrecuenteItemNombreLugar);
    }
    // If both icons exist but the TextView is absent, id is estimator_frecuente_item_nombre_lugar
    // at this point. getResourceName turns it into its full resource name, so the exception names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
