/*
 * Binds a selector row layout whose LinearLayout root holds the selectorBandera ImageView and the
 * selectorNombre TextView, giving typed references to all three. The inflate overloads inflate
 * without the inflater attaching, optionally add the root to the parent, and then call bind. bind
 * can also be used on an existing view. It finds each child in order and throws for the first
 * missing one, so a returned binding never has null fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

public final class ItemLayoutLanguajeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView selectorBandera;

  @NonNull
  public final LinearLayout selectorLayout;

  @NonNull
  public final TextView selectorNombre;

  private ItemLayoutLanguajeSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView selectorBandera, @NonNull LinearLayout selectorLayout,
      @NonNull TextView selectorNombre) {
    this.rootView = rootView;
    this.selectorBandera = selectorBandera;
    this.selectorLayout = selectorLayout;
    this.selectorNombre = selectorNombre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutLanguajeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutLanguajeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the result is the row root. With attachToParent true, the
    // parent has to be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_layout_languaje_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutLanguajeSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.selector_bandera;
      ImageView selectorBandera = ViewBindings.findChildViewById(rootView, id);
      if (selectorBandera == null) {
        break missingId;
      }

      // selectorLayout is the root cast directly, so it and getRoot share one object. A
      // non-LinearLayout root throws ClassCastException before selector_nombre is checked.
      LinearLayout selectorLayout = (LinearLayout) rootView;

      id = R.id.selector_nombre;
      TextView selectorNombre = ViewBindings.findChildViewById(rootView, id);
      if (selectorNombre == null) {
        break missingId;
      }

      return new ItemLayoutLanguajeSelectorBinding((LinearLayout) rootView, selectorBandera,
          selectorLayout, selectorNombre);
    }
    // For example, a row that has the flag ImageView but no TextView gets the selector_nombre
    // resource name in its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
