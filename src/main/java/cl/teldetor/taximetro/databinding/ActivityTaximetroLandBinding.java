/*
 * Holds typed references to the 43 views with ids that this class looks up in the layout
 * activity_taximetro_land, with the layout's root as a RelativeLayout. A caller gets an instance
 * from inflate, which inflates the layout and hands its root to bind, or from bind on a tree that
 * was inflated elsewhere. bind searches for the child views in a fixed order and builds the object
 * only when every one is present; otherwise it throws and names the first id that was not found.
 * All fields are final, so the references never change after construction, and getRoot exposes the
 * root view.
 */
package cl.teldetor.taximetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

import com.ncorti.slidetoact.SlideToActView;

/**
 * Implements ViewBinding, so code written against that interface can call getRoot without knowing
 * the concrete layout. Instances come only from bind, because the constructor is private.
 */
public final class ActivityTaximetroLandBinding implements ViewBinding {
  /**
   * The outermost view of the layout. bind casts it to RelativeLayout, so the layout's root
   * element must be a RelativeLayout or bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This id is written in camelCase in the layout (R.id.codigoChofer), so the field name matches
   * it unchanged. fotoChofer, fragmentScanner, patenteMovil and qrView follow the same pattern.
   */
  @NonNull
  public final TextView codigoChofer;

  /**
   * Field names come from snake_case ids by camel-casing. For example, R.id.contenedor_detencion
   * becomes contenedorDetencion.
   */
  @NonNull
  public final LinearLayout contenedorDetencion;

  @NonNull
  public final LinearLayout datosConductor;

  @NonNull
  public final LinearLayout datosServicio;

  @NonNull
  public final LinearLayout datosTaximetro;

  @NonNull
  public final TextView detenido;

  @NonNull
  public final TextView dirDestino;

  @NonNull
  public final TextView distanciaTaximetro;

  @NonNull
  public final TextView estadoTaximetro;

  @NonNull
  public final TextView fechaCarton;

  @NonNull
  public final TextView fechaLicencia;

  @NonNull
  public final TextView fechaRevision;

  /**
   * A SlideToActView from the com.ncorti.slidetoact library rather than a platform widget. The
   * view under id finaliza must be that class or a subclass, or the typed lookup in bind fails.
   */
  @NonNull
  public final SlideToActView finaliza;

  @NonNull
  public final ImageView fotoChofer;

  @NonNull
  public final FrameLayout fragmentScanner;

  @NonNull
  public final TextView idCarrera;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final LinearLayout layoutBotones;

  @NonNull
  public final LinearLayout layoutEscannerQrTaximetro;

  @NonNull
  public final LinearLayout layoutPactado;

  @NonNull
  public final LinearLayout layoutPagoTaximetro;

  /**
   * A RelativeLayout nested inside the root. It is a separate view from rootView, which is also a
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layoutScanner;

  @NonNull
  public final LinearLayout layoutTaximetro;

  @NonNull
  public final LinearLayout maps;

  @NonNull
  public final TextView modoCobro;

  @NonNull
  public final TextView nombreCl;

  /**
   * An AppCompat SwitchCompat. The layout must declare that class or a subclass under id
   * pago_taximetro_normal for bind's typed lookup to succeed.
   */
  @NonNull
  public final SwitchCompat pagoTaximetroNormal;

  @NonNull
  public final TextView patenteMovil;

  @NonNull
  public final LinearLayout pausa;

  @NonNull
  public final TextView precision;

  @NonNull
  public final ImageView qrView;

  @NonNull
  public final TextView textoCobDigital;

  @NonNull
  public final TextView tiempoTaximetro;

  @NonNull
  public final TextView tituloTaximetroPactado;

  @NonNull
  public final LinearLayout ultimoBloque;

  @NonNull
  public final TextView valorEur;

  @NonNull
  public final TextView valorKilometro;

  @NonNull
  public final TextView valorMinuto;

