/*
 * Holds typed references to two Buttons and a WebView in the layout dialog_scan_qr, under a
 * RelativeLayout root. It uses the ids volver_qth and webview, as DialogQthBinding does, plus
 * registrar. inflate builds the tree and calls bind. bind checks registrar, volver_qth and webview
 * in that order and throws, naming the first one not found.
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

public final class DialogScanQrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button registrar;

  @NonNull
  public final Button volverQth;

  @NonNull
  public final WebView webview;

  /**
   * registrar and volverQth are both Buttons, so swapping them would compile. Only bind calls this
   * constructor.
   */
  private DialogScanQrBinding(@NonNull RelativeLayout rootView, @NonNull Button registrar,
      @NonNull Button volverQth, @NonNull WebView webview) {
    this.rootView = rootView;
    this.registrar = registrar;
    this.volverQth = volverQth;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScanQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's own root. parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_scan_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScanQrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the current lookup. Example: if registrar is missing, the message names registrar,
    // and volver_qth and webview are not searched.
    missingId: {
      id = R.id.registrar;
      Button registrar = ViewBindings.findChildViewById(rootView, id);
      if (registrar == null) {
        break missingId;
      }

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

      // The cast to RelativeLayout runs only after all three views are found.
      return new DialogScanQrBinding((RelativeLayout) rootView, registrar, volverQth, webview);
    }
    // Reached only by a break from the lookups above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
