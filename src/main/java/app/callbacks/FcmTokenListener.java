package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.prinefen.livestreaming.activity.SplashActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;

/** Stores the received token in the activity's preferences. */
public final class FcmTokenListener
  implements OnSuccessListener<InstanceIdResult> {
  public final SplashActivity activity;

  public FcmTokenListener(
    SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(InstanceIdResult tokenResult) {
    String token = tokenResult.getToken();
    Log.e("newToken", token);
    // These private preferences belong to this activity alone, so the "fb" token
    // must be read back the same way.
    SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);
    preferences.edit().putString("fb", token).apply();
  }
}
