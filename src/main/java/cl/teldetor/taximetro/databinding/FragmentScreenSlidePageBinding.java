/*
 * Binds the fragment_screen_slide_page layout: inflate inflates it and passes the root to bind.
 * bind finds the image and text children by ID and wraps them, together with the root, in an
 * immutable binding. It throws if either child is missing.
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
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

public final class FragmentScreenSlidePageBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagen;

  @NonNull
  public final TextView texto;

  private FragmentScreenSlidePageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imagen,
      @NonNull TextView texto) {
    this.rootView = rootView;
    this.imagen = imagen;
    this.texto = texto;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreenSlidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenSlidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the root is attached below only when asked.
    // Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_screen_slide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScreenSlidePageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // imagen is checked before texto, so when both are missing the error names imagen.
      id = R.id.imagen;
      ImageView imagen = ViewBindings.findChildViewById(rootView, id);
      if (imagen == null) {
        break missingId;
      }

      id = R.id.texto;
      TextView texto = ViewBindings.findChildViewById(rootView, id);
      if (texto == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentScreenSlidePageBinding((LinearLayout) rootView, imagen, texto);
    }
    // id still holds the ID of whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
