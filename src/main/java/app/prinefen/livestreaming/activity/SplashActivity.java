/*
 * Shows a full-screen splash layout, starts an asynchronous Firebase instance ID request whose
 * success goes to FcmTokenListener, and logs the activity-level "fb" preference. A background
 * thread then waits three seconds and opens either the login screen or the main screen, depending
 * on the "status" value in the SessionManager preferences. The session object is created in
 * onCreate and later read from that thread, so it must be assigned before the thread starts.
 */
package app.prinefen.livestreaming.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.activity.loginreg.LoginActivity;
import app.callbacks.FcmTokenListener;
import app.session.SessionManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

public class SplashActivity extends AppCompatActivity {

    public static final String TAG = SplashActivity.class.getSimpleName();
    public SessionManager session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.splash);
        // Session Manager
        session = new SessionManager(this);
        session.getUserDetails();

        // The request only queues work and returns at once; the listener is tied to this activity
        // and runs on success.
        FirebaseInstanceId.getInstance(FirebaseApp.getInstance()).getInstanceId().addOnSuccessListener(this, new FcmTokenListener(this));




        // getPreferences is private to this activity, not the session store, and the read does not
        // wait for the token request above; a missing key logs "empty :(".
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        Log.e("newToken",preferences.getString("fb","empty :("));



        // Keep the splash screen for three seconds, then open the login or the main screen
        new Thread(new Runnable() {
            public void run() {
                try {
                    // An interrupt only prints the trace and then navigates at once.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // A missing value defaults to "0", which sends the user to login, and the check
                // ignores case; for example, "1" opens MainActivity.
                String status = session.prefs.getString("status", "0");
                Intent mainIntent = null;
                if (status.equalsIgnoreCase("0")) {
                    mainIntent = new Intent(SplashActivity.this, LoginActivity.class);
                }else {
                    mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                }
                // finish() removes the splash from the back stack, so Back from the next screen
                // does not return here.
                startActivity(mainIntent);
                finish();
                Log.e(TAG, "This device is not emulator");
            }






        }).start();
    }

}
