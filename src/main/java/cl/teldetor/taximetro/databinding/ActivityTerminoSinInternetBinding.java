/*
 * Holds typed references to the seven views with ids that this class looks up in the layout
 * activity_termino_sin_internet, with the layout's root as a RelativeLayout. Callers get an
 * instance from inflate, which inflates the layout and passes its root to bind, or from bind on a
 * tree that is already inflated. bind returns an object only when every view is found; otherwise
 * it throws and names the first missing id.
 */
package cl.teldetor.taximetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

public final class ActivityTerminoSinInternetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dataVale;

  @NonNull
  public final TextView dirInicio;

  @NonNull
  public final Button finalizar;

  @NonNull
  public final TextView idCarrera;

  /**
   * The only editable view here. The id n_vale becomes the camel-cased field name nVale.
   */
  @NonNull
  public final EditText nVale;

  @NonNull
  public final TextView titulo;

  @NonNull
  public final TextView valorCobrado;

  /**
   * Private, so only bind supplies the arguments, after checking each one for null. Several
   * TextView parameters sit together, so passing them in the wrong order would compile but would
   * swap fields.
   */
  private ActivityTerminoSinInternetBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dataVale, @NonNull TextView dirInicio, @NonNull Button finalizar,
      @NonNull TextView idCarrera, @NonNull EditText nVale, @NonNull TextView titulo,
      @NonNull TextView valorCobrado) {
    this.rootView = rootView;
    this.dataVale = dataVale;
    this.dirInicio = dirInicio;
    this.finalizar = finalizar;
    this.idCarrera = idCarrera;
    this.nVale = nVale;
    this.titulo = titulo;
    this.valorCobrado = valorCobrado;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTerminoSinInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it without a
   * check.
   */
  @NonNull
  public static ActivityTerminoSinInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's own root, which is the view bind
    // searches.
    View root = inflater.inflate(R.layout.activity_termino_sin_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTerminoSinInternetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. Example: if
    // finalizar is absent, the message names finalizar's resource, and n_vale, titulo and
    // valor_cobrado are never searched.
    missingId: {
      id = R.id.data_vale;
      LinearLayout dataVale = ViewBindings.findChildViewById(rootView, id);
      if (dataVale == null) {
        break missingId;
      }

      id = R.id.dir_inicio;
      TextView dirInicio = ViewBindings.findChildViewById(rootView, id);
      if (dirInicio == null) {
        break missingId;
      }

      id = R.id.finalizar;
      Button finalizar = ViewBindings.findChildViewById(rootView, id);
      if (finalizar == null) {
        break missingId;
      }

      id = R.id.id_carrera;
      TextView idCarrera = ViewBindings.findChildViewById(rootView, id);
      if (idCarrera == null) {
        break missingId;
      }

      id = R.id.n_vale;
      EditText nVale = ViewBindings.findChildViewById(rootView, id);
      if (nVale == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      id = R.id.valor_cobrado;
      TextView valorCobrado = ViewBindings.findChildViewById(rootView, id);
      if (valorCobrado == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all seven lookups succeed.
      return new ActivityTerminoSinInternetBinding((RelativeLayout) rootView, dataVale, dirInicio,
          finalizar, idCarrera, nVale, titulo, valorCobrado);
    }
    // Reached only by a break. The full resource name makes the message identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
