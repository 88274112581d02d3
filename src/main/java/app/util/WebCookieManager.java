/*
 * Adapts java.net cookie handling to the WebView's shared android.webkit.CookieManager, so this
 * handler reads and writes the same cookies WebViews use. get returns a URL's cookies as one
 * Cookie header, and put copies Set-Cookie headers into that store.
 */
package app.util;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebCookieManager extends CookieManager {

    public android.webkit.CookieManager webCookies;

    public WebCookieManager(CookiePolicy cookiePolicy) {
        // With a null store the base class makes its own, which the overridden get and put never
        // use.
        super(null, cookiePolicy);
        webCookies = android.webkit.CookieManager.getInstance();
    }


    /**
     * Returns the cookies the WebView cookie manager holds for the given URI as a "Cookie" header.
    **/
    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> stringListMap) throws IOException {
        // Null arguments are rejected here, whereas put silently ignores them.
        if (uri == null || stringListMap == null) {
            throw new IllegalArgumentException("Argument is null");
        }
        String url = uri.toString();
        Map<String, List<String>> cookieMap = new HashMap<>();
        String cookies = webCookies.getCookie(url);
        if (cookies != null) {
            // The whole cookie string for the URL, such as "a=1; b=2", becomes the single value of
            // the Cookie header; with no cookies the map stays empty.
            cookieMap.put("Cookie", Arrays.asList(cookies));
        }
        return cookieMap;
    }

    @Override
    public CookieStore getCookieStore() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void put(URI uri, Map<String, List<String>> stringListMap) throws IOException {
        if (uri == null || stringListMap == null)
            return;
        String url = uri.toString();
        for (String key : stringListMap.keySet()) {
            // Header maps can carry the status line under a null key, which is skipped.
            if (key == null)
                continue;
            if (key.equalsIgnoreCase("Set-Cookie2") || key.equalsIgnoreCase("Set-Cookie")) {
                for (String cookie : stringListMap.get(key)) {
                    webCookies.setCookie(url, cookie);
                }
            }
        }
    }
}
