/*
 * Handles the server reply to a registration request from RegistrationActivity and dismisses its
 * loading dialog on every path. An accepted response is re-serialized with Gson into a JSONObject.
 * A status of "1" toasts the message and opens OTPVerificationActivity, and any other status only
 * toasts. Rejected responses toast the HTTP message, and failures toast a connection error for
 * IOException or an invalid-response error for anything else.
 */
package app.auth.ui;

import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.prinefen.livestreaming.activity.loginreg.OTPVerificationActivity;
import app.prinefen.livestreaming.activity.loginreg.RegistrationActivity;

import com.google.gson.Gson;

import app.util.AppUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class RegistrationResponseCallback implements retrofit2.Callback<Object> {
    public final RegistrationActivity activity;

    public RegistrationResponseCallback(RegistrationActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(@NonNull retrofit2.Call<Object> call, @NonNull Response<Object> response) {
        // "REG RESPONSE" is passed as the label argument together with the response; a false
        // result skips parsing and goes to the HTTP-message toast in the else branch.
        if (AppUtils.checkResponse("", response, "REG RESPONSE")) {
            try {
                // Gson renders the untyped body as JSON text for org.json; a body without
                // string-readable "response" or "message" keys throws JSONException, handled
                // below.
                JSONObject responseObject = new JSONObject(new Gson().toJson(response.body()));

                String responseCode = responseObject.getString("response");
                String msg = responseObject.getString("message");

                // Only the exact string "1" counts as success; for example "0" only toasts the
                // server message.
                if (responseCode.equals("1")) {
                    activity.loading.dismiss();
                    try {
                        Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();

                    } catch (Exception ignored) {
                    }

                    // The verification screen gets the mobile number and flow name already held by
                    // the activity, not values from this response.
                    Intent intent = new Intent(activity.getApplicationContext(), OTPVerificationActivity.class);
                    intent.putExtra("mobile", activity.mobile);
                    intent.putExtra("id", activity.flowName);
                    // finish() is not called on this path.
                    activity.startActivity(intent);

                } else {

                    activity.loading.dismiss();
                    try {
                        Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                    } catch (Exception ignored) {
                    }
                }

            } catch (JSONException e) {
                // The parser's own message is shown to the user, for example when a key is
                // missing.
                activity.loading.dismiss();
                try {
                    Toast.makeText(activity.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                } catch (Exception ignored) {
                }
            }


        } else {
            // Reached when checkResponse returns false; response.message() is the HTTP reason text
            // Retrofit received.
            activity.loading.dismiss();
            try {
                Toast.makeText(activity.getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
            } catch (Exception ignored) {

            }
        }


    }

    @Override
    public void onFailure(@NonNull retrofit2.Call<Object> call, @NonNull Throwable t) {
        // IOException marks a transport problem such as a lost connection; any other throwable
        // gets the invalid-response toast.
        if (t instanceof IOException) {
            Toast.makeText(activity.getApplicationContext(), "Internet connection error :( Please retry", Toast.LENGTH_SHORT).show();
        } else {

            try {
                Toast.makeText(activity.getApplicationContext(), "Invalid response from server", Toast.LENGTH_LONG).show();
            } catch (Exception ignored) {
            }
        }

        // The dialog is dismissed after the toast in both branches.
        activity.loading.dismiss();
    }
}
