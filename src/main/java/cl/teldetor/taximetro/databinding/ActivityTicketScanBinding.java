/*
 * Holds typed references to the views of the ticket scan screen layout, so callers use fields
 * instead of repeated id lookups. Instances come only from bind, reached directly or through the
 * inflate overloads. Those overloads first inflate R.layout.activity_ticket_scan and optionally
 * attach it to a parent. bind looks up twenty-one child ids in a fixed order and stops at the
 * first one that is absent, throwing a NullPointerException that names it; otherwise every field
 * is non-null and final. getRoot hands back the ConstraintLayout at the top of the inflated tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

/**
 * Every reference is fixed once bind succeeds; a freshly inflated view tree needs a new bind,
 * since these fields never follow it.
 */
public final class ActivityTicketScanBinding implements ViewBinding {
  /**
   * The layout's top view is private and reached through getRoot. bind casts it to
   * ConstraintLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerPantalla;

  @NonNull
  public final TextView taximetroTitulo;

  @NonNull
  public final Button ticketScanCheckManual;

  @NonNull
  public final Button ticketScanCrearServicio;

  @NonNull
  public final LinearLayout ticketScanDataLayout;

  @NonNull
  public final TextView ticketScanDirDestino;

  @NonNull
  public final TextView ticketScanDirDestinoLabel;

  @NonNull
  public final TextView ticketScanDirDistancia;

  @NonNull
  public final TextView ticketScanDirTiempo;

  @NonNull
  public final TextView ticketScanDirTiempoLabel;

  @NonNull
  public final TextView ticketScanEstadoUso;

  @NonNull
  public final TextView ticketScanFormaPago;

  @NonNull
  public final TextView ticketScanFormaPagoLabel;

  @NonNull
  public final LinearLayout ticketScanHead;

  @NonNull
  public final EditText ticketScanInputManual;

  @NonNull
  public final LinearLayout ticketScanManualLayout;

  /**
   * Holds the container view only, not any fragment hosted inside it.
   */
  @NonNull
  public final FragmentContainerView ticketScanQrFragment;

  @NonNull
  public final LinearLayout ticketScanQrLayout;

  @NonNull
  public final TextView ticketScanValor;

  @NonNull
  public final TextView ticketScanValorLabel;

  @NonNull
  public final Button ticketScanVolver;

