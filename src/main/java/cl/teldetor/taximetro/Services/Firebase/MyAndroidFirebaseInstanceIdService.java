/*
 * Reacts to a renewed messaging token by reading it from FirebaseInstanceId and logging only
 * whether one was returned.
 */
package cl.teldetor.taximetro.Services.Firebase;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyAndroidFirebaseInstanceIdService extends FirebaseInstanceIdService {

    private static final String TAG = "DEVELOP_FIREB_INSTAN";
    @Override
    public void onTokenRefresh() {

        // getToken can return null while a token is still being generated, which the log line
        // below allows for.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // The token itself is not written to the log
        Log.d(TAG, "Refreshed token: " + (refreshedToken != null ? "[received]" : null));

    }
    private void sendRegistrationToServer(String token) {

    }
}
