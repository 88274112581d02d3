package app.prinefen.livestreaming.activity.loginreg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.prinefen.livestreaming.R;

import app.util.emulator.EmulatorDetector;

import b.b.c.h_2;

import app.auth.ui.OtpCountDownTimer;
import app.auth.ui.OtpEmulatorCheck;
import app.util.LoadingDialog;

import com.poovam.pinedittextfield.LinePinField;

/**
 * Shows the number from the "mobile" extra and starts a 30-second countdown as soon as the screen
 * is created.
 */
public class OTPVerificationActivity extends h_2  {

    public static final String TAG = OTPVerificationActivity.class.getSimpleName();


    public LinePinField otp;
    public String mobile, session_id;
    public LinearLayout resend, timervisibiity;

    public ProgressBar progressBar;

    public LoadingDialog loader;

    public TextView mobile_no, timer, resend_txt;

    public ImageView back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_otp);

        // Same detector setup as the other sign-in screens, with OtpEmulatorCheck as the listener.
        EmulatorDetector emulatorDetector = EmulatorDetector.getInstance(OTPVerificationActivity.this);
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
        // The resend row starts hidden, before the countdown begins.
        resend.setVisibility(View.GONE);

        Intent intent = getIntent();

        mobile = intent.getStringExtra("mobile");
        session_id = intent.getStringExtra("id");


        // The number is always prefixed with "+91-", so "9876543210" shows as "+91-9876543210". A
        // missing extra shows "+91-null", because StringBuilder appends a null String as that
        // text.
        mobile_no.setText(new StringBuilder().append("+91-").append(mobile).toString());

        // This local shadows the TextView field also named timer. The values are 30000 ms total
        // with 1000 ms ticks, which gives 30 ticks.
        OtpCountDownTimer timer = new OtpCountDownTimer(OTPVerificationActivity.this, 30000, 1000);
        timer.start();


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen directly rather than going through onBackPressed.
                finish();
            }
        });

        otp.setOnTextCompleteListener(new d.e.a.b_2.a_2() {});

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog does not outlive the activity's window.
        if (loader != null) {
            loader.dismiss(); // dismiss the dialog
            loader = null; // make the dialog as null
        }
    }
}
