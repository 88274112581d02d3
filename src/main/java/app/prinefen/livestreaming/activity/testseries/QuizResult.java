/*
 * Shows a quiz result page in a WebView for the signed-in user. onCreate takes the connection key
 * and user id from the session and the result id from the launching Intent, builds the result
 * address and loads it. The inner web client shows the loading dialog as pages start and hides it
 * as they finish, and it sends links outside the portal host to other apps. onDestroy dismisses
 * the dialog and clears the field so later callbacks skip it.
 */
package app.prinefen.livestreaming.activity.testseries;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.prinefen.livestreaming.R;

import app.session.SessionManager;

import app.util.LoadingDialog;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

public class QuizResult extends AppCompatActivity {

    public WebView webView;
    public LoadingDialog progressDialog;
    public LinearLayout backLayout;
    public TextView titleView;
    public String resultId, url;
    public SessionManager sessionManager;
    public HashMap<String, String> userDetails;
    public String connectionKey, userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_buy_courses);
        titleView = findViewById(R.id.title);
        webView = findViewById(R.id.webView);
        progressDialog = new LoadingDialog(this);

        backLayout = findViewById(R.id.back);

        sessionManager = new SessionManager(this);
        userDetails = sessionManager.getUserDetails();
        connectionKey = userDetails.get("connection_key");
        userId = userDetails.get("user_id");

        Intent intent = getIntent();
        // A missing rid extra is null and ends up as the text null in the last URL segment.
        resultId = intent.getStringExtra("rid");
        String testBatchId = intent.getStringExtra("test_batch_id");

        titleView.setText("Quiz Result");
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new QuizResultWebClient());


        // Only three ids go into this address, in this order: connection key, user id and result
        // id.
        url = "https://web.learning-portal.example/AppTest/TestDetails/view_result/" + connectionKey + "/" + userId + "/" + resultId;


        webView.loadUrl(url);


        // Back acts like the system back key, unlike AttemptQuiz, which launches MainActivity.
        backLayout.setOnClickListener(v -> {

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


    public class QuizResultWebClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // when Page load finished
            if (progressDialog != null)
                progressDialog.dismiss();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Runs for each navigation, including links kept inside the WebView, so the same
            // dialog is shown again for each page.
            if (progressDialog != null)
                progressDialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Local files and the portal host stay in the WebView, other links open externally
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (url.startsWith("file:") ||
                    (host != null &&
                            (host.equals("web.learning-portal.example")
                                    || host.endsWith(".web.learning-portal.example")))) {
                return false;
            }

            // If no installed app handles the link, the exception is caught and nothing opens, yet
            // true is still returned.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
            return true;
        }
    }

}
