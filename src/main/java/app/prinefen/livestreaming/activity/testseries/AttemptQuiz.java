/*
 * Shows a quiz-taking web page in a WebView for the signed-in user. onCreate reads the stored
 * connection key and user id from the session and the quiz and test batch ids from the launching
 * Intent, then builds the page address from them and loads it. The inner web client shows the
 * loading dialog as each page starts and hides it as each page finishes. It keeps local files and
 * the portal host inside the WebView and hands other links to outside apps. The back control
 * returns to MainActivity with extras naming the test batch.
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
import app.prinefen.livestreaming.activity.MainActivity;

import app.session.SessionManager;

import app.util.LoadingDialog;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

public class AttemptQuiz extends AppCompatActivity {

    public WebView webView;

    /**
     * Created once in onCreate and shared with the web client; onDestroy sets it to null so page
     * callbacks that arrive afterwards skip it.
     */
    public LoadingDialog progressDialog;
    public LinearLayout backLayout;
    public TextView titleView;
    public String quizId, url, testBatchId;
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
        // A missing extra comes back as null, and string concatenation then puts the text null
        // into that URL segment.
        quizId = intent.getStringExtra("quid");
        testBatchId = intent.getStringExtra("test_batch_id");
        titleView.setText("Attempt Quiz");
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new AttemptQuizWebClient());

        // The segments must stay in this order: connection key, user id, quiz id, test batch id.
        url = "https://web.learning-portal.example/AppTest/TestDetails/AttemptQuiz/" + connectionKey + "/" + userId + "/" + quizId+ "/" + testBatchId;


        webView.loadUrl(url);


        // Rather than popping back, this launches MainActivity with attempt_quiz set to 1 and the
        // batch id, then finishes so the quiz page leaves the back stack.
        backLayout.setOnClickListener(v -> {

            Intent intent1 = new Intent(this.getApplicationContext(), MainActivity.class);
            intent1.putExtra("attempt_quiz", "1");
            intent1.putExtra("test_batch_id", testBatchId);

            startActivity(intent1);

            AttemptQuiz.this.finish();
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


    public class AttemptQuizWebClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // when Page load finished
            if (progressDialog != null)
                progressDialog.dismiss();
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
            // Returning false lets the WebView load the link itself. The suffix test includes the
            // leading dot, so a subdomain of the portal host matches, but a host that only ends in
            // the same letters without that dot is sent outside.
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
            // True tells the WebView the link is handled, so it stays on the current page even
            // when no app could open the link and the exception was caught.
            return true;
        }
    }

}
