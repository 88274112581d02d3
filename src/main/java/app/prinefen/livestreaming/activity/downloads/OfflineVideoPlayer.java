/*
 * Turns the launching intent's JSON into a lecture row, then lets ExoPlayerActivity build its
 * player, which asks this class for a media source. The source reads the stored file progressively
 * from the download directory, so playback needs no network. The title comes from the same row
 * once the base setup is done.
 */
package app.prinefen.livestreaming.activity.downloads;

import android.net.Uri;
import android.os.Bundle;

import app.network.ApiClient;
import app.prinefen.livestreaming.activity.courses.ExoPlayerActivity;
import app.prinefen.livestreaming.model.coursestructure.CourseVideosData;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.gson.Gson;

import java.io.File;

/**
 * Plays a downloaded lecture with ExoPlayerActivity's player, layout and controls. The row comes
 * as CourseVideosData JSON under "model"; its file is played as stored in the download folder.
 */
public class OfflineVideoPlayer extends ExoPlayerActivity {

    public CourseVideosData model;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Parsed first, as the player built in super.onCreate asks buildMediaSource for the file.
        model = new Gson().fromJson(getIntent().getStringExtra("model"), CourseVideosData.class);
        super.onCreate(savedInstanceState);
        setTitle(model.getContentTitle());
    }

    @Override
    public MediaSource buildMediaSource() {
        // The same folder VideoDownloadservice writes to and the delete action removes from.
        File file = new File(ApiClient.getDownloadDir(this) + "/" + model.getFileNameEnc());
        // A progressive source plays one plain file. The user agent string only matters for
        // network sources, and a file Uri never uses one.
        return new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(this, "exoplayer-codelab"))
                .createMediaSource(MediaItem.fromUri(Uri.fromFile(file)));
    }
}
