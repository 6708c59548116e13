/*
 * Autocomplete text field that filters with an empty string whatever is typed, and lets the back
 * key hide the keyboard while the suggestion popup is open.
 */
package cl.teldetor.taximetro.presentation.helpers.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class AutoCompleteSearchInput extends AppCompatAutoCompleteTextView {
    public AutoCompleteSearchInput(@NonNull Context context) {
        super(context);
    }

    public AutoCompleteSearchInput(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoCompleteSearchInput(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void performFiltering(CharSequence text, int keyCode) {
        // The typed text is dropped, so the adapter's filter receives "" on every call instead of
        // the current input.
        String filterText = "";
        super.performFiltering(filterText, keyCode);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back is intercepted only while the popup shows. Otherwise the default handling runs
        // unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK && isPopupShowing()) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            boolean succeeded =
                    inputMethodManager.hideSoftInputFromWindow(findFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
            // Consuming the event keeps the default back handling, which dismisses the popup, from
            // running, so only the keyboard goes away.
            if (succeeded) {
                return true;
            }

        }
        return super.onKeyPreIme(keyCode, event);
    }
}
