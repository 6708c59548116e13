/*
 * Binds one row of the item_frecuentes layout, giving access to a delete icon, a text view and the
 * row container. bind looks up the two children by ID and throws, naming the first one missing.
 * inflate passes it a freshly inflated root.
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
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

public final class ItemFrecuentesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView borrarFrecuente;

  /**
   * This is the same object as rootView, not a separate child, so both fields refer to the row's
   * root.
   */
  @NonNull
  public final LinearLayout contenedorItemFrecuente;

  @NonNull
  public final TextView nombreLugar;

  private ItemFrecuentesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView borrarFrecuente, @NonNull LinearLayout contenedorItemFrecuente,
      @NonNull TextView nombreLugar) {
    this.rootView = rootView;
    this.borrarFrecuente = borrarFrecuente;
    this.contenedorItemFrecuente = contenedorItemFrecuente;
    this.nombreLugar = nombreLugar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFrecuentesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFrecuentesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached only on request. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_frecuentes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFrecuentesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.borrar_frecuente;
      ImageView borrarFrecuente = ViewBindings.findChildViewById(rootView, id);
      if (borrarFrecuente == null) {
        break missingId;
      }

      // No lookup is needed here because the container is the root itself, so it cannot be
      // missing. id is left at borrar_frecuente, which is harmless because no break follows before
      // the next assignment.
      LinearLayout contenedorItemFrecuente = (LinearLayout) rootView;

      id = R.id.nombre_lugar;
      TextView nombreLugar = ViewBindings.findChildViewById(rootView, id);
      if (nombreLugar == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as the container.
      return new ItemFrecuentesBinding((LinearLayout) rootView, borrarFrecuente,
          contenedorItemFrecuente, nombreLugar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
