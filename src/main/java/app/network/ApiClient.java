/*
 * Static helpers shared by the screens. getApi builds one Retrofit on first use in
 * RetrofitClient.retrofit and creates an APIService from it on every call. The isValid checks gate
 * form submission, isNetworkAvailable decides MainActivity's first screen, and getDownloadDir
 * gives the folder for video files.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Patterns;

import app.prinefen.livestreaming.api.APIService;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's REST client and the form checks its screens run before a call.
 */
public class ApiClient {

    /**
     * The server's base URL, ending in "/". The setting api.base.url points it elsewhere; by
     * default it is the stand-in server on this machine.
     */
    public static final String BASE_URL = System.getProperty("api.base.url", "http://localhost:8089/");

    /**
     * Builds the Retrofit instance once, with Gson for the JSON bodies and replies. Replies reach
     * their callbacks on the main thread, as the callbacks update the screen.
     */
    public static APIService getApi() {
        if (RetrofitClient.retrofit == null) {
            final Handler mainThread = new Handler(Looper.getMainLooper());
            RetrofitClient.retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            mainThread.post(command);
                        }
                    })
                    .build();
        }
        // create runs on every call, so each getApi call returns a new service over the one shared
        // Retrofit, and callers need not keep it.
        return RetrofitClient.retrofit.create(APIService.class);
    }

    /** A ten-digit mobile number; the screens show it after "+91-". */
    public static boolean isValidMobile(String mobile) {
        // matches tests the whole string, so "9876543210" passes while an 11-digit string or
        // "+919876543210" fails.
        return mobile != null && mobile.matches("[0-9]{10}");
    }

    public static boolean isValidText(String text) {
        // trim removes leading and trailing whitespace, so "   " fails and " a " passes. A null
        // fails without calling trim.
        return text != null && !text.trim().isEmpty();
    }

    public static boolean isValidPassword(String password) {
        // TextUtils.isEmpty is true only for null and "", so any other string passes, including
        // one made only of spaces.
        return !TextUtils.isEmpty(password);
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The folder downloaded lectures are written to and deleted from. */
    public static String getDownloadDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }
}