  @NonNull
  public final TextView valorPactado;

  @NonNull
  public final TextView valorTaximetro;

  @NonNull
  public final TextView valorUsd;

  @NonNull
  public final LinearLayout valoresExtranjero;

  @NonNull
  public final LinearLayout waze;

  /**
   * Private, so every argument has passed bind's null check before it arrives here. Many adjacent
   * parameters share the type TextView or LinearLayout, so swapping two of them would still
   * compile but would wire fields to the wrong views.
   */
  private ActivityTaximetroLandBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView codigoChofer, @NonNull LinearLayout contenedorDetencion,
      @NonNull LinearLayout datosConductor, @NonNull LinearLayout datosServicio,
      @NonNull LinearLayout datosTaximetro, @NonNull TextView detenido, @NonNull TextView dirDestino,
      @NonNull TextView distanciaTaximetro, @NonNull TextView estadoTaximetro,
      @NonNull TextView fechaCarton, @NonNull TextView fechaLicencia, @NonNull TextView fechaRevision,
      @NonNull SlideToActView finaliza, @NonNull ImageView fotoChofer,
      @NonNull FrameLayout fragmentScanner, @NonNull TextView idCarrera, @NonNull LinearLayout info,
      @NonNull LinearLayout layoutBotones, @NonNull LinearLayout layoutEscannerQrTaximetro,
      @NonNull LinearLayout layoutPactado, @NonNull LinearLayout layoutPagoTaximetro,
      @NonNull RelativeLayout layoutScanner, @NonNull LinearLayout layoutTaximetro,
      @NonNull LinearLayout maps, @NonNull TextView modoCobro, @NonNull TextView nombreCl,
      @NonNull SwitchCompat pagoTaximetroNormal, @NonNull TextView patenteMovil,
      @NonNull LinearLayout pausa, @NonNull TextView precision, @NonNull ImageView qrView,
      @NonNull TextView textoCobDigital, @NonNull TextView tiempoTaximetro,
      @NonNull TextView tituloTaximetroPactado, @NonNull LinearLayout ultimoBloque,
      @NonNull TextView valorEur, @NonNull TextView valorKilometro, @NonNull TextView valorMinuto,
      @NonNull TextView valorPactado, @NonNull TextView valorTaximetro, @NonNull TextView valorUsd,
      @NonNull LinearLayout valoresExtranjero, @NonNull LinearLayout waze) {
    this.rootView = rootView;
    this.codigoChofer = codigoChofer;
    this.contenedorDetencion = contenedorDetencion;
    this.datosConductor = datosConductor;
    this.datosServicio = datosServicio;
    this.datosTaximetro = datosTaximetro;
    this.detenido = detenido;
    this.dirDestino = dirDestino;
    this.distanciaTaximetro = distanciaTaximetro;
    this.estadoTaximetro = estadoTaximetro;
    this.fechaCarton = fechaCarton;
    this.fechaLicencia = fechaLicencia;
    this.fechaRevision = fechaRevision;
    this.finaliza = finaliza;
    this.fotoChofer = fotoChofer;
    this.fragmentScanner = fragmentScanner;
    this.idCarrera = idCarrera;
    this.info = info;
    this.layoutBotones = layoutBotones;
    this.layoutEscannerQrTaximetro = layoutEscannerQrTaximetro;
    this.layoutPactado = layoutPactado;
    this.layoutPagoTaximetro = layoutPagoTaximetro;
    this.layoutScanner = layoutScanner;
    this.layoutTaximetro = layoutTaximetro;
    this.maps = maps;
    this.modoCobro = modoCobro;
    this.nombreCl = nombreCl;
    this.pagoTaximetroNormal = pagoTaximetroNormal;
    this.patenteMovil = patenteMovil;
    this.pausa = pausa;
    this.precision = precision;
    this.qrView = qrView;
    this.textoCobDigital = textoCobDigital;
    this.tiempoTaximetro = tiempoTaximetro;
    this.tituloTaximetroPactado = tituloTaximetroPactado;
    this.ultimoBloque = ultimoBloque;
    this.valorEur = valorEur;
    this.valorKilometro = valorKilometro;
    this.valorMinuto = valorMinuto;
    this.valorPactado = valorPactado;
    this.valorTaximetro = valorTaximetro;
    this.valorUsd = valorUsd;
    this.valoresExtranjero = valoresExtranjero;
    this.waze = waze;
  }

  /**
   * Returns the same view passed to bind, typed as RelativeLayout rather than the plain View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to generate
   * LayoutParams from and are dropped until the view is added somewhere.
   */
  @NonNull
  public static ActivityTaximetroLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is called
   * on it directly.
   */
  @NonNull
  public static ActivityTaximetroLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and the view is added by hand afterwards. This makes inflate
    // return the layout's own root instead of parent, and that root is what bind must search.
    // parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_taximetro_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if an id is missing the exception is thrown only after the view
    // is already attached to parent.
    return bind(root);
  }

  /**
   * Use this directly when the layout was inflated elsewhere. rootView must be a RelativeLayout
   * whose tree contains every id looked up below.
   */
  @NonNull
  public static ActivityTaximetroLandBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id is reassigned
    // before each lookup, so after a break it still holds the id that was not found. Example: if
    // codigoChofer is found but contenedor_detencion is not, the break leaves id =
    // R.id.contenedor_detencion, and the exception names that resource.
    missingId: {
      id = R.id.codigoChofer;
      // findChildViewById is generic and infers TextView from the assignment. A view of another
      // class under this id therefore throws ClassCastException here instead of yielding null.
      TextView codigoChofer = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first null, so once one view is missing, none of the views later in
      // the order are searched.
      if (codigoChofer == null) {
        break missingId;
      }

      id = R.id.contenedor_detencion;
      LinearLayout contenedorDetencion = ViewBindings.findChildViewById(rootView, id);
      if (contenedorDetencion == null) {
        break missingId;
      }

      id = R.id.datos_conductor;
      LinearLayout datosConductor = ViewBindings.findChildViewById(rootView, id);
      if (datosConductor == null) {
        break missingId;
      }

      id = R.id.datos_servicio;
      LinearLayout datosServicio = ViewBindings.findChildViewById(rootView, id);
      if (datosServicio == null) {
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

      id = R.id.estado_taximetro;
      TextView estadoTaximetro = ViewBindings.findChildViewById(rootView, id);
      if (estadoTaximetro == null) {
        break missingId;
      }

      id = R.id.fecha_carton;
      TextView fechaCarton = ViewBindings.findChildViewById(rootView, id);
      if (fechaCarton == null) {
        break missingId;
      }

      id = R.id.fecha_licencia;
      TextView fechaLicencia = ViewBindings.findChildViewById(rootView, id);
      if (fechaLicencia == null) {
        break missingId;
      }

      id = R.id.fecha_revision;
      TextView fechaRevision = ViewBindings.findChildViewById(rootView, id);
      if (fechaRevision == null) {
        break missingId;
      }

      id = R.id.finaliza;
      // The same typed check applies to the library view: a view of the wrong class throws here
      // rather than reaching the constructor.
      SlideToActView finaliza = ViewBindings.findChildViewById(rootView, id);
      if (finaliza == null) {
        break missingId;
      }

      id = R.id.fotoChofer;
      ImageView fotoChofer = ViewBindings.findChildViewById(rootView, id);
      if (fotoChofer == null) {
        break missingId;
      }

      id = R.id.fragmentScanner;
      FrameLayout fragmentScanner = ViewBindings.findChildViewById(rootView, id);
      if (fragmentScanner == null) {
        break missingId;
      }

      id = R.id.id_carrera;
      TextView idCarrera = ViewBindings.findChildViewById(rootView, id);
      if (idCarrera == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.layout_botones;
      LinearLayout layoutBotones = ViewBindings.findChildViewById(rootView, id);
      if (layoutBotones == null) {
        break missingId;
      }

      id = R.id.layout_escanner_qr_taximetro;
      LinearLayout layoutEscannerQrTaximetro = ViewBindings.findChildViewById(rootView, id);
      if (layoutEscannerQrTaximetro == null) {
        break missingId;
      }

      id = R.id.layout_pactado;
      LinearLayout layoutPactado = ViewBindings.findChildViewById(rootView, id);
      if (layoutPactado == null) {
        break missingId;
      }

      id = R.id.layout_pago_taximetro;
      LinearLayout layoutPagoTaximetro = ViewBindings.findChildViewById(rootView, id);
      if (layoutPagoTaximetro == null) {
        break missingId;
      }

      id = R.id.layout_scanner;
      RelativeLayout layoutScanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutScanner == null) {
        break missingId;
      }

      id = R.id.layout_taximetro;
      LinearLayout layoutTaximetro = ViewBindings.findChildViewById(rootView, id);
      if (layoutTaximetro == null) {
        break missingId;
      }

      id = R.id.maps;
      LinearLayout maps = ViewBindings.findChildViewById(rootView, id);
      if (maps == null) {
        break missingId;
      }

      id = R.id.modo_cobro;
      TextView modoCobro = ViewBindings.findChildViewById(rootView, id);
      if (modoCobro == null) {
        break missingId;
      }

      id = R.id.nombre_cl;
      TextView nombreCl = ViewBindings.findChildViewById(rootView, id);
      if (nombreCl == null) {
        break missingId;
      }

      id = R.id.pago_taximetro_normal;
      // The assignment target fixes the expected class as SwitchCompat. A plain platform Switch
      // under this id would not match.
      SwitchCompat pagoTaximetroNormal = ViewBindings.findChildViewById(rootView, id);
      if (pagoTaximetroNormal == null) {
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

      id = R.id.qrView;
      ImageView qrView = ViewBindings.findChildViewById(rootView, id);
      if (qrView == null) {
        break missingId;
      }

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

      id = R.id.titulo_taximetro_pactado;
      TextView tituloTaximetroPactado = ViewBindings.findChildViewById(rootView, id);
      if (tituloTaximetroPactado == null) {
        break missingId;
      }

      id = R.id.ultimo_bloque;
      LinearLayout ultimoBloque = ViewBindings.findChildViewById(rootView, id);
      if (ultimoBloque == null) {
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

      id = R.id.valor_pactado;
      TextView valorPactado = ViewBindings.findChildViewById(rootView, id);
      if (valorPactado == null) {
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

      id = R.id.waze;
      LinearLayout waze = ViewBindings.findChildViewById(rootView, id);
      if (waze == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. So a missing child is reported before a
      // wrong root type would be.
      return new ActivityTaximetroLandBinding((RelativeLayout) rootView, codigoChofer,
          contenedorDetencion, datosConductor, datosServicio, datosTaximetro, detenido, dirDestino,
          distanciaTaximetro, estadoTaximetro, fechaCarton, fechaLicencia, fechaRevision, finaliza,
          fotoChofer, fragmentScanner, idCarrera, info, layoutBotones, layoutEscannerQrTaximetro,
          layoutPactado, layoutPagoTaximetro, layoutScanner, layoutTaximetro, maps, modoCobro,
          nombreCl, pagoTaximetroNormal, patenteMovil, pausa, precision, qrView, textoCobDigital,
          tiempoTaximetro, tituloTaximetroPactado, ultimoBloque, valorEur, valorKilometro,
          valorMinuto, valorPactado, valorTaximetro, valorUsd, valoresExtranjero, waze);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Whenever the layout and this class disagree on a required id, bind ends here instead of
    // returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
