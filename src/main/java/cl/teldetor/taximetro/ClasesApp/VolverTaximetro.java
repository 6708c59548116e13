/*
 * Activity with no screen of its own: on creation it starts TaximetroActivity and finishes, so it
 * only forwards back to the meter.
 */
package cl.teldetor.taximetro.ClasesApp;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cl.teldetor.taximetro.presentation.screens.TaximetroActivity;

public class VolverTaximetro extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, TaximetroActivity.class));
        finish();
    }
}
