/*
 * Shows a confirmation screen whose only action leads back to LoginActivity. Like the other login
 * screens, it first configures the emulator detector with the same package list and both flags,
 * and here it registers the generic EmulatorCheckHandler as its listener.
 */
package app.prinefen.livestreaming.activity.loginreg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import app.prinefen.livestreaming.R;

import app.util.emulator.EmulatorDetector;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.ui.EmulatorCheckHandler;

public class SuccessActivity extends AppCompatActivity {

    public static final String TAG = SuccessActivity.class.getSimpleName();
    public Button back_to_login;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_success_response);

        EmulatorDetector emulatorDetector = EmulatorDetector.getInstance(SuccessActivity.this);
        // The flags, package list and listener are set up exactly as on the other screens, so the
        // detector is configured the same way on every screen where it is built.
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
        emulatorDetector.addDetectionListener(new EmulatorCheckHandler(SuccessActivity.this));

        back_to_login = findViewById(R.id.back_to_login_btn);
        // Starting LoginActivity and then finishing removes this screen from the back stack, so
        // pressing back from login does not land here again.
        back_to_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                finish();
            }
        });
    }
}
