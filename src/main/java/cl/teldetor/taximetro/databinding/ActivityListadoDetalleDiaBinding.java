/*
 * Holds typed references to the three views of the activity_listado_detalle_dia layout under its
 * LinearLayout root, filled in by bind either after inflate or from an existing view tree.
 */
package cl.teldetor.taximetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

public final class ActivityListadoDetalleDiaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TableLayout mainTable;

  @NonNull
  public final TextView recaudacionDia;

  @NonNull
  public final TextView serviciosDia;

  /**
   * Private, so only bind creates instances, and only after each of the three lookups has
   * succeeded.
   */
  private ActivityListadoDetalleDiaBinding(@NonNull LinearLayout rootView,
      @NonNull TableLayout mainTable, @NonNull TextView recaudacionDia,
      @NonNull TextView serviciosDia) {
    this.rootView = rootView;
    this.mainTable = mainTable;
    this.recaudacionDia = recaudacionDia;
    this.serviciosDia = serviciosDia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListadoDetalleDiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListadoDetalleDiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. Attaching happens below and needs
    // a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_listado_detalle_dia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListadoDetalleDiaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order main_table, recaudacion_dia, servicios_dia. The first one
    // missing breaks out with id still set to it, and the throw below names that view by its
    // resource name.
    missingId: {
      id = R.id.main_table;
      TableLayout mainTable = ViewBindings.findChildViewById(rootView, id);
      if (mainTable == null) {
        break missingId;
      }

      id = R.id.recaudacion_dia;
      TextView recaudacionDia = ViewBindings.findChildViewById(rootView, id);
      if (recaudacionDia == null) {
        break missingId;
      }

      id = R.id.servicios_dia;
      TextView serviciosDia = ViewBindings.findChildViewById(rootView, id);
      if (serviciosDia == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException when bind receives a root of another
      // class, even if the three children are present.
      return new ActivityListadoDetalleDiaBinding((LinearLayout) rootView, mainTable,
          recaudacionDia, serviciosDia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
