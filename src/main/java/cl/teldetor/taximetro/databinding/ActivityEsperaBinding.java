/*
 * Wraps a view tree inflated from R.layout.activity_espera and exposes its named child views as
 * typed, final fields, so callers reach them without repeated findViewById calls. Callers get an
 * instance either through one of the inflate methods, which inflate the layout and then delegate,
 * or through bind on a tree they already hold. bind looks up each required child id in a fixed
 * order and hands every result to the private constructor, which only stores them. If any lookup
 * fails, no instance is created and the failing id is reported through an exception. Once built,
 * the instance shares no mutable state: every field is fixed at construction.
 */
package cl.teldetor.taximetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.ncorti.slidetoact.SlideToActView;

/**
 * Instances can only come from bind, because the constructor is private, so every instance holds
 * views that were found under one root at the moment bind ran.
 */
public final class ActivityEsperaBinding implements ViewBinding {
  /**
   * The top view of the wrapped tree. The same reference is returned by getRoot and is also stored
   * again in activityEspera2.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind stores the same root object here as in rootView, so this field and getRoot() point to one
   * RelativeLayout rather than to a separate child.
   */
  @NonNull
  public final RelativeLayout activityEspera2;

  /**
   * Each field's declared type has to match the class of the view with that id in the layout; the
   * lookup result is cast to this type on assignment in bind, and a mismatch fails there with a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout esperaActionsLayout;

  @NonNull
  public final ScrollView esperaActionsLayoutContainer;

  /**
   * Only the container view is held here; any fragment placed inside it is managed by a
   * FragmentManager, not by this class.
   */
  @NonNull
  public final FragmentContainerView esperaAppMessagesFragment;

  @NonNull
  public final LinearLayout esperaAppMessagesFragmentLayout;

  @NonNull
  public final ImageView esperaBatteryChargingIcon;

  @NonNull
  public final TextView esperaBatteryInfo;

  /**
   * SlideToActView comes from the com.ncorti.slidetoact library, so the listener and reset calls
   * available on this field are that library's API, not a platform Button's.
   */
  @NonNull
  public final SlideToActView esperaCerrarSesionAction;

  @NonNull
  public final TextView esperaDebugInfo;

  @NonNull
  public final SlideToActView esperaEstimatorAction;

  /**
   * Two separate fragment containers are kept, esperaFragment and esperaFragmentFullscreen, each
   * found by its own id, so code can host content in either one independently.
   */
  @NonNull
  public final FragmentContainerView esperaFragment;

  @NonNull
  public final FragmentContainerView esperaFragmentFullscreen;

  @NonNull
  public final LinearLayout esperaFragmentLayout;

  @NonNull
  public final LinearLayout esperaInfoLayout;

  @NonNull
  public final LinearLayout esperaInfoLayoutTarifaLayout;

  @NonNull
  public final TextView esperaInfoNombreCentral;

  @NonNull
  public final TextView esperaInfoNombreChofer;

  @NonNull
  public final TextView esperaInfoPatente;

  @NonNull
  public final LinearLayout esperaInfoPosicionDataLayout;

  @NonNull
  public final TextView esperaInfoPosicionFichero;

  @NonNull
  public final LinearLayout esperaInfoPosicionLayout;

  @NonNull
  public final TextView esperaInfoPosicionZona;

  @NonNull
  public final TextView esperaInfoTarifaCodigoMovil;

  @NonNull
  public final TextView esperaInfoTarifaValorKm;

  @NonNull
  public final TextView esperaInfoTarifaValorMinuto;

  @NonNull
  public final SlideToActView esperaInicioTurnoAction;

  /**
   * The platform Spinner. The esperaQthSelector field further down is a MaterialSpinner from
   * com.jaredrummler.materialspinner, a different class, so the two selectors cannot be handled
   * through the same calls.
   */
  @NonNull
  public final Spinner esperaLangSelector;

  @NonNull
  public final ImageView esperaMenuButton;

  @NonNull
  public final ScrollView esperaMenuLateralButtonsLayout;

  @NonNull
  public final ImageView esperaMenuLateralCloseButton;

  @NonNull
  public final LinearLayout esperaMenuLateralContainer;

