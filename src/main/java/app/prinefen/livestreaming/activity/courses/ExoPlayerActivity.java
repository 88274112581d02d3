/*
 * Plays one video in a full-window ExoPlayer screen built from the id passed in the launch intent,
 * with seek buttons, a speed picker dialog and a fullscreen toggle. onCreate builds the player,
 * finds the controls inside the PlayerView layout and wires their click listeners, several of
 * which get this activity so they can act on its public fields. It then turns the shared static
 * streamUrl into a media source through buildMediaSource, and prepares and starts playback.
 * PlayerEventListener drives the loading spinner from player state. onPause only pauses, and
 * onDestroy releases the player.
 */
package app.prinefen.livestreaming.activity.courses;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

/**
 * Most state is public and mutable so that any holder of the activity can reach it, including the
 * listener objects built with ExoPlayerActivity.this in onCreate.
 */
public class ExoPlayerActivity extends AppCompatActivity
{

    /**
     * Static, so its value is shared by every instance and stays after the activity is gone; each
     * onCreate overwrites it before buildMediaSource reads it.
     */
    public static String streamUrl;
    public SimpleExoPlayer player;
    /**
     * Starts false to match the 200dp portrait layout; the fullscreen click handler flips it after
     * each layout change, so it always names the layout currently applied.
     */
    public boolean isFullscreen = false;
    public ImageView fullscreenIcon;
    public String videoId;
    public ImageButton forwardButton, rewindButton;
    public ProgressBar loadingProgress;
    public TextView trackSelectionView;
    public PlayerView playerView;
    /**
     * Playback rates where 1f is normal speed; only speedNormal is applied in this class, as the
     * starting rate.
     */
    public float speedNormal = 1f, speedOneAndHalf = 1.5f, speedDouble = 2f, speedThreeQuarter = 0.75f, speedOneAndQuarter = 1.25f;

