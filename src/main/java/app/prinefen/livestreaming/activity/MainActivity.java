package app.prinefen.livestreaming.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.LogoutClickListener;
import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.activity.loginreg.MyAccount;
import app.session.SessionManager;

/**
 * The main screen. It hosts the app's screens in contaner_fragment and offers the account and
 * log-out entries in its menu.
 */
public class MainActivity extends AppCompatActivity {

    public static final int MENU_MY_ACCOUNT = 1;
    public static final int MENU_LOGOUT = 2;

    public SessionManager sessionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sessionManager = new SessionManager(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_MY_ACCOUNT, Menu.NONE, "My Account");
        menu.add(Menu.NONE, MENU_LOGOUT, Menu.NONE, "Logout");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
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
        return super.onOptionsItemSelected(item);
    }
}
