/*
 * Binds the fragment_estimator_element_list layout, whose root is a ConstraintLayout, to a
 * RecyclerView, a close button and two text views. inflate builds the view tree and passes its
 * root to bind, or a caller binds an existing root directly. bind checks the four children in
 * order and throws with the resource name of the first one absent, so a returned instance always
 * has every field set.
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

public final class FragmentEstimatorElementListBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout, because bind casts the root to that type without checking.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A RecyclerView reference only. Nothing here sets an adapter or layout manager, so the caller
   * has to supply them before items appear.
   */
  @NonNull
  public final RecyclerView estimatorFrecuenteList;

  @NonNull
  public final Button estimatorFrecuenteListClose;

  /**
   * Held alongside the list so a caller can switch between the list and this text view. Nothing
   * here changes the visibility of either.
   */
  @NonNull
  public final TextView estimatorFrecuenteListNoItems;

  @NonNull
  public final TextView estimatorFrecuenteListTitulo;

  private FragmentEstimatorElementListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView estimatorFrecuenteList,
      @NonNull Button estimatorFrecuenteListClose,
      @NonNull TextView estimatorFrecuenteListNoItems,
      @NonNull TextView estimatorFrecuenteListTitulo) {
    this.rootView = rootView;
    this.estimatorFrecuenteList = estimatorFrecuenteList;
    this.estimatorFrecuenteListClose = estimatorFrecuenteListClose;
    this.estimatorFrecuenteListNoItems = estimatorFrecuenteListNoItems;
    this.estimatorFrecuenteListTitulo = estimatorFrecuenteListTitulo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEstimatorElementListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEstimatorElementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters suited to
    // parent; attachToParent then decides whether addView runs.
    View root = inflater.inflate(R.layout.fragment_estimator_element_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEstimatorElementListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before every lookup so that the exception below names the view that failed,
      // not the last one that succeeded.
      id = R.id.estimator_frecuente_list;
      RecyclerView estimatorFrecuenteList = ViewBindings.findChildViewById(rootView, id);
      if (estimatorFrecuenteList == null) {
        break missingId;
      }

      id = R.id.estimator_frecuente_list_close;
      Button estimatorFrecuenteListClose = ViewBindings.findChildViewById(rootView, id);
      if (estimatorFrecuenteListClose == null) {
        break missingId;
      }

      id = R.id.estimator_frecuente_list_no_items;
      TextView estimatorFrecuenteListNoItems = ViewBindings.findChildViewById(rootView, id);
      if (estimatorFrecuenteListNoItems == null) {
        break missingId;
      }

      id = R.id.estimator_frecuente_list_titulo;
      TextView estimatorFrecuenteListTitulo = ViewBindings.findChildViewById(rootView, id);
      if (estimatorFrecuenteListTitulo == null) {
        break missingId;
      }

      // Only reached after all four lookups returned views. A root of another type makes the cast
      // throw ClassCastException.
      return new FragmentEstimatorElementListBinding((ConstraintLayout) rootView,
          estimatorFrecuenteList, estimatorFrecuenteListClose, estimatorFrecuenteListNoItems,
          estimatorFrecuenteListTitulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
