/*
 * Turns the OTP verification reply into navigation for OTPVerificationActivity. An accepted
 * response is re-serialized with Gson and read as a JSONObject. On a status of "1" it toasts the
 * message, starts the next screen and finishes the OTP screen. Other statuses, parse errors and
 * rejected responses hide the progress bar and toast, and failures toast a connection or
 * invalid-response error.
 */
package app.auth.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.prinefen.livestreaming.activity.loginreg.LoginActivity;
import app.prinefen.livestreaming.activity.loginreg.NewPasswordActivity;
import app.prinefen.livestreaming.activity.loginreg.OTPVerificationActivity;
import app.util.AppUtils;

import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the OTP verification reply. The next screen depends on the flow name held in
 * activity.flowName.
 */
public class OtpVerifyResponseCallback implements Callback<Object> {

    public final OTPVerificationActivity activity;

    public OtpVerifyResponseCallback(OTPVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        if (AppUtils.checkResponse("", response, "response")) {
            try {
                // Gson renders the untyped body as JSON text for org.json; a missing "response" or
                // "message" key throws JSONException, whose message is toasted.
                JSONObject jsonResponse = new JSONObject(new Gson().toJson(response.body()));
                String responseCode = jsonResponse.getString("response");
                String message = jsonResponse.getString("message");
                // Only the exact string "1" counts as success; any other value falls through to
                // the toast with the server's message.
                if (responseCode.equals("1")) {
                    activity.progressBar.setVisibility(View.GONE);
                    try {
                        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                    // activity.flowName must not be null. Matching ignores case.
                    if (activity.flowName.equalsIgnoreCase("registration")) {
                        Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                        activity.startActivity(intent);
                    } else if (activity.flowName.equalsIgnoreCase("profile_edit")) {
                        Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                        activity.startActivity(intent);
                    } else {
                        // Any other non-null flow name, including an empty one, opens the
                        // new-password screen.
                        Intent intent = new Intent(activity.getApplicationContext(), NewPasswordActivity.class);
                        // The mobile number is passed under the key "mono", not "mobile".
                        intent.putExtra("mono", activity.mobile);
                        activity.startActivity(intent);
                    }
                    // Runs for all three targets, after the new screen has been started.
                    activity.finish();
                    return;
                }
                activity.progressBar.setVisibility(View.GONE);
                try {
                    Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                } catch (Exception e3) {
                }
                return;
            } catch (JSONException e4) {
                activity.progressBar.setVisibility(View.GONE);
                try {
                    Toast.makeText(activity.getApplicationContext(), e4.getMessage(), Toast.LENGTH_LONG).show();
                } catch (Exception e5) {
                }
                return;
            }
        }
        // Reached when checkResponse returns false; response.message() is the HTTP reason text.
        activity.progressBar.setVisibility(View.GONE);
        try {
            Toast.makeText(activity.getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
        } catch (Exception e7) {
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable error) {
        // The progress bar is hidden first, then the toast depends on the failure type.
        activity.progressBar.setVisibility(View.GONE);
        // IOException marks a transport problem such as a lost connection; any other throwable is
        // reported as an invalid server response.
        if (error instanceof IOException) {
            Toast.makeText(activity.getApplicationContext(), "Internet connection error :( Please retry", Toast.LENGTH_SHORT).show();
        } else {
            try {
                Toast.makeText(activity.getApplicationContext(), "Invalid response from server", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
            }
        }
    }
}
