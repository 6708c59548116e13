/*
 * Gives typed access to the views of the activity_dash_servicios layout: a LinearLayout root that
 * holds a chart, a table, a progress bar and several text views. inflate creates the view tree and
 * passes it to bind. bind looks up every child by id and builds the immutable binding through the
 * private constructor. Any missing view makes bind throw a NullPointerException that names that
 * id, so a returned binding has all eleven child fields non-null.
 */
package cl.teldetor.taximetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

import com.anychart.AnyChartView;

public final class ActivityDashServiciosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cambiarFecha;

  @NonNull
  public final TextView detalleDia;

  /**
   * Chart view from the AnyChart library, found by id in the same way as the text views.
   */
  @NonNull
  public final AnyChartView grafico;

  @NonNull
  public final TableLayout mainTable;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView recaudacionDia;

  @NonNull
  public final TextView recaudacionSemana;

  @NonNull
  public final TextView serviciosDia;

  @NonNull
  public final TextView serviciosSemana;

  @NonNull
  public final TextView textoDia;

  @NonNull
  public final TextView textoSemana;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityDashServiciosBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cambiarFecha, @NonNull TextView detalleDia, @NonNull AnyChartView grafico,
      @NonNull TableLayout mainTable, @NonNull ProgressBar progressBar,
      @NonNull TextView recaudacionDia, @NonNull TextView recaudacionSemana,
      @NonNull TextView serviciosDia, @NonNull TextView serviciosSemana,
      @NonNull TextView textoDia, @NonNull TextView textoSemana) {
    this.rootView = rootView;
    this.cambiarFecha = cambiarFecha;
    this.detalleDia = detalleDia;
    this.grafico = grafico;
    this.mainTable = mainTable;
    this.progressBar = progressBar;
    this.recaudacionDia = recaudacionDia;
    this.recaudacionSemana = recaudacionSemana;
    this.serviciosDia = serviciosDia;
    this.serviciosSemana = serviciosSemana;
    this.textoDia = textoDia;
    this.textoSemana = textoSemana;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashServiciosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_* attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull public static ActivityDashServiciosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    @SuppressWarnings("UnnecessaryLocalVariable")
    View rootView = inflater.inflate(R.layout.activity_dash_servicios, root, false);
    // The inflater is told not to attach, so bind runs on the bare root. Attaching happens here,
    // and attachToRoot set to true needs a non-null root.
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static ActivityDashServiciosBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump straight past the return. id always holds the
    // last id tried, so after a break it names the missing view. Example: if cambiarFecha and
    // detalleDia are found but grafico is not, the break leaves id = R.id.grafico and the message
    // names grafico.
    missingId: {
      id = R.id.cambiarFecha;
      // findChildViewById searches the children of rootView, so the root itself is never matched.
      TextView cambiarFecha = ViewBindings.findChildViewById(rootView, id);
      if (cambiarFecha == null) {
        break missingId;
      }

      id = R.id.detalle_dia;
      TextView detalleDia = ViewBindings.findChildViewById(rootView, id);
      if (detalleDia == null) {
        break missingId;
      }

      id = R.id.grafico;
      AnyChartView grafico = ViewBindings.findChildViewById(rootView, id);
      if (grafico == null) {
        break missingId;
      }

      id = R.id.main_table;
      TableLayout mainTable = ViewBindings.findChildViewById(rootView, id);
      if (mainTable == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recaudacion_dia;
      TextView recaudacionDia = ViewBindings.findChildViewById(rootView, id);
      if (recaudacionDia == null) {
        break missingId;
      }

      id = R.id.recaudacion_semana;
      TextView recaudacionSemana = ViewBindings.findChildViewById(rootView, id);
      if (recaudacionSemana == null) {
        break missingId;
      }

      id = R.id.servicios_dia;
      TextView serviciosDia = ViewBindings.findChildViewById(rootView, id);
      if (serviciosDia == null) {
        break missingId;
      }

      id = R.id.servicios_semana;
      TextView serviciosSemana = ViewBindings.findChildViewById(rootView, id);
      if (serviciosSemana == null) {
        break missingId;
      }

      id = R.id.texto_dia;
      TextView textoDia = ViewBindings.findChildViewById(rootView, id);
      if (textoDia == null) {
        break missingId;
      }

      id = R.id.texto_semana;
      TextView textoSemana = ViewBindings.findChildViewById(rootView, id);
      if (textoSemana == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views; the cast requires the root to be a
      // LinearLayout.
      return new ActivityDashServiciosBinding((LinearLayout) rootView, cambiarFecha, detalleDia,
          grafico, mainTable, progressBar, recaudacionDia, recaudacionSemana, serviciosDia,
          serviciosSemana, textoDia, textoSemana);
    }
    // getResourceName turns the integer id into its full resource name, which makes the message
    // readable. Lookups stop at the first gap, so only one id is reported even when several views
    // are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
