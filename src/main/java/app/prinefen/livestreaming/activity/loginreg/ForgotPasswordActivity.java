/*
 * Collects a mobile number and sends it with the API key to the forgot-password endpoint, but only
 * when ApiClient.isValidMobile accepts it. onCreate first starts emulator detection and hands the
 * result to ForgotPasswordEmulatorCheck, then wires the back and next buttons.
 * callForgotPasswordAPI builds the body with org.json and converts it to a Gson JsonObject. It
 * then shows the loader and queues the call, whose response goes to
 * ForgotPasswordResponseCallback. onDestroy dismisses the loader and releases it.
 */
package app.prinefen.livestreaming.activity.loginreg;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.prinefen.livestreaming.R;

import androidx.appcompat.app.AppCompatActivity;
import app.network.ApiClient;

import app.auth.ui.ForgotPasswordEmulatorCheck;
import app.auth.ui.ForgotPasswordResponseCallback;
import app.util.LoadingDialog;
import app.util.emulator.EmulatorDetector;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends AppCompatActivity{

    // Log tag
    public static final String TAG = ForgotPasswordActivity.class.getSimpleName();

    public ImageView backButton;
    public EditText mobileInput;
    public Button nextButton;
    public LoadingDialog loader;

    // mobile number
    public String mobileNumber;

    // flow name
    public String flowName = "forgot_password";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_forgot_password);

        //EmulatorDetector
        EmulatorDetector detector = EmulatorDetector.with(ForgotPasswordActivity.this);
        // checkForPackages turns on the check against the installed package names added below.
        detector.checkForPackages = true;
        detector.packageNames.add("com.bluestacks");
        detector.packageNames.add("com.genymotion");
        detector.packageNames.add("com.bignox");
        detector.packageNames.add("org.qemu");
        detector.packageNames.add("com.epsxe");
        detector.packageNames.add("org.dolphin-emu");
        detector.packageNames.add("org.dosbox");
        detector.packageNames.add("com.styletap");
        detector.packageNames.add("com.koplayer");
        detector.packageNames.add("com.memuplay");
        detector.packageNames.add("net.terdina");
        detector.debug = true;
        // detect() is called before any view is looked up, so the check starts as soon as the
        // layout is set.
        detector.detect(new ForgotPasswordEmulatorCheck(ForgotPasswordActivity.this));


        loader = new LoadingDialog(this);

        backButton = findViewById(R.id.back);
        mobileInput = findViewById(R.id.mobileNO);
        nextButton = findViewById(R.id.forget_password_next_btn);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The raw text is read without trimming, so leading or trailing spaces reach
                // isValidMobile unchanged.
                mobileNumber = mobileInput.getText().toString();

                // Validate the mobile number before calling the API
                if (ApiClient.isValidMobile(mobileNumber)) {
                    // The API is reached only when ApiClient.isValidMobile accepts the number; otherwise a toast is
                    // shown and nothing is sent.
                    callForgotPasswordAPI(mobileNumber);
                } else {
                    try {
                        Toast.makeText(getApplicationContext(), "Please enter valid mobile no", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // toast failures are ignored
                    }
                }


            }
        });
    }


    /**
     * This function use for call api create forget password
     */
    private void callForgotPasswordAPI(String mobileNumber) {
        // If building the JSON throws, the JSONException is only printed and this freshly
        // constructed, empty JsonObject is still queued.
        JsonObject request = new JsonObject();
        try {
            // The body is built with org.json first and then parsed again into Gson's JsonObject,
            // because forgotPassword is passed a Gson object.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("api_key", "YOUR_API_KEY");
            jsonObject.put("mobilenumber", mobileNumber);

            request = JsonParser.parseString(jsonObject.toString()).getAsJsonObject();
            // The full request, including the mobile number, is written to the log at error level.
            Log.e("LOGIN PARAMETER ", request + "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The loader is shown before the call is queued. Within this class, only onDestroy
        // dismisses it; the callback is given this activity as its argument.
        loader.show();
        ApiClient.getApi().forgotPassword(request).enqueue(new ForgotPasswordResponseCallback(this));
    }


    @Override
    public void onDestroy() {
        // Dismissing and nulling the loader here stops the dialog from outliving the activity
        // window.
        super.onDestroy();
        if (loader != null) {
            loader.dismiss();
            loader = null;
        }
    }

}
