/*
 * Binds the layout_floating_widget layout, whose root is a FrameLayout, to typed references. These
 * cover a collapsed and an expanded view group plus their buttons, an icon and two text views.
 * Callers inflate through either inflate method or call bind on an existing root, and both paths
 * end in bind. bind resolves nine required children by ID in a fixed order and only then builds
 * the binding. All references are final, so each binding is tied to one inflated tree.
 */
package cl.teldetor.taximetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

public final class LayoutFloatingWidgetBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each field's declared type must match the view class the layout uses for its ID. Otherwise the
   * typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final LinearLayout buttonSimplifiedCoding;

  @NonNull
  public final ImageView buttonSimplifiedCodingExpanded;

  @NonNull
  public final ImageView collapsedIv;

  @NonNull
  public final TextView flotanteAbrirVot;

  @NonNull
  public final TextView flotantePatente;

  @NonNull
  public final RelativeLayout layoutCollapsed;

  @NonNull
  public final LinearLayout layoutExpanded;

  @NonNull
  public final RelativeLayout relativeLayoutParent;

  private LayoutFloatingWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView buttonClose, @NonNull LinearLayout buttonSimplifiedCoding,
      @NonNull ImageView buttonSimplifiedCodingExpanded, @NonNull ImageView collapsedIv,
      @NonNull TextView flotanteAbrirVot, @NonNull TextView flotantePatente,
      @NonNull RelativeLayout layoutCollapsed, @NonNull LinearLayout layoutExpanded,
      @NonNull RelativeLayout relativeLayoutParent) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonSimplifiedCoding = buttonSimplifiedCoding;
    this.buttonSimplifiedCodingExpanded = buttonSimplifiedCodingExpanded;
    this.collapsedIv = collapsedIv;
    this.flotanteAbrirVot = flotanteAbrirVot;
    this.flotantePatente = flotantePatente;
    this.layoutCollapsed = layoutCollapsed;
    this.layoutExpanded = layoutExpanded;
    this.relativeLayoutParent = relativeLayoutParent;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets the parent supply layout params without attaching the root. Attaching below
    // happens only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_floating_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // The nine lookups run in this order, and the first one that returns null ends the block, so
      // the message names only that ID. For example, if layoutCollapsed and layoutExpanded are
      // both missing, the message names layoutCollapsed because it is checked first.
      id = R.id.buttonClose;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonSimplifiedCoding;
      LinearLayout buttonSimplifiedCoding = ViewBindings.findChildViewById(rootView, id);
      if (buttonSimplifiedCoding == null) {
        break missingId;
      }

      id = R.id.buttonSimplifiedCodingExpanded;
      ImageView buttonSimplifiedCodingExpanded = ViewBindings.findChildViewById(rootView, id);
      if (buttonSimplifiedCodingExpanded == null) {
        break missingId;
      }

      id = R.id.collapsed_iv;
      ImageView collapsedIv = ViewBindings.findChildViewById(rootView, id);
      if (collapsedIv == null) {
        break missingId;
      }

      id = R.id.flotante_abrir_vot;
      TextView flotanteAbrirVot = ViewBindings.findChildViewById(rootView, id);
      if (flotanteAbrirVot == null) {
        break missingId;
      }

      id = R.id.flotante_patente;
      TextView flotantePatente = ViewBindings.findChildViewById(rootView, id);
      if (flotantePatente == null) {
        break missingId;
      }

      id = R.id.layoutCollapsed;
      RelativeLayout layoutCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollapsed == null) {
        break missingId;
      }

      id = R.id.layoutExpanded;
      LinearLayout layoutExpanded = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpanded == null) {
        break missingId;
      }

      id = R.id.relativeLayoutParent;
      RelativeLayout relativeLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutParent == null) {
        break missingId;
      }

      // This line is reached only after all nine lookups returned non-null views. The root itself
      // must be a FrameLayout for this cast to succeed.
      return new LayoutFloatingWidgetBinding((FrameLayout) rootView, buttonClose,
          buttonSimplifiedCoding, buttonSimplifiedCodingExpanded, collapsedIv, flotanteAbrirVot,
          flotantePatente, layoutCollapsed, layoutExpanded, relativeLayoutParent);
    }
    // Turns the failing ID into its resource name for the message of the NullPointerException
    // thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
