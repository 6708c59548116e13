/*
 * Holds typed references to the Button volver_qth and the WebView webview in the layout
 * dialog_qth, under a RelativeLayout root. inflate creates the tree and calls bind. bind looks up
 * both views in that order and throws, naming the first missing one.
 */
package cl.teldetor.taximetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

public final class DialogQthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button volverQth;

  @NonNull
  public final WebView webview;

  private DialogQthBinding(@NonNull RelativeLayout rootView, @NonNull Button volverQth,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.volverQth = volverQth;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own root. The view is added to parent only
    // after inflating, and only when requested.
    View root = inflater.inflate(R.layout.dialog_qth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves id at the missing view's id. So if volver_qth is present but webview is
    // absent, the message names webview.
    missingId: {
      id = R.id.volver_qth;
      Button volverQth = ViewBindings.findChildViewById(rootView, id);
      if (volverQth == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both lookups succeed.
      return new DialogQthBinding((RelativeLayout) rootView, volverQth, webview);
    }
    // Reached only by a break from the lookups above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
