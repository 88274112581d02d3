/*
 * Counts down the OTP resend wait on OTPVerificationActivity, showing the remaining seconds on
 * each tick. When it finishes, it hides the timer view, shows the resend view and arms resend_txt.
 * A click on resend_txt clears the OTP field, posts a forgot-password request for activity.mobile,
 * and starts a new 30-second timer straight away. OtpResendResponseCallback handles that request's
 * reply and, on success, cancels and replaces the timer stored in activity.countDownTimer.
 */
package app.auth.ui;

import android.os.CountDownTimer;
import android.view.View;

import app.prinefen.livestreaming.activity.loginreg.OTPVerificationActivity;
import app.network.ApiClient;
import app.util.AppUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class OtpCountDownTimer extends CountDownTimer {
    public final OTPVerificationActivity activity;
    public OtpCountDownTimer(OTPVerificationActivity activity, long startTime, long interval) {
        super(startTime, interval);
        this.activity = activity;
    }
    @Override
    public void onFinish() {
        activity.timervisibiity.setVisibility(View.GONE);
        activity.resend.setVisibility(View.VISIBLE);
        // Each expiry sets a fresh listener, replacing the previous one on resend_txt.
        activity.resend_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old code is cleared before a new one is requested.
                activity.otp.getText().clear();
                // The resend view stays hidden until the timer started below finishes and onFinish
                // shows it again.
                activity.resend.setVisibility(View.GONE);
                String loginInput = activity.mobile;
                String loginUrl = "YOUR_API_KEY";
                JSONObject obj = new JSONObject();
                JsonObject json = new JsonObject();
                try {
                    obj.put("api_key", loginUrl);
                    obj.put("mobilenumber", loginInput);
                    // The org.json object is rendered to text and reparsed as a Gson JsonObject
                    // because forgotPassword takes Gson's type; on JSONException the empty
                    // JsonObject is sent.
                    json = JsonParser.parseString(obj.toString()).getAsJsonObject();
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                // Shown here and hidden again by OtpResendResponseCallback on every reply and
                // failure path.
                activity.progressBar.setVisibility(View.VISIBLE);
                Call<Object> responseCall = ApiClient.getApi().forgotPassword(json);
                OtpResendResponseCallback responseCallback = new OtpResendResponseCallback(activity);
                responseCall.enqueue(responseCallback);
                OTPVerificationActivity tempActivity = activity;
                Objects.requireNonNull(tempActivity);
                // The new timer starts at click time, before any reply, and is stored on the
                // activity so OtpResendResponseCallback can cancel it; 30000 ms with 1000 ms
                // ticks.
                tempActivity.countDownTimer = new OtpCountDownTimer(tempActivity, 30000L, 1000L).start();
            }
        });
    }
    @Override
    public void onTick(long millisUntilFinished) {
        // millisUntilFinished / 1000 is integer division with no zero padding, so 29500 ms shows
        // 29 and 5000 ms shows 5 after the "0:" prefix.
        activity.timer.setText(AppUtils.newBuilder("0:").append(millisUntilFinished / 1000).toString());
    }
}
