/*
 * Binds the views of the activity_en_camino_v2 layout to typed final fields so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate overloads, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up each child ID in a fixed order and builds an instance only if every required view
 * is found; otherwise it throws, naming the first missing ID. The root must be a ConstraintLayout
 * because bind casts it, and enCaminoOpcionesChofer is the one view that may be absent and
 * therefore null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

import com.ncorti.slidetoact.SlideToActView;

/**
 * Instances are immutable holders: every field is final, set once in the private constructor, and
 * only bind creates instances.
 */
public final class ActivityEnCaminoV2Binding implements ViewBinding {
  /**
   * The layout root passed to bind, after its cast to ConstraintLayout; getRoot returns this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView enCaminoClienteDireccion;

  @NonNull
  public final TextView enCaminoClienteEmpresa;

  @NonNull
  public final TextView enCaminoClienteFono;

  @NonNull
  public final TextView enCaminoClienteNombre;

  @NonNull
  public final LinearLayout enCaminoContenedorData;

  @NonNull
  public final FragmentContainerView enCaminoFragmentFullscreen;

  @NonNull
  public final TextView enCaminoIdCarrera;

  @NonNull
  public final ConstraintLayout enCaminoLlamadaButton;

  @NonNull
  public final ImageView enCaminoLlamadaIcon;

  @NonNull
  public final TextView enCaminoLlamadaText;

  @NonNull
  public final ConstraintLayout enCaminoMapsButton;

  @NonNull
  public final ImageView enCaminoMapsIcon;

  @NonNull
  public final TextView enCaminoMapsText;

  /**
   * The only nullable field, because bind looks this view up without a null check, so code using
   * it must test for null before touching it.
   */
  @Nullable
  public final LinearLayout enCaminoOpcionesChofer;

  @NonNull
  public final SlideToActView enCaminoPasajeroABordo;

  @NonNull
  public final ConstraintLayout enCaminoTarifarioButton;

  @NonNull
  public final ImageView enCaminoTarifarioIcon;

  @NonNull
  public final TextView enCaminoTarifarioText;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView8;

