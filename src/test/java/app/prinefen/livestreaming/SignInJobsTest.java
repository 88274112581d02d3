/*
 * Drives the sign-in, registration, OTP and password-reset screens under Robolectric and checks
 * three things after each action: which screen starts next, what the latest toast says, and what
 * is left in the "prinefen" shared preferences. A test builds an activity, fills its fields with
 * type, clicks a button, and then reads either the toast or the next started intent. Later screens
 * in a flow are built from the intent the previous screen started, so that intent's extras carry
 * the flow forward. The session is judged by the "status", "user_id" and "connection_key" keys,
 * with "0" read as the logged-out default. One-time codes come from server.otpFor, so a test can
 * type either the real code or one chosen to differ from it.
 */
package app.prinefen.livestreaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import app.prinefen.livestreaming.activity.MainActivity;
import app.prinefen.livestreaming.activity.SplashActivity;
import app.prinefen.livestreaming.activity.loginreg.ForgotPasswordActivity;
import app.prinefen.livestreaming.activity.loginreg.LoginActivity;
import app.prinefen.livestreaming.activity.loginreg.NewPasswordActivity;
import app.prinefen.livestreaming.activity.loginreg.OTPVerificationActivity;
import app.prinefen.livestreaming.activity.loginreg.RegistrationActivity;
import app.prinefen.livestreaming.activity.loginreg.SuccessActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class SignInJobsTest extends AppTestCase {

    /**
     * Builds and resumes the splash screen, checks it has no action bar, then blocks the test
     * thread for 3200 ms of real time before reading the screen it started. Thread.sleep does not
     * advance Robolectric's looper clock the way idleMainLooper does, so the route is only read
     * after that real pause.
     */
    private Intent splashRoute() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(splash.getSupportActionBar());
        Thread.sleep(3200);
        return nextStarted(splash);
    }

    @Test
    public void splashOpensLoginWhenLoggedOut() throws Exception {
        // With no "status" preference written, the splash routes to the login screen.
        assertEquals(LoginActivity.class.getName(), splashRoute().getComponent().getClassName());
    }

    @Test
    public void splashOpensMainScreenWhenLoggedIn() throws Exception {
        // Writing status "1" with commit before the splash is built is the only difference from
        // the logged-out test, and it switches the route to the main screen.
        context().getSharedPreferences("prinefen", Context.MODE_PRIVATE).edit().putString("status", "1").commit();
        assertEquals(MainActivity.class.getName(), splashRoute().getComponent().getClassName());
    }

    @Test
    public void loginStoresTheSessionAndOpensTheMainScreen() throws Exception {
        // After a successful sign-in the session holds status "1", user_id "1" for the seeded
        // account, and a connection key longer than 8 characters.
        assertEquals(MainActivity.class.getName(), signIn().getComponent().getClassName());
        android.content.SharedPreferences prefs = context().getSharedPreferences("prinefen", Context.MODE_PRIVATE);
        assertEquals("1", prefs.getString("status", "0"));
        assertEquals("1", prefs.getString("user_id", "0"));
        assertTrue(prefs.getString("connection_key", "").length() > 8);
    }

    @Test
    public void loginChecksItsFieldsAndTheConnectionInOrder() throws Exception {
        // The checks run in a fixed order, and each click fixes one more field so the next check
        // surfaces. First, "12345" fails the mobile check. Next, the empty password fails.
        // Finally, with both fields valid, clearing the active network info makes the connection
        // check fail.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.inputEmail, "12345");
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("Please enter valid mobile no", ShadowToast.getTextOfLatestToast());
        type(login, R.id.inputEmail, SEED_MOBILE);
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());
        type(login, R.id.inputPassword, SEED_PASSWORD);
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() throws Exception {
        // A wrong password gets the server's message as a toast, starts no screen and leaves
        // status at "0".
        LoginActivity login = logIn(SEED_MOBILE, "not-it");
        waitForToast("Invalid mobile number or password");
        assertEquals(null, nextScreen(login));
        assertEquals("0", context().getSharedPreferences("prinefen", Context.MODE_PRIVATE).getString("status", "0"));
    }

    @Test
    public void loginScreenAsksForItsPermissions() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen requests its permissions as soon as it is set up, with request code
        // 123.
        assertEquals(123, shadowOf(login).getLastRequestedPermission().requestCode);
    }

    @Test
    public void loginLinksToSignUpAndReset() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Sign-up leads to registration and forgot-password leads to the reset screen, and each
        // click starts exactly one screen.
        login.findViewById(R.id.signup_btn).performClick();
        assertEquals(RegistrationActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        login.findViewById(R.id.forgot_pass_btn).performClick();
        assertEquals(ForgotPasswordActivity.class.getName(), nextScreen(login).getComponent().getClassName());
    }

    @Test
    public void registerVerifyTheCodeAndLogIn() throws Exception {
        // The registration path works as follows. The OTP screen shows the number with a "+91-"
        // prefix. Logging in before verifying starts nothing and toasts a reminder. Typing the
        // server's code alone, with no click, verifies it, opens login and finishes the OTP
        // screen. After that, the same credentials reach the main screen.
        OTPVerificationActivity otp = register("9000000001");
        assertEquals("+91-9000000001", ((TextView) otp.findViewById(R.id.phone)).getText().toString());
        assertNull(nextScreen(logIn("9000000001", "secret1")));
        waitForToast("Please verify your mobile number with the OTP first");
        type(otp, R.id.otp, server.otpFor("9000000001"));
        assertEquals(LoginActivity.class.getName(), nextStarted(otp).getComponent().getClassName());
        assertTrue(otp.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(logIn("9000000001", "secret1")).getComponent().getClassName());
    }

    @Test
    public void registrationRefusesMismatchedPasswords() {
        // Fields are checked in order. "ravi@example" has no dot after the @ and is rejected as an
        // email. Once every field is valid, "secret1" against "secret2" trips the confirmation
        // check.
        RegistrationActivity reg = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        type(reg, R.id.name, "Ravi Kumar");
        type(reg, R.id.email, "ravi@example");
        reg.findViewById(R.id.login_btn).performClick();
        assertEquals("Please enter valid email", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.email, "ravi@example.com");
        type(reg, R.id.mono, "9000000002");
        type(reg, R.id.city, "Pune");
        type(reg, R.id.password, "secret1");
        type(reg, R.id.conf_pass, "secret2");
        reg.findViewById(R.id.login_btn).performClick();
        assertEquals("password and confirmation password do not match", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongCodeKeepsTheOtpScreen() throws Exception {
        OTPVerificationActivity otp = register("9000000003");
        String code = server.otpFor("9000000003");
        // Picks a code that is certain to differ from the real one: "1111" when the real code is
        // "0000", otherwise "0000". After the rejection the progress bar is hidden again and no
        // screen starts.
        type(otp, R.id.otp, code.equals("0000") ? "1111" : "0000");
        waitForToast("Invalid OTP");
        assertEquals(View.GONE, otp.progressBar.getVisibility());
        assertEquals(null, nextScreen(otp));
    }

    @Test
    public void resendSendsANewCodeOnceTheTimerEnds() throws Exception {
        // While the countdown runs, resend stays hidden. Advancing the looper's simulated clock by
        // 31 seconds ends the timer and shows it. Clicking resend toasts, shows the timer again,
        // and the code the server holds after the resend still verifies.
        OTPVerificationActivity otp = register("9000000004");
        assertEquals(View.GONE, otp.resend.getVisibility());
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, otp.resend.getVisibility());
        otp.resend_txt.performClick();
        waitForToast("OTP sent to your mobile number");
        assertEquals(View.VISIBLE, otp.timervisibiity.getVisibility());
        type(otp, R.id.otp, server.otpFor("9000000004"));
        assertEquals(LoginActivity.class.getName(), nextStarted(otp).getComponent().getClassName());
    }

    @Test
    public void forgotPasswordThroughOtpToANewPasswordAndBackToLogin() throws Exception {
        // In the reset flow, each screen is built from the intent its predecessor started. The
        // "id" extra "forgot_password" makes the OTP screen open the new-password screen instead
        // of login, and "mono" carries the number. The password is reset to SEED_PASSWORD, so the
        // final signIn still works with the seeded credentials.
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(forgot, R.id.mobileNO, SEED_MOBILE);
        forgot.findViewById(R.id.forget_password_next_btn).performClick();
        Intent toOtp = nextStarted(forgot);
        assertEquals("forgot_password", toOtp.getStringExtra("id"));
        OTPVerificationActivity otp = Robolectric.buildActivity(OTPVerificationActivity.class, toOtp).setup().get();
        type(otp, R.id.otp, server.otpFor(SEED_MOBILE));
        Intent toNew = nextStarted(otp);
        assertEquals(NewPasswordActivity.class.getName(), toNew.getComponent().getClassName());
        assertEquals(SEED_MOBILE, toNew.getStringExtra("mono"));
        NewPasswordActivity newPass = Robolectric.buildActivity(NewPasswordActivity.class, toNew).setup().get();
        type(newPass, R.id.newPass, SEED_PASSWORD);
        type(newPass, R.id.cnfPass, SEED_PASSWORD);
        newPass.findViewById(R.id.update).performClick();
        Intent toSuccess = nextStarted(newPass);
        assertEquals(SuccessActivity.class.getName(), toSuccess.getComponent().getClassName());
        SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class, toSuccess).setup().get();
        success.findViewById(R.id.back_to_login_btn).performClick();
        // Reads the shadow's next started activity directly; the success screen sends the user
        // back to login.
        assertEquals(LoginActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), signIn().getComponent().getClassName());
    }
}
