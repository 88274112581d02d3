/*
 * Handles the reply to the resend request sent from OtpCountDownTimer. Every path hides the
 * progress bar. A status of "1" also shows the timer view again and swaps activity.countDownTimer
 * for a fresh 30-second OtpCountDownTimer. Both statuses toast the server message, while failures
 * only hide the progress bar and log.
 */
package app.auth.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.prinefen.livestreaming.activity.loginreg.OTPVerificationActivity;
import app.util.AppUtils;

import com.google.gson.Gson;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpResendResponseCallback implements Callback<Object> {
    public final OTPVerificationActivity activity;
    public OtpResendResponseCallback(OTPVerificationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        if (AppUtils.checkResponse("", response, "responseResend")) {
            try {
                // Gson re-serializes the untyped body so org.json can read the two string keys; a
                // missing key goes to the JSONException branch.
                JSONObject jsonResponse = new JSONObject(new Gson().toJson(response.body()));
                String status = jsonResponse.getString("response");
                String message = jsonResponse.getString("message");
                // Only the exact string "1" restarts the countdown; any other status leaves the
                // timer started on click running.
                if (status.equals("1")) {
                    activity.progressBar.setVisibility(View.GONE);
                    activity.timervisibiity.setVisibility(View.VISIBLE);
                    OTPVerificationActivity tempActivity = activity;
                    Objects.requireNonNull(tempActivity);
                    // This timer replaces the one OtpCountDownTimer starts when resend is
                    // clicked.
                    tempActivity.countDownTimer.cancel();
                    tempActivity.countDownTimer = new OtpCountDownTimer(tempActivity, 30000L, 1000L).start();
                } else {
                    activity.progressBar.setVisibility(View.GONE);
                }
                // Runs after either status branch, so success and refusal both toast the server
                // message.
                try {
                    Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                }
                return;
            } catch (JSONException exception) {
                activity.progressBar.setVisibility(View.GONE);
                try {
                    Toast.makeText(activity.getApplicationContext(), exception.getMessage(), Toast.LENGTH_LONG).show();
                } catch (Exception e2) {
                }
                return;
            }
        }
        // Reached when checkResponse returns false; the toast shows the HTTP reason text.
        activity.progressBar.setVisibility(View.GONE);
        try {
            Toast.makeText(activity.getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
        } catch (Exception e3) {
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable error) {
        activity.progressBar.setVisibility(View.GONE);
        // The "" + prefix turns a null error message into the text "null".
        Log.e("failure", "" + error.getMessage());
    }
}
