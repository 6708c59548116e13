package cl.teldetor.taximetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

/**
 * Class to handle bindings between the layout activity_permission_request and resource xml
 */
public final class ActivityPermissionRequestBinding implements ViewBinding {

    /**
     * Root view of the activity_permission_request layout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Id -> permission_continue in the activity_permission_request layout.<br>
     * <p>
     * Type: {@link Button}<br>
     * View Binding Name: permissionContinue
     */
    @NonNull
    public final Button permissionContinue;
    /**
     * Id -> permission_general in the activity_permission_request layout.<br>
     * <p>
     * Type: {@link Button}<br>
     * View Binding Name: permissionGeneral
     */
    @NonNull
    public final Button permissionGeneral;
    /**
     * Id -> permission_paso_1 in the activity_permission_request layout.<br>
     * <p>
     * Type: {@link LinearLayout}<br>
     * View Binding Name: permissionPaso1
     */
    @NonNull
    public final LinearLayout permissionPaso1;
    /**
     * Id -> permission_paso_2 in the activity_permission_request layout.<br>
     * <p>
     * Type: {@link LinearLayout}<br>
     * View Binding Name: permissionPaso2
     */
    @NonNull
    public final LinearLayout permissionPaso2;
    /**
     * Id -> permission_paso_3 in the activity_permission_request layout.<br>
     * <p>
     * Type: {@link LinearLayout}<br>
     * View Binding Name: permissionPaso3
     */
    @NonNull
    public final LinearLayout permissionPaso3;
    /**
     * Id -> permission_paso_4 in the activity_permission_request layout.<br>
     * <p>
     * Type: {@link LinearLayout}<br>
     * View Binding Name: permissionPaso4
     */
    @NonNull
    public final LinearLayout permissionPaso4;
    /**
     * Id -> permission_segundo_plano in the activity_permission_request layout.<br>
     * <p>
     * Type: {@link Button}<br>
     * View Binding Name: permissionSegundoPlano
     */
    @NonNull
    public final Button permissionSegundoPlano;
    /**
     * Id -> permission_sobreposicion in the activity_permission_request layout.<br>
     * <p>
     * Type: {@link Button}<br>
     * View Binding Name: permissionSobreposicion
     */
    @NonNull
    public final Button permissionSobreposicion;
    /**
     * Id -> permission_title in the activity_permission_request layout.<br>
     * <p>
     * Type: {@link LinearLayout}<br>
     * View Binding Name: permissionTitle
     */
    @NonNull
    public final LinearLayout permissionTitle;
    /**
     * Id -> permission_vot_logo in the activity_permission_request layout.<br>
     * <p>
     * Type: {@link ImageView}<br>
     * View Binding Name: permissionVotLogo
     */
    @NonNull
    public final ImageView permissionVotLogo;

    /**
     * Only bind calls this, after checking all ten views. None of the fields can be null, so
     * callers need no null checks here.
     */
    private ActivityPermissionRequestBinding(@NonNull LinearLayout rootView,
            @NonNull Button permissionContinue, @NonNull Button permissionGeneral,
            @NonNull LinearLayout permissionPaso1, @NonNull LinearLayout permissionPaso2,
            @NonNull LinearLayout permissionPaso3, @NonNull LinearLayout permissionPaso4,
            @NonNull Button permissionSegundoPlano, @NonNull Button permissionSobreposicion,
            @NonNull LinearLayout permissionTitle, @NonNull ImageView permissionVotLogo) {
        this.rootView = rootView;
        this.permissionContinue = permissionContinue;
        this.permissionGeneral = permissionGeneral;
        this.permissionPaso1 = permissionPaso1;
        this.permissionPaso2 = permissionPaso2;
        this.permissionPaso3 = permissionPaso3;
        this.permissionPaso4 = permissionPaso4;
        this.permissionSegundoPlano = permissionSegundoPlano;
        this.permissionSobreposicion = permissionSobreposicion;
        this.permissionTitle = permissionTitle;
        this.permissionVotLogo = permissionVotLogo;
    }

    /**
     * Returns the view given to bind, typed as LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPermissionRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPermissionRequestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params only. The returned view stays the layout root that bind
        // needs.
        View root = inflater.inflate(R.layout.activity_permission_request, parent, false);
        // Manual attach. When attachToParent is true, parent must not be null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPermissionRequestBinding bind(@NonNull View rootView) {
        // Always set to the id of the lookup in progress before its null check, so the throw below
        // names the missing view.
        int id;
        // All ten views are required and are checked in field order. The first one not found
        // breaks out, and later ones are not looked up.
        missingId: {
            id = R.id.permission_continue;
            Button permissionContinue = ViewBindings.findChildViewById(rootView, id);
            if (permissionContinue == null) {
                break missingId;
            }

            id = R.id.permission_general;
            Button permissionGeneral = ViewBindings.findChildViewById(rootView, id);
            if (permissionGeneral == null) {
                break missingId;
            }

            id = R.id.permission_paso_1;
            LinearLayout permissionPaso1 = ViewBindings.findChildViewById(rootView, id);
            if (permissionPaso1 == null) {
                break missingId;
            }

            id = R.id.permission_paso_2;
            LinearLayout permissionPaso2 = ViewBindings.findChildViewById(rootView, id);
            if (permissionPaso2 == null) {
                break missingId;
            }

            id = R.id.permission_paso_3;
            LinearLayout permissionPaso3 = ViewBindings.findChildViewById(rootView, id);
            if (permissionPaso3 == null) {
                break missingId;
            }

            id = R.id.permission_paso_4;
            LinearLayout permissionPaso4 = ViewBindings.findChildViewById(rootView, id);
            if (permissionPaso4 == null) {
                break missingId;
            }

            id = R.id.permission_segundo_plano;
            Button permissionSegundoPlano = ViewBindings.findChildViewById(rootView, id);
            if (permissionSegundoPlano == null) {
                break missingId;
            }

            id = R.id.permission_sobreposicion;
            Button permissionSobreposicion = ViewBindings.findChildViewById(rootView, id);
            if (permissionSobreposicion == null) {
                break missingId;
            }

            id = R.id.permission_title;
            LinearLayout permissionTitle = ViewBindings.findChildViewById(rootView, id);
            if (permissionTitle == null) {
                break missingId;
            }

            id = R.id.permission_vot_logo;
            ImageView permissionVotLogo = ViewBindings.findChildViewById(rootView, id);
            if (permissionVotLogo == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new ActivityPermissionRequestBinding((LinearLayout) rootView, permissionContinue,
                    permissionGeneral, permissionPaso1, permissionPaso2, permissionPaso3,
                    permissionPaso4, permissionSegundoPlano, permissionSobreposicion, permissionTitle,
                    permissionVotLogo);
        }
        // Only reached after a break. getResourceName throws Resources.NotFoundException for an
        // unknown id rather than returning a placeholder.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
