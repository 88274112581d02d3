/*
 * Plays a live class in a WebView that fills the screen, keeps the display on and blocks screen
 * capture. onCreate reads the connection key and user id from the session and the id, topic and
 * subject name from the intent. It then builds the full-screen player URL from these values and
 * loads it. FullScreenWebViewClient shows the loading dialog when each page starts and hides it
 * when the page finishes. onDestroy nulls that dialog, so callbacks that arrive late skip it.
 */
package app.prinefen.livestreaming.activity.live;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import app.prinefen.livestreaming.R;

import app.session.SessionManager;

import androidx.appcompat.app.AppCompatActivity;

import app.util.LoadingDialog;

import java.util.HashMap;

public class LiveVideoFullScreen extends AppCompatActivity {

    public TextView title;
    public WebView webView;
    public LoadingDialog loader;
    public SessionManager session;
    public HashMap<String, String> sessionMap;
    public String connectionKey, userId, id, topic, subjectName, url;

    public ImageView fullScreenButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_FULLSCREEN hides the status bar and FLAG_KEEP_SCREEN_ON stops the display from
        // sleeping during the stream. addFlags keeps whatever flags the window already has.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_SECURE stops screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_live_player);

        title = findViewById(R.id.title);
        webView = findViewById(R.id.webView);
        loader = new LoadingDialog(this);
        fullScreenButton = findViewById(R.id.fullscreen);

        session = new SessionManager(this);
        sessionMap = session.getUserDetails();

        // A missing session key gives null, and string concatenation below turns it into the text
        // "null" in the URL path.
        connectionKey = sessionMap.get("connection_key");
        userId = sessionMap.get("user_id");

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        topic = intent.getStringExtra("topic");
        subjectName = intent.getStringExtra("subject_name");

        loader.show();


        // This returns to the windowed player with the same three extras. finish() makes the
        // toggle replace this screen instead of stacking on top of it.
        fullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), LiveVideoPlayer.class);
                intent.putExtra("id", id);
                intent.putExtra("topic", topic);
                intent.putExtra("subject_name", subjectName);
                startActivity(intent);
                finish();
            }
        });


        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new FullScreenWebViewClient());

        // The path segments are connection key, then user id, then stream id. With key K, user 7
        // and id 12 the path ends in /K/7/12.
        url = "https://portal.example/androidnew/LiveClasses/play_video_live_full_screen/" + connectionKey + "/" + userId + "/" + id;
        webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.destroy();
        if (loader != null) {
            loader.dismiss();
            loader = null;
        }
    }


    public class FullScreenWebViewClient extends WebViewClient {

        public FullScreenWebViewClient() {
        }

        // Opens links outside the portal host in an external app
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // file: URLs and hosts ending in the portal suffix, subdomains included, return false,
            // so the WebView loads them itself. Links with no host, such as tel: or mailto:, go to
            // the system like any other host.
            Uri uri = Uri.parse(url);

            if (url.startsWith("file:"))
                return false;

            if (uri.getHost() == null || !uri.getHost().endsWith("portal.example")) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                // If no app can handle the link, the exception is swallowed and true is still
                // returned, so the WebView stays on the current page.
                try {
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }

            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (loader != null)
                loader.dismiss();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (loader != null)
                loader.show();
        }

    }

}
