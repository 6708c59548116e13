package cl.teldetor.taximetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

/**
 * Class to handle bindings between the layout activity_splash and resource xml
 */
public final class ActivitySplashBinding implements ViewBinding {

    /**
     * Root view of the activity_splash layout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Id -> aeropuerto_tag in the activity_splash layout.<br>
     * <p>
     * Type: {@link TextView}<br>
     * View Binding Name: aeropuertoTag
     */
    @NonNull
    public final TextView aeropuertoTag;
    /**
     * Id -> imageView3 in the activity_splash layout.<br>
     * <p>
     * Type: {@link ImageView}<br>
     * View Binding Name: imageView3
     */
    @NonNull
    public final ImageView imageView3;
    /**
     * Id -> progressBar2 in the activity_splash layout.<br>
     * <p>
     * Type: {@link ProgressBar}<br>
     * View Binding Name: progressBar2
     */
    @NonNull
    public final ProgressBar progressBar2;
    /**
     * Id -> splash_action in the activity_splash layout.<br>
     * <p>
     * Type: {@link TextView}<br>
     * View Binding Name: splashAction
     */
    @NonNull
    public final TextView splashAction;
    /**
     * Id -> version_app in the activity_splash layout.<br>
     * <p>
     * Type: {@link TextView}<br>
     * View Binding Name: versionApp
     */
    @NonNull
    public final TextView versionApp;

    /**
     * Only bind calls this. All five views are required and non-null.
     */
    private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull TextView aeropuertoTag,
            @NonNull ImageView imageView3, @NonNull ProgressBar progressBar2,
            @NonNull TextView splashAction, @NonNull TextView versionApp) {
        this.rootView = rootView;
        this.aeropuertoTag = aeropuertoTag;
        this.imageView3 = imageView3;
        this.progressBar2 = progressBar2;
        this.splashAction = splashAction;
        this.versionApp = versionApp;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the layout root. The parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        // A null parent with attachToParent true throws a NullPointerException in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        int id;
        // Every view is required. The first missing one breaks out, and id names it for the
        // message.
        missingId: {
            id = R.id.aeropuerto_tag;
            TextView aeropuertoTag = ViewBindings.findChildViewById(rootView, id);
            if (aeropuertoTag == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.progressBar2;
            ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar2 == null) {
                break missingId;
            }

            id = R.id.splash_action;
            TextView splashAction = ViewBindings.findChildViewById(rootView, id);
            if (splashAction == null) {
                break missingId;
            }

            id = R.id.version_app;
            TextView versionApp = ViewBindings.findChildViewById(rootView, id);
            if (versionApp == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new ActivitySplashBinding((RelativeLayout) rootView, aeropuertoTag, imageView3,
                    progressBar2, splashAction, versionApp);
        }
        // getResourceName throws Resources.NotFoundException if id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
