/*
 * Gives typed access to the views of the fragment_acepta_carrera_refactor layout. Either inflate
 * method inflates the layout and passes its root to bind. Callers can also call bind directly on a
 * root they inflated themselves. bind looks up seven required child views by ID and passes them to
 * the private constructor. Every field is final and set once, so each binding stays tied to the
 * one view tree it was built from. When a view is missing, bind throws instead of returning a
 * partly filled binding.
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
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

import com.eralp.circleprogressview.CircleProgressView;
import com.ncorti.slidetoact.SlideToActView;

public final class FragmentAceptaCarreraRefactorBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlideToActView aceptaCarreraButton;

  @NonNull
  public final CircleProgressView circleProgressView;

  @NonNull
  public final TextView contadorTimerAcepta;

  @NonNull
  public final TextView direccionClienteAcepta;

  @NonNull
  public final LinearLayout infoServicioAcepta;

  @NonNull
  public final TextView nombreClienteAcepta;

  @NonNull
  public final Button rechazaCarreraButton;

  private FragmentAceptaCarreraRefactorBinding(@NonNull LinearLayout rootView,
      @NonNull SlideToActView aceptaCarreraButton, @NonNull CircleProgressView circleProgressView,
      @NonNull TextView contadorTimerAcepta, @NonNull TextView direccionClienteAcepta,
      @NonNull LinearLayout infoServicioAcepta, @NonNull TextView nombreClienteAcepta,
      @NonNull Button rechazaCarreraButton) {
    this.rootView = rootView;
    this.aceptaCarreraButton = aceptaCarreraButton;
    this.circleProgressView = circleProgressView;
    this.contadorTimerAcepta = contadorTimerAcepta;
    this.direccionClienteAcepta = direccionClienteAcepta;
    this.infoServicioAcepta = infoServicioAcepta;
    this.nombreClienteAcepta = nombreClienteAcepta;
    this.rechazaCarreraButton = rechazaCarreraButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAceptaCarreraRefactorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAceptaCarreraRefactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so the parent only supplies layout params. Attaching is
    // done by hand below, so bind runs on the same root either way.
    View root = inflater.inflate(R.layout.fragment_acepta_carrera_refactor, parent, false);
    if (attachToParent) {
      // Precondition: if attachToParent is true, parent must be non-null, or a
      // NullPointerException is thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAceptaCarreraRefactorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.acepta_carrera_button;
      // The checks run in field order, so when several views are missing, only the first is
      // reported. For example, if both circle_progress_view and nombre_cliente_acepta are absent,
      // id still holds circle_progress_view at the break.
      SlideToActView aceptaCarreraButton = ViewBindings.findChildViewById(rootView, id);
      if (aceptaCarreraButton == null) {
        break missingId;
      }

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

      id = R.id.direccion_cliente_acepta;
      TextView direccionClienteAcepta = ViewBindings.findChildViewById(rootView, id);
      if (direccionClienteAcepta == null) {
        break missingId;
      }

      id = R.id.info_servicio_acepta;
      LinearLayout infoServicioAcepta = ViewBindings.findChildViewById(rootView, id);
      if (infoServicioAcepta == null) {
        break missingId;
      }

      id = R.id.nombre_cliente_acepta;
      TextView nombreClienteAcepta = ViewBindings.findChildViewById(rootView, id);
      if (nombreClienteAcepta == null) {
        break missingId;
      }

      id = R.id.rechaza_carrera_button;
      Button rechazaCarreraButton = ViewBindings.findChildViewById(rootView, id);
      if (rechazaCarreraButton == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups succeeded. The cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentAceptaCarreraRefactorBinding((LinearLayout) rootView, aceptaCarreraButton,
          circleProgressView, contadorTimerAcepta, direccionClienteAcepta, infoServicioAcepta,
          nombreClienteAcepta, rechazaCarreraButton);
    }
    // id holds the resource ID of the lookup that failed. getResourceName turns it into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