  private ActivityEnCaminoV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView enCaminoClienteDireccion, @NonNull TextView enCaminoClienteEmpresa,
      @NonNull TextView enCaminoClienteFono, @NonNull TextView enCaminoClienteNombre,
      @NonNull LinearLayout enCaminoContenedorData,
      @NonNull FragmentContainerView enCaminoFragmentFullscreen,
      @NonNull TextView enCaminoIdCarrera, @NonNull ConstraintLayout enCaminoLlamadaButton,
      @NonNull ImageView enCaminoLlamadaIcon, @NonNull TextView enCaminoLlamadaText,
      @NonNull ConstraintLayout enCaminoMapsButton, @NonNull ImageView enCaminoMapsIcon,
      @NonNull TextView enCaminoMapsText, @Nullable LinearLayout enCaminoOpcionesChofer,
      @NonNull SlideToActView enCaminoPasajeroABordo,
      @NonNull ConstraintLayout enCaminoTarifarioButton, @NonNull ImageView enCaminoTarifarioIcon,
      @NonNull TextView enCaminoTarifarioText, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.enCaminoClienteDireccion = enCaminoClienteDireccion;
    this.enCaminoClienteEmpresa = enCaminoClienteEmpresa;
    this.enCaminoClienteFono = enCaminoClienteFono;
    this.enCaminoClienteNombre = enCaminoClienteNombre;
    this.enCaminoContenedorData = enCaminoContenedorData;
    this.enCaminoFragmentFullscreen = enCaminoFragmentFullscreen;
    this.enCaminoIdCarrera = enCaminoIdCarrera;
    this.enCaminoLlamadaButton = enCaminoLlamadaButton;
    this.enCaminoLlamadaIcon = enCaminoLlamadaIcon;
    this.enCaminoLlamadaText = enCaminoLlamadaText;
    this.enCaminoMapsButton = enCaminoMapsButton;
    this.enCaminoMapsIcon = enCaminoMapsIcon;
    this.enCaminoMapsText = enCaminoMapsText;
    this.enCaminoOpcionesChofer = enCaminoOpcionesChofer;
    this.enCaminoPasajeroABordo = enCaminoPasajeroABordo;
    this.enCaminoTarifarioButton = enCaminoTarifarioButton;
    this.enCaminoTarifarioIcon = enCaminoTarifarioIcon;
    this.enCaminoTarifarioText = enCaminoTarifarioText;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView8 = textView8;
  }

  /**
   * No lookup happens here; this returns the root that bind received, unchanged.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the layout's root is not given layout parameters
   * from any parent container.
   */
  @NonNull
  public static ActivityEnCaminoV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnCaminoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when attaching is requested, because LayoutInflater
    // returns the parent instead of the layout root when it attaches; bind would then search and
    // cast the wrong view. The parent is still passed so the root's layout parameters are
    // generated for it.
    View root = inflater.inflate(R.layout.activity_en_camino_v2, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnCaminoV2Binding bind(@NonNull View rootView) {
    // Holds the ID of the lookup currently being tried, so after a break it names exactly the view
    // that was not found.
    int id;
    // Labeled block: any break jumps past the return to the throw at the end, so there is one
    // failure path for all required views.
    missingId: {
      id = R.id.en_camino_cliente_direccion;
      // The lookup searches below rootView, not rootView itself. Lookups run in the listed order
      // and the first failure wins. For example, if both en_camino_cliente_fono and
      // en_camino_cliente_nombre are absent, the error names en_camino_cliente_fono.
      TextView enCaminoClienteDireccion = ViewBindings.findChildViewById(rootView, id);
      if (enCaminoClienteDireccion == null) {
        break missingId;
      }

      id = R.id.en_camino_cliente_empresa;
      TextView enCaminoClienteEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (enCaminoClienteEmpresa == null) {
        break missingId;
      }

      id = R.id.en_camino_cliente_fono;
      TextView enCaminoClienteFono = ViewBindings.findChildViewById(rootView, id);
      if (enCaminoClienteFono == null) {
        break missingId;
      }

      id = R.id.en_camino_cliente_nombre;
      TextView enCaminoClienteNombre = ViewBindings.findChildViewById(rootView, id);
      if (enCaminoClienteNombre == null) {
        break missingId;
      }

      id = R.id.en_camino_contenedor_data;
      LinearLayout enCaminoContenedorData = ViewBindings.findChildViewById(rootView, id);
      if (enCaminoContenedorData == null) {
        break missingId;
      }

      id = R.id.en_camino_fragment_fullscreen;
      FragmentContainerView enCaminoFragmentFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (enCaminoFragmentFullscreen == null) {
        break missingId;
      }

      id = R.id.en_camino_id_carrera;
      TextView enCaminoIdCarrera = ViewBindings.findChildViewById(rootView, id);
      if (enCaminoIdCarrera == null) {
        break missingId;
      }

      id = R.id.en_camino_llamada_button;
      ConstraintLayout enCaminoLlamadaButton = ViewBindings.findChildViewById(rootView, id);
      if (enCaminoLlamadaButton == null) {
        break missingId;
      }

      id = R.id.en_camino_llamada_icon;
      ImageView enCaminoLlamadaIcon = ViewBindings.findChildViewById(rootView, id);
      if (enCaminoLlamadaIcon == null) {
        break missingId;
      }

      id = R.id.en_camino_llamada_text;
      TextView enCaminoLlamadaText = ViewBindings.findChildViewById(rootView, id);
      if (enCaminoLlamadaText == null) {
        break missingId;
      }

      id = R.id.en_camino_maps_button;
      ConstraintLayout enCaminoMapsButton = ViewBindings.findChildViewById(rootView, id);
      if (enCaminoMapsButton == null) {
        break missingId;
      }

      id = R.id.en_camino_maps_icon;
      ImageView enCaminoMapsIcon = ViewBindings.findChildViewById(rootView, id);
      if (enCaminoMapsIcon == null) {
        break missingId;
      }

      id = R.id.en_camino_maps_text;
      TextView enCaminoMapsText = ViewBindings.findChildViewById(rootView, id);
      if (enCaminoMapsText == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      LinearLayout enCaminoOpcionesChofer = ViewBindings.findChildViewById(rootView,
          R.id.en_camino_opciones_chofer);

      // The optional lookup just above neither assigns id nor breaks, so it can never cause the
      // exception. id is reassigned here before the next required check.
      id = R.id.en_camino_pasajero_a_bordo;
      SlideToActView enCaminoPasajeroABordo = ViewBindings.findChildViewById(rootView, id);
      if (enCaminoPasajeroABordo == null) {
        break missingId;
      }

      id = R.id.en_camino_tarifario_button;
      ConstraintLayout enCaminoTarifarioButton = ViewBindings.findChildViewById(rootView, id);
      if (enCaminoTarifarioButton == null) {
        break missingId;
      }

      id = R.id.en_camino_tarifario_icon;
      ImageView enCaminoTarifarioIcon = ViewBindings.findChildViewById(rootView, id);
      if (enCaminoTarifarioIcon == null) {
        break missingId;
      }

      id = R.id.en_camino_tarifario_text;
      TextView enCaminoTarifarioText = ViewBindings.findChildViewById(rootView, id);
      if (enCaminoTarifarioText == null) {
        break missingId;
      }

      // The textView lookups are required like every other view, so renaming or removing any of
      // these IDs in the layout makes bind throw.
      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // Reached only when all required views were found. The cast requires the layout root to be a
      // ConstraintLayout; any other root type fails here with ClassCastException instead of the
      // missing-ID error.
      return new ActivityEnCaminoV2Binding((ConstraintLayout) rootView, enCaminoClienteDireccion,
          enCaminoClienteEmpresa, enCaminoClienteFono, enCaminoClienteNombre,
          enCaminoContenedorData, enCaminoFragmentFullscreen, enCaminoIdCarrera,
          enCaminoLlamadaButton, enCaminoLlamadaIcon, enCaminoLlamadaText, enCaminoMapsButton,
          enCaminoMapsIcon, enCaminoMapsText, enCaminoOpcionesChofer, enCaminoPasajeroABordo,
          enCaminoTarifarioButton, enCaminoTarifarioIcon, enCaminoTarifarioText, textView4,
          textView5, textView6, textView8);
    }
    // Resolves the numeric ID back to its full resource name, in package:type/entry form, so the
    // message shows which layout ID is missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means callers never receive a partly bound instance with null required fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
