/*
 * Dialog button handler that ends the session through the main activity's session manager, then
 * opens the login screen and closes the main activity.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import app.prinefen.livestreaming.activity.MainActivity;
import app.prinefen.livestreaming.activity.loginreg.LoginActivity;

/** Dialog button listener that logs out and opens the login screen. */
public class LogoutClickListener implements DialogInterface.OnClickListener {
  public final MainActivity activity;

  public LogoutClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    activity.sessionManager.logout();
    Intent logoutIntent = new Intent(activity.getApplicationContext(), LoginActivity.class);

    activity.startActivity(logoutIntent);
    // Finishing the main activity removes it from the task, so pressing Back on the login screen
    // does not return to it.
    activity.finish();
  }
}
