package app.prinefen.livestreaming.activity.courses;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.prinefen.livestreaming.R;

import app.courses.listeners.ExoPlayerOptionFiveListener;
import app.courses.listeners.ExoPlayerOptionFourListener;
import app.courses.listeners.ExoPlayerOptionOneListener;
import app.courses.listeners.ExoPlayerOptionThreeListener;
import app.courses.listeners.ExoPlayerOptionTwoListener;
import app.courses.listeners.DialogCancelListener;
import app.courses.listeners.SeekBackwardListener;
import app.courses.listeners.SeekForwardListener;
import app.streaming.core.util.media.stream.StreamType;

import b.b.c.h_2;
import b.b.c.u;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;

import d.d.a.b.a0;
import d.d.a.b.e0;
import d.d.a.b.f0;
import d.d.a.b.i1.j0;
import d.d.a.b.i1.o0.i_2;
import d.d.a.b.i1.s;
import d.d.a.b.i1.w;
import d.d.a.b.k1.c_2;
import d.d.a.b.m1.p;
import d.d.a.b.m1.r;
import d.d.a.b.m1.z;
import d.d.a.b.n1.b0;
import d.d.a.b.n1.f_2;
import d.d.a.b.o0;
import d.d.a.b.r0;
import d.d.a.b.t;
import d.d.a.b.x0;
import d.d.a.b.y;
import d.d.a.b.y0;

import java.util.Collections;

/**
 * Full-screen course player screen. onCreate builds the player, picks a media source from the
 * URL's last path segment and wires the speed, seek and fullscreen controls. onPause and onDestroy
 * stop and release it.
 */
public class ExoPlayerActivity extends h_2
{

    /**
     * Static, so every instance shares it and the most recently created activity overwrites it.
     */
    public static String streamUrl;
    public x0 player;
    public boolean isFullscreen = false;
    public ImageView fullscreenIcon;
    public String videoId;
    public ImageButton forwardButton, rewindButton;
    public ProgressBar loadingProgress;
    public TextView trackSelectionView;
    public PlayerView playerView;
    public float speedNormal = 1f, speedOneAndHalf = 1.5f, speedDouble = 2f, speedThreeQuarter = 0.75f, speedOneQuarter = 1.25f;

    public final StreamType streamType = StreamType.Finite;
    public ImageView speedIcon;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays. It is set
        // before the content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.exo_player);

        // The application context outlives this activity, so the player built from it holds no
        // reference to the screen.
        Context context = this.getApplicationContext();
        c_2 trackSelector = new c_2(context);
        a0 renderersFactory = new a0(context);
        y loadControl = new y();

        Looper currentLooper = Looper.myLooper();
        // A thread with no looper falls back to the main looper.
        Looper applicationLooper = currentLooper == null ? Looper.getMainLooper() : currentLooper;
        f_2 clock = f_2.a;
        d.d.a.b.b1.a_2 analyticsCollector = new d.d.a.b.b1.a_2(clock);


        // Shared bandwidth meter instance, created on first use
        p bandwidthMeter;
        // The shared instance is created lazily under the class lock, so concurrent callers all
        // end up with the same object.
        synchronized (p.class)
        {
            if (p.s == null)
            {
                p.a_2 builder = new p.a_2(context);
                p.s = new p(builder.a, builder.b, builder.c, builder.d_4, builder.e);
            }
            bandwidthMeter = p.s;
        }


        this.player = new x0(context, renderersFactory, trackSelector, loadControl, null, bandwidthMeter, analyticsCollector, clock, applicationLooper);

        loadingProgress = (ProgressBar) findViewById(R.id.loading_exoplayer);
        playerView = (PlayerView) findViewById(R.id.player);

        speedIcon = playerView.findViewById(R.id.exo_speed);
        forwardButton = playerView.findViewById(R.id.forward_media_button);
        rewindButton = playerView.findViewById(R.id.rewind_media_button);

        videoId = getIntent().getStringExtra("jwplayer_id");

        streamUrl = "https://" + videoId;
        //==========================================================================================================================================================================================================================

        fullscreenIcon = playerView.findViewById(R.id.exo_fullscreen_icon);

        trackSelectionView = playerView.findViewById(R.id.exo_track_selection_view);


        //Speed Default
        o0 playbackParameters = new o0(speedNormal);
        player.K(playbackParameters);


