package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import app.prinefen.livestreaming.model.loginmodel.LoginResponse;

import java.util.HashMap;

/**
 * Wraps the "prinefen" SharedPreferences file that holds the logged-in user's fields.
 */
public class SessionManager {

    public Context context;
    public SharedPreferences prefs;
    /**
     * The editor is static, so each new SessionManager replaces the editor that every instance
     * writes through.
     */
    public static SharedPreferences.Editor editor;

    /**
     * Constructor
     * @param context:
     *        	 * Application context
     *        	 * *
     */
    public SessionManager(Context context) {
        this.context = context;
        // 0 is the value of Context.MODE_PRIVATE.
        int PRIVATE_MODE = 0;
        prefs = context.getSharedPreferences("prinefen", PRIVATE_MODE);
        editor = prefs.edit();
    }

    public void clear(){
        // Removes every key in the file, not only user fields. commit writes synchronously.
        editor.clear();
        editor.commit();
    }

    /** Ends the session: the stored user and its status are wiped, so status reads "0" again. */
    public void logout() {
        clear();
    }

    public void logoutUser() {
        clear();
    }


    /**
     * A missing key reads as "0", so callers cannot tell an unsaved field from a stored "0".
     */
    public HashMap<String, String> getUserDetails() {
        //Use hashmap to store user credentials
        HashMap<String, String> user = new HashMap<String, String>();
        // user name
        user.put("name", prefs.getString("name", "0"));
        // user phone number
        user.put("mobile", prefs.getString("mobile", "0"));
        // user email id
        user.put("email", prefs.getString("email", "0"));
        //user student type
        user.put("student_type", prefs.getString("student_type", "0"));
        //student city
        user.put("city", prefs.getString("city", "0"));
        // profile
        user.put("profile", prefs.getString("profile", "0"));
        // user address
        user.put("address", prefs.getString("address", "0"));
        // user token
        user.put("USER_TOKEN", prefs.getString("USER_TOKEN", "0"));
        // connection key
        user.put("connection_key", prefs.getString("connection_key", "0"));
        // user id
        user.put("user_id", prefs.getString("user_id", "0"));
        // return user
        return user;
    }

    /**
     * USER_TOKEN is not written here, so it keeps any earlier value or reads as "0".
     */
    public void saveUser(LoginResponse loginResponse) {
        editor.putString("name", loginResponse.getData().getName());
        editor.putString("mobile", loginResponse.getData().getMobile());
        editor.putString("email", loginResponse.getData().getEmail());
        editor.putString("student_type", loginResponse.getData().getStudentType());
        editor.putString("city", loginResponse.getData().getCity());
        editor.putString("connection_key", loginResponse.getData().getConnectionKey());
        editor.putString("user_id", loginResponse.getData().getId());
        editor.putString("profile", loginResponse.getData().getProfile());
        editor.putString("address", loginResponse.getData().getFullAddress());
        editor.commit(); // commit changes
    }
}
