/*
 * Connects the activity_taximetro layout to typed view fields by finding each view by its ID,
 * once, when the binding is created. The two inflate methods turn the layout into views and hand
 * the root to bind. bind looks up every view under that root and passes them all to the private
 * constructor, which stores them in final fields. Most views must be present, and a missing one
 * stops binding with an exception that names its resource. Four views may be absent and come back
 * as null: headerPantalla, taximetroFinalizaBotones, taximetroResolucion and taximetroTitulo.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

import com.ncorti.slidetoact.SlideToActView;

/**
 * Holds one reference per view found in the layout. Every field is final and set only in the
 * constructor, so a binding never changes after bind returns. Views that are later removed from
 * the hierarchy stay referenced here until the binding itself is dropped.
 */
public final class ActivityTaximetroBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same view that bind searched, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertaTaximetro;

  @NonNull
  public final LinearLayout bBanderaLayout;

  @NonNull
  public final TextView codigoChofer;

  @NonNull
  public final LinearLayout contenedorDetencion;

  @NonNull
  public final LinearLayout datosTaximetro;

  @NonNull
  public final TextView detenido;

  @NonNull
  public final TextView dirDestino;

  @NonNull
  public final TextView distanciaTaximetro;

  @NonNull
  public final LinearLayout estadoTaxLayout;

  @NonNull
  public final TextView estadoTaximetro;

  @NonNull
  public final SlideToActView finaliza;

  @NonNull
  public final ImageView fotoChofer;

  @Nullable
  public final ConstraintLayout headerPantalla;

  @NonNull
  public final TextView idCarrera;

  @NonNull
  public final ConstraintLayout infoCobro;

  @NonNull
  public final LinearLayout infoTax;

  @NonNull
  public final LinearLayout infoViaje;

  @NonNull
  public final ConstraintLayout layoutBotones;

  @NonNull
  public final LinearLayout layoutPagoTaximetro;

  @NonNull
  public final LinearLayout layoutTaximetro;

  @NonNull
  public final TextView modoCobro;

  @NonNull
  public final LinearLayout modoCobroLayout;

  @NonNull
  public final TextView nombreCl;

  @NonNull
  public final TextView patenteMovil;

  @NonNull
  public final LinearLayout pausa;

  @NonNull
  public final TextView precision;

  @NonNull
  public final LinearLayout progresivaLayout;

  @NonNull
  public final ImageView qrView;

  @NonNull
  public final LinearLayout rightBlock;

  @NonNull
  public final ImageView showInfo;

  @NonNull
  public final SwitchCompat switchModoCobro;

  /**
   * Optional like headerPantalla: bind stores whatever the lookup returned, including null, and
   * never fails because of it.
   */
  @Nullable
  public final LinearLayout taximetroFinalizaBotones;

  /**
   * Optional view, so it may be null whenever the inflated layout does not contain
   * taximetro_resolucion.
   */
  @Nullable
  public final TextView taximetroResolucion;

  /**
   * Optional view, so it may be null whenever the inflated layout does not contain
   * taximetro_titulo.
   */
  @Nullable
  public final TextView taximetroTitulo;

  @NonNull
  public final TextView textoCobDigital;

  @NonNull
  public final TextView tiempoTaximetro;

  @NonNull
  public final TextView valorEur;

  @NonNull
  public final TextView valorKilometro;

  @NonNull
  public final TextView valorMinuto;

  @NonNull
  public final TextView valorTaximetro;

  @NonNull
  public final TextView valorUsd;

  @NonNull
  public final LinearLayout valoresExtranjero;

  /**
   * Private so that instances come only from bind, after every required view has been checked for
   * null. Many parameters share a type, so swapping two TextView arguments here or in bind's call
   * would still compile but would link a field to the wrong view. The order must match bind's call
   * exactly.
   */
  private ActivityTaximetroBinding(@NonNull LinearLayout rootView, @NonNull TextView alertaTaximetro,
      @NonNull LinearLayout bBanderaLayout, @NonNull TextView codigoChofer,
      @NonNull LinearLayout contenedorDetencion, @NonNull LinearLayout datosTaximetro,
      @NonNull TextView detenido, @NonNull TextView dirDestino, @NonNull TextView distanciaTaximetro,
      @NonNull LinearLayout estadoTaxLayout, @NonNull TextView estadoTaximetro,
      @NonNull SlideToActView finaliza, @NonNull ImageView fotoChofer,
      @Nullable ConstraintLayout headerPantalla, @NonNull TextView idCarrera,
      @NonNull ConstraintLayout infoCobro, @NonNull LinearLayout infoTax,
      @NonNull LinearLayout infoViaje, @NonNull ConstraintLayout layoutBotones,
      @NonNull LinearLayout layoutPagoTaximetro, @NonNull LinearLayout layoutTaximetro,
      @NonNull TextView modoCobro, @NonNull LinearLayout modoCobroLayout,
      @NonNull TextView nombreCl, @NonNull TextView patenteMovil, @NonNull LinearLayout pausa,
      @NonNull TextView precision, @NonNull LinearLayout progresivaLayout,
      @NonNull ImageView qrView, @NonNull LinearLayout rightBlock, @NonNull ImageView showInfo,
      @NonNull SwitchCompat switchModoCobro, @Nullable LinearLayout taximetroFinalizaBotones,
      @Nullable TextView taximetroResolucion, @Nullable TextView taximetroTitulo,
      @NonNull TextView textoCobDigital, @NonNull TextView tiempoTaximetro,
      @NonNull TextView valorEur, @NonNull TextView valorKilometro, @NonNull TextView valorMinuto,
      @NonNull TextView valorTaximetro, @NonNull TextView valorUsd,
      @NonNull LinearLayout valoresExtranjero) {
    // Plain stores with no checks. The null rules were already enforced in bind, and the @NonNull
    // and @Nullable annotations only state them.
    this.rootView = rootView;
    this.alertaTaximetro = alertaTaximetro;
    this.bBanderaLayout = bBanderaLayout;
    this.codigoChofer = codigoChofer;
    this.contenedorDetencion = contenedorDetencion;
    this.datosTaximetro = datosTaximetro;
    this.detenido = detenido;
    this.dirDestino = dirDestino;
    this.distanciaTaximetro = distanciaTaximetro;
    this.estadoTaxLayout = estadoTaxLayout;
    this.estadoTaximetro = estadoTaximetro;
    this.finaliza = finaliza;
    this.fotoChofer = fotoChofer;
    this.headerPantalla = headerPantalla;
    this.idCarrera = idCarrera;
    this.infoCobro = infoCobro;
    this.infoTax = infoTax;
    this.infoViaje = infoViaje;
    this.layoutBotones = layoutBotones;
    this.layoutPagoTaximetro = layoutPagoTaximetro;
    this.layoutTaximetro = layoutTaximetro;
    this.modoCobro = modoCobro;
    this.modoCobroLayout = modoCobroLayout;
    this.nombreCl = nombreCl;
    this.patenteMovil = patenteMovil;
    this.pausa = pausa;
    this.precision = precision;
    this.progresivaLayout = progresivaLayout;
    this.qrView = qrView;
    this.rightBlock = rightBlock;
    this.showInfo = showInfo;
    this.switchModoCobro = switchModoCobro;
    this.taximetroFinalizaBotones = taximetroFinalizaBotones;
    this.taximetroResolucion = taximetroResolucion;
    this.taximetroTitulo = taximetroTitulo;
    this.textoCobDigital = textoCobDigital;
    this.tiempoTaximetro = tiempoTaximetro;
    this.valorEur = valorEur;
    this.valorKilometro = valorKilometro;
    this.valorMinuto = valorMinuto;
    this.valorTaximetro = valorTaximetro;
    this.valorUsd = valorUsd;
    this.valoresExtranjero = valoresExtranjero;
  }

  /**
   * Satisfies ViewBinding by returning the view whose subtree bind searched. The type is narrowed
   * to LinearLayout because bind casts the root to that type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaximetroBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment. LayoutInflater then creates no layout parameters from a
    // parent for the root view, so the caller must set up the root's sizing wherever it is later
    // added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaximetroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. With false,
    // LayoutInflater returns the layout's own root view rather than the parent, and bind needs the
    // layout root to find its children.
    View root = inflater.inflate(R.layout.activity_taximetro, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must not be
    // null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing required view surfaces here as the NullPointerException from bind, thrown after
    // the view may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTaximetroBinding bind(@NonNull View rootView) {
    // Set just before each required lookup, so after a break it still holds the ID that failed.
    // The error message after the block depends on this.
    int id;
    // Labeled block used as an early exit. Success returns from inside the block, and any required
    // lookup that finds nothing breaks to the error path below it.
    missingId: {
      id = R.id.alerta_taximetro;
      // findChildViewById searches the views under rootView for this ID and returns null when none
      // matches. The checks run in a fixed order, so only the first missing view is reported. If
      // both alerta_taximetro and valor_usd are absent, the message names alerta_taximetro.
      TextView alertaTaximetro = ViewBindings.findChildViewById(rootView, id);
      if (alertaTaximetro == null) {
        break missingId;
      }

      id = R.id.b_bandera_layout;
      LinearLayout bBanderaLayout = ViewBindings.findChildViewById(rootView, id);
      if (bBanderaLayout == null) {
        break missingId;
      }

      id = R.id.codigoChofer;
      TextView codigoChofer = ViewBindings.findChildViewById(rootView, id);
      if (codigoChofer == null) {
        break missingId;
      }

      id = R.id.contenedor_detencion;
      LinearLayout contenedorDetencion = ViewBindings.findChildViewById(rootView, id);
      if (contenedorDetencion == null) {
        break missingId;
      }

      id = R.id.datos_taximetro;
      LinearLayout datosTaximetro = ViewBindings.findChildViewById(rootView, id);
      if (datosTaximetro == null) {
        break missingId;
      }

      id = R.id.detenido;
      TextView detenido = ViewBindings.findChildViewById(rootView, id);
      if (detenido == null) {
        break missingId;
      }

      id = R.id.dir_destino;
      TextView dirDestino = ViewBindings.findChildViewById(rootView, id);
      if (dirDestino == null) {
        break missingId;
      }

      id = R.id.distancia_taximetro;
      TextView distanciaTaximetro = ViewBindings.findChildViewById(rootView, id);
      if (distanciaTaximetro == null) {
        break missingId;
      }

      id = R.id.estado_tax_layout;
      LinearLayout estadoTaxLayout = ViewBindings.findChildViewById(rootView, id);
      if (estadoTaxLayout == null) {
        break missingId;
      }

      id = R.id.estado_taximetro;
      TextView estadoTaximetro = ViewBindings.findChildViewById(rootView, id);
      if (estadoTaximetro == null) {
        break missingId;
      }

      id = R.id.finaliza;
      // The result type is inferred from the variable being assigned. If the layout puts a
      // different widget class under this ID, the assignment fails with a ClassCastException
      // rather than taking the null path.
      SlideToActView finaliza = ViewBindings.findChildViewById(rootView, id);
      if (finaliza == null) {
        break missingId;
      }

      id = R.id.fotoChofer;
      ImageView fotoChofer = ViewBindings.findChildViewById(rootView, id);
      if (fotoChofer == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      ConstraintLayout headerPantalla = ViewBindings.findChildViewById(rootView, R.id.headerPantalla);

      id = R.id.id_carrera;
      TextView idCarrera = ViewBindings.findChildViewById(rootView, id);
      if (idCarrera == null) {
        break missingId;
      }

      id = R.id.info_cobro;
      ConstraintLayout infoCobro = ViewBindings.findChildViewById(rootView, id);
      if (infoCobro == null) {
        break missingId;
      }

      id = R.id.info_tax;
      LinearLayout infoTax = ViewBindings.findChildViewById(rootView, id);
      if (infoTax == null) {
        break missingId;
      }

      id = R.id.info_viaje;
      LinearLayout infoViaje = ViewBindings.findChildViewById(rootView, id);
      if (infoViaje == null) {
        break missingId;
      }

      id = R.id.layout_botones;
      ConstraintLayout layoutBotones = ViewBindings.findChildViewById(rootView, id);
      if (layoutBotones == null) {
        break missingId;
      }

      id = R.id.layout_pago_taximetro;
      LinearLayout layoutPagoTaximetro = ViewBindings.findChildViewById(rootView, id);
      if (layoutPagoTaximetro == null) {
        break missingId;
      }

      id = R.id.layout_taximetro;
      LinearLayout layoutTaximetro = ViewBindings.findChildViewById(rootView, id);
      if (layoutTaximetro == null) {
        break missingId;
      }

      id = R.id.modo_cobro;
      TextView modoCobro = ViewBindings.findChildViewById(rootView, id);
      if (modoCobro == null) {
        break missingId;
      }

      id = R.id.modo_cobro_layout;
      LinearLayout modoCobroLayout = ViewBindings.findChildViewById(rootView, id);
      if (modoCobroLayout == null) {
        break missingId;
      }

      id = R.id.nombre_cl;
      TextView nombreCl = ViewBindings.findChildViewById(rootView, id);
      if (nombreCl == null) {
        break missingId;
      }

      id = R.id.patenteMovil;
      TextView patenteMovil = ViewBindings.findChildViewById(rootView, id);
      if (patenteMovil == null) {
        break missingId;
      }

      id = R.id.pausa;
      LinearLayout pausa = ViewBindings.findChildViewById(rootView, id);
      if (pausa == null) {
        break missingId;
      }

      id = R.id.precision;
      TextView precision = ViewBindings.findChildViewById(rootView, id);
      if (precision == null) {
        break missingId;
      }

      id = R.id.progresiva_layout;
      LinearLayout progresivaLayout = ViewBindings.findChildViewById(rootView, id);
      if (progresivaLayout == null) {
        break missingId;
      }

      id = R.id.qrView;
      ImageView qrView = ViewBindings.findChildViewById(rootView, id);
      if (qrView == null) {
        break missingId;
      }

      id = R.id.right_block;
      LinearLayout rightBlock = ViewBindings.findChildViewById(rootView, id);
      if (rightBlock == null) {
        break missingId;
      }

      id = R.id.show_info;
      ImageView showInfo = ViewBindings.findChildViewById(rootView, id);
      if (showInfo == null) {
        break missingId;
      }

      id = R.id.switch_modo_cobro;
      // A missing switch_modo_cobro is the last failure that can leave id pointing at an ID just
      // before the optional lookups that follow.
      SwitchCompat switchModoCobro = ViewBindings.findChildViewById(rootView, id);
      if (switchModoCobro == null) {
        break missingId;
      }

      // The optional lookups pass their IDs directly and leave id unchanged. A null result here
      // neither breaks nor changes which ID the error path reports.
      LinearLayout taximetroFinalizaBotones = ViewBindings.findChildViewById(rootView, R.id.taximetro_finaliza_botones);

      TextView taximetroResolucion = ViewBindings.findChildViewById(rootView, R.id.taximetro_resolucion);

      TextView taximetroTitulo = ViewBindings.findChildViewById(rootView, R.id.taximetro_titulo);

      // Required checks resume here, and id again tracks the ID being looked up.
      id = R.id.texto_cob_digital;
      TextView textoCobDigital = ViewBindings.findChildViewById(rootView, id);
      if (textoCobDigital == null) {
        break missingId;
      }

      id = R.id.tiempo_taximetro;
      TextView tiempoTaximetro = ViewBindings.findChildViewById(rootView, id);
      if (tiempoTaximetro == null) {
        break missingId;
      }

      id = R.id.valor_eur;
      TextView valorEur = ViewBindings.findChildViewById(rootView, id);
      if (valorEur == null) {
        break missingId;
      }

      id = R.id.valor_kilometro;
      TextView valorKilometro = ViewBindings.findChildViewById(rootView, id);
      if (valorKilometro == null) {
        break missingId;
      }

      id = R.id.valor_minuto;
      TextView valorMinuto = ViewBindings.findChildViewById(rootView, id);
      if (valorMinuto == null) {
        break missingId;
      }

      id = R.id.valor_taximetro;
      TextView valorTaximetro = ViewBindings.findChildViewById(rootView, id);
      if (valorTaximetro == null) {
        break missingId;
      }

      id = R.id.valor_usd;
      TextView valorUsd = ViewBindings.findChildViewById(rootView, id);
      if (valorUsd == null) {
        break missingId;
      }

      id = R.id.valores_extranjero;
      LinearLayout valoresExtranjero = ViewBindings.findChildViewById(rootView, id);
      if (valoresExtranjero == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The cast assumes the layout's root is a
      // LinearLayout; any other root type throws a ClassCastException here instead of the
      // missing-view exception.
      return new ActivityTaximetroBinding((LinearLayout) rootView, alertaTaximetro, bBanderaLayout,
          codigoChofer, contenedorDetencion, datosTaximetro, detenido, dirDestino,
          distanciaTaximetro, estadoTaxLayout, estadoTaximetro, finaliza, fotoChofer, headerPantalla,
          idCarrera, infoCobro, infoTax, infoViaje, layoutBotones, layoutPagoTaximetro,
          layoutTaximetro, modoCobro, modoCobroLayout, nombreCl, patenteMovil, pausa, precision,
          progresivaLayout, qrView, rightBlock, showInfo, switchModoCobro, taximetroFinalizaBotones,
          taximetroResolucion, taximetroTitulo, textoCobDigital, tiempoTaximetro, valorEur,
          valorKilometro, valorMinuto, valorTaximetro, valorUsd, valoresExtranjero);
    }
    // The resource name has the form package:type/entry, for example
    // "cl.teldetor.taximetro:id/valor_usd". This works because id always holds an ID from R.id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it passes through both inflate overloads to their callers
    // without any declaration. Only the first missing ID is named, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
