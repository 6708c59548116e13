/*
 * Holds typed references to the two buttons, two TextViews and one EditText of the
 * activity_registra_movil layout, rooted at a LinearLayout. inflate builds that layout and hands
 * it to bind, which finds every view by id. bind either returns a complete instance or throws, so
 * the public fields are never null on a returned object.
 */
package cl.teldetor.taximetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

public final class ActivityRegistraMovilBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cerrarSesion;

  @NonNull
  public final TextView nombreCentral;

  @NonNull
  public final TextView nombreChofer;

  @NonNull
  public final EditText patente;

  @NonNull
  public final Button registro;

  /**
   * Reachable only from bind, once all five views are known to exist.
   */
  private ActivityRegistraMovilBinding(@NonNull LinearLayout rootView,
      @NonNull Button cerrarSesion, @NonNull TextView nombreCentral, @NonNull TextView nombreChofer,
      @NonNull EditText patente, @NonNull Button registro) {
    this.rootView = rootView;
    this.cerrarSesion = cerrarSesion;
    this.nombreCentral = nombreCentral;
    this.nombreChofer = nombreChofer;
    this.patente = patente;
    this.registro = registro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistraMovilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistraMovilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so a null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_registra_movil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistraMovilBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to the error below.
    int id;
    missingId: {
      // Checks run from cerrar_sesion to registro, and the first missing view ends the search. A
      // layout lacking both patente and registro therefore reports only patente.
      id = R.id.cerrar_sesion;
      Button cerrarSesion = ViewBindings.findChildViewById(rootView, id);
      if (cerrarSesion == null) {
        break missingId;
      }

      id = R.id.nombreCentral;
      TextView nombreCentral = ViewBindings.findChildViewById(rootView, id);
      if (nombreCentral == null) {
        break missingId;
      }

      id = R.id.nombreChofer;
      TextView nombreChofer = ViewBindings.findChildViewById(rootView, id);
      if (nombreChofer == null) {
        break missingId;
      }

      id = R.id.patente;
      EditText patente = ViewBindings.findChildViewById(rootView, id);
      if (patente == null) {
        break missingId;
      }

      id = R.id.registro;
      Button registro = ViewBindings.findChildViewById(rootView, id);
      if (registro == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout, even though
      // every child was found.
      return new ActivityRegistraMovilBinding((LinearLayout) rootView, cerrarSesion, nombreCentral,
          nombreChofer, patente, registro);
    }
    // id still holds the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
