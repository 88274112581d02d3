/*
 * Stateless static helpers; none of them keeps anything between calls.
 */
package app.util;

import android.util.Log;

import retrofit2.Response;

/**
 * Small helpers shared by the reply callbacks and adapters.
 */
public class AppUtils {

    /** Logs the HTTP code under tag and tells whether the call succeeded. */
    public static boolean checkResponse(String prefix, Response<?> response, String tag) {
        // Logged at error level for every reply, successful or not; isSuccessful is true for codes
        // 200 to 299.
        Log.e(tag, prefix + response.code());
        return response.isSuccessful();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * Appends to the builder it is given and returns the text, so the caller's builder keeps the
     * added text.
     */
    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
