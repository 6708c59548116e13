package cl.teldetor.taximetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.ncorti.slidetoact.SlideToActView;

/**
 * Class to handle bindings between the layout activity_finaliza_v2 and resource xml
 */
public final class ActivityFinalizaV2Binding implements ViewBinding {

    /**
     * Root view of the activity_finaliza_v2 layout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Id -> cobro_tag in the activity_finaliza_v2 layout.<br>
     * <p>
     * Type: {@link TextView}<br>
     * View Binding Name: cobroTag
     */
    @NonNull
    public final TextView cobroTag;
    /**
     * Id -> cobro_tax in the activity_finaliza_v2 layout.<br>
     * <p>
     * Type: {@link TextView}<br>
     * View Binding Name: cobroTax
     */
    @NonNull
    public final TextView cobroTax;
    /**
     * Id -> desc_1 in the activity_finaliza_v2 layout.<br>
     * <p>
     * Type: {@link TextView}<br>
     * View Binding Name: desc1
     */
    @NonNull
    public final TextView desc1;
    /**
     * Id -> desc_2 in the activity_finaliza_v2 layout.<br>
     * <p>
     * Type: {@link TextView}<br>
     * View Binding Name: desc2
     */
    @NonNull
    public final TextView desc2;
    /**
     * Id -> desc_3 in the activity_finaliza_v2 layout.<br>
     * <p>
     * Type: {@link TextView}<br>
     * View Binding Name: desc3
     */
    @NonNull
    public final TextView desc3;
    /**
     * Id -> descuento_aplicado in the activity_finaliza_v2 layout.<br>
     * <p>
     * Type: {@link TextView}<br>
     * View Binding Name: descuentoAplicado
     */
    @NonNull
    public final TextView descuentoAplicado;
    /**
     * Id -> finaliza in the activity_finaliza_v2 layout.<br>
     * <p>
     * Type: {@link SlideToActView}<br>
     * View Binding Name: finaliza
     */
    @NonNull
    public final SlideToActView finaliza;
    /**
     * Id -> finaliza_nombre_cliente in the activity_finaliza_v2 layout.<br>
     * <p>
     * Type: {@link EditText}<br>
     * View Binding Name: finalizaNombreCliente
     */
    @NonNull
    public final EditText finalizaNombreCliente;
    /**
     * Id -> headerPantalla in the activity_finaliza_v2 layout.<br>
     * <p>
     * Type: {@link ConstraintLayout}<br>
     * View Binding Name: headerPantalla
     */
    @Nullable
    public final ConstraintLayout headerPantalla;
    /**
     * Id -> id_carrera in the activity_finaliza_v2 layout.<br>
     * <p>
     * Type: {@link TextView}<br>
     * View Binding Name: idCarrera
     */
    @NonNull
    public final TextView idCarrera;
    /**
     * Id -> num_vale in the activity_finaliza_v2 layout.<br>
     * <p>
     * Type: {@link TextView}<br>
     * View Binding Name: numVale
     */
    @NonNull
    public final TextView numVale;
    /**
     * Id -> num_vale_container in the activity_finaliza_v2 layout.<br>
     * <p>
     * Type: {@link LinearLayout}<br>
     * View Binding Name: numValeContainer
     */
    @NonNull
    public final LinearLayout numValeContainer;
    /**
     * Id -> qrView in the activity_finaliza_v2 layout.<br>
     * <p>
     * Type: {@link ImageView}<br>
     * View Binding Name: qrView
     */
    @NonNull
    public final ImageView qrView;
    /**
     * Id -> reestablecer in the activity_finaliza_v2 layout.<br>
     * <p>
     * Type: {@link ImageView}<br>
     * View Binding Name: reestablecer
     */
    @NonNull
    public final ImageView reestablecer;
    /**
     * Id -> taximetro_titulo in the activity_finaliza_v2 layout.<br>
     * <p>
     * Type: {@link TextView}<br>
     * View Binding Name: taximetroTitulo
     */
    @Nullable
    public final TextView taximetroTitulo;
    /**
     * Id -> valor_a_pagar in the activity_finaliza_v2 layout.<br>
     * <p>
     * Type: {@link TextView}<br>
     * View Binding Name: valorAPagar
     */
    @NonNull
    public final TextView valorAPagar;
    /**
     * Id -> valor_eur in the activity_finaliza_v2 layout.<br>
     * <p>
     * Type: {@link TextView}<br>
     * View Binding Name: valorEur
     */
    @NonNull
    public final TextView valorEur;
    /**
     * Id -> valor_usd in the activity_finaliza_v2 layout.<br>
     * <p>
     * Type: {@link TextView}<br>
     * View Binding Name: valorUsd
     */
    @NonNull
    public final TextView valorUsd;

