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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

/**
 * Class to handle bindings between the layout activity_tax_register and resource xml
 */
public final class ActivityTaxRegisterBinding implements ViewBinding {

    /**
     * Root view of the activity_tax_register layout.
     */
    @NonNull
    private final View rootView;

    /**
     * Id -> headerPantalla in the activity_tax_register layout.<br>
     * <p>
     * Type: {@link ConstraintLayout}<br>
     * View Binding Name: headerPantalla
     */
    @Nullable
    public final ConstraintLayout headerPantalla;
    /**
     * Id -> register_foto_chofer in the activity_tax_register layout.<br>
     * <p>
     * Type: {@link ImageView}<br>
     * View Binding Name: registerFotoChofer
     */
    @NonNull
    public final ImageView registerFotoChofer;
    /**
     * Id -> register_header_pantalla in the activity_tax_register layout.<br>
     * <p>
     * Type: {@link ConstraintLayout}<br>
     * View Binding Name: registerHeaderPantalla
     */
    @Nullable
    public final ConstraintLayout registerHeaderPantalla;
    /**
     * Id -> register_titulo in the activity_tax_register layout.<br>
     * <p>
     * Type: {@link TextView}<br>
     * View Binding Name: registerTitulo
     */
    @Nullable
    public final TextView registerTitulo;
    /**
     * Id -> tax_register_cancel_button in the activity_tax_register layout.<br>
     * <p>
     * Type: {@link Button}<br>
     * View Binding Name: taxRegisterCancelButton
     */
    @NonNull
    public final Button taxRegisterCancelButton;
    /**
     * Id -> tax_register_confirm_button in the activity_tax_register layout.<br>
     * <p>
     * Type: {@link Button}<br>
     * View Binding Name: taxRegisterConfirmButton
     */
    @NonNull
    public final Button taxRegisterConfirmButton;
    /**
     * Id -> tax_register_input_layout in the activity_tax_register layout.<br>
     * <p>
     * Type: {@link LinearLayout}<br>
     * View Binding Name: taxRegisterInputLayout
     */
    @NonNull
    public final LinearLayout taxRegisterInputLayout;
    /**
     * Id -> tax_register_nombre_chofer in the activity_tax_register layout.<br>
     * <p>
     * Type: {@link TextView}<br>
     * View Binding Name: taxRegisterNombreChofer
     */
    @NonNull
    public final TextView taxRegisterNombreChofer;
    /**
     * Id -> tax_register_patente in the activity_tax_register layout.<br>
     * <p>
     * Type: {@link EditText}<br>
     * View Binding Name: taxRegisterPatente
     */
    @NonNull
    public final EditText taxRegisterPatente;
    /**
     * Id -> taximetro_titulo in the activity_tax_register layout.<br>
     * <p>
     * Type: {@link TextView}<br>
     * View Binding Name: taximetroTitulo
     */
    @NonNull
    public final TextView taximetroTitulo;

    /**
     * Only bind calls this. headerPantalla, registerHeaderPantalla and registerTitulo may be null;
     * the other views were checked as present.
     */
    private ActivityTaxRegisterBinding(@NonNull View rootView,
            @Nullable ConstraintLayout headerPantalla, @NonNull ImageView registerFotoChofer,
            @Nullable ConstraintLayout registerHeaderPantalla, @Nullable TextView registerTitulo,
            @NonNull Button taxRegisterCancelButton, @NonNull Button taxRegisterConfirmButton,
            @NonNull LinearLayout taxRegisterInputLayout,
            @NonNull TextView taxRegisterNombreChofer, @NonNull EditText taxRegisterPatente,
            @NonNull TextView taximetroTitulo) {
        // The root is stored as a plain View with no cast, so this binding accepts whatever root
        // type the inflated layout has.
        this.rootView = rootView;
        this.headerPantalla = headerPantalla;
        this.registerFotoChofer = registerFotoChofer;
        this.registerHeaderPantalla = registerHeaderPantalla;
        this.registerTitulo = registerTitulo;
        this.taxRegisterCancelButton = taxRegisterCancelButton;
        this.taxRegisterConfirmButton = taxRegisterConfirmButton;
        this.taxRegisterInputLayout = taxRegisterInputLayout;
        this.taxRegisterNombreChofer = taxRegisterNombreChofer;
        this.taxRegisterPatente = taxRegisterPatente;
        this.taximetroTitulo = taximetroTitulo;
    }

    /**
     * Typed as View because bind never checks the root's class.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTaxRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTaxRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, so the returned view is the layout root that
        // bind searches.
        View root = inflater.inflate(R.layout.activity_tax_register, parent, false);
        // attachToParent true with a null parent throws a NullPointerException in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTaxRegisterBinding bind(@NonNull View rootView) {
        // id is assigned before every break, which the throw below depends on. The optional lookup
        // at the top does not set it.
        int id;
        // headerPantalla is the first lookup and is optional, so the block can only end early from
        // register_foto_chofer onward.
        missingId: {
            // Optional view: may be absent in some layout variants
            ConstraintLayout headerPantalla = ViewBindings.findChildViewById(rootView, R.id.headerPantalla);

            id = R.id.register_foto_chofer;
            ImageView registerFotoChofer = ViewBindings.findChildViewById(rootView, id);
            if (registerFotoChofer == null) {
                break missingId;
            }

            // Optional views: may be absent in some layout variants
            ConstraintLayout registerHeaderPantalla = ViewBindings.findChildViewById(rootView,
                    R.id.register_header_pantalla);
            // Optional like register_header_pantalla: no id update and no break, so a null result
            // is stored as is.
            TextView registerTitulo = ViewBindings.findChildViewById(rootView, R.id.register_titulo);

            id = R.id.tax_register_cancel_button;
            Button taxRegisterCancelButton = ViewBindings.findChildViewById(rootView, id);
            if (taxRegisterCancelButton == null) {
                break missingId;
            }

            id = R.id.tax_register_confirm_button;
            Button taxRegisterConfirmButton = ViewBindings.findChildViewById(rootView, id);
            if (taxRegisterConfirmButton == null) {
                break missingId;
            }

            id = R.id.tax_register_input_layout;
            LinearLayout taxRegisterInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (taxRegisterInputLayout == null) {
                break missingId;
            }

            id = R.id.tax_register_nombre_chofer;
            TextView taxRegisterNombreChofer = ViewBindings.findChildViewById(rootView, id);
            if (taxRegisterNombreChofer == null) {
                break missingId;
            }

            id = R.id.tax_register_patente;
            EditText taxRegisterPatente = ViewBindings.findChildViewById(rootView, id);
            if (taxRegisterPatente == null) {
                break missingId;
            }

            // taximetro_titulo is required here. A layout lacking it fails bind with the exception
            // below.
            id = R.id.taximetro_titulo;
            TextView taximetroTitulo = ViewBindings.findChildViewById(rootView, id);
            if (taximetroTitulo == null) {
                break missingId;
            }

            // rootView is passed uncast, so no ClassCastException can come from the root's type.
            return new ActivityTaxRegisterBinding(rootView, headerPantalla, registerFotoChofer,
                    registerHeaderPantalla, registerTitulo, taxRegisterCancelButton,
                    taxRegisterConfirmButton, taxRegisterInputLayout, taxRegisterNombreChofer,
                    taxRegisterPatente, taximetroTitulo);
        }
        // Only reached through a break. getResourceName throws Resources.NotFoundException if id
        // is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
