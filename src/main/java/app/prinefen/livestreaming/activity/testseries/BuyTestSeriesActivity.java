/*
 * Opens the test-series checkout page for the signed-in user in a WebView with cookies enabled.
 * onCreate turns on cookie storage for both the WebView and java.net networking. It reads the
 * connection key and user id from the session and the category and batch ids from the launching
 * Intent, then loads the checkout address built from them. The inner web client shows the loading
 * dialog while a page loads, and after each page finishes it hides the dialog and writes cookies
 * to storage. Links off the portal host open in other apps, and the back control acts like the
 * system back key.
 */
package app.prinefen.livestreaming.activity.testseries;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.prinefen.livestreaming.R;

import app.session.SessionManager;

import app.util.LoadingDialog;

import app.util.WebCookieManager;

import androidx.appcompat.app.AppCompatActivity;

import java.net.CookieHandler;
import java.net.CookiePolicy;
import java.util.HashMap;

public class BuyTestSeriesActivity extends AppCompatActivity {

    public WebView webView;
    public LoadingDialog progressDialog;
    public LinearLayout backLayout;
    public TextView titleView;
    public String categoryId, batchId, url;
    public SessionManager sessionManager;
    public HashMap<String, String> userDetails;
    public String connectionKey, userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_buy_courses);

        // getInstance requires createInstance to have run first; on devices below Lollipop,
        // onPageFinished relies on this instance for sync().
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().setAcceptCookie(true);


        // Installs a process-wide default cookie handler for java.net connections, built with the
        // accept-all policy, so HTTP code outside the WebView keeps cookies too.
        CookieHandler.setDefault(new WebCookieManager(CookiePolicy.ACCEPT_ALL));
        sessionManager = new SessionManager(this);
        userDetails = sessionManager.getUserDetails();
        connectionKey = userDetails.get("connection_key");
        userId = userDetails.get("user_id");

        Intent intent = getIntent();
        categoryId = intent.getStringExtra("CategoryId");
        batchId = intent.getStringExtra("BatchId");
        webView = findViewById(R.id.webView);
        progressDialog = new LoadingDialog(this);
        backLayout = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        titleView.setText("Buy Test Series");

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new BuyCheckoutWebClient());

        // The segment order is connection key, user id, category id, batch id; a missing extra
        // becomes the text null.
        url = "https://web.learning-portal.example/AppTest/GetData/checkout/" + connectionKey + "/" + userId + "/" + categoryId + "/" + batchId;
        // The session key is masked in the log
        Log.e("link", url.replace("/" + connectionKey + "/", "/***/"));


        webView.loadUrl(url);


        backLayout.setOnClickListener(v -> {

            // Returns to whichever screen launched this one instead of starting a new activity.
            onBackPressed();

        });


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    public class BuyCheckoutWebClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // when Page load finished
            if (progressDialog != null)
                progressDialog.dismiss();
            // On Lollipop and later, flush() writes the cookies to storage; older devices fall
            // back to the sync manager created in onCreate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().flush();
            } else {
                CookieSyncManager.getInstance().sync();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (progressDialog != null)
                progressDialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Local files and the portal host stay in the WebView, other links open externally
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            // Same routing as in AttemptQuiz: false keeps the link in the WebView, and otherwise
            // an outside app is asked to open it.
            if (url.startsWith("file:") ||
                    (host != null &&
                            (host.equals("web.learning-portal.example")
                                    || host.endsWith(".web.learning-portal.example")))) {
                return false;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
            return true;
        }
    }

}
