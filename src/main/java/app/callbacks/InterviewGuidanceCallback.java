/*
 * Receives the reply to the interview guidance form sent by InterviewGuidance and reports the
 * result on that activity. A successful HTTP reply is read as JSON, and its "message" value is
 * toasted whatever the "response" status is. An HTTP error toasts the status message, and a failed
 * call toasts the throwable's message.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import app.prinefen.livestreaming.activity.InterviewGuidance;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the form reply for InterviewGuidance. Every path dismisses its progress dialog
 * before showing a toast.
 */
public class InterviewGuidanceCallback implements Callback<Object> {
    public final InterviewGuidance guidance;

    public InterviewGuidanceCallback(InterviewGuidance guidance) {
        this.guidance = guidance;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {

        // Logged before any check, so an error code such as 500 is recorded as well as a success.
        Log.e("REG RESPONSE", "" + response.code());
        if (response.isSuccessful()) {

            String message;

            try {
                // The body is re-serialised with Gson so it can be read as JSON whatever its
                // runtime type. A missing "response" or "message" key throws, and that error text
                // becomes the toast.
                JSONObject object = new JSONObject(new Gson().toJson(response.body()));
                String response_success = object.getString("response");
                message = object.getString("message");
                if (response_success.equals("1")) {
                    guidance.progressDialog.dismiss();
                } else {
                    guidance.progressDialog.dismiss();
                }
            } catch (JSONException e) {
                guidance.progressDialog.dismiss();
                // For a missing key this is the JSONException's own text, which names the key, not
                // any wording from the server.
                message = e.getMessage();
            }
            // Any exception from showing the toast is swallowed, so the dialog is still dismissed
            // either way.
            try {
                Toast.makeText(guidance.getApplicationContext(), message, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
            }
        } else {
            guidance.progressDialog.dismiss();
            try {
                Toast.makeText(guidance.getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
            } catch (Exception e) {
            }
        }
    }


    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // Dismissed before the toast, so a failed call never leaves the dialog open.
        guidance.progressDialog.dismiss();
        try {
            Toast.makeText(guidance.getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
        }
        // Logged after the guarded toast, so the message is recorded even when showing the toast
        // failed.
        Log.e("onFailure", "" + t.getMessage());

    }
}
