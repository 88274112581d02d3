/*
 * Handles the server reply to a forgot-password request sent from ForgotPasswordActivity. Every
 * reply path dismisses the activity's loader, then shows a toast. On a status of "1" it also opens
 * OTPVerificationActivity with the activity's mobile number and flow name. The body is
 * re-serialized with Gson and read as a JSONObject, so it only has to carry string-readable
 * "response" and "message" keys.
 */
package app.auth.ui;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.prinefen.livestreaming.activity.loginreg.ForgotPasswordActivity;
import app.prinefen.livestreaming.activity.loginreg.OTPVerificationActivity;
import app.util.AppUtils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordResponseCallback implements Callback<Object> {
    public final ForgotPasswordActivity activity;
    public ForgotPasswordResponseCallback(ForgotPasswordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        if (AppUtils.checkResponse("", response, "response")) {
            try {
                // Gson turns the untyped body back into JSON text so org.json can read it; a
                // missing "response" or "message" key throws JSONException, which is caught below.
                JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                String responseStatus = jsonObject.getString("response");
                String message = jsonObject.getString("message");
                // Only the exact string "1" counts as success; for example "0" or "01" goes to the
                // else branch.
                if (responseStatus.equals("1")) {
                    activity.loader.dismiss();
                    try {
                        // A failing toast is swallowed, so it cannot stop the navigation that
                        // follows.
                        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                    Intent intent = new Intent(activity.getApplicationContext(), OTPVerificationActivity.class);
                    intent.putExtra("mobile", activity.mobileNumber);
                    // The flow name is sent under the extra key "id", not a key named after the
                    // flow.
                    intent.putExtra("id", activity.flowName);
                    activity.startActivity(intent);
                } else {
                    activity.loader.dismiss();
                    try {
                        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    } catch (Exception e2) {
                    }
                    return;
                }
                return;
            } catch (JSONException e3) {
                activity.loader.dismiss();
                try {
                    Toast.makeText(activity.getApplicationContext(), e3.getMessage(), Toast.LENGTH_LONG).show();
                } catch (Exception e4) {
                }
                return;
            }
        }
        // Reached when AppUtils.checkResponse returns false; response.message() here is Retrofit's
        // HTTP status message.
        activity.loader.dismiss();
        try {
            Toast.makeText(activity.getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
        } catch (Exception e5) {
        }
    }
    @Override
    public void onFailure(Call<Object> call, Throwable error) {
        // On failure only the loader is dismissed and the error logged, with no toast; the "" +
        // prefix turns a null message into the text "null".
        activity.loader.dismiss();
        Log.e("failure", "" + error.getMessage());
    }
}
