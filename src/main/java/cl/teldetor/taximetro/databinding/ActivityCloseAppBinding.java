/*
 * Wraps the activity_close_app layout, whose root is a ConstraintLayout, and exposes only that
 * root view. inflate builds the view tree and passes it to bind, which wraps it in a new binding.
 */
package cl.teldetor.taximetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cl.teldetor.taximetro.R;

import java.util.Objects;

public final class ActivityCloseAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityCloseAppBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloseAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("unused")
  @NonNull public static ActivityCloseAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    @SuppressWarnings("UnnecessaryLocalVariable")
    View rootView = inflater.inflate(R.layout.activity_close_app, root, false);
    // The inflater is told not to attach, so the layout params still come from root. Attaching
    // happens here instead, and when attachToRoot is true, root must not be null.
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static ActivityCloseAppBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // The cast throws ClassCastException if the given view is not a ConstraintLayout.
    return new ActivityCloseAppBinding((ConstraintLayout) rootView);
  }
}
