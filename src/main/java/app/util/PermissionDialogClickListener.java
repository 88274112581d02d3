/*
 * Holds the login activity so that a click can start the system permission request on its behalf.
 */
package app.util;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import app.prinefen.livestreaming.activity.loginreg.LoginActivity;

/** Positive button of the login screen's permission dialog: asks for the permissions it explains. */
public class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;

    public PermissionDialogClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The system prompts only for permissions not yet granted and reports the results to the
        // activity's permission callback under request code 123, which that callback must match.
        ActivityCompat.requestPermissions(activity,
                new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.CAMERA
                }, 123);
    }
}