  /**
   * The Button fields that start with esperaMenuLateral are all found by id under the same root as
   * everything else; the binding does not record how they are nested inside
   * esperaMenuLateralLayout or its sections.
   */
  @NonNull
  public final Button esperaMenuLateralDesconectarTaximetro;

  @NonNull
  public final Button esperaMenuLateralFichero;

  @NonNull
  public final LinearLayout esperaMenuLateralLayout;

  @NonNull
  public final Button esperaMenuLateralListaCarreras;

  @NonNull
  public final Button esperaMenuLateralMovimientos;

  @NonNull
  public final Button esperaMenuLateralPermiso;

  @NonNull
  public final Button esperaMenuLateralRegistraCabecera;

  @NonNull
  public final LinearLayout esperaMenuLateralSectionOne;

  @NonNull
  public final LinearLayout esperaMenuLateralSectionTwo;

  @NonNull
  public final Button esperaMenuLateralTarifario;

  @NonNull
  public final Button esperaMenuLateralTarifasChofer;

  @NonNull
  public final ImageView esperaNotificationButton;

  @NonNull
  public final TextView esperaPicturesAppVersion;

  @NonNull
  public final ImageView esperaPicturesFotoChofer;

  @NonNull
  public final LinearLayout esperaPicturesLayout;

  @NonNull
  public final ImageView esperaPicturesQrCode;

  @NonNull
  public final TextView esperaPicturesTime;

  /**
   * Declared as MaterialSpinner, so a view of another class under espera_qth_selector makes bind
   * fail with a ClassCastException rather than return a binding.
   */
  @NonNull
  public final MaterialSpinner esperaQthSelector;

  @NonNull
  public final SlideToActView esperaScanTicketAction;

  @NonNull
  public final SlideToActView esperaTerminoTurnoAction;

  @NonNull
  public final TextView esperaTitulo;

  @NonNull
  public final ImageView esperaUpdateButton;

  @NonNull
  public final SlideToActView esperaViajeRutaAction;

  /**
   * The field name follows the id spelling esperainfo_modelo, with no underscore after esperainfo;
   * renaming the id in the layout renames this field and breaks code that uses it.
   */
  @NonNull
  public final TextView esperainfoModelo;

  /**
   * The id headerPantalla is already in camel case, so the field keeps exactly the same name.
   */
  @NonNull
  public final ConstraintLayout headerPantalla;

