/*
 * Collects name, email, mobile, city and a password with its confirmation, and registers the
 * account once every field passes its check. onCreate configures the emulator detector with a
 * RegistrationEmulatorCheck listener and wires three clickable views: back, a link to
 * LoginActivity, and the submit button. The submit handler checks the fields in a fixed order with
 * ApiClient's isValidText, isValidEmail, isValidMobile and isValidPassword, and it shows a toast
 * for the first one that fails. When all checks pass, it builds the request, shows the loading
 * dialog and enqueues registrationWithCredential, and RegistrationResponseCallback handles the
 * reply. onDestroy dismisses and clears the dialog.
 */
package app.prinefen.livestreaming.activity.loginreg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.prinefen.livestreaming.R;

import app.util.emulator.EmulatorDetector;

import androidx.appcompat.app.AppCompatActivity;

import app.network.ApiClient;

import app.auth.ui.RegistrationEmulatorCheck;
import app.auth.ui.RegistrationResponseCallback;
import app.util.LoadingDialog;

import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationActivity extends AppCompatActivity {

    public static final String TAG = RegistrationActivity.class.getSimpleName();
    public LinearLayout back, loginv;
    public Button login_btn;
    public ShowHidePasswordEditText inputPassword, conf_pass;
    public LoadingDialog loading;
    /**
     * Fixed at "registration"; nothing in this class changes it.
     */
    public String flowName = "registration";
    /**
     * Overwritten from the mono field on every submit tap, before validation, so it holds the
     * number last typed even when a later check fails.
     */
    public String mobile;
    public EditText name, email, mono, city;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_registration);

        EmulatorDetector emulatorDetector = EmulatorDetector.getInstance(RegistrationActivity.this);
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
        // Uses the registration-specific listener; the detector setup is otherwise the same as on
        // the other login screens.
        emulatorDetector.addDetectionListener(new RegistrationEmulatorCheck(RegistrationActivity.this));

        loading = new LoadingDialog(RegistrationActivity.this);

        name = findViewById(R.id.name);
        email = findViewById(R.id.email);
        mono = findViewById(R.id.mono);
        city = findViewById(R.id.city);
        inputPassword = findViewById(R.id.password);
        conf_pass = findViewById(R.id.conf_pass);
        back = findViewById(R.id.back);
        loginv = findViewById(R.id.loginv);
        login_btn = findViewById(R.id.login_btn);

        // Opens the login screen and finishes this one, so back from login does not return to the
        // form.
        loginv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                finish();
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Despite its name, this button submits the registration.
        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name_txt = name.getText().toString();
                String email_txt = email.getText().toString();
                mobile = mono.getText().toString();
                String city_txt = city.getText().toString();
                String password_txt = inputPassword.getText().toString();
                String conf_password_txt = conf_pass.getText().toString();


                // The seven checks run top to bottom and stop at the first failure. If both the
                // email and the city are rejected, only the email toast appears.
                if (!ApiClient.isValidText(name_txt)) {
                    // A failing toast is swallowed so that validation feedback cannot crash the
                    // click handler.
                    try {
                        Toast.makeText(getApplicationContext(), "Please enter name", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // ignore
                    }
                } else if (!ApiClient.isValidEmail(email_txt)) {
                    try {
                        Toast.makeText(getApplicationContext(), "Please enter valid email", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // ignore
                    }
                } else if (!ApiClient.isValidMobile(mobile)) {
                    try {
                        Toast.makeText(getApplicationContext(), "Please enter valid mobile no", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // ignore
                    }
                } else if (!ApiClient.isValidText(city_txt)) {
                    try {
                        Toast.makeText(getApplicationContext(), "Please enter City", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // ignore
                    }
                } else if (!ApiClient.isValidPassword(password_txt)) {
                    // This message is shown for any isValidPassword rejection, not only for an
                    // empty field.
                    try {
                        Toast.makeText(getApplicationContext(), "Please enter password", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // ignore
                    }
                } else if (!ApiClient.isValidPassword(conf_password_txt)) {
                    try {
                        Toast.makeText(getApplicationContext(), "Please enter conform password", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // ignore
                    }
                } else if (!password_txt.equals(conf_password_txt)) {
                    try {
                        Toast.makeText(getApplicationContext(), "password and confirmation password do not match", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // ignore
                    }
                } else {

                    JsonObject apiRequest = new JsonObject();

                    // The six fields are put into an org.json object and then parsed again into
                    // the Gson JsonObject that the API takes. If a put throws, the empty
                    // apiRequest created above is still sent.
                    JSONObject jsonObject = new JSONObject();
                    try {

                        jsonObject.put("api_key", "YOUR_API_KEY");
                        jsonObject.put("fullname", name_txt);
                        jsonObject.put("emailid", email_txt);
                        jsonObject.put("mobilenumber", mobile);
                        jsonObject.put("city", city_txt);
                        jsonObject.put("password", password_txt);



                        apiRequest = JsonParser.parseString(jsonObject.toString()).getAsJsonObject();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }



                    // The dialog is shown before the call is enqueued. This class dismisses it
                    // only in onDestroy.
                    loading.show();


                    // The call runs in the background, and the callback receives this activity so
                    // it can react on the screen when the reply arrives.
                    ApiClient.getApi().registrationWithCredential(apiRequest).enqueue(new RegistrationResponseCallback(RegistrationActivity.this));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field after dismissal means later code sees null instead of a dialog tied
        // to a destroyed activity.
        if (loading != null) {
            loading.dismiss(); // dismiss the dialog
            loading = null; // make the dialog as null
        }
    }
}