        //Seeker Rewind =============================================================================================================
        rewindButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                rewindButton.requestFocus();

                rewindButton.setOnClickListener(new SeekBackwardListener(ExoPlayerActivity.this));
            }
        });


        //Seeker Forward
        forwardButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                forwardButton.requestFocus();

                forwardButton.setOnClickListener(new SeekForwardListener(ExoPlayerActivity.this));
            }
        });

        speedIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                final Dialog dialog = new Dialog(ExoPlayerActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                //----------------------------------------------Full Screen
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                //----------------------------------------------------------------------------------------
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                // copyFrom keeps the dialog window's other attributes. Only width, height and
                // gravity are overridden, and they are applied after show().
                lp.copyFrom(dialog.getWindow().getAttributes());

                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                dialog.setCancelable(true);
                lp.gravity = Gravity.CENTER;
                dialog.setContentView(R.layout.z_popup_speed);
                dialog.show();
                dialog.getWindow().setAttributes(lp);

                TextView onef = (TextView) dialog.findViewById(R.id.onef);
                TextView twof = (TextView) dialog.findViewById(R.id.twof);
                TextView threef = (TextView) dialog.findViewById(R.id.threef);
                TextView fourf = (TextView) dialog.findViewById(R.id.fourf);
                TextView fivef = (TextView) dialog.findViewById(R.id.fivef);

                ImageView CloseDilog = (ImageView) dialog.findViewById(R.id.CloseDilogLogin);

                CloseDilog.setOnClickListener(new DialogCancelListener(ExoPlayerActivity.this, dialog));
                onef.setOnClickListener(new ExoPlayerOptionFourListener(ExoPlayerActivity.this, dialog));
                twof.setOnClickListener(new ExoPlayerOptionFiveListener(ExoPlayerActivity.this, dialog));
                threef.setOnClickListener(new ExoPlayerOptionOneListener(ExoPlayerActivity.this, dialog));
                fourf.setOnClickListener(new ExoPlayerOptionTwoListener(ExoPlayerActivity.this, dialog));
                fivef.setOnClickListener(new ExoPlayerOptionThreeListener(ExoPlayerActivity.this, dialog));


            }
        });

        fullscreenIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (isFullscreen)
                {
                    fullscreenIcon.setImageDrawable(b.i.c.a_2.c(ExoPlayerActivity.this, R.drawable.ic_fullscreen_black_24dp));

                    // 0 clears every flag set on entering fullscreen, bringing the status and
                    // navigation bars back.
                    getWindow().getDecorView().setSystemUiVisibility(0);


                    // Show the action bar again
                    if (ExoPlayerActivity.this.r() != null)
                    {
                        u AppCompatDelegate = (u) ExoPlayerActivity.this.r();
                        // The flag is flipped and the delegate updated only on a real change, so
                        // repeated taps cause no extra update.
                        if (AppCompatDelegate.q)
                        {
                            AppCompatDelegate.q = false;
                            AppCompatDelegate.g(false);
                        }
                    }

                    ExoPlayerActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


                    // The cast requires the player view's parent to be a FrameLayout. Any other
                    // parent throws ClassCastException.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)

                            playerView.getLayoutParams();
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;

                    int DpHeight = 200;

                    // Convertir en pixel
                    Resources r = ExoPlayerActivity.this.getApplicationContext().getResources();
                    // Converts 200 dp to pixels, and the int cast truncates. At density 2.75 that
                    // is 550 px, and at 1.5 it is 300 px.
                    float px = DpHeight * (r.getDisplayMetrics().density);
                    params.height = (int) px;


                    playerView.setLayoutParams(params);

                    isFullscreen = false;
                }
                else
                {
                    fullscreenIcon.setImageDrawable(b.i.c.a_2.c(ExoPlayerActivity.this, R.drawable.ic_baseline_fullscreen_exit_24));

                    // Immersive sticky hides both bars. A swipe shows them only briefly and leaves
                    // the flags in place.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

                    // Hide the action bar
                    if (ExoPlayerActivity.this.r() != null)
                    {
                        u AppCompatDelegate = (u) ExoPlayerActivity.this.r();
                        if (!AppCompatDelegate.q)
                        {
                            AppCompatDelegate.q = true;
                            AppCompatDelegate.g(false);
                        }
                    }

                    ExoPlayerActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)

                            playerView.getLayoutParams();
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.MATCH_PARENT;
                    playerView.setLayoutParams(params);

                    isFullscreen = true;
                }
            }
        });


        //==========================================================================================================================================================================================================================
        String mp4VideoUri = streamUrl;
        d.d.a.b.i1.n MediaSourceAudio = null;
        PlayerEventListener eventListener = new PlayerEventListener();
        player.R();
        // addIfAbsent skips the wrapper if an equal one is already registered.
        player.c.h.addIfAbsent(new t.a_2(eventListener));
        playerView.setPlayer(player);
        // fixed height resize mode
        playerView.setResizeMode(2);


        Context appContext = this.getApplicationContext();

        Context packageContext = this.getApplicationContext();
        String userAgent = context.getApplicationContext().getString(R.string.app_name);
        // "?" stays in the user agent when the package lookup fails.
        String versionName = "?";
        try
        {
            String packageName = packageContext.getPackageName();
            PackageInfo info = packageContext.getPackageManager().getPackageInfo(packageName, 0);
            versionName = info.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // Do nothing
        }
        // The result has the form "<app name>/<version name> (Linux;Android <release>)
        // ExoPlayerLib/2.11.4".
        userAgent = userAgent + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE
                + ") " + "ExoPlayerLib/2.11.4";

        z defaultBandwidthMeter = new z();


        if (TextUtils.isEmpty(userAgent))
            throw new IllegalArgumentException();


        appContext = appContext.getApplicationContext();
        String input = mp4VideoUri;

        if (input == null)
        {
            Toast.makeText(this.getApplicationContext(), "Input Is Invalid.", Toast.LENGTH_SHORT).show();
        }
        else
        {
            // For mp4 this choice picks the data source factory: a valid URL goes to the network
            // factory, anything else to the one built with an application context.
            final boolean checkInternetURL = URLUtil.isValidUrl(input);

            Uri uri = Uri.parse(input);
            if (uri == null || uri.getLastPathSegment() == null)
            {
                Toast.makeText(this.getApplicationContext(), "Uri Converter Failed, Input Is Invalid.", Toast.LENGTH_SHORT).show();
            }
            else if (checkInternetURL && (uri.getLastPathSegment().contains("mp4")
                    || uri.getLastPathSegment().contains("MP4")))
            {
                d.d.a.b.m1.t dataSourceFactory = new d.d.a.b.m1.t("exoplayer-codelab", null);
                d.d.a.b.f1.f_2 extractorsFactory = new d.d.a.b.f1.f_2();
                d.d.a.b.e1.f_2<d.d.a.b.e1.h_2> drmSessionManager = d.d.a.b.e1.f_2.a;
                d.d.a.b.m1.u loadErrorPolicy = new d.d.a.b.m1.u();
                // 1048576 is 1 MiB (2^20). The mp3 and ogg branches pass the same value.
                MediaSourceAudio = new d.d.a.b.i1.b0(uri, dataSourceFactory, extractorsFactory, drmSessionManager, loadErrorPolicy, null, 1048576, null);
            }
            else if (!checkInternetURL &&
                    (uri.getLastPathSegment().contains("mp4")
                            || uri.getLastPathSegment().contains("MP4")))
            {
                r dataSourceFactory = new r(this.getApplicationContext(), "exoplayer-codelab");
                d.d.a.b.f1.f_2 extractorsFactory = new d.d.a.b.f1.f_2();
                d.d.a.b.e1.f_2<d.d.a.b.e1.h_2> drmSessionManager = d.d.a.b.e1.f_2.a;
                d.d.a.b.m1.u loadErrorPolicy = new d.d.a.b.m1.u();
                MediaSourceAudio = new d.d.a.b.i1.b0(uri, dataSourceFactory, extractorsFactory, drmSessionManager, loadErrorPolicy, null, 1048576, null);
            }
            else if (uri.getLastPathSegment().contains("m3u8"))
            {
                d.d.a.b.m1.t dataSourceFactory = new d.d.a.b.m1.t("exoplayer-codelab", null);
                HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(dataSourceFactory);
                i_2 hlsDataSourceFactory = hlsFactory.a;
                d.d.a.b.i1.o0.j_2 extractorFactory = hlsFactory.b;
                s sequenceableLoaderFactory = hlsFactory.e;
                d.d.a.b.e1.f_2 drmSessionManager = hlsFactory.f;
                d.d.a.b.m1.a0 loadErrorPolicy = hlsFactory.g;
                d.d.a.b.i1.o0.t.h_2 parserFactory = hlsFactory.c;
                d.d.a.b.i1.o0.t.c_2 playlistTracker = new d.d.a.b.i1.o0.t.c_2(hlsDataSourceFactory, loadErrorPolicy, parserFactory);
                int metadataType = hlsFactory.h;
                MediaSourceAudio = new HlsMediaSource(uri, hlsDataSourceFactory, extractorFactory, sequenceableLoaderFactory, drmSessionManager, loadErrorPolicy, playlistTracker, false, metadataType, false, null, null);

            }
            else if (uri.getLastPathSegment().contains("mp3"))
            {
                d.d.a.b.m1.t dataSourceFactory = new d.d.a.b.m1.t("exoplayer-codelab", null);
                d.d.a.b.f1.f_2 extractorsFactory = new d.d.a.b.f1.f_2();
                d.d.a.b.e1.f_2<d.d.a.b.e1.h_2> drmSessionManager = d.d.a.b.e1.f_2.a;
                d.d.a.b.m1.u loadErrorPolicy = new d.d.a.b.m1.u();
                MediaSourceAudio = new d.d.a.b.i1.b0(uri, dataSourceFactory, extractorsFactory, drmSessionManager, loadErrorPolicy, null, 1048576, null);
            }
            else if (uri.getLastPathSegment().contains("ogg"))
            {
                d.d.a.b.m1.t dataSourceFactory = new d.d.a.b.m1.t("exoplayer-codelab", null);
                d.d.a.b.f1.d0.a_2 extractorsFactory = d.d.a.b.f1.d0.a_2.a;
                d.d.a.b.e1.f_2<d.d.a.b.e1.h_2> drmSessionManager = d.d.a.b.e1.f_2.a;
                d.d.a.b.m1.u loadErrorPolicy = new d.d.a.b.m1.u();
                MediaSourceAudio = new d.d.a.b.i1.b0(uri, dataSourceFactory, extractorsFactory, drmSessionManager, loadErrorPolicy, null, 1048576, null);
            }
            else
            {
                SparseArray<Long> initialBitrates = new SparseArray<>();
                f_2 dashClock = f_2.a;
                p dashBandwidthMeter = new p(null, initialBitrates, 2000, dashClock, false);
                d.d.a.b.m1.t dataSourceFactory = new d.d.a.b.m1.t("ua", dashBandwidthMeter);
                d.d.a.b.i1.n0.h_2.a_2 chunkSourceFactory = new d.d.a.b.i1.n0.h_2.a_2(dataSourceFactory);

                d.d.a.b.m1.t manifestDataSourceFactory = new d.d.a.b.m1.t("exoplayer-codelab", null);
                DashMediaSource.Factory dashFactory = new DashMediaSource.Factory(chunkSourceFactory, manifestDataSourceFactory);
                // The factory's field may still be null here, so a default is filled in before it
                // is passed to the constructor.
                if (dashFactory.d_4 == null)
                {
                    dashFactory.d_4 = new d.d.a.b.i1.n0.k.c_2();
                }
                MediaSourceAudio = new DashMediaSource(null, uri, dashFactory.b, dashFactory.d_4, dashFactory.a, dashFactory.e, dashFactory.c, dashFactory.f, dashFactory.g, false, null, null);

            }
        }



        // Playback is prepared only when a branch built a source. After either invalid-input toast
        // the player stays with no media.
        if (MediaSourceAudio != null && player != null)
        {
            if (streamType.ordinal() != 1)
            {
                player.I(MediaSourceAudio, true, false);
            }
            else
            {

                w radioStream = new w(MediaSourceAudio);
                player.I(radioStream, true, false);


            }

        }


        player.d(true);


    }

    /**
     * Only the playback-state callback changes the UI, showing the spinner while buffering and
     * hiding it when ready. The other callbacks are left empty.
     */
    public class PlayerEventListener implements r0.a_2
    {
        @Override
        public void o(d.d.a.b.b0 error)
        {
        }

        @Override
        public void s(y0 timeline, int reason)
        {
        }

        @Override
        public void A(j0 trackGroups, d.d.a.b.k1.h_2 trackSelections)
        {
        }

        @Override
        public void f(boolean playWhenReady, int playbackState)
        {
            switch (playbackState)
            {
                case 2: // buffering
                    loadingProgress.setVisibility(View.VISIBLE);
                    break;

                case 4:

                    break;

                case 3: // ready
                    loadingProgress.setVisibility(View.GONE);

                case 1:

                    break;
                default:
            }
        }

        @Override
        public void K(boolean isLoading)
        {

        }

        @Override
        public void h(int state)
        {
            player.R();
            d.d.a.b.b0 playbackError = player.c.u.f;
        }


        @Override
        public void g(boolean isPlaying)
        {
        }

        @Override
        public void F(o0 playbackParameters)
        {
        }


        @Override
        public void D(boolean shuffleModeEnabled)
        {
        }

        @Override
        public void c()
        {

        }

        @Override
        public void n(int reason)
        {
        }

        @Override
        public void e(int repeatMode)
        {
        }

    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Mirrors the final call of onCreate with false, and leaves the player in place for a
        // later resume.
        player.d(false);
    }

    @Override
    public void onDestroy()
    {
        // Release the player and everything it holds
        x0 exoPlayer = this.player;
        exoPlayer.R();
        d.d.a.b.r receiverManager = exoPlayer.n_2;
        // The receiver is unregistered only if it was registered, and the flag is cleared right
        // away, so a second pass never unregisters it twice.
        if (receiverManager.c)
        {
            receiverManager.a.unregisterReceiver(receiverManager.b);
            receiverManager.c = false;
        }
        exoPlayer.p.a = false;
        exoPlayer.q.a = false;
        d.d.a.b.s focusManager = exoPlayer.o;
        focusManager.c = null;
        focusManager.a();
        d.d.a.b.d0 playerImpl = exoPlayer.c;
        // Logs "Release <hex identity> [ExoPlayerLib/2.11.4] [...] [<modules>]" before the
        // internal player is shut down.
        StringBuilder releaseLog = new StringBuilder().append("Release ")
                .append(Integer.toHexString(System.identityHashCode(playerImpl))).append(" [").append("ExoPlayerLib/2.11.4")
                .append("] [").append(b0.e).append("] [");
        String registeredModules;
        synchronized (f0.class)
        {
            // The module list is read under the class lock.
            registeredModules = f0.b;
        }
        Log.i("ExoPlayerImpl", releaseLog.append(registeredModules).append("]").toString());
        e0 internalPlayer = playerImpl.f;
        synchronized (internalPlayer)
        {
            // The release request is sent only while the playback thread is alive and has not yet
            // reported release. The caller then blocks on this monitor until that flag turns true,
            // and wait() needs the monitor to be held.
            if (!internalPlayer.x && internalPlayer.i.isAlive())
            {
                internalPlayer.h.c(7);
                boolean wasInterrupted = false;
                // Wait until the playback thread has released
                while (!internalPlayer.x)
                {
                    try
                    {
                        internalPlayer.wait();
                    }
                    catch (InterruptedException e)
                    {
                        wasInterrupted = true;
                    }
                }
                if (wasInterrupted)
                {
                    Thread.currentThread().interrupt();
                }
            }
        }
        // Pending callbacks are cleared only after the playback thread has stopped, so nothing it
        // posted while releasing can still run.
        playerImpl.e.removeCallbacksAndMessages(null);
        playerImpl.u = playerImpl.b(false, false, false, 1);
        exoPlayer.J();
        Surface surface = exoPlayer.r;
        if (surface != null)
        {
            // The surface is released only when the flag shows this player owns it. Either way the
            // reference is dropped.
            if (exoPlayer.s)
            {
                surface.release();
            }
            exoPlayer.r = null;
        }
        d.d.a.b.i1.y mediaSource = exoPlayer.z;
        if (mediaSource != null)
        {
            mediaSource.h(exoPlayer.m);
            exoPlayer.z = null;
        }
        if (exoPlayer.E)
        {
            throw null;
        }
        exoPlayer.l.b(exoPlayer.m);
        exoPlayer.A = Collections.emptyList();
        // The base class is called last, after the player and everything it holds are released.
        super.onDestroy();
    }
}
