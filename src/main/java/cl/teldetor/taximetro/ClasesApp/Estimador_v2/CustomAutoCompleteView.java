/*
 * Auto-complete field that always filters with empty text and lets the back key close the keyboard
 * before it closes the suggestion list.
 */
package cl.teldetor.taximetro.ClasesApp.Estimador_v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class CustomAutoCompleteView extends AppCompatAutoCompleteTextView {

    public CustomAutoCompleteView(final Context context) {
        super(context);
    }

    public CustomAutoCompleteView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAutoCompleteView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The adapter's filter always gets empty text instead of what was typed, since the listed rows
     * already come matched from the server.
     */
    @Override
    public void performFiltering(final CharSequence text, final int keyCode) {
        // se filtra siempre con texto vacio para mostrar todos los resultados
        super.performFiltering("", keyCode);
    }

    @Override
    public boolean onKeyPreIme(final int keyCode, final KeyEvent event) {
        // With the popup open, back first tries to hide the soft keyboard. The event is consumed
        // only if that hid it, so the popup stays, and a second back goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isPopupShowing()) {
            final InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.hideSoftInputFromWindow(this.findFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS)) {
                return true;
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