    /**
     * Private, so bind is the only way to build an instance. bind checks every view marked NonNull
     * before calling this. Only headerPantalla and taximetroTitulo may arrive null, and callers
     * must test those two before use.
     */
    private ActivityFinalizaV2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView cobroTag,
            @NonNull TextView cobroTax, @NonNull TextView desc1, @NonNull TextView desc2,
            @NonNull TextView desc3, @NonNull TextView descuentoAplicado,
            @NonNull SlideToActView finaliza, @NonNull EditText finalizaNombreCliente,
            @Nullable ConstraintLayout headerPantalla, @NonNull TextView idCarrera,
            @NonNull TextView numVale, @NonNull LinearLayout numValeContainer,
            @NonNull ImageView qrView, @NonNull ImageView reestablecer, @Nullable TextView taximetroTitulo,
            @NonNull TextView valorAPagar, @NonNull TextView valorEur, @NonNull TextView valorUsd) {
        this.rootView = rootView;
        this.cobroTag = cobroTag;
        this.cobroTax = cobroTax;
        this.desc1 = desc1;
        this.desc2 = desc2;
        this.desc3 = desc3;
        this.descuentoAplicado = descuentoAplicado;
        this.finaliza = finaliza;
        this.finalizaNombreCliente = finalizaNombreCliente;
        this.headerPantalla = headerPantalla;
        this.idCarrera = idCarrera;
        this.numVale = numVale;
        this.numValeContainer = numValeContainer;
        this.qrView = qrView;
        this.reestablecer = reestablecer;
        this.taximetroTitulo = taximetroTitulo;
        this.valorAPagar = valorAPagar;
        this.valorEur = valorEur;
        this.valorUsd = valorUsd;
    }

    /**
     * Returns the exact view bind received, already cast to ConstraintLayout, not a copy or a
     * wrapper.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout root gets no layout params from a container until it
     * is added to one.
     */
    @NonNull
    public static ActivityFinalizaV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFinalizaV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from the parent but
        // still return the layout's own root. With true it would return the parent, and bind would
        // then search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_finaliza_v2, parent, false);
        // Attaching is done by hand so that bind always receives the layout root. When
        // attachToParent is true, parent must not be null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFinalizaV2Binding bind(@NonNull View rootView) {
        // Holds the id of the required view being looked up. After a break it still names the view
        // that was not found, which the error message below relies on.
        int id;
        // Labelled block: each required lookup breaks out on null, skipping the constructor and
        // reaching the throw. Lookups stop at the first missing view, so only that one is reported
        // even if several are absent.
        missingId: {
            id = R.id.cobro_tag;
            TextView cobroTag = ViewBindings.findChildViewById(rootView, id);
            if (cobroTag == null) {
                break missingId;
            }

            id = R.id.cobro_tax;
            TextView cobroTax = ViewBindings.findChildViewById(rootView, id);
            if (cobroTax == null) {
                break missingId;
            }

            id = R.id.desc_1;
            TextView desc1 = ViewBindings.findChildViewById(rootView, id);
            if (desc1 == null) {
                break missingId;
            }

            id = R.id.desc_2;
            TextView desc2 = ViewBindings.findChildViewById(rootView, id);
            if (desc2 == null) {
                break missingId;
            }

            id = R.id.desc_3;
            TextView desc3 = ViewBindings.findChildViewById(rootView, id);
            if (desc3 == null) {
                break missingId;
            }

            id = R.id.descuento_aplicado;
            TextView descuentoAplicado = ViewBindings.findChildViewById(rootView, id);
            if (descuentoAplicado == null) {
                break missingId;
            }

            id = R.id.finaliza;
            SlideToActView finaliza = ViewBindings.findChildViewById(rootView, id);
            if (finaliza == null) {
                break missingId;
            }

            id = R.id.finaliza_nombre_cliente;
            EditText finalizaNombreCliente = ViewBindings.findChildViewById(rootView, id);
            if (finalizaNombreCliente == null) {
                break missingId;
            }

            // Optional view: may be absent in some layout variants
            ConstraintLayout headerPantalla = ViewBindings.findChildViewById(rootView, R.id.headerPantalla);

            // The headerPantalla lookup just above never sets id and never breaks out. A layout
            // without that view still binds, with a null field.
            id = R.id.id_carrera;
            TextView idCarrera = ViewBindings.findChildViewById(rootView, id);
            if (idCarrera == null) {
                break missingId;
            }

            id = R.id.num_vale;
            TextView numVale = ViewBindings.findChildViewById(rootView, id);
            if (numVale == null) {
                break missingId;
            }

            id = R.id.num_vale_container;
            LinearLayout numValeContainer = ViewBindings.findChildViewById(rootView, id);
            if (numValeContainer == null) {
                break missingId;
            }

            id = R.id.qrView;
            ImageView qrView = ViewBindings.findChildViewById(rootView, id);
            if (qrView == null) {
                break missingId;
            }

            id = R.id.reestablecer;
            ImageView reestablecer = ViewBindings.findChildViewById(rootView, id);
            if (reestablecer == null) {
                break missingId;
            }

            // Optional view: may be absent in some layout variants
            TextView taximetroTitulo = ViewBindings.findChildViewById(rootView, R.id.taximetro_titulo);

            // taximetroTitulo, looked up just above, is optional in the same way. Its absence
            // leaves id unchanged and cannot end the block.
            id = R.id.valor_a_pagar;
            TextView valorAPagar = ViewBindings.findChildViewById(rootView, id);
            if (valorAPagar == null) {
                break missingId;
            }

            id = R.id.valor_eur;
            TextView valorEur = ViewBindings.findChildViewById(rootView, id);
            if (valorEur == null) {
                break missingId;
            }

            id = R.id.valor_usd;
            TextView valorUsd = ViewBindings.findChildViewById(rootView, id);
            if (valorUsd == null) {
                break missingId;
            }

            // Reached only when every required view was found. The cast throws ClassCastException
            // if the layout's root is not a ConstraintLayout.
            return new ActivityFinalizaV2Binding((ConstraintLayout) rootView, cobroTag, cobroTax,
                    desc1, desc2, desc3, descuentoAplicado, finaliza, finalizaNombreCliente,
                    headerPantalla, idCarrera, numVale, numValeContainer, qrView, reestablecer,
                    taximetroTitulo, valorAPagar, valorEur, valorUsd);
        }
        // Reached only through a break, so id is a required id with no match under rootView.
        // getResourceName gives the id's full resource name for the message, and throws
        // Resources.NotFoundException if id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means no caller ever gets a binding with a missing
        // required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
