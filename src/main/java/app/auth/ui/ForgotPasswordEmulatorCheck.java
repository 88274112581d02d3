/*
 * Emulator-check listener for the forgot-password screen: when told the device is an emulator, it
 * logs under ForgotPasswordActivity's tag and ends the process.
 */
package app.auth.ui;

import android.util.Log;

import app.prinefen.livestreaming.activity.loginreg.ForgotPasswordActivity;
import app.util.EmulatorCheckListener;

public class ForgotPasswordEmulatorCheck implements EmulatorCheckListener {
    public ForgotPasswordEmulatorCheck(ForgotPasswordActivity activity) {
    }
    @Override
    public void onEmulatorDetected(boolean emulator) {
        if (emulator) {
            Log.e(ForgotPasswordActivity.TAG, "This device is emulator");
            // Ends the whole process with status 0, not just this activity.
            System.exit(0);
        }
    }
}