  /**
   * Private, so bind is the only way to build an instance. It stores the references as given and
   * checks nothing, relying on bind having already rejected nulls.
   */
  private ActivityTicketScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerPantalla, @NonNull TextView taximetroTitulo,
      @NonNull Button ticketScanCheckManual, @NonNull Button ticketScanCrearServicio,
      @NonNull LinearLayout ticketScanDataLayout, @NonNull TextView ticketScanDirDestino,
      @NonNull TextView ticketScanDirDestinoLabel, @NonNull TextView ticketScanDirDistancia,
      @NonNull TextView ticketScanDirTiempo, @NonNull TextView ticketScanDirTiempoLabel,
      @NonNull TextView ticketScanEstadoUso, @NonNull TextView ticketScanFormaPago,
      @NonNull TextView ticketScanFormaPagoLabel, @NonNull LinearLayout ticketScanHead,
      @NonNull EditText ticketScanInputManual, @NonNull LinearLayout ticketScanManualLayout,
      @NonNull FragmentContainerView ticketScanQrFragment,
      @NonNull LinearLayout ticketScanQrLayout, @NonNull TextView ticketScanValor,
      @NonNull TextView ticketScanValorLabel, @NonNull Button ticketScanVolver) {
    this.rootView = rootView;
    this.headerPantalla = headerPantalla;
    this.taximetroTitulo = taximetroTitulo;
    this.ticketScanCheckManual = ticketScanCheckManual;
    this.ticketScanCrearServicio = ticketScanCrearServicio;
    this.ticketScanDataLayout = ticketScanDataLayout;
    this.ticketScanDirDestino = ticketScanDirDestino;
    this.ticketScanDirDestinoLabel = ticketScanDirDestinoLabel;
    this.ticketScanDirDistancia = ticketScanDirDistancia;
    this.ticketScanDirTiempo = ticketScanDirTiempo;
    this.ticketScanDirTiempoLabel = ticketScanDirTiempoLabel;
    this.ticketScanEstadoUso = ticketScanEstadoUso;
    this.ticketScanFormaPago = ticketScanFormaPago;
    this.ticketScanFormaPagoLabel = ticketScanFormaPagoLabel;
    this.ticketScanHead = ticketScanHead;
    this.ticketScanInputManual = ticketScanInputManual;
    this.ticketScanManualLayout = ticketScanManualLayout;
    this.ticketScanQrFragment = ticketScanQrFragment;
    this.ticketScanQrLayout = ticketScanQrLayout;
    this.ticketScanValor = ticketScanValor;
    this.ticketScanValorLabel = ticketScanValorLabel;
    this.ticketScanVolver = ticketScanVolver;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is left
   * detached for the caller to place.
   */
  @NonNull
  public static ActivityTicketScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static ActivityTicketScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams suited to
    // parent's type, while the adding is left to the step below.
    View root = inflater.inflate(R.layout.activity_ticket_scan, parent, false);
    if (attachToParent) {
      // The returned binding still wraps the inflated root, not parent, whichever way
      // attachToParent is set.
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a missing id fails here just as
    // it would in a direct bind call.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the expected ids, including one inflated elsewhere; it
   * creates no views of its own.
   */
  @NonNull
  public static ActivityTicketScanBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // The labeled block lets each failed lookup leave with a single break, skipping the remaining
    // lookups and the return. Only the first absent id in this order is reported: if
    // ticket_scan_valor and ticket_scan_volver are both missing, only ticket_scan_valor appears in
    // the message.
    missingId: {
      // Each id is written to id before its lookup, so when a break fires, id still names the view
      // that was just searched for.
      id = R.id.headerPantalla;
      // findChildViewById searches rootView's descendants and returns null on no match. The result
      // is typed by this assignment, so a view of another class under the same id throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout headerPantalla = ViewBindings.findChildViewById(rootView, id);
      if (headerPantalla == null) {
        break missingId;
      }

      id = R.id.taximetro_titulo;
      TextView taximetroTitulo = ViewBindings.findChildViewById(rootView, id);
      if (taximetroTitulo == null) {
        break missingId;
      }

      id = R.id.ticket_scan_check_manual;
      Button ticketScanCheckManual = ViewBindings.findChildViewById(rootView, id);
      if (ticketScanCheckManual == null) {
        break missingId;
      }

      id = R.id.ticket_scan_crear_servicio;
      Button ticketScanCrearServicio = ViewBindings.findChildViewById(rootView, id);
      if (ticketScanCrearServicio == null) {
        break missingId;
      }

      id = R.id.ticket_scan_data_layout;
      LinearLayout ticketScanDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketScanDataLayout == null) {
        break missingId;
      }

      id = R.id.ticket_scan_dir_destino;
      TextView ticketScanDirDestino = ViewBindings.findChildViewById(rootView, id);
      if (ticketScanDirDestino == null) {
        break missingId;
      }

      id = R.id.ticket_scan_dir_destino_label;
      TextView ticketScanDirDestinoLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketScanDirDestinoLabel == null) {
        break missingId;
      }

      id = R.id.ticket_scan_dir_distancia;
      TextView ticketScanDirDistancia = ViewBindings.findChildViewById(rootView, id);
      if (ticketScanDirDistancia == null) {
        break missingId;
      }

      id = R.id.ticket_scan_dir_tiempo;
      TextView ticketScanDirTiempo = ViewBindings.findChildViewById(rootView, id);
      if (ticketScanDirTiempo == null) {
        break missingId;
      }

      id = R.id.ticket_scan_dir_tiempo_label;
      TextView ticketScanDirTiempoLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketScanDirTiempoLabel == null) {
        break missingId;
      }

      id = R.id.ticket_scan_estado_uso;
      TextView ticketScanEstadoUso = ViewBindings.findChildViewById(rootView, id);
      if (ticketScanEstadoUso == null) {
        break missingId;
      }

      id = R.id.ticket_scan_forma_pago;
      TextView ticketScanFormaPago = ViewBindings.findChildViewById(rootView, id);
      if (ticketScanFormaPago == null) {
        break missingId;
      }

      id = R.id.ticket_scan_forma_pago_label;
      TextView ticketScanFormaPagoLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketScanFormaPagoLabel == null) {
        break missingId;
      }

      id = R.id.ticket_scan_head;
      LinearLayout ticketScanHead = ViewBindings.findChildViewById(rootView, id);
      if (ticketScanHead == null) {
        break missingId;
      }

      id = R.id.ticket_scan_input_manual;
      EditText ticketScanInputManual = ViewBindings.findChildViewById(rootView, id);
      if (ticketScanInputManual == null) {
        break missingId;
      }

      id = R.id.ticket_scan_manual_layout;
      LinearLayout ticketScanManualLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketScanManualLayout == null) {
        break missingId;
      }

      // Only the container view has to exist here; a fragment that is absent from it does not fail
      // the bind.
      id = R.id.ticket_scan_qr_fragment;
      FragmentContainerView ticketScanQrFragment = ViewBindings.findChildViewById(rootView, id);
      if (ticketScanQrFragment == null) {
        break missingId;
      }

      id = R.id.ticket_scan_qr_layout;
      LinearLayout ticketScanQrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketScanQrLayout == null) {
        break missingId;
      }

      id = R.id.ticket_scan_valor;
      TextView ticketScanValor = ViewBindings.findChildViewById(rootView, id);
      if (ticketScanValor == null) {
        break missingId;
      }

      id = R.id.ticket_scan_valor_label;
      TextView ticketScanValorLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketScanValorLabel == null) {
        break missingId;
      }

      id = R.id.ticket_scan_volver;
      Button ticketScanVolver = ViewBindings.findChildViewById(rootView, id);
      if (ticketScanVolver == null) {
        break missingId;
      }

      // The lookups above do not check this cast: a root of another type throws ClassCastException
      // here even when every child was found.
      return new ActivityTicketScanBinding((ConstraintLayout) rootView, headerPantalla,
          taximetroTitulo, ticketScanCheckManual, ticketScanCrearServicio, ticketScanDataLayout,
          ticketScanDirDestino, ticketScanDirDestinoLabel, ticketScanDirDistancia, ticketScanDirTiempo,
          ticketScanDirTiempoLabel, ticketScanEstadoUso, ticketScanFormaPago, ticketScanFormaPagoLabel,
          ticketScanHead, ticketScanInputManual, ticketScanManualLayout, ticketScanQrFragment,
          ticketScanQrLayout, ticketScanValor, ticketScanValorLabel, ticketScanVolver);
    }
    // id still holds the lookup that failed. getResourceName returns the full form, for example
    // "cl.teldetor.taximetro:id/ticket_scan_volver".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing at bind time makes a mismatch between layout and binding show up at once, instead
    // of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
