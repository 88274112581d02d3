/*
 * Emulator-check listener for MyAccount that logs under MyAccount's tag and ends the process when
 * told the device is an emulator.
 */
package app.auth.ui;

import android.util.Log;

import app.prinefen.livestreaming.activity.loginreg.MyAccount;
import app.util.EmulatorCheckListener;

public class MyAccountEmulatorCheck implements EmulatorCheckListener {
    public MyAccountEmulatorCheck(MyAccount activity) {
    }
    @Override
    public void onEmulatorDetected(boolean emulator) {
        if (emulator) {
            Log.e(MyAccount.TAG, "This device is emulator");
            // Status 0 ends the whole process, not only this screen.
            System.exit(0);
        }
    }
}
