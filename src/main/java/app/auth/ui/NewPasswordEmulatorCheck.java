/*
 * Emulator-check listener for the new-password screen that logs under NewPasswordActivity's tag
 * and ends the process when told the device is an emulator.
 */
package app.auth.ui;

import android.util.Log;

import app.prinefen.livestreaming.activity.loginreg.NewPasswordActivity;
import app.util.EmulatorCheckListener;

public class NewPasswordEmulatorCheck implements EmulatorCheckListener {
    public NewPasswordEmulatorCheck(NewPasswordActivity activity) {
    }
    @Override
    public void onEmulatorDetected(boolean emulator) {
        if (emulator) {
            Log.e(NewPasswordActivity.TAG, "This device is emulator");
            // Status 0 ends the whole process, not only this screen.
            System.exit(0);
        }
    }
}
