/*
 * Holds typed references to the views of the activity_finaliza layout, rooted at a RelativeLayout.
 * inflate builds the tree and passes it to bind, which resolves fifteen required views in order
 * and throws on the first one missing. finalizaNombreCliente is the only view looked up without a
 * check, so it is the one field callers must test for null before use.
 */
package cl.teldetor.taximetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

import com.ncorti.slidetoact.SlideToActView;

public final class ActivityFinalizaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText cobroTag;

  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final TextView desc3;

  @NonNull
  public final TextView descuentoAplicado;

  /**
   * SlideToActView comes from the com.ncorti.slidetoact library. This field only exposes it, and
   * attaching listeners is left to the caller.
   */
  @NonNull
  public final SlideToActView finaliza;

  /**
   * Null when the inflated tree has no view with this id. Unlike the other fields, its absence
   * does not make bind fail.
   */
  @Nullable
  public final EditText finalizaNombreCliente;

  @NonNull
  public final TextView idCarrera;

  @NonNull
  public final EditText numVale;

  @NonNull
  public final LinearLayout numValeContainer;

  @NonNull
  public final ImageView qrView;

  @NonNull
  public final ImageView reestablecer;

  @NonNull
  public final TextView valorAPagar;

  @NonNull
  public final TextView valorEur;

  @NonNull
  public final EditText valorTaximetroIntent;

  @NonNull
  public final TextView valorUsd;

  /**
   * Accepts finalizaNombreCliente as possibly null and stores it unchanged. The other references
   * are non-null because bind calls this only after their checks pass.
   */
  private ActivityFinalizaBinding(@NonNull RelativeLayout rootView, @NonNull EditText cobroTag,
      @NonNull TextView desc1, @NonNull TextView desc2, @NonNull TextView desc3,
      @NonNull TextView descuentoAplicado, @NonNull SlideToActView finaliza,
      @Nullable EditText finalizaNombreCliente, @NonNull TextView idCarrera, @NonNull EditText numVale,
      @NonNull LinearLayout numValeContainer, @NonNull ImageView qrView,
      @NonNull ImageView reestablecer, @NonNull TextView valorAPagar, @NonNull TextView valorEur,
      @NonNull EditText valorTaximetroIntent, @NonNull TextView valorUsd) {
    this.rootView = rootView;
    this.cobroTag = cobroTag;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.desc3 = desc3;
    this.descuentoAplicado = descuentoAplicado;
    this.finaliza = finaliza;
    this.finalizaNombreCliente = finalizaNombreCliente;
    this.idCarrera = idCarrera;
    this.numVale = numVale;
    this.numValeContainer = numValeContainer;
    this.qrView = qrView;
    this.reestablecer = reestablecer;
    this.valorAPagar = valorAPagar;
    this.valorEur = valorEur;
    this.valorTaximetroIntent = valorTaximetroIntent;
    this.valorUsd = valorUsd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinalizaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinalizaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the inflated root as the return value. If attachToParent
    // is true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_finaliza, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinalizaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each required lookup, so a break leaves it naming the first missing view.
    // The optional lookup uses its id directly and never writes to id, so it can never be the view
    // reported.
    missingId: {
      id = R.id.cobro_tag;
      EditText cobroTag = ViewBindings.findChildViewById(rootView, id);
      if (cobroTag == null) {
        break missingId;
      }

      id = R.id.desc_1;
      TextView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.desc_2;
      TextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.desc_3;
      TextView desc3 = ViewBindings.findChildViewById(rootView, id);
      if (desc3 == null) {
        break missingId;
      }

      id = R.id.descuento_aplicado;
      TextView descuentoAplicado = ViewBindings.findChildViewById(rootView, id);
      if (descuentoAplicado == null) {
        break missingId;
      }

      id = R.id.finaliza;
      SlideToActView finaliza = ViewBindings.findChildViewById(rootView, id);
      if (finaliza == null) {
        break missingId;
      }

      // Optional view, may be null
      EditText finalizaNombreCliente = ViewBindings.findChildViewById(rootView, R.id.finaliza_nombre_cliente);

      id = R.id.id_carrera;
      TextView idCarrera = ViewBindings.findChildViewById(rootView, id);
      if (idCarrera == null) {
        break missingId;
      }

      id = R.id.num_vale;
      EditText numVale = ViewBindings.findChildViewById(rootView, id);
      if (numVale == null) {
        break missingId;
      }

      id = R.id.num_vale_container;
      LinearLayout numValeContainer = ViewBindings.findChildViewById(rootView, id);
      if (numValeContainer == null) {
        break missingId;
      }

      id = R.id.qrView;
      ImageView qrView = ViewBindings.findChildViewById(rootView, id);
      if (qrView == null) {
        break missingId;
      }

      id = R.id.reestablecer;
      ImageView reestablecer = ViewBindings.findChildViewById(rootView, id);
      if (reestablecer == null) {
        break missingId;
      }

      id = R.id.valor_a_pagar;
      TextView valorAPagar = ViewBindings.findChildViewById(rootView, id);
      if (valorAPagar == null) {
        break missingId;
      }

      id = R.id.valor_eur;
      TextView valorEur = ViewBindings.findChildViewById(rootView, id);
      if (valorEur == null) {
        break missingId;
      }

      id = R.id.valor_taximetro_intent;
      EditText valorTaximetroIntent = ViewBindings.findChildViewById(rootView, id);
      if (valorTaximetroIntent == null) {
        break missingId;
      }

      id = R.id.valor_usd;
      TextView valorUsd = ViewBindings.findChildViewById(rootView, id);
      if (valorUsd == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if bind is given a root of another
      // class.
      return new ActivityFinalizaBinding((RelativeLayout) rootView, cobroTag, desc1, desc2, desc3,
          descuentoAplicado, finaliza, finalizaNombreCliente, idCarrera, numVale, numValeContainer,
          qrView, reestablecer, valorAPagar, valorEur, valorTaximetroIntent, valorUsd);
    }
    // Resolves the numeric id to its resource name for the message. getResourceName throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
