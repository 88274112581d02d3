/*
 * Validates the four profile fields on MyAccount and, when all of them pass, posts a profile-edit
 * request. The checks run in the order name, email, city, address, and only the first failing one
 * shows a toast, so an invalid name hides a bad email. The request body combines the typed fields
 * with the mobile number, user id and profile value from account.userData. The same map also
 * supplies the connection key, user id and mobile passed as separate arguments to editProfile.
 */
package app.auth.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.prinefen.livestreaming.activity.loginreg.MyAccount;
import app.prinefen.livestreaming.model.loginmodel.LoginResponse;
import app.network.ApiClient;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ProfileEditClickListener implements View.OnClickListener {
    public final MyAccount account;
    public final EditText nameField;
    /**
     * The EditText references are kept, not their text, so each click reads what is typed at that
     * moment.
     */
    public ProfileEditClickListener(MyAccount account, EditText nameField, EditText emailField, EditText cityField, EditText addressField) {
        this.account = account;
        this.nameField = nameField;
        this.emailField = emailField;
        this.cityField = cityField;
        this.addressField = addressField;
    }
    public final EditText emailField;
    public final EditText cityField;
    public final EditText addressField;
    @Override
    public void onClick(View v) {
        String name = nameField.getText().toString();
        String email = emailField.getText().toString();
        String city = cityField.getText().toString();
        String address = addressField.getText().toString();
        if (!ApiClient.isValidText(name)) {
            try {
                Toast.makeText(account.getApplicationContext(), "Please enter name", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
            }
        } else if (!ApiClient.isValidEmail(email)) {
            try {
                Toast.makeText(account.getApplicationContext(), "Please enter valid email", Toast.LENGTH_LONG).show();
            } catch (Exception e2) {
            }
        } else if (!ApiClient.isValidText(city)) {
            try {
                Toast.makeText(account.getApplicationContext(), "Please enter City", Toast.LENGTH_LONG).show();
            } catch (Exception e3) {
            }
        } else if (!ApiClient.isValidText(address)) {
            try {
                Toast.makeText(account.getApplicationContext(), "Please enter address", Toast.LENGTH_LONG).show();
            } catch (Exception e4) {
            }
        } else {
            // The keys "mobile", "user_id" and "profile" are read from userData as they are; a
            // missing key yields null, and JSONObject.put with a null value removes that key from
            // the body instead of failing.
            String contact_no = account.userData.get("mobile");
            HashMap<String, String> userData1 = account.userData;
            String userId = userData1.get("user_id");
            HashMap<String, String> userData12 = account.userData;
            String profileStatus = userData12.get("profile");
            JSONObject js1 = new JSONObject();
            JsonObject json = new JsonObject();
            // In the body, the user id goes under "uid" and the profile value under "profile".
            String str = "profile";
            String str2 = "uid";
            try {
                // A fixed api_key value is sent with every edit request.
                js1.put("api_key", "YOUR_API_KEY");
                js1.put("fullname", name);
                js1.put("emailid", email);
                js1.put("contact_no", contact_no);
                js1.put("city", city);
                js1.put("address", address);
                js1.put(str2, userId);
                js1.put(str, profileStatus);
                // If any put throws, the stack trace is printed and the request still goes out
                // with the empty JsonObject created above.
                json = JsonParser.parseString(js1.toString()).getAsJsonObject();
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            // The loader is shown before enqueue, so it is up before any reply can arrive.
            account.loader.show();
            // Besides the JSON body, editProfile takes the connection key, user id and mobile as
            // three more arguments, read again from userData rather than reusing contact_no and
            // userId.
            Call<LoginResponse> responseCall = ApiClient.getApi().editProfile(json, account.userData.get("connection_key"), account.userData.get("user_id"), account.userData.get("mobile"));
            // The reply goes to ProfileEditResponseCallback, which on success stores the returned
            // user and restarts MyAccount.
            ProfileEditResponseCallback responseCallback = new ProfileEditResponseCallback(account);
            responseCall.enqueue(responseCallback);
        }
    }
}
