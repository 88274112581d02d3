/*
 * Runs the login screen. On Android 6.0 and later it first checks six runtime permissions and, if
 * any is missing, either shows a rationale dialog or requests them directly. It then binds the
 * form and the navigation buttons. The login button checks the mobile number, then the password,
 * then connectivity. Only when all three pass does it build a JSON body with the API key and
 * credentials and queue loginWithCredential, with a LoginResponseCallback holding this activity.
 * The forgot-password and registration screens open on top of this one, and the back button leaves
 * it.
 */
package app.prinefen.livestreaming.activity.loginreg;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.prinefen.livestreaming.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.network.ApiClient;

import app.auth.ui.LoginResponseCallback;
import app.session.SessionManager;
import app.util.LoadingDialog;
import app.util.PermissionDialogClickListener;

import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    public EditText mobileInput;
    public ShowHidePasswordEditText passwordInput;
    public Button loginButton;
    public LinearLayout signupButton, loginBackButton;
    public TextView forgotPasswordButton;

    // mobile number
    public String mobileNumber;

    // password
    public String password;

    public SessionManager session;

    public LoadingDialog loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_login);

        // Runtime permissions exist only from API 23; on older versions this whole block is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readPhone = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
            int readStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writeStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int accessLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            int accessLocationNet = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when all
            // six are granted. Two denials give -2, and any nonzero sum takes the request path.
            int totalPermission = readPhone + readStorage + writeStorage + accessLocation + accessLocationNet + camera;

            if (totalPermission != PackageManager.PERMISSION_GRANTED) {
                // If any of the six ActivityCompat.shouldShowRequestPermissionRationale calls returns true, an explanatory dialog is shown
                // instead of a direct request. Its positive button goes to
                // PermissionDialogClickListener.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    // The dialog is cancelable, so the user can close it with back; in that case
                    // nothing is requested on this pass through onCreate.
                    AlertDialog dialog = new AlertDialog.Builder(this).create();
                    dialog.setCancelable(true);
                    dialog.setTitle("Need Multiple Permissions");
                    dialog.setMessage("This app needs MyCamera, Location and Storage permissions.");
                    // The positive button's listener is given this activity, and
                    // android.R.string.yes supplies the button label.
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.yes), new PermissionDialogClickListener(this));
                    dialog.show();
                } else {
                    // Otherwise the permission array goes straight to ActivityCompat.requestPermissions with request
                    // code 123.
                    ActivityCompat.requestPermissions(this,
                            new String[]{
                                    Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.CAMERA
                            }, 123);
                }
            }
        }


        session = new SessionManager(this);

        mobileInput = findViewById(R.id.inputEmail);
        passwordInput = findViewById(R.id.inputPassword);

        loader = new LoadingDialog(this);

        loginButton = findViewById(R.id.login_btn);
        signupButton = findViewById(R.id.signup_btn);
        forgotPasswordButton = findViewById(R.id.forgot_pass_btn);
        loginBackButton = findViewById(R.id.back);

        // finish() runs after onBackPressed, so the screen closes even if the back dispatch does
        // not finish it.
        loginBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });

        // This is started without finish(), so pressing back on the forgot-password screen returns
        // to this login form.
        forgotPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), ForgotPasswordActivity.class);
                startActivity(i);
            }
        });

        // The registration screen is opened the same way, leaving the login screen underneath it.
        signupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), RegistrationActivity.class);
                startActivity(i);
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are read raw at the moment of the click, without trimming.
                mobileNumber = mobileInput.getText().toString();
                password = passwordInput.getText().toString();

                // Validate the form and the connection before calling the API
                String message;
                // The first failing check chooses the toast text, and only full success returns
                // early. For example, a valid number with a password that isValidText rejects
                // shows "Please enter password" without checking the network, because connectivity
                // is tested last.
                if (ApiClient.isValidMobile(mobileNumber)) {
                    if (ApiClient.isValidText(password)) {
                        if (ApiClient.isNetworkAvailable(getApplicationContext())) {
                            callLoginAPI(mobileNumber, password);
                            return;
                        } else {
                            message = "No internet connection";
                        }
                    } else
                        message = "Please enter password";
                } else
                    message = "Please enter valid mobile no";
                // One toast call shows whichever of the three failure messages was chosen.
                try {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    // toast failures are ignored
                }
            }
        });
    }

    private void callLoginAPI(String mobileNumber, String password) {
        JsonObject request = new JsonObject();
        try {
            // The body holds three string fields: API key, mobile number and password. The
            // org.json form is parsed again into Gson's JsonObject because loginWithCredential is
            // passed a Gson object.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("api_key", "YOUR_API_KEY");
            jsonObject.put("mobilenumber", mobileNumber);
            jsonObject.put("password", password);

            // If JSONObject.put throws, the exception is only printed and the empty JsonObject
            // constructed above is queued instead.
            request = JsonParser.parseString(jsonObject.toString()).getAsJsonObject();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The loader is shown before the call is queued, and the response goes to
        // LoginResponseCallback with this activity. Within this class, only onDestroy dismisses
        // the loader.
        loader.show();
        ApiClient.getApi().loginWithCredential(request).enqueue(new LoginResponseCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing and nulling the loader here stops the dialog from outliving the activity
        // window.
        if (loader != null) {
            loader.dismiss();
            loader = null;
        }
    }
}
