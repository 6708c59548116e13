/*
 * Holds typed references to the views of the activity_listado_periodo layout: two text inputs, two
 * LinearLayouts, a ScrollView, a TableLayout and four TextViews under a LinearLayout root. A
 * caller gets an instance either from inflate, which builds the layout and passes it to bind, or
 * by calling bind on a view tree it already has. bind looks up every view once and throws if any
 * is absent. As a result, every public field of a returned instance is non-null and stays fixed
 * for its lifetime.
 */
package cl.teldetor.taximetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

public final class ActivityListadoPeriodoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText fechaInicio;

  @NonNull
  public final EditText fechaTermino;

  @NonNull
  public final LinearLayout filtros;

  @NonNull
  public final LinearLayout listaServicios;

  @NonNull
  public final ScrollView listado;

  @NonNull
  public final TableLayout mainTable;

  @NonNull
  public final TextView recaudacionDia;

  @NonNull
  public final TextView serviciosDia;

  @NonNull
  public final TextView textoDia;

  @NonNull
  public final TextView titulo;

  /**
   * Private, so only bind creates instances, and only after every view has been found.
   */
  private ActivityListadoPeriodoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText fechaInicio, @NonNull EditText fechaTermino,
      @NonNull LinearLayout filtros, @NonNull LinearLayout listaServicios,
      @NonNull ScrollView listado, @NonNull TableLayout mainTable,
      @NonNull TextView recaudacionDia, @NonNull TextView serviciosDia,
      @NonNull TextView textoDia, @NonNull TextView titulo) {
    this.rootView = rootView;
    this.fechaInicio = fechaInicio;
    this.fechaTermino = fechaTermino;
    this.filtros = filtros;
    this.listaServicios = listaServicios;
    this.listado = listado;
    this.mainTable = mainTable;
    this.recaudacionDia = recaudacionDia;
    this.serviciosDia = serviciosDia;
    this.textoDia = textoDia;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, so callers should show this root rather than
    // inflating the layout again.
    return rootView;
  }

  @NonNull
  public static ActivityListadoPeriodoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListadoPeriodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root is added here only when
    // attachToParent is true. Passing parent still lets the inflater build matching layout params.
    // A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_listado_periodo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListadoPeriodoBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to the error below.
    int id;
    missingId: {
      // Views are checked in this fixed order, and id always holds the one tried last. For
      // example, if fecha_inicio is found but fecha_termino is not, the block is left with id
      // equal to R.id.fecha_termino, and the error names that view.
      id = R.id.fecha_inicio;
      EditText fechaInicio = ViewBindings.findChildViewById(rootView, id);
      if (fechaInicio == null) {
        break missingId;
      }

      id = R.id.fecha_termino;
      EditText fechaTermino = ViewBindings.findChildViewById(rootView, id);
      if (fechaTermino == null) {
        break missingId;
      }

      id = R.id.filtros;
      LinearLayout filtros = ViewBindings.findChildViewById(rootView, id);
      if (filtros == null) {
        break missingId;
      }

      id = R.id.lista_servicios;
      LinearLayout listaServicios = ViewBindings.findChildViewById(rootView, id);
      if (listaServicios == null) {
        break missingId;
      }

      id = R.id.listado;
      ScrollView listado = ViewBindings.findChildViewById(rootView, id);
      if (listado == null) {
        break missingId;
      }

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

      id = R.id.texto_dia;
      TextView textoDia = ViewBindings.findChildViewById(rootView, id);
      if (textoDia == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ActivityListadoPeriodoBinding((LinearLayout) rootView, fechaInicio, fechaTermino,
          filtros, listaServicios, listado, mainTable, recaudacionDia, serviciosDia, textoDia,
          titulo);
    }
    // getResourceName gives the full "package:id/name" form of the id that failed, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
