/*
 * Wraps the loading dialog layout, exposing its ProgressBar and title TextView as fields. The
 * inflate overloads build R.layout.dialog_loading_dialog and hand the root to bind. bind looks up
 * indeterminateBar, then progress_dialog_titulo, and fails with a NullPointerException naming the
 * first id that is absent.
 */
package cl.teldetor.taximetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

public final class DialogLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar indeterminateBar;

  @NonNull
  public final TextView progressDialogTitulo;

  /**
   * Only bind calls this, after both lookups succeeded, so neither field is null.
   */
  private DialogLoadingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar indeterminateBar, @NonNull TextView progressDialogTitulo) {
    this.rootView = rootView;
    this.indeterminateBar = indeterminateBar;
    this.progressDialogTitulo = progressDialogTitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Each failed lookup becomes one break, and id keeps the last id tried. So a missing
    // progress_dialog_titulo is reported by that name even though indeterminateBar was found.
    missingId: {
      id = R.id.indeterminateBar;
      ProgressBar indeterminateBar = ViewBindings.findChildViewById(rootView, id);
      if (indeterminateBar == null) {
        break missingId;
      }

      id = R.id.progress_dialog_titulo;
      TextView progressDialogTitulo = ViewBindings.findChildViewById(rootView, id);
      if (progressDialogTitulo == null) {
        break missingId;
      }

      // The cast expects a LinearLayout at the top of the layout; any other type throws
      // ClassCastException even when both children exist.
      return new DialogLoadingDialogBinding((LinearLayout) rootView, indeterminateBar,
          progressDialogTitulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
