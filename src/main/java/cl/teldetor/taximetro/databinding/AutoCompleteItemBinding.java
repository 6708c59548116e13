/*
 * Binds a list-row layout with two text views, found under nombre_lugar and subtitulo, to typed
 * fields. inflate builds R.layout.auto_complete_item and passes the result to bind. bind checks
 * both ids in that order and throws a NullPointerException naming the first one missing.
 */
package cl.teldetor.taximetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

public final class AutoCompleteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nombreLugar;

  @NonNull
  public final TextView subtitulo;

  private AutoCompleteItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nombreLugar,
      @NonNull TextView subtitulo) {
    this.rootView = rootView;
    this.nombreLugar = nombreLugar;
    this.subtitulo = subtitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoCompleteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoCompleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given here only for LayoutParams. The row is added to it below only when
    // attachToParent is true, and true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.auto_complete_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoCompleteItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.nombre_lugar;
      TextView nombreLugar = ViewBindings.findChildViewById(rootView, id);
      if (nombreLugar == null) {
        break missingId;
      }

      id = R.id.subtitulo;
      TextView subtitulo = ViewBindings.findChildViewById(rootView, id);
      if (subtitulo == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root type throws ClassCastException at
      // this cast.
      return new AutoCompleteItemBinding((LinearLayout) rootView, nombreLugar, subtitulo);
    }
    // With subtitulo absent, id still holds R.id.subtitulo, so the message ends in
    // ":id/subtitulo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
