/*
 * Verifies the one-time code sent to the mobile number taken from the "mobile" intent extra; the
 * "id" extra is kept in flowName. onCreate configures the emulator detector with an
 * OtpEmulatorCheck listener, shows the number, hides the resend row and starts an
 * OtpCountDownTimer. When every pin box is filled, the code and number go to verifyOtp, and
 * OtpVerifyResponseCallback handles the reply. The timer and callback classes receive this
 * activity, so they can reach its public fields. onDestroy cancels the timer and dismisses the
 * loading dialog.
 */
package app.prinefen.livestreaming.activity.loginreg;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.prinefen.livestreaming.R;

import app.util.emulator.EmulatorDetector;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.ui.OtpCountDownTimer;
import app.auth.ui.OtpEmulatorCheck;
import app.auth.ui.OtpVerifyResponseCallback;
import app.network.ApiClient;
import app.util.LoadingDialog;

import com.google.gson.JsonObject;
import com.poovam.pinedittextfield.LinePinField;
import com.poovam.pinedittextfield.PinField;

public class OTPVerificationActivity extends AppCompatActivity  {

    public static final String TAG = OTPVerificationActivity.class.getSimpleName();


    public LinePinField otp;
    /**
     * mobile is sent with every verification request and is also shown on screen with a country
     * prefix.
     */
    public String mobile, flowName;
    public LinearLayout resend, timervisibiity;

    public ProgressBar progressBar;

    public LoadingDialog loader;

    public TextView mobile_no, timer, resend_txt;

    // The countdown now running; a resend replaces it and onDestroy cancels it.
    public CountDownTimer countDownTimer;

    public ImageView back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_otp);

        EmulatorDetector emulatorDetector = EmulatorDetector.getInstance(OTPVerificationActivity.this);
        // The detector is configured before any view is wired, with OtpEmulatorCheck as its
        // listener.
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
        emulatorDetector.addDetectionListener(new OtpEmulatorCheck(OTPVerificationActivity.this));

        loader = new LoadingDialog(OTPVerificationActivity.this);

        back = findViewById(R.id.back);
        mobile_no = findViewById(R.id.phone);
        timer = findViewById(R.id.timer);
        progressBar = findViewById(R.id.progress);
        otp = findViewById(R.id.otp);
        resend = findViewById(R.id.resendVisibility);
        timervisibiity = findViewById(R.id.timervisibiity);
        resend_txt = findViewById(R.id.resend);
        // The resend row starts hidden, so it is not offered while the first countdown runs.
        resend.setVisibility(View.GONE);

        Intent intent = getIntent();

        mobile = intent.getStringExtra("mobile");
        flowName = intent.getStringExtra("id");


        // The prefix is fixed. For example, a mobile of "9876543210" is shown as "+91-9876543210",
        // and a missing extra is shown as "+91-null".
        mobile_no.setText(new StringBuilder().append("+91-").append(mobile).toString());

        // Runs for 30000 ms with a tick every 1000 ms, which gives about thirty ticks. The
        // activity is passed in so the timer can reach this screen.
        OtpCountDownTimer timer = new OtpCountDownTimer(OTPVerificationActivity.this, 30000, 1000);
        timer.start();
        // Stored so that onDestroy can cancel it; otherwise the countdown could keep firing after
        // the screen is gone.
        countDownTimer = timer;


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Fires when the pin field reports that its input is complete, and it sends the code
        // straight away without a separate submit button.
        otp.setOnTextCompleteListener(new PinField.OnTextCompleteListener() {
            @Override
            public boolean onTextComplete(String enteredText) {
                // The entered code is checked for the number this screen was opened with.
                JsonObject request = new JsonObject();
                request.addProperty("api_key", "YOUR_API_KEY");
                request.addProperty("mobilenumber", mobile);
                request.addProperty("otp", enteredText);
                // This request is marked by the progress bar, not by the loading dialog. Hiding
                // the bar is left to the response callback.
                progressBar.setVisibility(View.VISIBLE);
                ApiClient.getApi().verifyOtp(request).enqueue(new OtpVerifyResponseCallback(OTPVerificationActivity.this));
                return true;
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // countDownTimer is assigned in onCreate before this can run, so it is non-null here once
        // onCreate has completed.
        countDownTimer.cancel();
        if (loader != null) {
            loader.dismiss(); // dismiss the dialog
            loader = null; // make the dialog as null
        }
    }
}
