package cl.teldetor.taximetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

/**
 * Class to handle bindings between the layout activity_login_ and resource xml
 */
public final class ActivityLoginBinding implements ViewBinding {

    /**
     * Root view of the activity_login_ layout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Id -> imageView2 in the activity_login_ layout.<br>
     * <p>
     * Type: {@link ImageView}<br>
     * View Binding Name: imageView2
     */
    @NonNull
    public final ImageView imageView2;
    /**
     * Id -> login_button in the activity_login_ layout.<br>
     * <p>
     * Type: {@link Button}<br>
     * View Binding Name: loginButton
     */
    @NonNull
    public final Button loginButton;
    /**
     * Id -> login_codigo_movil in the activity_login_ layout.<br>
     * <p>
     * Type: {@link TextView}<br>
     * View Binding Name: loginCodigoMovil
     */
    @NonNull
    public final TextView loginCodigoMovil;
    /**
     * Id -> login_datos_registro in the activity_login_ layout.<br>
     * <p>
     * Type: {@link LinearLayout}<br>
     * View Binding Name: loginDatosRegistro
     */
    @Nullable
    public final LinearLayout loginDatosRegistro;
    /**
     * Id -> login_movil_data_layout in the activity_login_ layout.<br>
     * <p>
     * Type: {@link LinearLayout}<br>
     * View Binding Name: loginMovilDataLayout
     */
    @NonNull
    public final LinearLayout loginMovilDataLayout;
    /**
     * Id -> login_movil_no_registrado_label in the activity_login_ layout.<br>
     * <p>
     * Type: {@link TextView}<br>
     * View Binding Name: loginMovilNoRegistradoLabel
     */
    @NonNull
    public final TextView loginMovilNoRegistradoLabel;
    /**
     * Id -> login_password in the activity_login_ layout.<br>
     * <p>
     * Type: {@link EditText}<br>
     * View Binding Name: loginPassword
     */
    @NonNull
    public final EditText loginPassword;
    /**
     * Id -> login_patente in the activity_login_ layout.<br>
     * <p>
     * Type: {@link TextView}<br>
     * View Binding Name: loginPatente
     */
    @NonNull
    public final TextView loginPatente;
    /**
     * Id -> login_username in the activity_login_ layout.<br>
     * <p>
     * Type: {@link EditText}<br>
     * View Binding Name: loginUsername
     */
    @NonNull
    public final EditText loginUsername;
    /**
     * Id -> textView3 in the activity_login_ layout.<br>
     * <p>
     * Type: {@link TextView}<br>
     * View Binding Name: textView3
     */
    @NonNull
    public final TextView textView3;

    /**
     * Only bind calls this. loginDatosRegistro is the one field that may be null; every other
     * field has been checked as present.
     */
    private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView2,
            @NonNull Button loginButton, @NonNull TextView loginCodigoMovil,
            @Nullable LinearLayout loginDatosRegistro, @NonNull LinearLayout loginMovilDataLayout,
            @NonNull TextView loginMovilNoRegistradoLabel, @NonNull EditText loginPassword,
            @NonNull TextView loginPatente, @NonNull EditText loginUsername,
            @NonNull TextView textView3) {
        this.rootView = rootView;
        this.imageView2 = imageView2;
        this.loginButton = loginButton;
        this.loginCodigoMovil = loginCodigoMovil;
        this.loginDatosRegistro = loginDatosRegistro;
        this.loginMovilDataLayout = loginMovilDataLayout;
        this.loginMovilNoRegistradoLabel = loginMovilNoRegistradoLabel;
        this.loginPassword = loginPassword;
        this.loginPatente = loginPatente;
        this.loginUsername = loginUsername;
        this.textView3 = textView3;
    }

    /**
     * Returns the same view bind received, typed as LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching here would make inflate return the
        // parent, and bind would look in the wrong view.
        View root = inflater.inflate(R.layout.activity_login_, parent, false);
        // attachToParent true with a null parent fails in addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Tracks the last required id tried, so the throw below names the view that was missing.
        int id;
        // Each break skips the constructor and jumps past this block to the throw. The first
        // missing required view ends the search.
        missingId: {
            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.login_button;
            Button loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.login_codigo_movil;
            TextView loginCodigoMovil = ViewBindings.findChildViewById(rootView, id);
            if (loginCodigoMovil == null) {
                break missingId;
            }

            // Optional view: may be absent in some layout variants
            LinearLayout loginDatosRegistro = ViewBindings.findChildViewById(rootView, R.id.login_datos_registro);

            // login_datos_registro, just above, is looked up without touching id or breaking. Its
            // absence only leaves that field null.
            id = R.id.login_movil_data_layout;
            LinearLayout loginMovilDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (loginMovilDataLayout == null) {
                break missingId;
            }

            id = R.id.login_movil_no_registrado_label;
            TextView loginMovilNoRegistradoLabel = ViewBindings.findChildViewById(rootView, id);
            if (loginMovilNoRegistradoLabel == null) {
                break missingId;
            }

            id = R.id.login_password;
            EditText loginPassword = ViewBindings.findChildViewById(rootView, id);
            if (loginPassword == null) {
                break missingId;
            }

            id = R.id.login_patente;
            TextView loginPatente = ViewBindings.findChildViewById(rootView, id);
            if (loginPatente == null) {
                break missingId;
            }

            id = R.id.login_username;
            EditText loginUsername = ViewBindings.findChildViewById(rootView, id);
            if (loginUsername == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated root is not a LinearLayout.
            return new ActivityLoginBinding((LinearLayout) rootView, imageView2, loginButton,
                    loginCodigoMovil, loginDatosRegistro, loginMovilDataLayout,
                    loginMovilNoRegistradoLabel, loginPassword, loginPatente, loginUsername,
                    textView3);
        }
        // getResourceName turns the id into a readable resource name, and throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
