/*
 * Handles the reply to a new-password request from NewPasswordActivity. An accepted response is
 * re-serialized with Gson into a JSONObject and its "response" and "message" strings are read.
 * Status "1" toasts the message and opens SuccessActivity, and any other status only toasts. Every
 * reply path dismisses the loader, and failures toast either a connection error for IOException or
 * an invalid-response error for anything else.
 */
package app.auth.ui;

import android.content.Intent;
import android.widget.Toast;

import app.prinefen.livestreaming.activity.loginreg.NewPasswordActivity;
import app.prinefen.livestreaming.activity.loginreg.SuccessActivity;
import app.util.AppUtils;

import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewPasswordResponseCallback implements Callback<Object> {
    public final NewPasswordActivity activity;
    public NewPasswordResponseCallback(NewPasswordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // "RESPONSE" is passed as the label argument together with the response; a false result
        // skips parsing and goes to the HTTP-message toast below.
        if (AppUtils.checkResponse("", response, "RESPONSE")) {
            try {
                // Gson renders the untyped body as JSON text for org.json; a missing "response" or
                // "message" key throws JSONException, whose message is then toasted.
                JSONObject jsonResponse = new JSONObject(new Gson().toJson(response.body()));
                String status = jsonResponse.getString("response");
                String message = jsonResponse.getString("message");
                // Only the exact string "1" counts as success; any other value only toasts the
                // server message.
                if (status.equals("1")) {
                    activity.loader.dismiss();
                    try {
                        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                    Intent intent = new Intent(activity.getApplicationContext(), SuccessActivity.class);
                    // finish() is not called on this path, unlike the login callback.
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
            } catch (JSONException exception) {
                activity.loader.dismiss();
                try {
                    Toast.makeText(activity.getApplicationContext(), exception.getMessage(), Toast.LENGTH_LONG).show();
                } catch (Exception e3) {
                }
                return;
            }
        }
        // Reached when checkResponse returns false; response.message() is the HTTP reason text
        // Retrofit received.
        activity.loader.dismiss();
        try {
            Toast.makeText(activity.getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
        } catch (Exception e4) {
        }
    }
    @Override
    public void onFailure(Call<Object> call, Throwable error) {
        // IOException marks a transport problem such as a lost connection; any other throwable
        // gets the invalid-response toast.
        if (error instanceof IOException) {
            Toast.makeText(activity.getApplicationContext(), "Internet connection error :( Please retry", Toast.LENGTH_SHORT).show();
        } else {
            try {
                Toast.makeText(activity.getApplicationContext(), "Invalid response from server", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
            }
        }
        // The loader is dismissed after the toast in both branches.
        activity.loader.dismiss();
    }
}
