/*
 * Holds typed references to the views of the activity_acepta_carrera layout, whose root is a
 * ConstraintLayout. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or pass an already inflated root to bind directly. bind looks up each
 * child by id and builds the object only when every required view is present. aceptaCarreraHeader
 * is the only view allowed to be null, and the private constructor just stores what bind found.
 */
package cl.teldetor.taximetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

import com.eralp.circleprogressview.CircleProgressView;
import com.ncorti.slidetoact.SlideToActView;

public final class ActivityAceptaCarreraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SlideToActView aceptaCarreraButton;

  @NonNull
  public final TextView aceptaCarreraCodigo;

  /**
   * Check for null before use; bind still succeeds when this view is missing.
   */
  @Nullable
  public final LinearLayout aceptaCarreraHeader;

  @NonNull
  public final CircleProgressView circleProgressView;

  @NonNull
  public final TextView contadorTimerAcepta;

  @NonNull
  public final LinearLayout layoutBotonesAcepta;

  @NonNull
  public final LinearLayout layoutContador;

  @NonNull
  public final Button rechazaCarreraButton;

  private ActivityAceptaCarreraBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlideToActView aceptaCarreraButton, @NonNull TextView aceptaCarreraCodigo,
      @Nullable LinearLayout aceptaCarreraHeader, @NonNull CircleProgressView circleProgressView,
      @NonNull TextView contadorTimerAcepta, @NonNull LinearLayout layoutBotonesAcepta,
      @NonNull LinearLayout layoutContador, @NonNull Button rechazaCarreraButton) {
    this.rootView = rootView;
    this.aceptaCarreraButton = aceptaCarreraButton;
    this.aceptaCarreraCodigo = aceptaCarreraCodigo;
    this.aceptaCarreraHeader = aceptaCarreraHeader;
    this.circleProgressView = circleProgressView;
    this.contadorTimerAcepta = contadorTimerAcepta;
    this.layoutBotonesAcepta = layoutBotonesAcepta;
    this.layoutContador = layoutContador;
    this.rechazaCarreraButton = rechazaCarreraButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAceptaCarreraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root is not added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAceptaCarreraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root by hand afterwards, so bind
    // receives the layout root rather than the parent. Passing attachToParent as true therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_acepta_carrera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAceptaCarreraBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.acepta_carrera_button;
      SlideToActView aceptaCarreraButton = ViewBindings.findChildViewById(rootView, id);
      if (aceptaCarreraButton == null) {
        break missingId;
      }

      id = R.id.acepta_carrera_codigo;
      TextView aceptaCarreraCodigo = ViewBindings.findChildViewById(rootView, id);
      if (aceptaCarreraCodigo == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      LinearLayout aceptaCarreraHeader = ViewBindings.findChildViewById(rootView, R.id.acepta_carrera_header);

      id = R.id.circle_progress_view;
      CircleProgressView circleProgressView = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressView == null) {
        break missingId;
      }

      id = R.id.contador_timer_acepta;
      TextView contadorTimerAcepta = ViewBindings.findChildViewById(rootView, id);
      if (contadorTimerAcepta == null) {
        break missingId;
      }

      id = R.id.layout_botones_acepta;
      LinearLayout layoutBotonesAcepta = ViewBindings.findChildViewById(rootView, id);
      if (layoutBotonesAcepta == null) {
        break missingId;
      }

      id = R.id.layout_contador;
      LinearLayout layoutContador = ViewBindings.findChildViewById(rootView, id);
      if (layoutContador == null) {
        break missingId;
      }

      id = R.id.rechaza_carrera_button;
      Button rechazaCarreraButton = ViewBindings.findChildViewById(rootView, id);
      if (rechazaCarreraButton == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The cast expects the root to be a
      // ConstraintLayout; any other root type throws ClassCastException.
      return new ActivityAceptaCarreraBinding((ConstraintLayout) rootView, aceptaCarreraButton,
          aceptaCarreraCodigo, aceptaCarreraHeader, circleProgressView, contadorTimerAcepta,
          layoutBotonesAcepta, layoutContador, rechazaCarreraButton);
    }
    // Reached only through break, so id holds the last id tried, which is the missing one. For
    // example, if the button and code views are found but circle_progress_view is not, the
    // exception names circle_progress_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
