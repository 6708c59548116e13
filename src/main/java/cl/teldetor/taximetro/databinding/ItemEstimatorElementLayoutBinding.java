/*
 * Wraps one inflated row layout and gives typed access to its root LinearLayout, the
 * borrarFrecuente ImageView and the nombreLugar TextView. Both inflate overloads inflate the
 * layout, optionally attach it, and then pass the root to bind. Callers can also call bind
 * directly on a view they already hold. bind checks each required child in a fixed order and
 * either builds the instance or throws, so a binding that exists always holds non-null views.
 */
package cl.teldetor.taximetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

public final class ItemEstimatorElementLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView borrarFrecuente;

  @NonNull
  public final LinearLayout contenedorItemFrecuente;

  @NonNull
  public final TextView nombreLugar;

  private ItemEstimatorElementLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView borrarFrecuente, @NonNull LinearLayout contenedorItemFrecuente,
      @NonNull TextView nombreLugar) {
    this.rootView = rootView;
    this.borrarFrecuente = borrarFrecuente;
    this.contenedorItemFrecuente = contenedorItemFrecuente;
    this.nombreLugar = nombreLugar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEstimatorElementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from XML have no parent to build layout params
    // from, and the row is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEstimatorElementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the row root itself and uses parent
    // only for layout params. Attaching happens below, and that step needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_estimator_element_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEstimatorElementLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.borrar_frecuente;
      ImageView borrarFrecuente = ViewBindings.findChildViewById(rootView, id);
      if (borrarFrecuente == null) {
        break missingId;
      }

      // The container is the root itself, so it is cast rather than looked up. A root of another
      // type throws ClassCastException before nombre_lugar is checked.
      LinearLayout contenedorItemFrecuente = (LinearLayout) rootView;

      id = R.id.nombre_lugar;
      TextView nombreLugar = ViewBindings.findChildViewById(rootView, id);
      if (nombreLugar == null) {
        break missingId;
      }

      return new ItemEstimatorElementLayoutBinding((LinearLayout) rootView, borrarFrecuente,
          contenedorItemFrecuente, nombreLugar);
    }
    // id still holds the last id assigned before the break. For example, a row without the
    // TextView gives a name ending in id/nombre_lugar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
