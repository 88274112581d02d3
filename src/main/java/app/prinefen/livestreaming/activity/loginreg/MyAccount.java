/*
 * Shows the signed-in user's profile from the session map and offers a dialog for editing it.
 * onCreate starts emulator detection with MyAccountEmulatorCheck, reads the user details once and
 * loads the profile picture with Glide. It then fills the name, mobile, email and "city, address"
 * views. The edit button builds a new full-width dialog, fills it from the same map and passes
 * four of its inputs to ProfileEditClickListener. The close button gets a
 * DismissDialogClickListener. onDestroy releases the loader and the most recent edit dialog.
 */
package app.prinefen.livestreaming.activity.loginreg;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.prinefen.livestreaming.R;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.ui.DismissDialogClickListener;
import app.auth.ui.MyAccountEmulatorCheck;
import app.auth.ui.ProfileEditClickListener;
import app.session.SessionManager;
import app.util.LoadingDialog;
import app.util.emulator.EmulatorDetector;

import com.bumptech.glide.Glide;

import java.util.HashMap;

public class MyAccount extends AppCompatActivity {

    // Log tag
    public static final String TAG = MyAccount.class.getSimpleName();

    // session manager
    public SessionManager session;

    // Text views
    public TextView nameView, monoView, emailView, addressView,editButton;

    // user data
    public HashMap<String, String> userData;

    // Dialog
    public Dialog editDialog;
    public ImageView backButton,profileImage;

    // Loader
    public LoadingDialog loader;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);


        //EmulatorDetector
        EmulatorDetector detector = EmulatorDetector.with(MyAccount.this);
        // This is the same package list as the forgot-password screen. checkForPackages turns on
        // the check against these names, and the outcome goes to MyAccountEmulatorCheck.
        detector.checkForPackages = true;
        detector.packageNames.add("com.bluestacks");
        detector.packageNames.add("com.genymotion");
        detector.packageNames.add("com.bignox");
        detector.packageNames.add("org.qemu");
        detector.packageNames.add("com.epsxe");
        detector.packageNames.add("org.dolphin-emu");
        detector.packageNames.add("org.dosbox");
        detector.packageNames.add("com.styletap");
        detector.packageNames.add("com.koplayer");
        detector.packageNames.add("com.memuplay");
        detector.packageNames.add("net.terdina");
        detector.debug = true;
        detector.detect(new MyAccountEmulatorCheck(MyAccount.this));

        session = new SessionManager(this);
        // The map is read once here. The views and every edit dialog take their values from this
        // same map.
        userData = session.getUserDetails();
        loader = new LoadingDialog(this);

        nameView = findViewById(R.id.name);
        monoView = findViewById(R.id.mono);
        emailView = findViewById(R.id.email);
        editButton = findViewById(R.id.edit);
        backButton = findViewById(R.id.back);
        profileImage = findViewById(R.id.profileImage);

        // The same drawable shows while the image loads and replaces it if the load fails.
        Glide.with(getApplicationContext())
                .load(userData.get("profile"))
                .placeholder(R.drawable.mexican).error(R.drawable.mexican)
                .into(profileImage);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        addressView = findViewById(R.id.address);

        nameView.setText(userData.get("name"));
        monoView.setText(userData.get("mobile"));
        emailView.setText(userData.get("email"));
        // With city X and address Y this reads "X, Y". A missing key shows as "null" in its place.
        addressView.setText(userData.get("city") + ", " + userData.get("address"));

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click creates a new dialog and overwrites editDialog, so onDestroy
                // dismisses only the latest one.
                editDialog = new Dialog(new ContextThemeWrapper(MyAccount.this, R.style.DialogAnimation));
                editDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                editDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // The transparent decor background leaves only the dialog layout's own background
                // visible.
                editDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                // The attributes are copied from the window first, so only width, height and
                // gravity change. They are applied after show(), once the content view is set.
                lp.copyFrom(editDialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                editDialog.setCancelable(true);
                lp.gravity = Gravity.CENTER;
                editDialog.setContentView(R.layout.dialog_profile_edit);
                editDialog.show();
                editDialog.getWindow().setAttributes(lp);

                // UI elements
                ImageView closeButton = editDialog.findViewById(R.id.CloseDilogLogin);
                EditText nameInput = editDialog.findViewById(R.id.name);
                EditText emailInput = editDialog.findViewById(R.id.email);
                EditText monoInput = editDialog.findViewById(R.id.mono);
                EditText cityInout = editDialog.findViewById(R.id.city);
                EditText addressInput = editDialog.findViewById(R.id.address);
                Button submitButton = editDialog.findViewById(R.id.edit_btn);

                // Set initial value to the fields
                nameInput.setText(userData.get("name"));
                emailInput.setText(userData.get("email"));
                monoInput.setText(userData.get("mobile"));
                cityInout.setText(userData.get("city"));
                addressInput.setText(userData.get("address"));

                // Only the name, email, city and address inputs go to ProfileEditClickListener
                // along with the activity. The mobile input is filled in but not passed.
                submitButton.setOnClickListener(new ProfileEditClickListener(MyAccount.this, nameInput, emailInput, cityInout, addressInput));
                // The close listener receives the activity rather than the dialog itself.
                closeButton.setOnClickListener(new DismissDialogClickListener(MyAccount.this));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loader != null) {
            loader.dismiss();
            loader = null;
        }
        // editDialog stays null until the edit button is first pressed, hence the check.
        if (editDialog != null) {
            editDialog.dismiss();
        }
    }

}
