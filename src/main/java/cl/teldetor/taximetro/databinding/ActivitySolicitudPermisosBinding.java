/*
 * Binds the activity_solicitud_permisos layout, whose RelativeLayout root contains two
 * LinearLayout blocks, five buttons, an image, a nested RelativeLayout named overlay and a
 * ViewPager. Instances come only from bind, which inflate also calls after building the layout.
 * bind looks each of the ten views up by id and throws on the first one it cannot find. The
 * binding keeps no other state: it only exposes these view references, plus the root through
 * getRoot, for the caller to wire up.
 */
package cl.teldetor.taximetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cl.teldetor.taximetro.R;

public final class ActivitySolicitudPermisosBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bloqueSobreposicion;

  @NonNull
  public final LinearLayout bloqueUbicacion;

  @NonNull
  public final Button btnActivarSobreposicion;

  @NonNull
  public final Button btnActivarUbicacion;

  @NonNull
  public final Button btnActivarUbicacionBackground;

  @NonNull
  public final Button btnContinuar;

  @NonNull
  public final Button btnNextSlide;

  @NonNull
  public final ImageView imageView3;

  /**
   * A second RelativeLayout inside the root, separate from the one getRoot returns; the two share
   * a type, so they are easy to swap by mistake.
   */
  @NonNull
  public final RelativeLayout overlay;

  @NonNull
  public final ViewPager pager;

  /**
   * Private, so a binding exists only after bind has found all ten views.
   */
  private ActivitySolicitudPermisosBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bloqueSobreposicion, @NonNull LinearLayout bloqueUbicacion,
      @NonNull Button btnActivarSobreposicion, @NonNull Button btnActivarUbicacion,
      @NonNull Button btnActivarUbicacionBackground, @NonNull Button btnContinuar,
      @NonNull Button btnNextSlide, @NonNull ImageView imageView3, @NonNull RelativeLayout overlay,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.bloqueSobreposicion = bloqueSobreposicion;
    this.bloqueUbicacion = bloqueUbicacion;
    this.btnActivarSobreposicion = btnActivarSobreposicion;
    this.btnActivarUbicacion = btnActivarUbicacion;
    this.btnActivarUbicacionBackground = btnActivarUbicacionBackground;
    this.btnContinuar = btnContinuar;
    this.btnNextSlide = btnNextSlide;
    this.imageView3 = imageView3;
    this.overlay = overlay;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySolicitudPermisosBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the returned root free to be set as the
    // activity's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySolicitudPermisosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, so the inflater can use parent for layout params
    // without adding the root twice. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_solicitud_permisos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySolicitudPermisosBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to the error below.
    int id;
    missingId: {
      // Ten lookups run in this fixed order, from bloque_sobreposicion to pager. For example, if
      // both btn_continuar and pager are absent, id stops at R.id.btn_continuar and only that view
      // is reported.
      id = R.id.bloque_sobreposicion;
      LinearLayout bloqueSobreposicion = ViewBindings.findChildViewById(rootView, id);
      if (bloqueSobreposicion == null) {
        break missingId;
      }

      id = R.id.bloque_ubicacion;
      LinearLayout bloqueUbicacion = ViewBindings.findChildViewById(rootView, id);
      if (bloqueUbicacion == null) {
        break missingId;
      }

      id = R.id.btn_activar_sobreposicion;
      Button btnActivarSobreposicion = ViewBindings.findChildViewById(rootView, id);
      if (btnActivarSobreposicion == null) {
        break missingId;
      }

      id = R.id.btn_activar_ubicacion;
      Button btnActivarUbicacion = ViewBindings.findChildViewById(rootView, id);
      if (btnActivarUbicacion == null) {
        break missingId;
      }

      id = R.id.btn_activar_ubicacion_background;
      Button btnActivarUbicacionBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnActivarUbicacionBackground == null) {
        break missingId;
      }

      id = R.id.btn_continuar;
      Button btnContinuar = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuar == null) {
        break missingId;
      }

      id = R.id.btn_next_slide;
      Button btnNextSlide = ViewBindings.findChildViewById(rootView, id);
      if (btnNextSlide == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.overlay;
      RelativeLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.pager;
      // findChildViewById casts its result to the requested type, so a view with this id but a
      // different class fails with ClassCastException on assignment rather than returning null.
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a RelativeLayout; a root of another type
      // throws ClassCastException after all lookups succeed.
      return new ActivitySolicitudPermisosBinding((RelativeLayout) rootView, bloqueSobreposicion,
          bloqueUbicacion, btnActivarSobreposicion, btnActivarUbicacion,
          btnActivarUbicacionBackground, btnContinuar, btnNextSlide, imageView3, overlay, pager);
    }
    // Turns the numeric id left by the failed lookup into its "package:id/name" form, so the
    // NullPointerException names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
