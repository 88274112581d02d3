/*
 * Receives the reply to a profile edit sent from MyAccount and acts on that activity's session,
 * loader and lifecycle through the account field. A reply with status "1" rewrites the stored
 * user, marks the session status "1", starts a new MyAccount so the screen shows the new details,
 * and dismisses the loader. Every other outcome dismisses the loader and shows a toast.
 */
package app.auth.ui;

import android.content.Intent;
import android.widget.Toast;

import app.prinefen.livestreaming.activity.loginreg.MyAccount;
import app.prinefen.livestreaming.model.loginmodel.LoginResponse;
import app.session.SessionManager;
import app.util.AppUtils;

import java.io.IOException;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the profile-edit reply for MyAccount. On status "1" it replaces the stored session with
 * the returned user.
 */
public class ProfileEditResponseCallback implements Callback<LoginResponse> {
    /**
     * The activity whose session, loader and lifecycle this callback drives. It is held for the
     * whole life of the call.
     */
    public final MyAccount account;
    public ProfileEditResponseCallback(MyAccount account) {
        this.account = account;
    }
    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        if (AppUtils.checkResponse("", response, "REG RESPONSE")) {
            LoginResponse resp = response.body();
            String status = resp.getResponse();
            if (status.equalsIgnoreCase("1")) {
                // Clearing first drops any stored keys that the new user record would not
                // overwrite.
                account.session.clear();
                account.session.saveUser(resp);
                SessionManager sm = account.session;
                Objects.requireNonNull(sm);
                // Written after clear and saveUser through SessionManager's static editor, so the
                // clear above cannot remove it.
                SessionManager.editor.putString("status", "1");
                // commit is called before the new MyAccount starts, so the status is stored ahead
                // of the restart.
                SessionManager.editor.commit();
                // A new MyAccount is started and the current one finished, so only one instance
                // remains.
                Intent intent = new Intent(account.getApplicationContext(), MyAccount.class);
                account.startActivity(intent);
                account.finish();
                // finish only schedules the activity's end, so this call still reaches the old
                // instance's loader.
                account.loader.dismiss();
            } else {
                // Any status other than "1" shows a fixed message. The server's message is not
                // read here.
                account.loader.dismiss();
                String errMessage = "Invalid response from server";
                try {
                    Toast.makeText(account.getApplicationContext(), errMessage, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                }
            }
        } else {
            // An error status shows the HTTP status message.
            account.loader.dismiss();
            try {
                Toast.makeText(account.getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
            } catch (Exception e) {
            }
        }
    }
    @Override
    public void onFailure(Call<LoginResponse> call, Throwable error) {
        // IOException means a network failure. Other throwables get the generic message.
        if (error instanceof IOException) {
            Toast.makeText(account.getApplicationContext(), "Internet connection error :( Please retry", Toast.LENGTH_SHORT).show();
        } else {
            try {
                Toast.makeText(account.getApplicationContext(), "Invalid response from server", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
            }
        }
        // Runs after either toast, so the loader closes for network failures and other failures
        // alike.
        account.loader.dismiss();
    }
}
