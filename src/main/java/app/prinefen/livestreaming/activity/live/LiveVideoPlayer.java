/*
 * Plays a live class in a WebView placed inside the normal window, with a title and a back button,
 * and blocks screen capture. It reads the connection key and user id from the session and the id,
 * topic and subject name from the intent. It then loads the windowed player URL built from them.
 * PlayerWebViewClient keeps portal navigation inside the WebView and shows or hides the loading
 * dialog. The fullscreen button passes the same extras to LiveVideoFullScreen and closes this
 * screen.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import app.prinefen.livestreaming.R;

import app.session.SessionManager;

import androidx.appcompat.app.AppCompatActivity;

import app.util.LoadingDialog;

import java.util.HashMap;

public class LiveVideoPlayer extends AppCompatActivity {

    public TextView title;
    public LinearLayout backButton;
    public WebView webView;
    public LoadingDialog loader;
    public SessionManager session;
    public HashMap<String, String> sessionMap;
    public String connectionKey, userId, id, subjectName, topic, url;
    public ImageView fullScreenButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only FLAG_SECURE is set here; no fullscreen or keep-screen-on flag is added, unlike the
        // full-screen player.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_live_player);

        title = findViewById(R.id.title);
        webView = findViewById(R.id.webView);
        loader = new LoadingDialog(this);
        backButton = findViewById(R.id.back);
        fullScreenButton = findViewById(R.id.fullscreen);

        session = new SessionManager(this);
        sessionMap = session.getUserDetails();

        connectionKey = sessionMap.get("connection_key");
        userId = sessionMap.get("user_id");

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        topic = intent.getStringExtra("topic");
        subjectName = intent.getStringExtra("subject_name");

        // A subject of "Maths" with topic "Algebra" shows as "Maths(Algebra)". A missing extra
        // appears as "null".
        title.setText(subjectName +"("+topic+")");

        loader.show();


        // Calling finish() after startActivity makes the toggle replace this screen, so only one
        // player is left on the back stack.
        fullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), LiveVideoFullScreen.class);
                intent.putExtra("id", id);
                intent.putExtra("topic", topic);
                intent.putExtra("subject_name", subjectName);
                startActivity(intent);
                finish();
            }
        });


        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new PlayerWebViewClient());

        // The segment order matches the full-screen URL (connection key, user id, stream id) but
        // the endpoint path is different. A null session value becomes "null" in the path.
        url = "https://portal.example/androidnew/LiveClasses/play_video_live/"+connectionKey+"/"+userId+"/"+id;
        webView.loadUrl(url);;

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the WebView is destroyed, nulling the loader makes the client's null checks skip
        // any page callback that arrives late.
        webView.destroy();
        if (loader != null) {
            loader.dismiss();
            loader = null;
        }
    }


    public class PlayerWebViewClient extends WebViewClient {

        public PlayerWebViewClient() {
        }

        // Opens links outside the portal host in an external app
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // file: URLs and hosts ending in the portal suffix stay in the WebView (false). Links
            // with no host, such as tel:, and all other hosts become an ACTION_VIEW intent and
            // return true.
            Uri uri = Uri.parse(url);

            if (url.startsWith("file:"))
                return false;

            if (uri.getHost() == null || !uri.getHost().endsWith("portal.example")) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                // If no app can handle the link, the failure is ignored and the link does not
                // open.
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
            // Each page start shows the dialog again, so moving between portal pages shows the
            // loader until onPageFinished runs.
            if (loader != null)
                loader.show();
        }

    }

}
