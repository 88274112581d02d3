package app.callbacks;

import android.content.SharedPreferences;
import android.util.Log;

import app.prinefen.livestreaming.activity.SplashActivity;

import d.d.a.c.l.e_2;
import d.d.b.q.q;

/** Stores the received token in the activity's preferences. */
public final class FcmTokenListener
  implements e_2 {
  public final SplashActivity activity;

  public FcmTokenListener(
    SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void c(Object result) {
    SplashActivity splashActivity = this.activity;
    q tokenResult = (q) result;
    String token = tokenResult.a();
    Log.e("newToken", token);
    // Mode 0 is private and these preferences belong to this activity alone, so the "fb" token
    // must be read back the same way.
    SharedPreferences preferences = splashActivity.getPreferences(0);
    preferences.edit().putString("fb", token).apply();
  }
}
