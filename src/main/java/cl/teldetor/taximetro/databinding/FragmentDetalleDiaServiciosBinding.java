/*
 * Binds the fragment_detalle_dia_servicios layout, whose root must be a ScrollView, to one button,
 * three text views, a table and a horizontal scroller. The inflate overloads produce the root and
 * delegate to bind. bind checks the six children in declaration order and constructs the object
 * only when all exist; on the first missing child it throws with that id's resource name.
 */
package cl.teldetor.taximetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

public final class FragmentDetalleDiaServiciosBinding implements ViewBinding {
  /**
   * bind casts the root to ScrollView, so a layout with another top element fails with
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button detalleDiaBackButton;

  @NonNull
  public final TextView detalleDiaCantidad;

  @NonNull
  public final TextView detalleDiaFecha;

  @NonNull
  public final TextView detalleDiaRecaudacion;

  @NonNull
  public final TableLayout detalleDiaTabla;

  @NonNull
  public final HorizontalScrollView horizontalView;

  /**
   * Private, so bind is the only way to create an instance, and every argument it passes has
   * already been checked for null.
   */
  private FragmentDetalleDiaServiciosBinding(@NonNull ScrollView rootView,
      @NonNull Button detalleDiaBackButton, @NonNull TextView detalleDiaCantidad,
      @NonNull TextView detalleDiaFecha, @NonNull TextView detalleDiaRecaudacion,
      @NonNull TableLayout detalleDiaTabla, @NonNull HorizontalScrollView horizontalView) {
    this.rootView = rootView;
    this.detalleDiaBackButton = detalleDiaBackButton;
    this.detalleDiaCantidad = detalleDiaCantidad;
    this.detalleDiaFecha = detalleDiaFecha;
    this.detalleDiaRecaudacion = detalleDiaRecaudacion;
    this.detalleDiaTabla = detalleDiaTabla;
    this.horizontalView = horizontalView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetalleDiaServiciosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise the addView call dereferences
   * it.
   */
  @NonNull
  public static FragmentDetalleDiaServiciosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built with parent's layout parameters but not attached yet, so the attach
    // happens only through the explicit branch.
    View root = inflater.inflate(R.layout.fragment_detalle_dia_servicios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups stop at the first missing view. For example, if the table is absent, the first
   * four succeed and id is left at R.id.detalle_dia_tabla for the message.
   */
  @NonNull
  public static FragmentDetalleDiaServiciosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Declared as a Button, so a view of another type with this id throws ClassCastException at
      // this assignment.
      id = R.id.detalle_dia_back_button;
      Button detalleDiaBackButton = ViewBindings.findChildViewById(rootView, id);
      if (detalleDiaBackButton == null) {
        break missingId;
      }

      id = R.id.detalle_dia_cantidad;
      TextView detalleDiaCantidad = ViewBindings.findChildViewById(rootView, id);
      if (detalleDiaCantidad == null) {
        break missingId;
      }

      id = R.id.detalle_dia_fecha;
      TextView detalleDiaFecha = ViewBindings.findChildViewById(rootView, id);
      if (detalleDiaFecha == null) {
        break missingId;
      }

      id = R.id.detalle_dia_recaudacion;
      TextView detalleDiaRecaudacion = ViewBindings.findChildViewById(rootView, id);
      if (detalleDiaRecaudacion == null) {
        break missingId;
      }

      id = R.id.detalle_dia_tabla;
      TableLayout detalleDiaTabla = ViewBindings.findChildViewById(rootView, id);
      if (detalleDiaTabla == null) {
        break missingId;
      }

      // This id is shared with other layouts in the app. It matches only a view found under this
      // root.
      id = R.id.horizontalView;
      HorizontalScrollView horizontalView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalView == null) {
        break missingId;
      }

      // Reached only with all six views present. The order of arguments must match the
      // constructor's parameter order.
      return new FragmentDetalleDiaServiciosBinding((ScrollView) rootView, detalleDiaBackButton,
          detalleDiaCantidad, detalleDiaFecha, detalleDiaRecaudacion, detalleDiaTabla,
          horizontalView);
    }
    // Only reached by a break, and id still holds the value from the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
