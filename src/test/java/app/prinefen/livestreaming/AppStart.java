/*
 * Launches the app's launcher screen under Robolectric, follows the intent it starts and prints
 * that screen as its class name plus every visible text or hint. When a mobile number is given as
 * a system property and the reached screen has a login button, it fills in the login form, submits
 * it and prints the screen that follows.
 */
package app.prinefen.livestreaming;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.prinefen.livestreaming.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app in its host: the launcher activity runs against the stand-in server on this
 * machine, its 3 s pass, and the screen it reaches is printed. With -Dstart.mobile and
 * -Dstart.password it then signs in on that screen and prints the next one.
 * Run: mvn -q test -Dtest=AppStart [-Dstart.mobile=9876543210 -Dstart.password=learn@123]
 */
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(splash);
        Thread.sleep(3000);
        Activity screen = open(nextStarted(splash));
        print(screen);
        String mobile = System.getProperty("start.mobile");
        // Sign-in is tried only when the reached screen has a login button, so a screen without
        // one ends the run after it is printed.
        if (mobile != null && screen.findViewById(R.id.login_btn) != null) {
            type(screen, R.id.inputEmail, mobile);
            type(screen, R.id.inputPassword, System.getProperty("start.password", ""));
            screen.findViewById(R.id.login_btn).performClick();
            print(open(nextStarted(screen)));
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Rebuilds the started screen from the class named in the intent's component. The intent
        // must name a component, which nextStarted ensures by skipping intents that have none.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(Activity screen) {
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("[app] screen: " + screen.getClass().getSimpleName() + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text view contributes its hint instead, so empty input fields still show
            // what they ask for.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                texts.append(" | ").append(shown);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
