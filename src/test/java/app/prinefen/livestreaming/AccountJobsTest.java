/*
 * Robolectric tests of the account jobs around the session store: profile display and edit,
 * logout, push notifications, token storage and the emulator check. Each test drives real
 * activities, services or callbacks and then reads the shared preferences file that holds the
 * session, so the key names and values asserted here are the ones the app code writes. signIn,
 * nextStarted, waitFor, context and SEED_MOBILE come from AppTestCase.
 */
package app.prinefen.livestreaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import app.auth.ui.ProfileEditResponseCallback;
import app.callbacks.FcmTokenListener;
import app.prinefen.livestreaming.activity.MainActivity;
import app.prinefen.livestreaming.activity.SplashActivity;
import app.prinefen.livestreaming.activity.loginreg.LoginActivity;
import app.prinefen.livestreaming.activity.loginreg.MyAccount;
import app.prinefen.livestreaming.notif.MyFirebaseMessagingService;
import app.util.EmulatorCheckListener;
import app.util.emulator.EmulatorDetector;

import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPendingIntent;

import retrofit2.Response;

public class AccountJobsTest extends AppTestCase {

    /**
     * Opened fresh on each call, so reads see what the code under test committed.
     */
    private static SharedPreferences session() {
        return context().getSharedPreferences("prinefen", Context.MODE_PRIVATE);
    }

    @Test
    public void profileShowsTheSessionAndSavesAnEdit() throws Exception {
        signIn();
        // Points the stored profile picture at a bundled drawable, so the account screen loads it
        // without any network.
        session().edit().putString("profile", "android.resource://" + context().getPackageName() + "/" + R.drawable.button_bg_blue).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onOptionsItemSelected(new RoboMenuItem(MainActivity.MENU_MY_ACCOUNT));
        Intent toAccount = nextStarted(main);
        MyAccount account = Robolectric.buildActivity(MyAccount.class, toAccount).setup().get();
        assertEquals(SEED_MOBILE, ((TextView) account.findViewById(R.id.mono)).getText().toString());
        // The image arrives asynchronously, so the test polls until a drawable twice as wide as it
        // is tall is shown.
        waitFor(() -> account.profileImage.getDrawable() != null
                && account.profileImage.getDrawable().getIntrinsicWidth() == 2 * account.profileImage.getDrawable().getIntrinsicHeight());

        account.findViewById(R.id.edit).performClick();
        android.app.Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.name)).setText("Asha V. Sharma");
        ((TextView) edit.findViewById(R.id.address)).setText("4 Lake View");
        edit.findViewById(R.id.edit_btn).performClick();
        // Saving restarts MyAccount, and by then the edited fields, plus status 1, are in the
        // session.
        assertEquals(MyAccount.class.getName(), nextStarted(account).getComponent().getClassName());
        assertEquals("Asha V. Sharma", session().getString("name", ""));
        assertEquals("4 Lake View", session().getString("address", ""));
        assertEquals("1", session().getString("status", "0"));
    }

    @Test
    public void aProfileEditRefusedByTheServerClosesTheLoader() throws Exception {
        signIn();
        MyAccount account = Robolectric.buildActivity(MyAccount.class).setup().get();
        account.loader.show();
        // A 500 error reply. The callback gets no call object and must still hide the loader.
        new ProfileEditResponseCallback(account).onResponse(null, Response.error(500, ResponseBody.create(null, "")));
        assertFalse(account.loader.isShowing());
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onOptionsItemSelected(new RoboMenuItem(MainActivity.MENU_LOGOUT));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        // Logout resets status and connection_key to 0. The asserts also use 0 as the default, so
        // they hold whether the keys were rewritten or removed.
        assertEquals("0", session().getString("status", "0"));
        assertEquals("0", session().getString("connection_key", "0"));
    }

    @Test
    public void pushMessageShowsANotificationOpeningTheMainScreen() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The message carries its title and body only as data, so the service builds the
        // notification itself.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "New lecture").addData("body", "Polity part 2 is up").build());
        NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts under id 1, and the notification's tap intent must open MainActivity.
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("New lecture", shadowOf(n).getContentTitle().toString());
        assertEquals("Polity part 2 is up", shadowOf(n).getContentText().toString());
        ShadowPendingIntent pending = shadowOf(n.contentIntent);
        assertEquals(MainActivity.class.getName(), pending.getSavedIntents()[0].getComponent().getClassName());
    }

    @Test
    public void refreshedTokenIsStoredInTheSession() {
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-42");
        // Tokens from onNewToken land under USER_TOKEN in the shared session file.
        assertEquals("token-42", session().getString("USER_TOKEN", ""));
    }

    @Test
    public void splashStoresATokenItReceives() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        new FcmTokenListener(splash).onSuccess(new InstanceIdResult() {
            @Override
            public String getId() {
                return "id";
            }

            @Override
            public String getToken() {
                return "token-7";
            }
        });
        // Unlike the service, the splash keeps the token under fb in its own activity preferences,
        // not in the session file.
        assertEquals("token-7", splash.getPreferences(Context.MODE_PRIVATE).getString("fb", ""));
    }

    @Test
    public void emulatorCheckTellsACleanDeviceFromAListedPackage() {
        final List<Boolean> seen = new ArrayList<>();
        EmulatorDetector detector = EmulatorDetector.with(context());
        // Added through packageNames, which is the same list checkPackages reads as
        // blackListedPackages.
        detector.packageNames.add("com.bluestacks");
        EmulatorCheckListener listener = new EmulatorCheckListener() {
            @Override
            public void onEmulatorDetected(boolean emulator) {
                seen.add(emulator);
            }
        };
        detector.detect(listener);
        // The test device passes the build test and has no listed package yet, so detect reports
        // false exactly once.
        assertEquals(Collections.singletonList(false), seen);
        PackageInfo bluestacks = new PackageInfo();
        bluestacks.packageName = "com.bluestacks.home";
        bluestacks.applicationInfo = new android.content.pm.ApplicationInfo();
        bluestacks.applicationInfo.packageName = bluestacks.packageName;
        // Installing a package whose name starts with the listed prefix makes the package scan,
        // and with it isEmulator, return true.
        shadowOf(context().getPackageManager()).installPackage(bluestacks);
        assertTrue(detector.isEmulator());
    }
}
