/*
 * Base for the app's Robolectric tests. When the class loads, it points the app's API and download
 * base URLs at a local port. Before each test it starts StubServer on that port and starts
 * Firebase's init provider from a cleared FirebaseApp state. Helpers drive screens by typing into
 * views and tapping, then wait for results by idling the main looper between short sleeps. They
 * wait until the shared Retrofit client's OkHttp dispatcher has no running or queued calls, a
 * toast shows, or a screen is started. serverGone swaps that shared client for one aimed at a
 * closed port, and settle puts the saved client back after the test.
 */
package app.prinefen.livestreaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.network.RetrofitClient;
import app.prinefen.livestreaming.activity.loginreg.LoginActivity;
import app.prinefen.livestreaming.activity.loginreg.OTPVerificationActivity;
import app.prinefen.livestreaming.activity.loginreg.RegistrationActivity;
import app.util.LoadingDialog;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import stubserver.StubServer;

/**
 * Host for the app's tests: the stand-in server on this machine (port 8089, or -Dstub.port) with
 * the app's settings pointed at it, and Firebase's init provider started as Android starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Uses the stub.port system property when it is set and 8089 otherwise; the server and both
     * URLs share this one port.
     */
    public static final int PORT = Integer.getInteger("stub.port", 8089);

    static {
        // Set in a static block so the URLs are in place before any test or app code reads them.
        // Both end with a slash, which Retrofit requires of a base URL.
        System.setProperty("api.base.url", "http://localhost:" + PORT + "/");
        System.setProperty("download.base.url", "http://localhost:" + PORT + "/files/");
    }

    public static final String SEED_MOBILE = "9876543210";
    public static final String SEED_PASSWORD = "learn@123";

    protected StubServer server;
    private Retrofit reachable;

    @Before
    public void startHost() throws Exception {
        server = StubServer.start(PORT);
        // Clearing the FirebaseApp instances lets the provider initialize Firebase again in each
        // test instead of finding an app left over from an earlier one.
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "app.prinefen.livestreaming.firebaseinitprovider");
    }

    /** Lets the replies still on their way reach their screens, so that none lands in the next test. */
    @After
    public void settle() throws Exception {
        // Restores the client that serverGone saved, so later tests talk to the server again.
        if (reachable != null) {
            RetrofitClient.retrofit = reachable;
        }
        if (RetrofitClient.retrofit != null) {
            Dispatcher calls = ((OkHttpClient) RetrofitClient.retrofit.callFactory()).dispatcher();
            // Fails through waitFor's "timed out" assertion if calls are still pending after about
            // 10 s.
            waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        }
    }

    /** Waits until every request sent so far is answered, then lets the screens handle the replies. */
    protected static void replies() throws Exception {
        Dispatcher calls = ((OkHttpClient) RetrofitClient.retrofit.callFactory()).dispatcher();
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        // waitFor can return right after the last call ends, so one more idle runs the callbacks
        // those calls posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends the requests from now on to a port where no server listens, so each fails as with no network. */
    protected void serverGone() throws IOException {
        int port;
        // Binding port 0 gets a free port from the system. Closing the socket right away leaves
        // nothing listening there, so requests to it are refused.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Keeps the working client so settle can restore it.
        reachable = RetrofitClient.retrofit;
        RetrofitClient.retrofit = reachable.newBuilder().baseUrl("http://localhost:" + port + "/").build();
    }

    /** No screen's loading dialog is left on show. */
    protected static void assertNoLoadingDialogShows() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Fails only on a LoadingDialog that is still showing; other dialogs, and loading
            // dialogs already dismissed, are ignored.
            assertFalse(dialog instanceof LoadingDialog && dialog.isShowing());
        }
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, as replies arrive from the server. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 400 rounds 25 ms apart, which is about 10 s plus idling time, before the final
        // check.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        // Checks once more, so a condition that became true during the last sleep still passes;
        // otherwise it fails with "timed out".
        assertTrue("timed out", condition.call());
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** The screen the activity started next, after waiting for it (permission requests aside). */
    protected static Intent nextStarted(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand back the intent it found. Each poll consumes
        // the started intents it reads from the shadow's queue.
        waitFor(() -> (next[0] = nextScreen(activity)) != null);
        return next[0];
    }

    protected static Intent nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Intents without a component, such as implicit requests, are consumed and skipped, so
        // only an explicit screen start is returned. Returns null when none is queued.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /**
     * Sets the text directly, with no key events. The id must name a TextView on the screen, or
     * the cast or the call throws.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Registers a new number and returns the OTP screen it opens. */
    protected OTPVerificationActivity register(String mobile) throws Exception {
        RegistrationActivity reg = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        type(reg, R.id.name, "Ravi Kumar");
        type(reg, R.id.email, "ravi@example.com");
        type(reg, R.id.mono, mobile);
        type(reg, R.id.city, "Pune");
        type(reg, R.id.password, "secret1");
        type(reg, R.id.conf_pass, "secret1");
        // The registration screen's submit button also has the id login_btn.
        reg.findViewById(R.id.login_btn).performClick();
        Intent otp = nextStarted(reg);
        assertEquals(OTPVerificationActivity.class.getName(), otp.getComponent().getClassName());
        // The OTP screen must receive the number and the id "registration" as extras; the returned
        // screen is built from that same intent.
        assertEquals(mobile, otp.getStringExtra("mobile"));
        assertEquals("registration", otp.getStringExtra("id"));
        return Robolectric.buildActivity(OTPVerificationActivity.class, otp).setup().get();
    }

    /** Taps login on a new login screen with the mobile number and password typed in. */
    protected static LoginActivity logIn(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.inputEmail, mobile);
        type(login, R.id.inputPassword, password);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    /** Signs in as the seed user through the login screen; returns the screen it opened. */
    protected static Intent signIn() throws Exception {
        // Waits for the screen that the login tap starts, using the fixed seed credentials.
        return nextStarted(logIn(SEED_MOBILE, SEED_PASSWORD));
    }
}
