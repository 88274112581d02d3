/*
 * Chooses the first screen only on a fresh start. The quiz extras come first, then a missing
 * network, and otherwise the home screen together with a popup request whose reply
 * PopupResponseCallback handles. Every screen switch, whether at start or from the menu, goes
 * through showFragment, which replaces the one hosted fragment and adds nothing to the back stack.
 * My Account is the only menu entry that opens a separate activity, so back returns here from it.
 */
package app.prinefen.livestreaming.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.callbacks.LogoutClickListener;
import app.callbacks.PopupResponseCallback;
import app.fragments.HomeFragment;
import app.fragments.MyCoursesFragment;
import app.fragments.NoInternetFragment;
import app.fragments.RefundPolicyFragment;
import app.fragments.TestListFragment;
import app.fragments.VideosFragment;
import app.network.ApiClient;
import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.activity.loginreg.MyAccount;
import app.session.SessionManager;

import java.util.HashMap;

/**
 * The main screen. It hosts the app's screens in contaner_fragment: the home screen at start,
 * the no-internet screen when offline, or a batch's test list when a quiz sends the user back
 * here ("attempt_quiz" = "1" with its "test_batch_id"). Its menu opens the user's own screens.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Item ids for the menu built in onCreateOptionsMenu. They only need to differ from each
     * other, because onOptionsItemSelected switches on them.
     */
    public static final int MENU_HOME = 1;
    public static final int MENU_MY_COURSES = 2;
    public static final int MENU_MY_DOWNLOADS = 3;
    public static final int MENU_REFUND_POLICY = 4;
    public static final int MENU_MY_ACCOUNT = 5;
    public static final int MENU_LOGOUT = 6;

    public SessionManager sessionManager;
    /**
     * Read once in onCreate. Its connection key and user id go with the popup request.
     */
    public HashMap<String, String> userDetails;

    // The home popup: its dialog, image, image URL and link (see PopupResponseCallback)
    public Dialog alertDialog;
    public ImageView popupImage;
    public String popupImageUrl, popupLink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sessionManager = new SessionManager(this);
        userDetails = sessionManager.getUserDetails();
        // On recreation the fragment manager restores the hosted fragment itself, so returning
        // here avoids adding a second one and asking for the popup again.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = getIntent();
        // "1".equals returns false for a null extra, so a launch without the extra falls through
        // to the network check.
        if ("1".equals(intent.getStringExtra("attempt_quiz"))) {
            showFragment(new TestListFragment(), "Test Series", intent.getStringExtra("test_batch_id"));
        } else if (!ApiClient.isNetworkAvailable(this)) {
            showFragment(new NoInternetFragment(), null, null);
        } else {
            showFragment(new HomeFragment(), null, null);
            ApiClient.getApi().get_popup_image(userDetails.get("connection_key"), userDetails.get("user_id"))
                    .enqueue(new PopupResponseCallback(this));
        }
    }

    /** Replaces the hosted screen; fragmentName is its title, testBatchId the batch of a test list. */
    public void showFragment(Fragment fragment, String fragmentName, String testBatchId) {
        Bundle bundle = new Bundle();
        // Null values are stored as they are, so the hosted fragment reads null for an absent
        // title or batch id.
        bundle.putString("fragmentName", fragmentName);
        bundle.putString("test_batch_id", testBatchId);
        fragment.setArguments(bundle);
        // Uses the same container and tag as TestListFragment's back action, so any switch
        // replaces whatever screen is shown.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.contaner_fragment, fragment, "NewFragmentTag")
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_HOME, Menu.NONE, "Home");
        menu.add(Menu.NONE, MENU_MY_COURSES, Menu.NONE, "My Courses");
        menu.add(Menu.NONE, MENU_MY_DOWNLOADS, Menu.NONE, "My Downloads");
        menu.add(Menu.NONE, MENU_REFUND_POLICY, Menu.NONE, "Refund Policy");
        menu.add(Menu.NONE, MENU_MY_ACCOUNT, Menu.NONE, "My Account");
        menu.add(Menu.NONE, MENU_LOGOUT, Menu.NONE, "Logout");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_HOME:
                showFragment(new HomeFragment(), null, null);
                return true;
            case MENU_MY_COURSES:
                showFragment(new MyCoursesFragment(), "My Courses", null);
                return true;
            case MENU_MY_DOWNLOADS:
                showFragment(new VideosFragment(), "My Downloads", null);
                return true;
            case MENU_REFUND_POLICY:
                showFragment(new RefundPolicyFragment(), "Refund Policy", null);
                return true;
            case MENU_MY_ACCOUNT:
                startActivity(new Intent(this, MyAccount.class));
                return true;
            case MENU_LOGOUT:
                new AlertDialog.Builder(this)
                        .setMessage("Are you sure you want to logout?")
                        .setPositiveButton("Yes", new LogoutClickListener(this))
                        .setNegativeButton("No", null)
                        .show();
                return true;
        }
        // Ids not handled above, such as system ones, go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
