/*
 * Holds typed references to the eighteen child views of the fragment_dash_servicios layout, plus
 * its root, so a fragment can reach them without repeated id lookups. A caller gets an instance
 * either from one of the two inflate methods, which inflate the layout and pass the root to bind,
 * or by calling bind on a root that is already inflated. bind looks up each child in a fixed order
 * and builds the object only once every lookup has succeeded. Otherwise it throws an exception
 * naming the first id it could not find. All fields are final and set once in the private
 * constructor, so an instance keeps pointing at the view tree it was bound to.
 */
package cl.teldetor.taximetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

import com.anychart.AnyChartView;

public final class FragmentDashServiciosBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the inflated root to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dashLabelServicios;

  @NonNull
  public final TextView dashServicesBackButtom;

  @NonNull
  public final TextView dashServicesCambiarFechaButton;

  @NonNull
  public final TextView dashServicesCantidadDia;

  @NonNull
  public final TextView dashServicesCantidadSemana;

  @NonNull
  public final TextView dashServicesCantidadSemanaLabel;

  /**
   * A chart view from the AnyChart library. Like every other field, it is required: bind fails if
   * the layout lacks it.
   */
  @NonNull
  public final AnyChartView dashServicesGrafico;

  @NonNull
  public final TextView dashServicesRecaudacionDia;

  @NonNull
  public final TextView dashServicesRecaudacionDiaLabel;

  @NonNull
  public final TextView dashServicesRecaudacionSemana;

  @NonNull
  public final TextView dashServicesRecaudacionSemanaLabel;

  @NonNull
  public final LinearLayout dashServicesResumenLayout;

  @NonNull
  public final ScrollView dashServicesScroll;

  @NonNull
  public final TableLayout dashServicesTable;

  @NonNull
  public final TextView dashServicesTextoDia;

  @NonNull
  public final TextView dashServicesTextoSemana;

  @NonNull
  public final TextView dashServicesTitulo;

  @NonNull
  public final HorizontalScrollView horizontalView;

  /**
   * Only bind calls this constructor, and only after all lookups have returned non-null views, so
   * no argument is null here.
   */
  private FragmentDashServiciosBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dashLabelServicios, @NonNull TextView dashServicesBackButtom,
      @NonNull TextView dashServicesCambiarFechaButton,
      @NonNull TextView dashServicesCantidadDia, @NonNull TextView dashServicesCantidadSemana,
      @NonNull TextView dashServicesCantidadSemanaLabel,
      @NonNull AnyChartView dashServicesGrafico,
      @NonNull TextView dashServicesRecaudacionDia,
      @NonNull TextView dashServicesRecaudacionDiaLabel,
      @NonNull TextView dashServicesRecaudacionSemana,
      @NonNull TextView dashServicesRecaudacionSemanaLabel,
      @NonNull LinearLayout dashServicesResumenLayout, @NonNull ScrollView dashServicesScroll,
      @NonNull TableLayout dashServicesTable, @NonNull TextView dashServicesTextoDia,
      @NonNull TextView dashServicesTextoSemana, @NonNull TextView dashServicesTitulo,
      @NonNull HorizontalScrollView horizontalView) {
    this.rootView = rootView;
    this.dashLabelServicios = dashLabelServicios;
    this.dashServicesBackButtom = dashServicesBackButtom;
    this.dashServicesCambiarFechaButton = dashServicesCambiarFechaButton;
    this.dashServicesCantidadDia = dashServicesCantidadDia;
    this.dashServicesCantidadSemana = dashServicesCantidadSemana;
    this.dashServicesCantidadSemanaLabel = dashServicesCantidadSemanaLabel;
    this.dashServicesGrafico = dashServicesGrafico;
    this.dashServicesRecaudacionDia = dashServicesRecaudacionDia;
    this.dashServicesRecaudacionDiaLabel = dashServicesRecaudacionDiaLabel;
    this.dashServicesRecaudacionSemana = dashServicesRecaudacionSemana;
    this.dashServicesRecaudacionSemanaLabel = dashServicesRecaudacionSemanaLabel;
    this.dashServicesResumenLayout = dashServicesResumenLayout;
    this.dashServicesScroll = dashServicesScroll;
    this.dashServicesTable = dashServicesTable;
    this.dashServicesTextoDia = dashServicesTextoDia;
    this.dashServicesTextoSemana = dashServicesTextoSemana;
    this.dashServicesTitulo = dashServicesTitulo;
    this.horizontalView = horizontalView;
  }

  /**
   * Returns exactly the root that was handed to bind, which is the view a host would attach or
   * display.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentDashServiciosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static FragmentDashServiciosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets the inflater derive layout parameters from parent
    // while leaving the attach to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_dash_servicios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDashServiciosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so that on a break id names exactly the view that
      // was not found.
      id = R.id.dash_label_servicios;
      // The generic result is cast to the declared type. A view of a different type under this id
      // therefore throws ClassCastException rather than yielding null.
      TextView dashLabelServicios = ViewBindings.findChildViewById(rootView, id);
      if (dashLabelServicios == null) {
        break missingId;
      }

      id = R.id.dash_services_back_buttom;
      TextView dashServicesBackButtom = ViewBindings.findChildViewById(rootView, id);
      if (dashServicesBackButtom == null) {
        break missingId;
      }

      id = R.id.dash_services_cambiar_fecha_button;
      TextView dashServicesCambiarFechaButton = ViewBindings.findChildViewById(rootView, id);
      if (dashServicesCambiarFechaButton == null) {
        break missingId;
      }

      id = R.id.dash_services_cantidad_dia;
      TextView dashServicesCantidadDia = ViewBindings.findChildViewById(rootView, id);
      if (dashServicesCantidadDia == null) {
        break missingId;
      }

      id = R.id.dash_services_cantidad_semana;
      TextView dashServicesCantidadSemana = ViewBindings.findChildViewById(rootView, id);
      if (dashServicesCantidadSemana == null) {
        break missingId;
      }

      id = R.id.dash_services_cantidad_semana_label;
      TextView dashServicesCantidadSemanaLabel = ViewBindings.findChildViewById(rootView, id);
      if (dashServicesCantidadSemanaLabel == null) {
        break missingId;
      }

      id = R.id.dash_services_grafico;
      AnyChartView dashServicesGrafico = ViewBindings.findChildViewById(rootView, id);
      if (dashServicesGrafico == null) {
        break missingId;
      }

      id = R.id.dash_services_recaudacion_dia;
      TextView dashServicesRecaudacionDia = ViewBindings.findChildViewById(rootView, id);
      if (dashServicesRecaudacionDia == null) {
        break missingId;
      }

      id = R.id.dash_services_recaudacion_dia_label;
      TextView dashServicesRecaudacionDiaLabel = ViewBindings.findChildViewById(rootView, id);
      if (dashServicesRecaudacionDiaLabel == null) {
        break missingId;
      }

      id = R.id.dash_services_recaudacion_semana;
      TextView dashServicesRecaudacionSemana = ViewBindings.findChildViewById(rootView, id);
      if (dashServicesRecaudacionSemana == null) {
        break missingId;
      }

      id = R.id.dash_services_recaudacion_semana_label;
      TextView dashServicesRecaudacionSemanaLabel = ViewBindings.findChildViewById(rootView, id);
      if (dashServicesRecaudacionSemanaLabel == null) {
        break missingId;
      }

      id = R.id.dash_services_resumen_layout;
      LinearLayout dashServicesResumenLayout = ViewBindings.findChildViewById(rootView, id);
      if (dashServicesResumenLayout == null) {
        break missingId;
      }

      id = R.id.dash_services_scroll;
      ScrollView dashServicesScroll = ViewBindings.findChildViewById(rootView, id);
      if (dashServicesScroll == null) {
        break missingId;
      }

      id = R.id.dash_services_table;
      TableLayout dashServicesTable = ViewBindings.findChildViewById(rootView, id);
      if (dashServicesTable == null) {
        break missingId;
      }

      id = R.id.dash_services_texto_dia;
      TextView dashServicesTextoDia = ViewBindings.findChildViewById(rootView, id);
      if (dashServicesTextoDia == null) {
        break missingId;
      }

      id = R.id.dash_services_texto_semana;
      TextView dashServicesTextoSemana = ViewBindings.findChildViewById(rootView, id);
      if (dashServicesTextoSemana == null) {
        break missingId;
      }

      id = R.id.dash_services_titulo;
      TextView dashServicesTitulo = ViewBindings.findChildViewById(rootView, id);
      if (dashServicesTitulo == null) {
        break missingId;
      }

      // The same R.id.horizontalView id is also looked up by the detail and listing bindings. Here
      // it resolves to whichever view under this root carries it.
      id = R.id.horizontalView;
      HorizontalScrollView horizontalView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalView == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentDashServiciosBinding((LinearLayout) rootView, dashLabelServicios,
          dashServicesBackButtom, dashServicesCambiarFechaButton, dashServicesCantidadDia,
          dashServicesCantidadSemana, dashServicesCantidadSemanaLabel, dashServicesGrafico,
          dashServicesRecaudacionDia, dashServicesRecaudacionDiaLabel, dashServicesRecaudacionSemana,
          dashServicesRecaudacionSemanaLabel, dashServicesResumenLayout, dashServicesScroll,
          dashServicesTable, dashServicesTextoDia, dashServicesTextoSemana, dashServicesTitulo,
          horizontalView);
    }
    // Runs only after a break. getResourceName turns the int id into its full package:type/entry
    // name; for example, a missing chart gives a message ending in id/dash_services_grafico.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
