/*
 * Shuts the app down on creation: after inflating its layout it asks Android to stop
 * LocationService, removes the task from recents and ends the whole process with System.exit(0).
 */
package cl.teldetor.taximetro;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cl.teldetor.taximetro.presentation.services.location.LocationService;

public class CloseApp extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_app);

        Intent intent = new Intent(CloseApp.this, LocationService.class);
        stopService(intent);
        finishAndRemoveTask();
        System.exit(0);
    }
}
