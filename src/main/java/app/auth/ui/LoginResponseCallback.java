/*
 * Handles the typed LoginResponse reply for LoginActivity. On a status of "1" it stores the
 * returned user through the activity's SessionManager, writes "status" = "1" through the static
 * SessionManager.editor and commits. It then opens MainActivity and finishes the login screen.
 * Other statuses and rejected responses only dismiss the loader and toast a message, and failures
 * are split into IOException, shown as a connection error, and anything else, shown as an
 * invalid-response error.
 */
package app.auth.ui;

import android.content.Intent;
import android.widget.Toast;

import app.prinefen.livestreaming.activity.MainActivity;
import app.prinefen.livestreaming.activity.loginreg.LoginActivity;
import app.prinefen.livestreaming.model.loginmodel.LoginResponse;
import app.session.SessionManager;
import app.util.AppUtils;

import java.io.IOException;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginResponseCallback implements Callback<LoginResponse> {
    public final LoginActivity activity;
    public LoginResponseCallback(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        if (AppUtils.checkResponse("", response, "response")) {
            LoginResponse resp = response.body();
            String statusCode = resp.getResponse();
            String message = resp.getMessage();
            // Only the exact string "1" counts as success; any other status toasts the server
            // message below.
            if (statusCode.equals("1")) {
                activity.loader.dismiss();
                try {
                    Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                }
                // The user is saved before the status flag is written, so both are stored by the
                // time MainActivity starts.
                activity.session.saveUser(resp);
                SessionManager sm = activity.session;
                Objects.requireNonNull(sm);
                // editor is static, so the write goes through the class rather than sm;
                // requireNonNull above only checks that the activity's session is set.
                SessionManager.editor.putString("status", "1");
                SessionManager.editor.commit();
                Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                activity.startActivity(intent);
                // finish() removes the login screen after MainActivity is started.
                activity.finish();
                return;
            }
            activity.loader.dismiss();
            try {
                Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
            } catch (Exception e2) {
            }
            return;
        }
        activity.loader.dismiss();
        try {
            Toast.makeText(activity.getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
        } catch (Exception e3) {
        }
    }
    @Override
    public void onFailure(Call<LoginResponse> call, Throwable error) {
        if (error instanceof IOException) {
            // IOException marks a transport problem such as a lost connection.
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
