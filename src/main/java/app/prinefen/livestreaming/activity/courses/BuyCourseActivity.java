/*
 * Opens the checkout page for one course batch in a WebView. The URL is built from the session's
 * connection key and user id and from the "courseId" and "batchId" intent extras. Cookies are
 * accepted both by the WebView CookieManager and, through a WebCookieManager installed as the
 * default CookieHandler, by java.net connections. CheckoutWebViewClient shows the loading dialog
 * as each page starts, then dismisses it and persists cookies when the page finishes. It keeps
 * checkout pages inside the WebView and hands other links to outside apps. onDestroy dismisses the
 * dialog and clears its field so that later callbacks skip it.
 */
package app.prinefen.livestreaming.activity.courses;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.prinefen.livestreaming.R;

import app.session.SessionManager;
import app.util.LoadingDialog;
import app.util.WebCookieManager;

import java.net.CookieHandler;
import java.net.CookiePolicy;
import java.util.HashMap;

public class BuyCourseActivity extends AppCompatActivity {

    public String  checkoutUrl,connectionKey,userId,courseId,batchId;
    public WebView webView;
    public LoadingDialog loadingDialog;
    public HashMap<String, String> sessionData;
    public SessionManager session;
    public LinearLayout backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_courses);
        // CookieSyncManager must exist before getInstance() is used, both here and in
        // onPageFinished on devices older than Lollipop.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        //install the app's cookie manager as the default java one, accepting all cookies
        WebCookieManager cookieManager2 = new WebCookieManager(CookiePolicy.ACCEPT_ALL);
        // setDefault is process-wide, so every later java.net HTTP connection in the app uses this
        // handler, not just this screen's.
        CookieHandler.setDefault(cookieManager2);

        session = new SessionManager(this);
        sessionData = session.getUserDetails();
        connectionKey = sessionData.get("connection_key");
        userId = sessionData.get("user_id");

        Intent intent = getIntent();

        // These extras come from CourseDetailsActivity's buy button and become the last two path
        // segments of the checkout URL.
        courseId= intent.getStringExtra("courseId");
        batchId = intent.getStringExtra("batchId");

        webView = findViewById(R.id.webView);
        loadingDialog = new LoadingDialog(this);
        backButton = findViewById(R.id.back);


        //enabling javascript inside webview
        webView.getSettings().setJavaScriptEnabled(true);
        //here we override the webViewClient to receive all events on the webview content
        webView.setWebViewClient(new CheckoutWebViewClient());

        // Segments are joined in a fixed order: key, user, course, batch. For example, key "k",
        // user "7", course "3" and batch "12" give .../checkout/k/7/3/12. A missing value is
        // concatenated as the text "null".
        checkoutUrl = "https://portal.coursehub.example/androidnew/Cart/checkout/"+connectionKey+"/"+userId+"/"+courseId+"/"+batchId;

        // DOM storage is enabled before loadUrl so the first page load already has it.
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(checkoutUrl);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }



    /**
     * Shows the loading dialog while a page loads and writes the cookies out after each page. Keeps
     * checkout-site and file: pages inside the WebView and sends every other link out.
     */
    public class CheckoutWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // The null check matters because onDestroy clears the dialog while page events can
            // still arrive.
            if (loadingDialog != null)
                loadingDialog.dismiss();
            // On API 21 and above, flush() writes cookies to storage; older versions use the sync
            // manager created in onCreate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().flush();
            } else {
                CookieSyncManager.getInstance().sync();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (loadingDialog != null)
                loadingDialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            if (url.startsWith("file:") || (uri.getHost() != null && uri.getHost().endsWith("portal.coursehub.example"))) {
                return false;
            }

            //a link outside the checkout site is found and we launch an intent for it
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
            // If no app can handle the link, the exception is swallowed; returning true still
            // stops the WebView from loading it.
            return true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the field to null makes the page callbacks' null checks skip the dialog after
        // destruction.
        if(loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }


}
