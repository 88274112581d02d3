/*
 * Lets the user set a new password for the mobile number passed in the "mono" intent extra.
 * onCreate builds a fullscreen layout, configures the emulator detector with package names and a
 * NewPasswordEmulatorCheck listener, and wires the back and update buttons. A tap on update checks
 * both password fields with ApiClient.isValidPassword and then checks that they are equal, and it
 * shows a toast for the first check that fails. Only when every check passes does it build the
 * request, show the loading dialog and enqueue setPasswordApi, whose reply
 * NewPasswordResponseCallback handles. onDestroy dismisses and clears the dialog.
 */
package app.prinefen.livestreaming.activity.loginreg;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import app.prinefen.livestreaming.R;

import app.util.emulator.EmulatorDetector;

import androidx.appcompat.app.AppCompatActivity;
import app.network.ApiClient;

import app.auth.ui.NewPasswordEmulatorCheck;
import app.util.LoadingDialog;

import app.auth.ui.NewPasswordResponseCallback;

import com.google.android.material.textfield.TextInputEditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class NewPasswordActivity extends AppCompatActivity {

    public static final String TAG = NewPasswordActivity.class.getSimpleName();

    public Button update;
    public TextInputEditText edit_new, edit_conf;
    public ImageView back;
    /**
     * Read once in onCreate from the "mono" extra. If the extra is missing this is null, and
     * because org.json's put with a null value stores nothing, the request then has no
     * mobilenumber key.
     */
    public String mobile;
    /**
     * Shown just before the request is enqueued and set to null in onDestroy, so any later use of
     * this public field has to check for null.
     */
    public LoadingDialog loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_new_password);

        EmulatorDetector emulatorDetector = EmulatorDetector.getInstance(NewPasswordActivity.this);
        // The detector is given its flags, blacklist entries and listener before the views are
        // wired, so the NewPasswordEmulatorCheck listener is already registered when the screen
        // becomes usable.
        emulatorDetector.failOnDetection = true;
        emulatorDetector.blackListedPackages.add("com.bluestacks");
        emulatorDetector.blackListedPackages.add("com.genymotion");
        emulatorDetector.blackListedPackages.add("com.bignox");
        emulatorDetector.blackListedPackages.add("org.qemu");
        emulatorDetector.blackListedPackages.add("com.epsxe");
        emulatorDetector.blackListedPackages.add("org.dolphin-emu");
        emulatorDetector.blackListedPackages.add("org.dosbox");
        emulatorDetector.blackListedPackages.add("com.styletap");
        emulatorDetector.blackListedPackages.add("com.koplayer");
        emulatorDetector.blackListedPackages.add("com.memuplay");
        emulatorDetector.blackListedPackages.add("net.terdina");

        emulatorDetector.checkBeforeStart = true;
        emulatorDetector.addDetectionListener(new NewPasswordEmulatorCheck(NewPasswordActivity.this));

        loader = new LoadingDialog(NewPasswordActivity.this);

        mobile = getIntent().getStringExtra("mono");

        edit_new = findViewById(R.id.newPass);
        edit_conf = findViewById(R.id.cnfPass);
        back = findViewById(R.id.back);
        update = findViewById(R.id.update);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The number is copied at tap time, so every submission uses the value that
                // onCreate read from the intent.
                String mobile_no = mobile;
                String new_pass = edit_new.getText().toString();
                String cnf_pass = edit_conf.getText().toString();



                // The branches stop at the first failure, so each tap shows at most one toast. For
                // example, if both fields pass isValidPassword but differ by one character, the
                // mismatch toast in the third branch is the one that appears.
                if (!ApiClient.isValidPassword(new_pass)) {
                    // A failing toast is swallowed so that a validation message cannot crash the
                    // click handler.
                    try {
                        Toast.makeText(getApplicationContext(), "Please enter valid password", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // ignore
                    }
                } else if (!ApiClient.isValidPassword(cnf_pass)) {
                    try {
                        Toast.makeText(getApplicationContext(), "Please enter conform password", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // ignore
                    }
                } else if (!new_pass.equals(cnf_pass)) {
                    try {
                        Toast.makeText(getApplicationContext(), "password and confirmation password do not match", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // ignore
                    }
                } else {

                    JsonObject apiRequest = new JsonObject();

                    // The body is built with org.json and then parsed again into the Gson
                    // JsonObject that setPasswordApi takes. If put throws, apiRequest keeps the
                    // empty object created above, and that empty object is still sent.
                    JSONObject jsonObject = new JSONObject();
                    try {

                        jsonObject.put("api_key", "YOUR_API_KEY");
                        jsonObject.put("mobilenumber", mobile_no);
                        jsonObject.put("password", new_pass);



                        apiRequest = JsonParser.parseString(jsonObject.toString()).getAsJsonObject();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }



                    // The dialog is shown before the call is enqueued. This class dismisses it
                    // only in onDestroy.
                    loader.show();


                    // enqueue returns at once and the call runs in the background. The callback
                    // receives this activity so that it can act on the screen when the reply
                    // arrives.
                    ApiClient.getApi().setPasswordApi(apiRequest).enqueue(new NewPasswordResponseCallback(NewPasswordActivity.this));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field after dismissal means later code sees null instead of a dialog tied
        // to a destroyed activity.
        if (loader != null) {
            loader.dismiss(); // dismiss the dialog
            loader = null; // make the dialog as null
        }
    }
}