    /**
     * Final and set to Finite, so onCreate takes the non-looping branch when preparing the source.
     */
    public final StreamType streamType = StreamType.Finite;
    public ImageView speedIcon;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window content out of screenshots, screen recordings and
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.exo_player);

        Context context = this.getApplicationContext();
        // Built with the application context so the player does not hold the activity; it must
        // still be released in onDestroy.
        this.player = new SimpleExoPlayer.Builder(context).setTrackSelector(new DefaultTrackSelector(context)).build();

        loadingProgress = (ProgressBar) findViewById(R.id.loading_exoplayer);
        playerView = (PlayerView) findViewById(R.id.player);

        // These controls are looked up through playerView, not the activity, because they live in
        // the player's control layout.
        speedIcon = playerView.findViewById(R.id.exo_speed);
        forwardButton = playerView.findViewById(R.id.forward_media_button);
        rewindButton = playerView.findViewById(R.id.rewind_media_button);

        videoId = getIntent().getStringExtra("jwplayer_id");

        streamUrl = "https://" + videoId;
        //==========================================================================================================================================================================================================================

        fullscreenIcon = playerView.findViewById(R.id.exo_fullscreen_icon);

        trackSelectionView = playerView.findViewById(R.id.exo_track_selection_view);


        //Speed Default
        player.setPlaybackParameters(new PlaybackParameters(speedNormal));


        //Seeker Rewind =============================================================================================================
        rewindButton.setOnClickListener(new SeekBackwardListener(ExoPlayerActivity.this));


        //Seeker Forward
        forwardButton.setOnClickListener(new SeekForwardListener(ExoPlayerActivity.this));

        // Each tap builds a new dialog; nothing here keeps a reference to it beyond the listeners
        // that receive it.
        speedIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // FEATURE_NO_TITLE must be requested before setContentView, which is called
                // further down.
                final Dialog dialog = new Dialog(ExoPlayerActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                //----------------------------------------------Full Screen
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                //----------------------------------------------------------------------------------------
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                // Copies the dialog window's current attributes so that only width, height and
                // gravity change and the rest stay as they were.
                lp.copyFrom(dialog.getWindow().getAttributes());

                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                dialog.setCancelable(true);
                lp.gravity = Gravity.CENTER;
                dialog.setContentView(R.layout.z_popup_speed);
                dialog.show();
                // Applied after show(), once the window exists, to stretch the dialog to full
                // width and centre it vertically.
                dialog.getWindow().setAttributes(lp);

                TextView onef = (TextView) dialog.findViewById(R.id.onef);
                TextView twof = (TextView) dialog.findViewById(R.id.twof);
                TextView threef = (TextView) dialog.findViewById(R.id.threef);
                TextView fourf = (TextView) dialog.findViewById(R.id.fourf);
                TextView fivef = (TextView) dialog.findViewById(R.id.fivef);

                ImageView CloseDilog = (ImageView) dialog.findViewById(R.id.CloseDilogLogin);

                CloseDilog.setOnClickListener(new DialogCancelListener(ExoPlayerActivity.this, dialog));
                // Each option view gets its own listener, and each listener gets both the activity
                // and the dialog.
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
                // Leaving fullscreen: restore the icon, system bars, action bar, portrait
                // orientation and the fixed 200dp player height.
                if (isFullscreen)
                {
                    fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(ExoPlayerActivity.this, R.drawable.ic_fullscreen_black_24dp));

                    // Zero clears the immersive and hide flags set when entering fullscreen, so
                    // the status and navigation bars come back.
                    getWindow().getDecorView().setSystemUiVisibility(0);


                    // Show the action bar again
                    ActionBar actionBar = ExoPlayerActivity.this.getSupportActionBar();
                    if (actionBar != null)
                    {
                        actionBar.show();
                    }

                    // Orientation is locked, not released, so after leaving fullscreen the screen
                    // stays portrait even if the device is rotated.
                    ExoPlayerActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


                    // The cast requires playerView's parent in exo_player to be a FrameLayout; any
                    // other parent throws ClassCastException here.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)

                            playerView.getLayoutParams();
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;

                    int DpHeight = 200;

                    // Convertir en pixel
                    Resources r = ExoPlayerActivity.this.getApplicationContext().getResources();
                    // Converts dp to pixels by the screen density, e.g. 200dp at density 2.75
                    // gives 550.0, stored as 550 px.
                    float px = DpHeight * (r.getDisplayMetrics().density);
                    params.height = (int) px;


                    playerView.setLayoutParams(params);

                    isFullscreen = false;
                }
                else
                {
                    fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(ExoPlayerActivity.this, R.drawable.ic_baseline_fullscreen_exit_24));

                    // Sticky immersive mode hides the status and navigation bars; a swipe shows
                    // them briefly and they hide again on their own.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

                    // Hide the action bar
                    ActionBar actionBar = ExoPlayerActivity.this.getSupportActionBar();
                    if (actionBar != null)
                    {
                        actionBar.hide();
                    }

                    // Forcing landscape can recreate the activity unless the manifest handles
                    // orientation changes, which would run onCreate again with isFullscreen back
                    // to false.
                    ExoPlayerActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)

                            playerView.getLayoutParams();
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    // Both dimensions match the parent, so the player fills the screen once the
                    // bars and action bar are hidden.
                    params.height = WindowManager.LayoutParams.MATCH_PARENT;
                    playerView.setLayoutParams(params);

                    isFullscreen = true;
                }
            }
        });


        //==========================================================================================================================================================================================================================
        MediaSource mediaSource = buildMediaSource();
        // Added before preparing so the spinner reacts to the first buffering state.
        PlayerEventListener eventListener = new PlayerEventListener();
        player.addListener(eventListener);
        // Attaching the player lets the PlayerView controls (play/pause, timeline) drive it.
        playerView.setPlayer(player);
        // fixed height resize mode
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);



        // A null source means buildMediaSource already showed a toast; the player is then never
        // prepared and stays idle.
        if (mediaSource != null && player != null)
        {
            // An Infinite stream would be wrapped in LoopingMediaSource so it restarts from the
            // beginning each time it ends.
            if (streamType != StreamType.Infinite)
            {
                player.setMediaSource(mediaSource);
                player.prepare();
            }
            else
            {

                LoopingMediaSource loopingSource = new LoopingMediaSource(mediaSource);
                player.setMediaSource(loopingSource);
                player.prepare();


            }

        }


        // Starts playback as soon as enough is buffered; with no prepared source this only records
        // the wish to play.
        player.setPlayWhenReady(true);


    }

    /**
     * Picks the media source from streamUrl's last path segment: mp4 and mp3 play progressively,
     * m3u8 as HLS, ogg with the Ogg extractor, anything else as DASH. Returns null, after a toast,
     * when the input cannot be used. OfflineVideoPlayer overrides it to play a downloaded file.
     */
    public MediaSource buildMediaSource()
    {
        String mp4VideoUri = streamUrl;
        MediaSource mediaSource = null;
        String input = mp4VideoUri;

        // Only reached if streamUrl was never assigned.
        if (input == null)
        {
            Toast.makeText(this.getApplicationContext(), "Input Is Invalid.", Toast.LENGTH_SHORT).show();
        }
        else
        {
            // Separates full URLs, such as http or https, from other inputs such as local paths,
            // which pick a different data source for mp4 below.
            final boolean checkInternetURL = URLUtil.isValidUrl(input);

            Uri uri = Uri.parse(input);
            if (uri == null || uri.getLastPathSegment() == null)
            {
                Toast.makeText(this.getApplicationContext(), "Uri Converter Failed, Input Is Invalid.", Toast.LENGTH_SHORT).show();
            }
            else if (checkInternetURL && (uri.getLastPathSegment().contains("mp4")
                    || uri.getLastPathSegment().contains("MP4")))
            {
                // Matching is by substring, so a segment such as "clip.mp4.part" also counts as
                // mp4; only mp4 is also checked in upper case.
                DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent("exoplayer-codelab");
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(uri));
            }
            else if (!checkInternetURL &&
                    (uri.getLastPathSegment().contains("mp4")
                            || uri.getLastPathSegment().contains("MP4")))
            {
                // DefaultDataSourceFactory can read local files and content URIs as well as
                // network ones, which suits inputs that are not valid URLs.
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this.getApplicationContext(), "exoplayer-codelab");
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(uri));
            }
            else if (uri.getLastPathSegment().contains("m3u8"))
            {
                // mp4 is tested first, so a segment containing both "mp4" and "m3u8" plays
                // progressively; an upper-case "M3U8" does not match here and falls through to
                // DASH.
                DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent("exoplayer-codelab");
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));

            }
            else if (uri.getLastPathSegment().contains("mp3"))
            {
                DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent("exoplayer-codelab");
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(uri));
            }
            else if (uri.getLastPathSegment().contains("ogg"))
            {
                DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent("exoplayer-codelab");
                // Uses only the Ogg extractor instead of probing every container format.
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, OggExtractor.FACTORY).createMediaSource(MediaItem.fromUri(uri));
            }
            else
            {
                // Any segment without a known extension, e.g. "manifest" or "index", is treated as
                // a DASH manifest; media chunks report their transfers to the shared bandwidth
                // meter.
                DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent("ua")
                        .setTransferListener(DefaultBandwidthMeter.getSingletonInstance(this));
                DefaultDashChunkSource.Factory chunkSourceFactory = new DefaultDashChunkSource.Factory(dataSourceFactory);

                // The manifest is fetched with its own factory that has no transfer listener, so
                // only chunk downloads feed the bandwidth meter.
                DefaultHttpDataSource.Factory manifestDataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent("exoplayer-codelab");
                DashMediaSource.Factory dashFactory = new DashMediaSource.Factory(chunkSourceFactory, manifestDataSourceFactory);
                mediaSource = dashFactory.createMediaSource(MediaItem.fromUri(uri));

            }
        }
        // Null unless one of the branches above built a source.
        return mediaSource;
    }

    /**
     * Only the playback-state callback changes the UI, showing the spinner while buffering and
     * hiding it when ready.
     */
    public class PlayerEventListener implements Player.Listener
    {
        @Override
        public void onPlaybackStateChanged(int playbackState)
        {
            switch (playbackState)
            {
                // Buffering happens both at start and after a seek, so the spinner shows each
                // time.
                case Player.STATE_BUFFERING:
                    loadingProgress.setVisibility(View.VISIBLE);
                    break;

                case Player.STATE_ENDED:

                    break;

                // No break here: READY falls into IDLE's case, which only breaks, so the spinner
                // is hidden and nothing else runs.
                case Player.STATE_READY:
                    loadingProgress.setVisibility(View.GONE);

                case Player.STATE_IDLE:

                    break;
                default:
            }
        }

    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Pauses without releasing, so the loaded media and position stay for when the screen
        // comes back.
        player.setPlayWhenReady(false);
    }

    @Override
    public void onDestroy()
    {
        // Release the player and everything it holds
        if (player != null)
        {
            // Frees decoders and network resources; setting the field to null lets the check above
            // skip a second release.
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