  private ActivityEsperaBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityEspera2, @NonNull LinearLayout esperaActionsLayout,
      @NonNull ScrollView esperaActionsLayoutContainer,
      @NonNull FragmentContainerView esperaAppMessagesFragment,
      @NonNull LinearLayout esperaAppMessagesFragmentLayout,
      @NonNull ImageView esperaBatteryChargingIcon, @NonNull TextView esperaBatteryInfo,
      @NonNull SlideToActView esperaCerrarSesionAction, @NonNull TextView esperaDebugInfo,
      @NonNull SlideToActView esperaEstimatorAction, @NonNull FragmentContainerView esperaFragment,
      @NonNull FragmentContainerView esperaFragmentFullscreen,
      @NonNull LinearLayout esperaFragmentLayout, @NonNull LinearLayout esperaInfoLayout,
      @NonNull LinearLayout esperaInfoLayoutTarifaLayout,
      @NonNull TextView esperaInfoNombreCentral, @NonNull TextView esperaInfoNombreChofer,
      @NonNull TextView esperaInfoPatente, @NonNull LinearLayout esperaInfoPosicionDataLayout,
      @NonNull TextView esperaInfoPosicionFichero, @NonNull LinearLayout esperaInfoPosicionLayout,
      @NonNull TextView esperaInfoPosicionZona, @NonNull TextView esperaInfoTarifaCodigoMovil,
      @NonNull TextView esperaInfoTarifaValorKm, @NonNull TextView esperaInfoTarifaValorMinuto,
      @NonNull SlideToActView esperaInicioTurnoAction, @NonNull Spinner esperaLangSelector,
      @NonNull ImageView esperaMenuButton, @NonNull ScrollView esperaMenuLateralButtonsLayout,
      @NonNull ImageView esperaMenuLateralCloseButton,
      @NonNull LinearLayout esperaMenuLateralContainer,
      @NonNull Button esperaMenuLateralDesconectarTaximetro,
      @NonNull Button esperaMenuLateralFichero, @NonNull LinearLayout esperaMenuLateralLayout,
      @NonNull Button esperaMenuLateralListaCarreras,
      @NonNull Button esperaMenuLateralMovimientos, @NonNull Button esperaMenuLateralPermiso,
      @NonNull Button esperaMenuLateralRegistraCabecera,
      @NonNull LinearLayout esperaMenuLateralSectionOne,
      @NonNull LinearLayout esperaMenuLateralSectionTwo,
      @NonNull Button esperaMenuLateralTarifario, @NonNull Button esperaMenuLateralTarifasChofer,
      @NonNull ImageView esperaNotificationButton, @NonNull TextView esperaPicturesAppVersion,
      @NonNull ImageView esperaPicturesFotoChofer, @NonNull LinearLayout esperaPicturesLayout,
      @NonNull ImageView esperaPicturesQrCode, @NonNull TextView esperaPicturesTime,
      @NonNull MaterialSpinner esperaQthSelector, @NonNull SlideToActView esperaScanTicketAction,
      @NonNull SlideToActView esperaTerminoTurnoAction, @NonNull TextView esperaTitulo,
      @NonNull ImageView esperaUpdateButton, @NonNull SlideToActView esperaViajeRutaAction,
      @NonNull TextView esperainfoModelo, @NonNull ConstraintLayout headerPantalla) {
    this.rootView = rootView;
    this.activityEspera2 = activityEspera2;
    this.esperaActionsLayout = esperaActionsLayout;
    this.esperaActionsLayoutContainer = esperaActionsLayoutContainer;
    this.esperaAppMessagesFragment = esperaAppMessagesFragment;
    this.esperaAppMessagesFragmentLayout = esperaAppMessagesFragmentLayout;
    this.esperaBatteryChargingIcon = esperaBatteryChargingIcon;
    this.esperaBatteryInfo = esperaBatteryInfo;
    this.esperaCerrarSesionAction = esperaCerrarSesionAction;
    this.esperaDebugInfo = esperaDebugInfo;
    this.esperaEstimatorAction = esperaEstimatorAction;
    this.esperaFragment = esperaFragment;
    this.esperaFragmentFullscreen = esperaFragmentFullscreen;
    this.esperaFragmentLayout = esperaFragmentLayout;
    this.esperaInfoLayout = esperaInfoLayout;
    this.esperaInfoLayoutTarifaLayout = esperaInfoLayoutTarifaLayout;
    this.esperaInfoNombreCentral = esperaInfoNombreCentral;
    this.esperaInfoNombreChofer = esperaInfoNombreChofer;
    this.esperaInfoPatente = esperaInfoPatente;
    this.esperaInfoPosicionDataLayout = esperaInfoPosicionDataLayout;
    this.esperaInfoPosicionFichero = esperaInfoPosicionFichero;
    this.esperaInfoPosicionLayout = esperaInfoPosicionLayout;
    this.esperaInfoPosicionZona = esperaInfoPosicionZona;
    this.esperaInfoTarifaCodigoMovil = esperaInfoTarifaCodigoMovil;
    this.esperaInfoTarifaValorKm = esperaInfoTarifaValorKm;
    this.esperaInfoTarifaValorMinuto = esperaInfoTarifaValorMinuto;
    this.esperaInicioTurnoAction = esperaInicioTurnoAction;
    this.esperaLangSelector = esperaLangSelector;
    this.esperaMenuButton = esperaMenuButton;
    this.esperaMenuLateralButtonsLayout = esperaMenuLateralButtonsLayout;
    this.esperaMenuLateralCloseButton = esperaMenuLateralCloseButton;
    this.esperaMenuLateralContainer = esperaMenuLateralContainer;
    this.esperaMenuLateralDesconectarTaximetro = esperaMenuLateralDesconectarTaximetro;
    this.esperaMenuLateralFichero = esperaMenuLateralFichero;
    this.esperaMenuLateralLayout = esperaMenuLateralLayout;
    this.esperaMenuLateralListaCarreras = esperaMenuLateralListaCarreras;
    this.esperaMenuLateralMovimientos = esperaMenuLateralMovimientos;
    this.esperaMenuLateralPermiso = esperaMenuLateralPermiso;
    this.esperaMenuLateralRegistraCabecera = esperaMenuLateralRegistraCabecera;
    this.esperaMenuLateralSectionOne = esperaMenuLateralSectionOne;
    this.esperaMenuLateralSectionTwo = esperaMenuLateralSectionTwo;
    this.esperaMenuLateralTarifario = esperaMenuLateralTarifario;
    this.esperaMenuLateralTarifasChofer = esperaMenuLateralTarifasChofer;
    this.esperaNotificationButton = esperaNotificationButton;
    this.esperaPicturesAppVersion = esperaPicturesAppVersion;
    this.esperaPicturesFotoChofer = esperaPicturesFotoChofer;
    this.esperaPicturesLayout = esperaPicturesLayout;
    this.esperaPicturesQrCode = esperaPicturesQrCode;
    this.esperaPicturesTime = esperaPicturesTime;
    this.esperaQthSelector = esperaQthSelector;
    this.esperaScanTicketAction = esperaScanTicketAction;
    this.esperaTerminoTurnoAction = esperaTerminoTurnoAction;
    this.esperaTitulo = esperaTitulo;
    this.esperaUpdateButton = esperaUpdateButton;
    this.esperaViajeRutaAction = esperaViajeRutaAction;
    this.esperainfoModelo = esperainfoModelo;
    this.headerPantalla = headerPantalla;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot() from View to RelativeLayout, so callers get
   * the layout type without a cast. The result is the same object as activityEspera2.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the result is not attached to anything and no parent LayoutParams
   * are generated for the root; the caller attaches the root view itself, for example by passing
   * getRoot() to setContentView.
   */
  @NonNull
  public static ActivityEsperaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
   * view; when it is false, parent may be null and is only used for layout parameters.
   */
  @NonNull
  public static ActivityEsperaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, even when the caller asked to attach. The
    // inflater then returns the layout's own root instead of the parent, which is what bind needs,
    // while a non-null parent still supplies the LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_espera, parent, false);
    // Attaching happens here, after inflation, so the view added to parent is exactly the root
    // whose children bind will search.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated views still go through the same checks as any other tree, so a layout missing a
    // required id fails here rather than returning a partly filled binding.
    return bind(root);
  }

  /**
   * Works on any view the caller supplies, not only one made by inflate. The root must be a
   * RelativeLayout, and every listed id must be present among its descendants with a matching
   * class, or an exception is thrown.
   */
  @NonNull
  public static ActivityEsperaBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed and the error message can name it.
    int id;
    // A labeled block used as a single exit for failures: any missing view breaks out to the error
    // path below, and the normal path leaves only through the return inside the block.
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails at once with
      // a ClassCastException, not with the missing-view error.
      RelativeLayout activityEspera2 = (RelativeLayout) rootView;

      // Each step sets id before looking it up. Because of this, a failure at, say,
      // espera_actions_layout_container leaves id equal to R.id.espera_actions_layout_container
      // when control reaches the error path.
      id = R.id.espera_actions_layout;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when nothing matches. Its generic result is cast to
      // the variable's type here.
      LinearLayout esperaActionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (esperaActionsLayout == null) {
        break missingId;
      }

      id = R.id.espera_actions_layout_container;
      ScrollView esperaActionsLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (esperaActionsLayoutContainer == null) {
        break missingId;
      }

      id = R.id.espera_app_messages_fragment;
      FragmentContainerView esperaAppMessagesFragment = ViewBindings.findChildViewById(rootView, id);
      if (esperaAppMessagesFragment == null) {
        break missingId;
      }

      id = R.id.espera_app_messages_fragment_layout;
      LinearLayout esperaAppMessagesFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (esperaAppMessagesFragmentLayout == null) {
        break missingId;
      }

      id = R.id.espera_battery_charging_icon;
      ImageView esperaBatteryChargingIcon = ViewBindings.findChildViewById(rootView, id);
      if (esperaBatteryChargingIcon == null) {
        break missingId;
      }

      id = R.id.espera_battery_info;
      TextView esperaBatteryInfo = ViewBindings.findChildViewById(rootView, id);
      if (esperaBatteryInfo == null) {
        break missingId;
      }

      id = R.id.espera_cerrar_sesion_action;
      SlideToActView esperaCerrarSesionAction = ViewBindings.findChildViewById(rootView, id);
      if (esperaCerrarSesionAction == null) {
        break missingId;
      }

      id = R.id.espera_debug_info;
      TextView esperaDebugInfo = ViewBindings.findChildViewById(rootView, id);
      if (esperaDebugInfo == null) {
        break missingId;
      }

      id = R.id.espera_estimator_action;
      SlideToActView esperaEstimatorAction = ViewBindings.findChildViewById(rootView, id);
      if (esperaEstimatorAction == null) {
        break missingId;
      }

      // The fragment containers are checked like any other view: finding one here only proves the
      // container exists, not that a fragment has been placed in it.
      id = R.id.espera_fragment;
      FragmentContainerView esperaFragment = ViewBindings.findChildViewById(rootView, id);
      if (esperaFragment == null) {
        break missingId;
      }

      id = R.id.espera_fragment_fullscreen;
      FragmentContainerView esperaFragmentFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (esperaFragmentFullscreen == null) {
        break missingId;
      }

      id = R.id.espera_fragment_layout;
      LinearLayout esperaFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (esperaFragmentLayout == null) {
        break missingId;
      }

      id = R.id.espera_info_layout;
      LinearLayout esperaInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (esperaInfoLayout == null) {
        break missingId;
      }

      id = R.id.espera_info_layout_tarifa_layout;
      LinearLayout esperaInfoLayoutTarifaLayout = ViewBindings.findChildViewById(rootView, id);
      if (esperaInfoLayoutTarifaLayout == null) {
        break missingId;
      }

      id = R.id.espera_info_nombre_central;
      TextView esperaInfoNombreCentral = ViewBindings.findChildViewById(rootView, id);
      if (esperaInfoNombreCentral == null) {
        break missingId;
      }

      id = R.id.espera_info_nombre_chofer;
      TextView esperaInfoNombreChofer = ViewBindings.findChildViewById(rootView, id);
      if (esperaInfoNombreChofer == null) {
        break missingId;
      }

      id = R.id.espera_info_patente;
      TextView esperaInfoPatente = ViewBindings.findChildViewById(rootView, id);
      if (esperaInfoPatente == null) {
        break missingId;
      }

      id = R.id.espera_info_posicion_data_layout;
      LinearLayout esperaInfoPosicionDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (esperaInfoPosicionDataLayout == null) {
        break missingId;
      }

      id = R.id.espera_info_posicion_fichero;
      TextView esperaInfoPosicionFichero = ViewBindings.findChildViewById(rootView, id);
      if (esperaInfoPosicionFichero == null) {
        break missingId;
      }

      id = R.id.espera_info_posicion_layout;
      LinearLayout esperaInfoPosicionLayout = ViewBindings.findChildViewById(rootView, id);
      if (esperaInfoPosicionLayout == null) {
        break missingId;
      }

      id = R.id.espera_info_posicion_zona;
      TextView esperaInfoPosicionZona = ViewBindings.findChildViewById(rootView, id);
      if (esperaInfoPosicionZona == null) {
        break missingId;
      }

      id = R.id.espera_info_tarifa_codigo_movil;
      TextView esperaInfoTarifaCodigoMovil = ViewBindings.findChildViewById(rootView, id);
      if (esperaInfoTarifaCodigoMovil == null) {
        break missingId;
      }

      id = R.id.espera_info_tarifa_valor_km;
      TextView esperaInfoTarifaValorKm = ViewBindings.findChildViewById(rootView, id);
      if (esperaInfoTarifaValorKm == null) {
        break missingId;
      }

      id = R.id.espera_info_tarifa_valor_minuto;
      TextView esperaInfoTarifaValorMinuto = ViewBindings.findChildViewById(rootView, id);
      if (esperaInfoTarifaValorMinuto == null) {
        break missingId;
      }

      id = R.id.espera_inicio_turno_action;
      SlideToActView esperaInicioTurnoAction = ViewBindings.findChildViewById(rootView, id);
      if (esperaInicioTurnoAction == null) {
        break missingId;
      }

      // Lookups run in declaration order and stop at the first null, so when several ids are
      // missing, only the earliest one in this sequence is reported.
      id = R.id.espera_lang_selector;
      Spinner esperaLangSelector = ViewBindings.findChildViewById(rootView, id);
      if (esperaLangSelector == null) {
        break missingId;
      }

      id = R.id.espera_menu_button;
      ImageView esperaMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (esperaMenuButton == null) {
        break missingId;
      }

      id = R.id.espera_menu_lateral_buttons_layout;
      ScrollView esperaMenuLateralButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (esperaMenuLateralButtonsLayout == null) {
        break missingId;
      }

      id = R.id.espera_menu_lateral_close_button;
      ImageView esperaMenuLateralCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (esperaMenuLateralCloseButton == null) {
        break missingId;
      }

      id = R.id.espera_menu_lateral_container;
      LinearLayout esperaMenuLateralContainer = ViewBindings.findChildViewById(rootView, id);
      if (esperaMenuLateralContainer == null) {
        break missingId;
      }

      id = R.id.espera_menu_lateral_desconectar_taximetro;
      Button esperaMenuLateralDesconectarTaximetro = ViewBindings.findChildViewById(rootView, id);
      if (esperaMenuLateralDesconectarTaximetro == null) {
        break missingId;
      }

      id = R.id.espera_menu_lateral_fichero;
      Button esperaMenuLateralFichero = ViewBindings.findChildViewById(rootView, id);
      if (esperaMenuLateralFichero == null) {
        break missingId;
      }

      id = R.id.espera_menu_lateral_layout;
      LinearLayout esperaMenuLateralLayout = ViewBindings.findChildViewById(rootView, id);
      if (esperaMenuLateralLayout == null) {
        break missingId;
      }

      id = R.id.espera_menu_lateral_lista_carreras;
      Button esperaMenuLateralListaCarreras = ViewBindings.findChildViewById(rootView, id);
      if (esperaMenuLateralListaCarreras == null) {
        break missingId;
      }

      id = R.id.espera_menu_lateral_movimientos;
      Button esperaMenuLateralMovimientos = ViewBindings.findChildViewById(rootView, id);
      if (esperaMenuLateralMovimientos == null) {
        break missingId;
      }

      id = R.id.espera_menu_lateral_permiso;
      Button esperaMenuLateralPermiso = ViewBindings.findChildViewById(rootView, id);
      if (esperaMenuLateralPermiso == null) {
        break missingId;
      }

      id = R.id.espera_menu_lateral_registra_cabecera;
      Button esperaMenuLateralRegistraCabecera = ViewBindings.findChildViewById(rootView, id);
      if (esperaMenuLateralRegistraCabecera == null) {
        break missingId;
      }

      id = R.id.espera_menu_lateral_section_one;
      LinearLayout esperaMenuLateralSectionOne = ViewBindings.findChildViewById(rootView, id);
      if (esperaMenuLateralSectionOne == null) {
        break missingId;
      }

      id = R.id.espera_menu_lateral_section_two;
      LinearLayout esperaMenuLateralSectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (esperaMenuLateralSectionTwo == null) {
        break missingId;
      }

      id = R.id.espera_menu_lateral_tarifario;
      Button esperaMenuLateralTarifario = ViewBindings.findChildViewById(rootView, id);
      if (esperaMenuLateralTarifario == null) {
        break missingId;
      }

      id = R.id.espera_menu_lateral_tarifas_chofer;
      Button esperaMenuLateralTarifasChofer = ViewBindings.findChildViewById(rootView, id);
      if (esperaMenuLateralTarifasChofer == null) {
        break missingId;
      }

      id = R.id.espera_notification_button;
      ImageView esperaNotificationButton = ViewBindings.findChildViewById(rootView, id);
      if (esperaNotificationButton == null) {
        break missingId;
      }

      id = R.id.espera_pictures_app_version;
      TextView esperaPicturesAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (esperaPicturesAppVersion == null) {
        break missingId;
      }

      id = R.id.espera_pictures_foto_chofer;
      ImageView esperaPicturesFotoChofer = ViewBindings.findChildViewById(rootView, id);
      if (esperaPicturesFotoChofer == null) {
        break missingId;
      }

      id = R.id.espera_pictures_layout;
      LinearLayout esperaPicturesLayout = ViewBindings.findChildViewById(rootView, id);
      if (esperaPicturesLayout == null) {
        break missingId;
      }

      id = R.id.espera_pictures_qr_code;
      ImageView esperaPicturesQrCode = ViewBindings.findChildViewById(rootView, id);
      if (esperaPicturesQrCode == null) {
        break missingId;
      }

      id = R.id.espera_pictures_time;
      TextView esperaPicturesTime = ViewBindings.findChildViewById(rootView, id);
      if (esperaPicturesTime == null) {
        break missingId;
      }

      // Both a class mismatch and an absent id stop bind at this step, but they differ: a view of
      // the wrong class throws ClassCastException at the assignment, while an absent id takes the
      // break path.
      id = R.id.espera_qth_selector;
      MaterialSpinner esperaQthSelector = ViewBindings.findChildViewById(rootView, id);
      if (esperaQthSelector == null) {
        break missingId;
      }

      id = R.id.espera_scan_ticket_action;
      SlideToActView esperaScanTicketAction = ViewBindings.findChildViewById(rootView, id);
      if (esperaScanTicketAction == null) {
        break missingId;
      }

      id = R.id.espera_termino_turno_action;
      SlideToActView esperaTerminoTurnoAction = ViewBindings.findChildViewById(rootView, id);
      if (esperaTerminoTurnoAction == null) {
        break missingId;
      }

      id = R.id.espera_titulo;
      TextView esperaTitulo = ViewBindings.findChildViewById(rootView, id);
      if (esperaTitulo == null) {
        break missingId;
      }

      id = R.id.espera_update_button;
      ImageView esperaUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (esperaUpdateButton == null) {
        break missingId;
      }

      id = R.id.espera_viaje_ruta_action;
      SlideToActView esperaViajeRutaAction = ViewBindings.findChildViewById(rootView, id);
      if (esperaViajeRutaAction == null) {
        break missingId;
      }

      id = R.id.esperainfo_modelo;
      TextView esperainfoModelo = ViewBindings.findChildViewById(rootView, id);
      if (esperainfoModelo == null) {
        break missingId;
      }

      // The last of 55 lookups; passing this check means every required id was found.
      id = R.id.headerPantalla;
      ConstraintLayout headerPantalla = ViewBindings.findChildViewById(rootView, id);
      if (headerPantalla == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. rootView is cast again for the first argument, and
      // the same object goes in as activityEspera2, so both fields share one reference.
      return new ActivityEsperaBinding((RelativeLayout) rootView, activityEspera2,
          esperaActionsLayout, esperaActionsLayoutContainer, esperaAppMessagesFragment,
          esperaAppMessagesFragmentLayout, esperaBatteryChargingIcon, esperaBatteryInfo,
          esperaCerrarSesionAction, esperaDebugInfo, esperaEstimatorAction, esperaFragment,
          esperaFragmentFullscreen, esperaFragmentLayout, esperaInfoLayout,
          esperaInfoLayoutTarifaLayout, esperaInfoNombreCentral, esperaInfoNombreChofer,
          esperaInfoPatente, esperaInfoPosicionDataLayout, esperaInfoPosicionFichero,
          esperaInfoPosicionLayout, esperaInfoPosicionZona, esperaInfoTarifaCodigoMovil,
          esperaInfoTarifaValorKm, esperaInfoTarifaValorMinuto, esperaInicioTurnoAction,
          esperaLangSelector, esperaMenuButton, esperaMenuLateralButtonsLayout,
          esperaMenuLateralCloseButton, esperaMenuLateralContainer,
          esperaMenuLateralDesconectarTaximetro, esperaMenuLateralFichero, esperaMenuLateralLayout,
          esperaMenuLateralListaCarreras, esperaMenuLateralMovimientos, esperaMenuLateralPermiso,
          esperaMenuLateralRegistraCabecera, esperaMenuLateralSectionOne,
          esperaMenuLateralSectionTwo, esperaMenuLateralTarifario, esperaMenuLateralTarifasChofer,
          esperaNotificationButton, esperaPicturesAppVersion, esperaPicturesFotoChofer,
          esperaPicturesLayout, esperaPicturesQrCode, esperaPicturesTime, esperaQthSelector,
          esperaScanTicketAction, esperaTerminoTurnoAction, esperaTitulo, esperaUpdateButton,
          esperaViajeRutaAction, esperainfoModelo, headerPantalla);
    }
    // Turns the numeric id of the failed lookup into its resource name for the message. This
    // String shares the name missingId with the block label, which Java allows because labels and
    // variables are in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name from getResourceName, so the
    // log names the exact id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
