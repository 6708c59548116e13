/*
 * Gives typed access to the views of the activity_en_camino layout: a RelativeLayout root with a
 * slide control, a progress bar, several LinearLayout sections and many text views. inflate
 * creates the view tree and passes it to bind, which looks up each child by id in a fixed order
 * and then calls the private constructor. Any required lookup that fails aborts with a
 * NullPointerException naming that id. compartida is the one view whose absence is allowed, so it
 * is the only field callers must check for null.
 */
package cl.teldetor.taximetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

import com.ncorti.slidetoact.SlideToActView;

public final class ActivityEnCaminoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cancelaTach;

  @NonNull
  public final ProgressBar cargandoCarrera;

  /**
   * Null when the inflated layout lacks this view, so guard each use.
   */
  @Nullable
  public final TextView compartida;

  @NonNull
  public final TextView counterTicket;

  @NonNull
  public final LinearLayout dataAeropuerto;

  @NonNull
  public final TextView empresa;

  @NonNull
  public final LinearLayout encabezado;

  /**
   * Slide control from the slidetoact library, required like the other views.
   */
  @NonNull
  public final SlideToActView finaliza;

  @NonNull
  public final TextView fono;

  @NonNull
  public final TextView formaPagoTicket;

  @NonNull
  public final LinearLayout here;

  @NonNull
  public final LinearLayout llamada;

  @NonNull
  public final LinearLayout maps;

  @NonNull
  public final TextView mensaje;

  @NonNull
  public final TextView nombre;

  @NonNull
  public final TextView numeroServicio;

  @NonNull
  public final LinearLayout tarifario;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView ticket;

  @NonNull
  public final LinearLayout ticketNoLlega;

  @NonNull
  public final TextView valorPactado;

  /**
   * Private, so only bind creates instances. bind passes compartida possibly null and every other
   * view non-null.
   */
  private ActivityEnCaminoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cancelaTach, @NonNull ProgressBar cargandoCarrera,
      @Nullable TextView compartida, @NonNull TextView counterTicket,
      @NonNull LinearLayout dataAeropuerto, @NonNull TextView empresa,
      @NonNull LinearLayout encabezado, @NonNull SlideToActView finaliza, @NonNull TextView fono,
      @NonNull TextView formaPagoTicket, @NonNull LinearLayout here,
      @NonNull LinearLayout llamada, @NonNull LinearLayout maps, @NonNull TextView mensaje,
      @NonNull TextView nombre, @NonNull TextView numeroServicio,
      @NonNull LinearLayout tarifario, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView8, @NonNull TextView ticket,
      @NonNull LinearLayout ticketNoLlega, @NonNull TextView valorPactado) {
    this.rootView = rootView;
    this.cancelaTach = cancelaTach;
    this.cargandoCarrera = cargandoCarrera;
    this.compartida = compartida;
    this.counterTicket = counterTicket;
    this.dataAeropuerto = dataAeropuerto;
    this.empresa = empresa;
    this.encabezado = encabezado;
    this.finaliza = finaliza;
    this.fono = fono;
    this.formaPagoTicket = formaPagoTicket;
    this.here = here;
    this.llamada = llamada;
    this.maps = maps;
    this.mensaje = mensaje;
    this.nombre = nombre;
    this.numeroServicio = numeroServicio;
    this.tarifario = tarifario;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.ticket = ticket;
    this.ticketNoLlega = ticketNoLlega;
    this.valorPactado = valorPactado;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnCaminoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_* attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull public static ActivityEnCaminoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    @SuppressWarnings("UnnecessaryLocalVariable")
    View rootView = inflater.inflate(R.layout.activity_en_camino, root, false);
    // Attaching is handled here rather than by the inflater, so bind always receives the inflated
    // root itself. When attachToRoot is true, root must be non-null.
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static ActivityEnCaminoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its id.
    int id;
    // id is set before each required lookup and otherwise left alone, so after a break it holds
    // the id that failed. Example: if cancelaTach is found but cargandoCarrera is not, id is
    // R.id.cargandoCarrera and the exception names it.
    missingId: {
      id = R.id.cancelaTach;
      // Lookups search the descendants of rootView, never rootView itself.
      LinearLayout cancelaTach = ViewBindings.findChildViewById(rootView, id);
      if (cancelaTach == null) {
        break missingId;
      }

      id = R.id.cargandoCarrera;
      ProgressBar cargandoCarrera = ViewBindings.findChildViewById(rootView, id);
      if (cargandoCarrera == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      TextView compartida = ViewBindings.findChildViewById(rootView, R.id.compartida);

      // The lookup order decides which id is reported when several views are missing: the first
      // absent one in this sequence wins.
      id = R.id.counter_ticket;
      TextView counterTicket = ViewBindings.findChildViewById(rootView, id);
      if (counterTicket == null) {
        break missingId;
      }

      id = R.id.data_aeropuerto;
      LinearLayout dataAeropuerto = ViewBindings.findChildViewById(rootView, id);
      if (dataAeropuerto == null) {
        break missingId;
      }

      id = R.id.empresa;
      TextView empresa = ViewBindings.findChildViewById(rootView, id);
      if (empresa == null) {
        break missingId;
      }

      id = R.id.encabezado;
      LinearLayout encabezado = ViewBindings.findChildViewById(rootView, id);
      if (encabezado == null) {
        break missingId;
      }

      id = R.id.finaliza;
      // The generic lookup casts to the declared type, so a view of a different class under this
      // id fails with ClassCastException.
      SlideToActView finaliza = ViewBindings.findChildViewById(rootView, id);
      if (finaliza == null) {
        break missingId;
      }

      id = R.id.fono;
      TextView fono = ViewBindings.findChildViewById(rootView, id);
      if (fono == null) {
        break missingId;
      }

      id = R.id.forma_pago_ticket;
      TextView formaPagoTicket = ViewBindings.findChildViewById(rootView, id);
      if (formaPagoTicket == null) {
        break missingId;
      }

      id = R.id.here;
      LinearLayout here = ViewBindings.findChildViewById(rootView, id);
      if (here == null) {
        break missingId;
      }

      id = R.id.llamada;
      LinearLayout llamada = ViewBindings.findChildViewById(rootView, id);
      if (llamada == null) {
        break missingId;
      }

      id = R.id.maps;
      LinearLayout maps = ViewBindings.findChildViewById(rootView, id);
      if (maps == null) {
        break missingId;
      }

      id = R.id.mensaje;
      TextView mensaje = ViewBindings.findChildViewById(rootView, id);
      if (mensaje == null) {
        break missingId;
      }

      id = R.id.nombre;
      TextView nombre = ViewBindings.findChildViewById(rootView, id);
      if (nombre == null) {
        break missingId;
      }

      id = R.id.numero_servicio;
      TextView numeroServicio = ViewBindings.findChildViewById(rootView, id);
      if (numeroServicio == null) {
        break missingId;
      }

      id = R.id.tarifario;
      LinearLayout tarifario = ViewBindings.findChildViewById(rootView, id);
      if (tarifario == null) {
        break missingId;
      }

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

      id = R.id.ticket;
      TextView ticket = ViewBindings.findChildViewById(rootView, id);
      if (ticket == null) {
        break missingId;
      }

      id = R.id.ticket_no_llega;
      LinearLayout ticketNoLlega = ViewBindings.findChildViewById(rootView, id);
      if (ticketNoLlega == null) {
        break missingId;
      }

      id = R.id.valor_pactado;
      TextView valorPactado = ViewBindings.findChildViewById(rootView, id);
      if (valorPactado == null) {
        break missingId;
      }

      // Reached only after all required lookups succeed; the cast needs the root to be a
      // RelativeLayout.
      return new ActivityEnCaminoBinding((RelativeLayout) rootView, cancelaTach, cargandoCarrera,
          compartida, counterTicket, dataAeropuerto, empresa, encabezado, finaliza, fono,
          formaPagoTicket, here, llamada, maps, mensaje, nombre, numeroServicio, tarifario, textView4,
          textView5, textView6, textView8, ticket, ticketNoLlega, valorPactado);
    }
    // Turns the failing integer id into its full resource name for the message; only that first
    // missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
