/*
 * Checks the app's form validators and AppUtils.checkResponse under Robolectric, without the
 * server. A ten-digit number passes, while nine digits, eleven digits, a letter or null fail.
 * Blank text fails, a password of spaces and letters passes and an empty one fails, and an email
 * without a domain fails. checkResponse returns true for a 200 reply and false for a 500 one.
 */
package app.prinefen.livestreaming;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.network.ApiClient;
import app.util.AppUtils;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class AuthRulesTest {

    @Test
    public void formChecks() {
        assertTrue(ApiClient.isValidMobile("9876543210"));
        assertFalse(ApiClient.isValidMobile("987654321"));
        assertFalse(ApiClient.isValidMobile("98765432100"));
        assertFalse(ApiClient.isValidMobile("98765x3210"));
        assertFalse(ApiClient.isValidMobile(null));
        assertTrue(ApiClient.isValidText("Pune"));
        assertFalse(ApiClient.isValidText("   "));
        assertTrue(ApiClient.isValidPassword(" a b "));
        assertFalse(ApiClient.isValidPassword(""));
        assertTrue(ApiClient.isValidEmail("ravi@example.com"));
        assertFalse(ApiClient.isValidEmail("ravi@"));
    }

    @Test
    public void responseCheckFollowsTheHttpStatus() {
        assertTrue(AppUtils.checkResponse("", Response.success("{}"), "t"));
        assertFalse(AppUtils.checkResponse("", Response.error(500,
                ResponseBody.create(MediaType.get("application/json"), "{}")), "t"));
    }
}
