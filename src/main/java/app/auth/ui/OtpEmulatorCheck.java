/*
 * Emulator-check listener for the OTP screen that logs under OTPVerificationActivity's tag and
 * ends the process when told the device is an emulator.
 */
package app.auth.ui;

import android.util.Log;

import app.prinefen.livestreaming.activity.loginreg.OTPVerificationActivity;
import app.util.EmulatorCheckListener;

public class OtpEmulatorCheck implements EmulatorCheckListener {
    public OtpEmulatorCheck(OTPVerificationActivity activity) {
    }
    @Override
    public void onEmulatorDetected(boolean emulator) {
        if (emulator) {
            Log.e(OTPVerificationActivity.TAG, "This device is emulator");
            // Status 0 ends the whole process, not only this screen.
            System.exit(0);
        }
    }
}
