/*
 * Reacts to the emulator check result: on an emulator it logs under SuccessActivity's tag and ends
 * the process with exit code 0; otherwise it does nothing.
 */
package app.auth.ui;

import android.util.Log;

import app.prinefen.livestreaming.activity.loginreg.SuccessActivity;
import app.util.emulator.EmulatorChecker;

public class EmulatorCheckHandler implements EmulatorChecker.EmulatorCheckListener {
    public EmulatorCheckHandler(SuccessActivity successActivity) {

    }

    @Override
    public void onEmulatorCheck(boolean isEmulator) {
        if (isEmulator) {
            String tag = SuccessActivity.TAG;
            Log.e(SuccessActivity.TAG, "This device is emulator");
            System.exit(0);
        }
    }
}
