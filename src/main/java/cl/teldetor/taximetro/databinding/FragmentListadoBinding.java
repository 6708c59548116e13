/*
 * Binds the fragment_listado layout, rooted in a RelativeLayout, to a close button, a linear
 * layout, a table, a title text view and a horizontal scroller. The inflate overloads inflate the
 * layout and call bind. bind verifies the five children in order and returns an instance only when
 * all are present; otherwise it throws with the first missing id's resource name.
 */
package cl.teldetor.taximetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

public final class FragmentListadoBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's outer element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button closeFragment;

  @NonNull
  public final LinearLayout fragmentListadoLinearLayout;

  @NonNull
  public final TableLayout fragmentListadoTabla;

  /**
   * The field follows the view's id, fragment_tarifario_titulo, even though the layout is
   * fragment_listado; renaming it means changing the id in the layout.
   */
  @NonNull
  public final TextView fragmentTarifarioTitulo;

  @NonNull
  public final HorizontalScrollView horizontalView;

  private FragmentListadoBinding(@NonNull RelativeLayout rootView, @NonNull Button closeFragment,
      @NonNull LinearLayout fragmentListadoLinearLayout,
      @NonNull TableLayout fragmentListadoTabla,
      @NonNull TextView fragmentTarifarioTitulo,
      @NonNull HorizontalScrollView horizontalView) {
    this.rootView = rootView;
    this.closeFragment = closeFragment;
    this.fragmentListadoLinearLayout = fragmentListadoLinearLayout;
    this.fragmentListadoTabla = fragmentListadoTabla;
    this.fragmentTarifarioTitulo = fragmentTarifarioTitulo;
    this.horizontalView = horizontalView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListadoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout parameters. The attach is left to the branch below.
    View root = inflater.inflate(R.layout.fragment_listado, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListadoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is set before its lookup. If, for example, the table is missing, the exception
      // reports fragment_listado_tabla rather than the linear layout found before it.
      id = R.id.close_fragment;
      Button closeFragment = ViewBindings.findChildViewById(rootView, id);
      if (closeFragment == null) {
        break missingId;
      }

      id = R.id.fragment_listado_linear_layout;
      LinearLayout fragmentListadoLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentListadoLinearLayout == null) {
        break missingId;
      }

      id = R.id.fragment_listado_tabla;
      TableLayout fragmentListadoTabla = ViewBindings.findChildViewById(rootView, id);
      if (fragmentListadoTabla == null) {
        break missingId;
      }

      id = R.id.fragment_tarifario_titulo;
      TextView fragmentTarifarioTitulo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTarifarioTitulo == null) {
        break missingId;
      }

      // This id is shared with other layouts, but the lookup is limited to views under this root.
      id = R.id.horizontalView;
      HorizontalScrollView horizontalView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalView == null) {
        break missingId;
      }

      // Reached only with all five children found. The argument order matches the constructor's
      // parameters.
      return new FragmentListadoBinding((RelativeLayout) rootView, closeFragment,
          fragmentListadoLinearLayout, fragmentListadoTabla, fragmentTarifarioTitulo,
          horizontalView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
