/*
 * Holds typed references to the views of the activity_estimador_v2 layout, whose root is a
 * RelativeLayout. The tree reaches bind in one of two ways: either inflate overload builds it and
 * passes it on, or a caller hands an existing tree to bind directly. bind resolves all thirty-five
 * child views by id and fails as a whole if any is absent, so a returned instance has every field
 * set. The instance keeps no state beyond these final references, which point into the tree they
 * were found in.
 */
package cl.teldetor.taximetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.ClasesApp.Estimador_v2.CustomAutoCompleteView;
import cl.teldetor.taximetro.R;

import com.mapbox.mapboxsdk.maps.MapView;

public final class ActivityEstimadorV2Binding implements ViewBinding {
  /**
   * The layout's root. It is kept private, so callers reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat addFrecuentes;

  @NonNull
  public final ImageView botonFrecuentes;

  @NonNull
  public final ImageView botonQth;

  @NonNull
  public final LinearLayout botones;

  @NonNull
  public final ImageView btnCurrLocation;

  @NonNull
  public final TextView btnDcto0;

  @NonNull
  public final TextView btnDcto10;

  @NonNull
  public final TextView btnDcto15;

  @NonNull
  public final TextView btnDcto20;

  @NonNull
  public final TextView btnDcto5;

  /**
   * Typed as the app's own CustomAutoCompleteView, so the layout must declare that class for this
   * id. A plain widget under the same id fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final CustomAutoCompleteView busqueda;

  @NonNull
  public final Button calculaRuta;

  @NonNull
  public final Button cancelar;

  @NonNull
  public final LinearLayout contenedorBusqueda;

  @NonNull
  public final LinearLayout contenedorNuevoFrecuente;

  @NonNull
  public final LinearLayout datosViaje;

  @NonNull
  public final TextView dirDestino;

  @NonNull
  public final TextView distanciaServicio;

  @NonNull
  public final TextView duracionServicio;

  @NonNull
  public final LinearLayout frecuentes;

  @NonNull
  public final RecyclerView listaFrecuentes;

  @NonNull
  public final RecyclerView listaQth;

  @NonNull
  public final LinearLayout loader;

  /**
   * The binding makes no calls on this map view. It only hands out the reference, so any lifecycle
   * forwarding it needs stays with the caller.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final LinearLayout qth;

  @NonNull
  public final ImageView searchPin;

  @NonNull
  public final Button setDestino;

  @NonNull
  public final TextView valorEur;

  @NonNull
  public final TextView valorServicio;

  @NonNull
  public final TextView valorTag;

  @NonNull
  public final TextView valorTaxi;

  @NonNull
  public final TextView valorUsd;

  @NonNull
  public final ImageView zoomMas;

  @NonNull
  public final ImageView zoomMenos;

  /**
   * Private, so instances come only from bind after every required view was found. It stores the
   * references without checking them again.
   */
  private ActivityEstimadorV2Binding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat addFrecuentes, @NonNull ImageView botonFrecuentes,
      @NonNull ImageView botonQth, @NonNull LinearLayout botones,
      @NonNull ImageView btnCurrLocation, @NonNull TextView btnDcto0, @NonNull TextView btnDcto10,
      @NonNull TextView btnDcto15, @NonNull TextView btnDcto20, @NonNull TextView btnDcto5,
      @NonNull CustomAutoCompleteView busqueda, @NonNull Button calculaRuta,
      @NonNull Button cancelar, @NonNull LinearLayout contenedorBusqueda,
      @NonNull LinearLayout contenedorNuevoFrecuente, @NonNull LinearLayout datosViaje,
      @NonNull TextView dirDestino, @NonNull TextView distanciaServicio,
      @NonNull TextView duracionServicio, @NonNull LinearLayout frecuentes,
      @NonNull RecyclerView listaFrecuentes, @NonNull RecyclerView listaQth,
      @NonNull LinearLayout loader, @NonNull MapView mapView, @NonNull ProgressBar progressBar1,
      @NonNull LinearLayout qth, @NonNull ImageView searchPin, @NonNull Button setDestino,
      @NonNull TextView valorEur, @NonNull TextView valorServicio, @NonNull TextView valorTag,
      @NonNull TextView valorTaxi, @NonNull TextView valorUsd, @NonNull ImageView zoomMas,
      @NonNull ImageView zoomMenos) {
    this.rootView = rootView;
    this.addFrecuentes = addFrecuentes;
    this.botonFrecuentes = botonFrecuentes;
    this.botonQth = botonQth;
    this.botones = botones;
    this.btnCurrLocation = btnCurrLocation;
    this.btnDcto0 = btnDcto0;
    this.btnDcto10 = btnDcto10;
    this.btnDcto15 = btnDcto15;
    this.btnDcto20 = btnDcto20;
    this.btnDcto5 = btnDcto5;
    this.busqueda = busqueda;
    this.calculaRuta = calculaRuta;
    this.cancelar = cancelar;
    this.contenedorBusqueda = contenedorBusqueda;
    this.contenedorNuevoFrecuente = contenedorNuevoFrecuente;
    this.datosViaje = datosViaje;
    this.dirDestino = dirDestino;
    this.distanciaServicio = distanciaServicio;
    this.duracionServicio = duracionServicio;
    this.frecuentes = frecuentes;
    this.listaFrecuentes = listaFrecuentes;
    this.listaQth = listaQth;
    this.loader = loader;
    this.mapView = mapView;
    this.progressBar1 = progressBar1;
    this.qth = qth;
    this.searchPin = searchPin;
    this.setDestino = setDestino;
    this.valorEur = valorEur;
    this.valorServicio = valorServicio;
    this.valorTag = valorTag;
    this.valorTaxi = valorTaxi;
    this.valorUsd = valorUsd;
    this.zoomMas = zoomMas;
    this.zoomMenos = zoomMenos;
  }

  /**
   * The covariant return type narrows ViewBinding's View to RelativeLayout, so callers get
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching. The root's XML layout params are therefore not resolved
   * against any parent.
   */
  @NonNull
  public static ActivityEstimadorV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEstimadorV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching is requested. With true the inflater
    // would return the parent instead of the inflated root, and bind needs the root. A non-null
    // parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_estimador_v2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and id always holds the id of the lookup in progress. When one
   * returns null, the break leaves the labelled block with id naming the first missing view. For
   * example, if busqueda is absent, every earlier lookup has succeeded, the exception names the
   * busqueda id, and later ids are never searched.
   */
  @NonNull
  public static ActivityEstimadorV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the return and falls through to the throw. This routes
    // every missing view to one error path.
    missingId: {
      id = R.id.add_frecuentes;
      // findChildViewById searches rootView's descendants, not rootView itself, and returns null
      // when nothing matches. The result is assigned straight to the declared type, so a view of
      // another class under this id throws ClassCastException here instead of yielding null.
      SwitchCompat addFrecuentes = ViewBindings.findChildViewById(rootView, id);
      if (addFrecuentes == null) {
        break missingId;
      }

      id = R.id.boton_frecuentes;
      ImageView botonFrecuentes = ViewBindings.findChildViewById(rootView, id);
      if (botonFrecuentes == null) {
        break missingId;
      }

      id = R.id.boton_qth;
      ImageView botonQth = ViewBindings.findChildViewById(rootView, id);
      if (botonQth == null) {
        break missingId;
      }

      id = R.id.botones;
      LinearLayout botones = ViewBindings.findChildViewById(rootView, id);
      if (botones == null) {
        break missingId;
      }

      id = R.id.btn_curr_location;
      ImageView btnCurrLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnCurrLocation == null) {
        break missingId;
      }

      id = R.id.btn_dcto_0;
      TextView btnDcto0 = ViewBindings.findChildViewById(rootView, id);
      if (btnDcto0 == null) {
        break missingId;
      }

      id = R.id.btn_dcto_10;
      TextView btnDcto10 = ViewBindings.findChildViewById(rootView, id);
      if (btnDcto10 == null) {
        break missingId;
      }

      id = R.id.btn_dcto_15;
      TextView btnDcto15 = ViewBindings.findChildViewById(rootView, id);
      if (btnDcto15 == null) {
        break missingId;
      }

      id = R.id.btn_dcto_20;
      TextView btnDcto20 = ViewBindings.findChildViewById(rootView, id);
      if (btnDcto20 == null) {
        break missingId;
      }

      id = R.id.btn_dcto_5;
      TextView btnDcto5 = ViewBindings.findChildViewById(rootView, id);
      if (btnDcto5 == null) {
        break missingId;
      }

      id = R.id.busqueda;
      CustomAutoCompleteView busqueda = ViewBindings.findChildViewById(rootView, id);
      if (busqueda == null) {
        break missingId;
      }

      id = R.id.calculaRuta;
      Button calculaRuta = ViewBindings.findChildViewById(rootView, id);
      if (calculaRuta == null) {
        break missingId;
      }

      id = R.id.cancelar;
      Button cancelar = ViewBindings.findChildViewById(rootView, id);
      if (cancelar == null) {
        break missingId;
      }

      id = R.id.contenedor_busqueda;
      LinearLayout contenedorBusqueda = ViewBindings.findChildViewById(rootView, id);
      if (contenedorBusqueda == null) {
        break missingId;
      }

      id = R.id.contenedor_nuevo_frecuente;
      LinearLayout contenedorNuevoFrecuente = ViewBindings.findChildViewById(rootView, id);
      if (contenedorNuevoFrecuente == null) {
        break missingId;
      }

      id = R.id.datos_viaje;
      LinearLayout datosViaje = ViewBindings.findChildViewById(rootView, id);
      if (datosViaje == null) {
        break missingId;
      }

      id = R.id.dir_destino;
      TextView dirDestino = ViewBindings.findChildViewById(rootView, id);
      if (dirDestino == null) {
        break missingId;
      }

      id = R.id.distancia_servicio;
      TextView distanciaServicio = ViewBindings.findChildViewById(rootView, id);
      if (distanciaServicio == null) {
        break missingId;
      }

      id = R.id.duracion_servicio;
      TextView duracionServicio = ViewBindings.findChildViewById(rootView, id);
      if (duracionServicio == null) {
        break missingId;
      }

      id = R.id.frecuentes;
      LinearLayout frecuentes = ViewBindings.findChildViewById(rootView, id);
      if (frecuentes == null) {
        break missingId;
      }

      id = R.id.listaFrecuentes;
      RecyclerView listaFrecuentes = ViewBindings.findChildViewById(rootView, id);
      if (listaFrecuentes == null) {
        break missingId;
      }

      id = R.id.lista_qth;
      RecyclerView listaQth = ViewBindings.findChildViewById(rootView, id);
      if (listaQth == null) {
        break missingId;
      }

      id = R.id.loader;
      LinearLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.qth;
      LinearLayout qth = ViewBindings.findChildViewById(rootView, id);
      if (qth == null) {
        break missingId;
      }

      id = R.id.searchPin;
      ImageView searchPin = ViewBindings.findChildViewById(rootView, id);
      if (searchPin == null) {
        break missingId;
      }

      id = R.id.setDestino;
      Button setDestino = ViewBindings.findChildViewById(rootView, id);
      if (setDestino == null) {
        break missingId;
      }

      id = R.id.valor_eur;
      TextView valorEur = ViewBindings.findChildViewById(rootView, id);
      if (valorEur == null) {
        break missingId;
      }

      id = R.id.valor_servicio;
      TextView valorServicio = ViewBindings.findChildViewById(rootView, id);
      if (valorServicio == null) {
        break missingId;
      }

      id = R.id.valor_tag;
      TextView valorTag = ViewBindings.findChildViewById(rootView, id);
      if (valorTag == null) {
        break missingId;
      }

      id = R.id.valor_taxi;
      TextView valorTaxi = ViewBindings.findChildViewById(rootView, id);
      if (valorTaxi == null) {
        break missingId;
      }

      id = R.id.valor_usd;
      TextView valorUsd = ViewBindings.findChildViewById(rootView, id);
      if (valorUsd == null) {
        break missingId;
      }

      id = R.id.zoom_mas;
      ImageView zoomMas = ViewBindings.findChildViewById(rootView, id);
      if (zoomMas == null) {
        break missingId;
      }

      id = R.id.zoom_menos;
      ImageView zoomMenos = ViewBindings.findChildViewById(rootView, id);
      if (zoomMenos == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout. Any other root throws
      // ClassCastException here, even if all its children match.
      return new ActivityEstimadorV2Binding((RelativeLayout) rootView, addFrecuentes, botonFrecuentes,
          botonQth, botones, btnCurrLocation, btnDcto0, btnDcto10, btnDcto15, btnDcto20, btnDcto5,
          busqueda, calculaRuta, cancelar, contenedorBusqueda, contenedorNuevoFrecuente, datosViaje,
          dirDestino, distanciaServicio, duracionServicio, frecuentes, listaFrecuentes, listaQth,
          loader, mapView, progressBar1, qth, searchPin, setDestino, valorEur, valorServicio,
          valorTag, valorTaxi, valorUsd, zoomMas, zoomMenos);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for a readable
    // message. It throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view always ends in this exception, so callers never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
