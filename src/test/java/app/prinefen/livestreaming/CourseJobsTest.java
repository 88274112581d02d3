/*
 * End-to-end tests of the course area against StubServer. Each test signs in, or registers a fresh
 * number so its download counts start at zero, and opens MainActivity. It then puts a
 * CourseStructureFragment for a batch into the main container, as a batch row does, and taps tabs,
 * rows, search views and player controls. Every step waits for the server's replies before
 * asserting on views, started intents, toasts, notifications, preferences or the downloads table.
 * The later tests cover the branches under these flows: download limits, media source choice,
 * empty lists, failed downloads, and replies that arrive after the course screen has been left.
 */
package app.prinefen.livestreaming;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CourseVideosAdapter;
import app.database.DatabaseHelper;
import app.fragments.AllCoursesFragment;
import app.fragments.BatchDetailFragment;
import app.fragments.CourseStructureCallback;
import app.fragments.CourseStructureFragment;
import app.fragments.HomeFragment;
import app.fragments.LectureListFragment;
import app.fragments.LiveClassesFragment;
import app.fragments.NoInternetFragment;
import app.fragments.NotesFragment;
import app.fragments.VideosFragment;
import app.network.ApiClient;
import app.prinefen.livestreaming.activity.MainActivity;
import app.prinefen.livestreaming.activity.courses.ExoPlayerActivity;
import app.prinefen.livestreaming.activity.courses.YoutubeFullScreen;
import app.prinefen.livestreaming.activity.downloads.OfflineVideoPlayer;
import app.prinefen.livestreaming.activity.live.LiveVideoFullScreen;
import app.prinefen.livestreaming.activity.live.LiveVideoPlayer;
import app.prinefen.livestreaming.activity.loginreg.LoginActivity;
import app.prinefen.livestreaming.activity.loginreg.OTPVerificationActivity;
import app.prinefen.livestreaming.model.livemodel.LiveModel;
import app.prinefen.livestreaming.service.VideoDownloadservice;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

public class CourseJobsTest extends AppTestCase {

    /** Batch 101 as the server lists it for a subscriber (the "model" the course screen is given). */
    private static final String BATCH_101 = "{\"batch_id\":\"101\",\"course_id\":\"11\",\"course_name\":\"Bank PO\","
            + "\"batch_name\":\"Bank PO Foundation Batch\",\"subscribe_batch_id\":\"101\"}";
    /**
     * Same shape as batch 101; the tests use it as the batch whose lecture list comes back empty.
     */
    private static final String BATCH_102 = "{\"batch_id\":\"102\",\"course_id\":\"12\",\"course_name\":\"Bank Clerk\","
            + "\"batch_name\":\"Bank Clerk Crash Course\",\"subscribe_batch_id\":\"102\"}";
    private static final String HLS = "stream.media.example/lectures/1001/master.m3u8";

    private MainActivity main;
    /**
     * Set only by tests that open a player screen, so releasePlayer can tear it down between
     * tests.
     */
    private ActivityController<? extends ExoPlayerActivity> player;

    @After
    public void releasePlayer() {
        if (player != null) {
            // Runs the screen down through pause, stop and destroy so its player is released
            // before the next test.
            player.pause().stop().destroy();
        }
    }

    // ---- helpers ----

    private static void idle() {
        // Runs whatever is queued on the main looper now, without waiting for network replies.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int color(int id) {
        return ContextCompat.getColor(context(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // Measuring and laying out at 1080×6000 gives the RecyclerView room to bind its rows, so a
        // holder exists for the position. A position that was not bound returns null, and reading
        // itemView then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String session(String key) {
        // Reads the app's "prinefen" preferences and returns "0" for a missing key, so both a
        // cleared and an unset status read as "0".
        return context().getSharedPreferences("prinefen", Context.MODE_PRIVATE).getString(key, "0");
    }

    /** Registers a new user, checks the OTP and signs in as it (its download counts are its own). */
    private void signInAsNewUser(String mobile) throws Exception {
        // register leaves the OTP screen. Typing the code the server issued for that number, and
        // waiting for the screen it opens, completes registration before the login with the
        // password that register typed.
        OTPVerificationActivity otp = register(mobile);
        type(otp, R.id.otp, server.otpFor(mobile));
        nextStarted(otp);
        assertEquals(MainActivity.class.getName(), nextStarted(logIn(mobile, "secret1")).getComponent().getClassName());
    }

    private Fragment hosted() {
        // The fragment in the main screen's container is the screen that the tests inspect.
        return main.getSupportFragmentManager().findFragmentById(R.id.contaner_fragment);
    }

    /** The main screen once its home screen has shown the banners and latest batches. */
    private void openHome() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final HomeFragment home = (HomeFragment) hosted();
        // waitFor idles the looper while polling, so the home fragment handles its replies until
        // both adapters exist.
        waitFor(() -> home.bannerAdapter != null && home.batchAdapter != null);
    }

    /** The main screen with a subscribed batch's course screen in it, as LatestBatchAdapter opens it. */
    private CourseStructureFragment openCourse(String model) throws Exception {
        openHome();
        return showCourse(model);
    }

    private CourseStructureFragment showCourse(String model) {
        // commit only schedules the transaction; idle runs it along with the course screen's
        // start-up, which sends its requests.
        CourseStructureFragment course = commitCourse(model);
        idle();
        return course;
    }

    /** Puts a batch's course screen in the main screen, as LatestBatchAdapter does, without running it yet. */
    private CourseStructureFragment commitCourse(String model) {
        Bundle bundle = new Bundle();
        // The course screen reads its batch from the "model" string argument as JSON.
        bundle.putString("model", model);
        CourseStructureFragment course = new CourseStructureFragment();
        course.setArguments(bundle);
        main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.contaner_fragment, course, "NewFragmentTag").commit();
        return course;
    }

    /**
     * Opens a batch's course screen, goes through its notes, live-class and lecture tabs and back to
     * All Courses, each step at once, so that every reply arrives after its screen is gone.
     */
    private void leaveTheCourseTabByTab(String model) {
        CourseStructureFragment course = commitCourse(model);
        // executePendingTransactions runs the commit at once but does not idle the looper, so the
        // callbacks for the course's replies stay queued.
        main.getSupportFragmentManager().executePendingTransactions();
        // Each tap is followed by running the transaction it commits, so the next tab is present
        // before it is tapped. The back icon leaves the course for All Courses.
        for (View tab : new View[] {course.notesTab, course.liveClassTab, course.lectureTab, course.backIcon}) {
            tab.performClick();
            main.getSupportFragmentManager().executePendingTransactions();
        }
        // A null context shows the course fragment is detached before any of its replies has been
        // handled.
        assertNull(course.getContext());
    }

    /** The course screen's child screen, once it is of the given kind. */
    private <T extends Fragment> T child(final Class<T> type) throws Exception {
        // The tab screens sit in the course screen's own container, found through the activity's
        // fragment manager. The wait also idles the looper, so a pending tab swap runs.
        waitFor(() -> type.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.container)));
        return type.cast(main.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    private LectureListFragment lectures(final int rows) throws Exception {
        final LectureListFragment f = child(LectureListFragment.class);
        // Waits for both the list reply and the expected row count, so callers get a fully loaded
        // list.
        waitFor(() -> f.lectureAdapter != null && f.lectureAdapter.getItemCount() == rows);
        return f;
    }

    /** Runs the download service with the intent the lecture row started, until the server's reply is handled. */
    private static void runDownload(Intent started) throws Exception {
        // buildIntentService only creates the service. onHandleIntent is then called directly on
        // the test thread, and the test waits until the success toast is the latest toast.
        Robolectric.buildIntentService(VideoDownloadservice.class, started).create().get().onHandleIntent(started);
        waitFor(() -> "Download Completed Successfully".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Downloads lecture 1001 from the first lecture row of batch 101. */
    private void downloadFirstLecture() throws Exception {
        // The download button starts the service rather than downloading itself, so the started
        // intent is taken from the main screen and run here.
        row(lectures(3).lectureList, 0).findViewById(R.id.download).performClick();
        runDownload(shadowOf(main).getNextStartedService());
    }

    /** My Downloads from the main menu, once it lists the one download. */
    private VideosFragment myDownloads() throws Exception {
        // Selects the menu item directly by the id MainActivity exposes, without opening the menu.
        main.onOptionsItemSelected(new RoboMenuItem(MainActivity.MENU_MY_DOWNLOADS));
        idle();
        final VideosFragment videos = (VideosFragment) hosted();
        // Callers have downloaded exactly one lecture, so the wait is for one row.
        waitFor(() -> videos.videoAdapter != null && videos.videoAdapter.getItemCount() == 1);
        return videos;
    }

    private static int storedDownloads() {
        // Counts every row in tbl_video_material regardless of user; try-with-resources closes the
        // cursor.
        try (Cursor c = new DatabaseHelper(context()).getReadableDatabase()
                .rawQuery("select id from tbl_video_material", null)) {
            return c.getCount();
        }
    }

    private ExoPlayerActivity play(Intent intent) {
        // setup runs create, start and resume, so the screen's player is built; the controller is
        // kept in the field for teardown.
        player = Robolectric.buildActivity(ExoPlayerActivity.class, intent).setup();
        return player.get();
    }

    private static Intent lecture(String jwplayerId) {
        // The stream address travels in the "jwplayer_id" extra, the same extra the lecture row's
        // play tap puts in its intent.
        return new Intent(context(), ExoPlayerActivity.class).putExtra("jwplayer_id", jwplayerId);
    }

    /** A page that starts and finishes loading after its screen closed. */
    private static void pageEventsAfterClosing(WebView view) {
        // Calls the WebView client's callbacks directly, as if a page loaded after the screen was
        // destroyed; the test passes only if they do not throw.
        WebViewClient client = shadowOf(view).getWebViewClient();
        client.onPageStarted(view, "https://portal.example/next", null);
        client.onPageFinished(view, "https://portal.example/next");
    }

    private LiveClassesFragment liveClasses() throws Exception {
        signIn();
        openCourse(BATCH_101).liveClassTab.performClick();
        final LiveClassesFragment live = child(LiveClassesFragment.class);
        // Batch 101 has two live classes. Row 0 opens in LiveVideoPlayer and row 1 through
        // YoutubeFullScreen.
        waitFor(() -> live.adapter != null && live.adapter.getItemCount() == 2);
        return live;
    }

    // ---- the jobs ----

    @Test
    public void courseTabsSwapTheChildScreen() throws Exception {
        signIn();
        final CourseStructureFragment course = openCourse(BATCH_101);
        assertEquals("Bank PO Foundation Batch", course.titleView.getText().toString());
        assertEquals("11", child(LectureListFragment.class).courseId);
        // waitFor lets the course screen's replies arrive before the live tab's youtube_red colour
        // is checked.
        waitFor(() -> course.liveClassTab.getCurrentTextColor() == color(R.color.youtube_red));

        course.notesTab.performClick();
        assertEquals("101", child(NotesFragment.class).batchId);
        // The chosen tab gets the footer colour and the others gray_dark. The live-class tab is
        // the exception: it keeps youtube_red while not chosen.
        assertEquals(color(R.color.footer), course.notesTab.getCurrentTextColor());
        assertEquals(color(R.color.gray_dark), course.lectureTab.getCurrentTextColor());
        course.liveClassTab.performClick();
        child(LiveClassesFragment.class);
        course.planTab.performClick();
        child(BatchDetailFragment.class);
        assertEquals(color(R.color.footer), course.planTab.getCurrentTextColor());
        assertEquals(color(R.color.youtube_red), course.liveClassTab.getCurrentTextColor());
        course.lectureTab.performClick();
        child(LectureListFragment.class);
        assertEquals(color(R.color.gray_dark), course.planTab.getCurrentTextColor());
    }

    @Test
    public void lecturesBySubjectWithSearch() throws Exception {
        signIn();
        openCourse(BATCH_101);
        final LectureListFragment f = lectures(3);
        // setQuery with submit false still filters through the search view's text listener.
        // Android filters publish from a worker thread through the main looper, so the count is
        // awaited.
        f.searchView.setQuery("seating", false);
        waitFor(() -> f.lectureAdapter.getItemCount() == 1);
        assertEquals("Seating Arrangement - Circular", text(row(f.lectureList, 0), R.id.pdfname));
        // The search also matches a lecture's date, not only its title.
        f.searchView.setQuery("2025-01-11", false);
        waitFor(() -> f.lectureAdapter.getItemCount() == 1);
        assertEquals("Reading Comprehension Strategy", text(row(f.lectureList, 0), R.id.pdfname));
        f.searchView.setQuery("", false);
        waitFor(() -> f.lectureAdapter.getItemCount() == 3);
        CourseVideosAdapter.CourseVideosFilter filter = (CourseVideosAdapter.CourseVideosFilter) f.lectureAdapter.getFilter();
        // performFiltering must not keep shared state. Running it for an empty query in between
        // must not change what publishing the earlier "seating" results shows, which is still one
        // row.
        var seating = filter.performFiltering("seating");
        filter.performFiltering("");
        filter.publishResults("seating", seating);
        assertEquals(1, f.lectureAdapter.getItemCount());

        // Three subjects are listed. Tapping the second sets the "Subject : …" heading and limits
        // the lectures to that subject's one row.
        waitFor(() -> f.subjectAdapter != null && f.subjectAdapter.getItemCount() == 3);
        View reasoning = row(f.subjectList, 1);
        assertEquals("Reasoning Ability", text(reasoning, R.id.subject_name));
        reasoning.findViewById(R.id.layout).performClick();
        assertEquals("Subject : Reasoning Ability", f.subjectNameText.getText().toString());
        waitFor(() -> f.lectureAdapter.getItemCount() == 1);
        assertEquals("Reasoning Ability", text(row(f.lectureList, 0), R.id.subject_name));
    }

    @Test
    public void playingALectureStreamsItsUrl() throws Exception {
        signIn();
        openCourse(BATCH_101);
        row(lectures(3).lectureList, 0).findViewById(R.id.play).performClick();
        Intent toPlayer = nextStarted(main);
        assertEquals(ExoPlayerActivity.class.getName(), toPlayer.getComponent().getClassName());
        assertEquals(HLS, toPlayer.getStringExtra("jwplayer_id"));
        ExoPlayerActivity screen = play(toPlayer);
        assertEquals(Uri.parse("https://" + HLS), screen.player.getCurrentMediaItem().playbackProperties.uri);
        assertTrue(screen.player.getPlayWhenReady());
    }

    @Test
    public void speedChoicesSetThePlaybackSpeed() {
        ExoPlayerActivity screen = play(lecture(HLS));
        int[] choices = {R.id.onef, R.id.twof, R.id.threef, R.id.fourf, R.id.fivef};
        // The five choices map in order to 0.75x, 1x, 1.25x, 1.5x and 2x. Each round reopens the
        // dialog from the speed icon, and choosing a speed must close it.
        float[] speeds = {0.75f, 1f, 1.25f, 1.5f, 2f};
        for (int i = 0; i < choices.length; i++) {
            screen.speedIcon.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(choices[i]).performClick();
            assertEquals(speeds[i], screen.player.getPlaybackParameters().speed, 0.001f);
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void seekForwardAndBackWithOneTapEach() {
        ExoPlayerActivity screen = play(lecture(HLS));
        screen.forwardButton.performClick();
        // Starting from 0, forward reaches 15000 ms and rewind then lands on 5000 ms, so forward
        // adds 15 s and rewind takes away 10 s.
        assertEquals(15000, screen.player.getCurrentPosition());
        screen.rewindButton.performClick();
        assertEquals(5000, screen.player.getCurrentPosition());
    }

    @Test
    public void fullScreenOnAndOff() throws Exception {
        ExoPlayerActivity screen = play(lecture(HLS));
        // Turning the screen must not start the player over: the screen takes the change itself.
        int changes = screen.getPackageManager().getActivityInfo(screen.getComponentName(), 0).configChanges;
        // Masks out every other flag, so only the orientation and screen-size bits declared for
        // the screen are compared.
        assertEquals(ActivityInfo.CONFIG_ORIENTATION | ActivityInfo.CONFIG_SCREEN_SIZE,
                changes & (ActivityInfo.CONFIG_ORIENTATION | ActivityInfo.CONFIG_SCREEN_SIZE));
        screen.fullscreenIcon.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        // Full screen means landscape, a player view as tall as its parent and the fullscreen
        // system-UI flag. Leaving it means portrait, a 200 dp height converted to pixels by
        // density, and no system-UI flags at all.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, screen.playerView.getLayoutParams().height);
        assertTrue((screen.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        screen.fullscreenIcon.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        assertEquals((int) (200 * screen.getResources().getDisplayMetrics().density),
                screen.playerView.getLayoutParams().height);
        assertEquals(0, screen.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void downloadingALectureStoresCountsAndRecordsIt() throws Exception {
        signInAsNewUser("9300000301");
        CourseStructureFragment course = openCourse(BATCH_101);
        View first = row(lectures(3).lectureList, 0);
        // A new user starts at 0 of the lecture's 2 allowed downloads.
        assertEquals("Total downloads (0/2)", text(first, R.id.downloadcount));
        first.findViewById(R.id.download).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Download initiated for Number System - Part 1."));
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(VideoDownloadservice.class.getName(), started.getComponent().getClassName());
        runDownload(started);

        // The file is stored under its fileNameEnc name and must equal the bytes of
        // stubs/files/lecture_1001.mp4.
        File file = new File(ApiClient.getDownloadDir(context()), "lecture_1001.mp4");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/files/lecture_1001.mp4")), Files.readAllBytes(file.toPath()));
        NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // The expected text keeps its double space; the comparison is exact.
        assertEquals("File  Download Complete", shadowOf(shadowOf(nm).getNotification(0)).getContentText().toString());
        // courseId holds 1001, the lecture's number, rather than the batch's course id 11. The row
        // also carries the session's user id, the batch id, the title and the file name.
        try (Cursor c = new DatabaseHelper(context()).getReadableDatabase().rawQuery(
                "select user_id, batchId, fileName, fileNameEnc from tbl_video_material where courseId = ?",
                new String[] {"1001"})) {
            assertTrue(c.moveToFirst());
            assertEquals(session("user_id"), c.getString(0));
            assertEquals("101", c.getString(1));
            assertEquals("Number System - Part 1", c.getString(2));
            assertEquals("lecture_1001.mp4", c.getString(3));
        }
        // Tapping the lecture tab again swaps in a new list fragment that reloads the counts.
        // Waiting for a different instance keeps the old list from being read.
        final LectureListFragment before = child(LectureListFragment.class);
        course.lectureTab.performClick();
        waitFor(() -> child(LectureListFragment.class) != before);
        assertEquals("Total downloads (1/2)", text(row(lectures(3).lectureList, 0), R.id.downloadcount));
    }

    @Test
    public void myDownloadsListAndPlayOffline() throws Exception {
        signInAsNewUser("9300000302");
        openCourse(BATCH_101);
        downloadFirstLecture();
        VideosFragment videos = myDownloads();
        View item = row(videos.videosList, 0);
        assertEquals("Number System - Part 1", text(item, R.id.videoTite));
        item.findViewById(R.id.viewVideo).performClick();
        Intent toPlayer = nextStarted(main);
        assertEquals(OfflineVideoPlayer.class.getName(), toPlayer.getComponent().getClassName());
        player = Robolectric.buildActivity(OfflineVideoPlayer.class, toPlayer).setup();
        assertEquals("Number System - Part 1", player.get().getTitle().toString());
        SimpleExoPlayer exo = player.get().player;
        assertEquals(Uri.fromFile(new File(ApiClient.getDownloadDir(context()), "lecture_1001.mp4")),
                exo.getCurrentMediaItem().playbackProperties.uri);
        // Waits until the offline player leaves buffering or reports an error. It then expects no
        // error and a 1000 ms duration for the stored file.
        waitFor(() -> exo.getPlayerError() != null || exo.getPlaybackState() != Player.STATE_BUFFERING);
        assertNull(exo.getPlayerError());
        assertEquals(1000, exo.getDuration());
    }

    @Test
    public void deletingTheLastDownloadEmptiesTheList() throws Exception {
        signInAsNewUser("9300000303");
        openCourse(BATCH_101);
        downloadFirstLecture();
        VideosFragment videos = myDownloads();
        row(videos.videosList, 0).findViewById(R.id.deleteVideo).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message, trailing space included, must match exactly.
        assertEquals("Are you sure you want to delete this item? ", text(confirm.getWindow().getDecorView(), android.R.id.message));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Advancing the looper clock by 100 ms lets a frame run, so the list is laid out again
        // with no rows.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame draws the list again
        // Deleting the last item empties the list, shows the "No Videos found" toast, removes the
        // file and removes the table row.
        assertEquals(0, videos.videosList.getChildCount());
        assertEquals("No Videos found", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(ApiClient.getDownloadDir(context()), "lecture_1001.mp4").exists());
        assertEquals(0, storedDownloads());
    }

    @Test
    public void notesBySubjectWithSearch() throws Exception {
        signIn();
        openCourse(BATCH_101).notesTab.performClick();
        final NotesFragment notes = child(NotesFragment.class);
        // Batch 101 has two notes across three subjects; searching and choosing a subject each
        // narrow the list to one.
        waitFor(() -> notes.pdfAdapter != null && notes.pdfAdapter.getItemCount() == 2);
        notes.searchView.setQuery("puzzles", false);
        waitFor(() -> notes.pdfAdapter.getItemCount() == 1);
        assertEquals("Puzzles Class Notes", text(row(notes.pdfsList, 0), R.id.pdfname));
        notes.searchView.setQuery("", false);
        waitFor(() -> notes.pdfAdapter.getItemCount() == 2);

        waitFor(() -> notes.subjectAdapter != null && notes.subjectAdapter.getItemCount() == 3);
        row(notes.subjectsList, 0).findViewById(R.id.layout).performClick();
        assertEquals("Subject : Quantitative Aptitude", notes.subjectName.getText().toString());
        waitFor(() -> notes.pdfAdapter.getItemCount() == 1);
        assertEquals("Number System Practice Sheet", text(row(notes.pdfsList, 0), R.id.pdfname));
    }

    @Test
    public void tappingANoteOpensItsPdf() throws Exception {
        signIn();
        openCourse(BATCH_101).notesTab.performClick();
        final NotesFragment notes = child(NotesFragment.class);
        waitFor(() -> notes.pdfAdapter != null && notes.pdfAdapter.getItemCount() == 2);
        row(notes.pdfsList, 1).findViewById(R.id.layout).performClick();
        // A note opens as an ACTION_VIEW intent with the PDF address as its data. It has no
        // component, so it is read straight from the queue, since nextStarted would skip it.
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://media.example/uploaded/content_data/puzzles_class_notes.pdf", view.getDataString());
    }

    @Test
    public void watchingALiveClassLoadsItsPage() throws Exception {
        LiveClassesFragment live = liveClasses();
        row(live.recyclerView, 0).findViewById(R.id.play).performClick();
        Intent toLive = nextStarted(main);
        assertEquals(LiveVideoPlayer.class.getName(), toLive.getComponent().getClassName());
        LiveVideoPlayer screen = Robolectric.buildActivity(LiveVideoPlayer.class, toLive).setup().get();
        assertEquals("Quantitative Aptitude(Simplification speed drill)", screen.title.getText().toString());
        // The web page address is built from the session's connection_key, then 1, then the live
        // class id 301.
        assertEquals("https://portal.example/androidnew/LiveClasses/play_video_live/" + session("connection_key") + "/1/301",
                shadowOf(screen.webView).getLastLoadedUrl());
    }

    @Test
    public void liveClassFullScreenAndBack() throws Exception {
        signIn();
        Intent toLive = new Intent(context(), LiveVideoPlayer.class).putExtra("id", "302")
                .putExtra("topic", "Syllogism doubt session").putExtra("subject_name", "Reasoning Ability");
        // Kept as a controller so the windowed screen can be destroyed before its late page events
        // are fired.
        ActivityController<LiveVideoPlayer> windowedScreen = Robolectric.buildActivity(LiveVideoPlayer.class, toLive).setup();
        LiveVideoPlayer windowed = windowedScreen.get();
        windowed.fullScreenButton.performClick();
        Intent toFull = nextScreen(windowed);
        assertEquals(LiveVideoFullScreen.class.getName(), toFull.getComponent().getClassName());
        // Switching screens finishes the one being left, in both directions, so only one live
        // screen stays open.
        assertTrue(windowed.isFinishing());
        windowedScreen.pause().stop().destroy();
        // Page callbacks after destroy must not throw.
        pageEventsAfterClosing(windowed.webView);
        ActivityController<LiveVideoFullScreen> fullScreen = Robolectric.buildActivity(LiveVideoFullScreen.class, toFull).setup();
        LiveVideoFullScreen full = fullScreen.get();
        assertNull(full.getSupportActionBar());
        assertEquals("https://portal.example/androidnew/LiveClasses/play_video_live_full_screen/"
                + session("connection_key") + "/1/302", shadowOf(full.webView).getLastLoadedUrl());
        full.fullScreenButton.performClick();
        Intent back = nextScreen(full);
        assertEquals(LiveVideoPlayer.class.getName(), back.getComponent().getClassName());
        // The intent back carries the topic, so the windowed screen can show it again.
        assertEquals("Syllogism doubt session", back.getStringExtra("topic"));
        assertTrue(full.isFinishing());
        fullScreen.pause().stop().destroy();
        pageEventsAfterClosing(full.webView);
    }

    @Test
    public void liveClassOnYoutubePlaysFullScreen() throws Exception {
        LiveClassesFragment live = liveClasses();
        // Row 1's button with the id slow opens the class through YoutubeFullScreen, passing its
        // id 302 as live_class_id.
        row(live.recyclerView, 1).findViewById(R.id.slow).performClick();
        Intent toYoutube = nextStarted(main);
        assertEquals(YoutubeFullScreen.class.getName(), toYoutube.getComponent().getClassName());
        assertEquals("302", toYoutube.getStringExtra("live_class_id"));
        YoutubeFullScreen screen = Robolectric.buildActivity(YoutubeFullScreen.class, toYoutube).setup().get();
        assertEquals("Syllogism doubt session", screen.titleView.getText().toString());
        // The player must receive the class's video id and be set to full screen.
        assertEquals("Tf3nW9kRb5e", screen.youTubeView.player.videoId);
        assertTrue(screen.youTubeView.player.fullscreen);
    }

    @Test
    public void noInternetScreenLinksToDownloads() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the main screen host NoInternetFragment instead of the home
        // screen.
        shadowOf(cm).setActiveNetworkInfo(null);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NoInternetFragment offline = (NoInternetFragment) hosted();
        offline.downloadsButton.performClick();
        idle();
        assertTrue(hosted() instanceof VideosFragment);
        // With nothing downloaded, the downloads screen shows the "No Videos found" toast.
        assertEquals("No Videos found", ShadowToast.getTextOfLatestToast());
    }

    // ---- the rules they rest on ----

    @Test
    public void downloadLimitBranches() throws Exception {
        signInAsNewUser("9300000304");
        CourseStructureFragment course = openCourse(BATCH_101);
        View reading = row(lectures(3).lectureList, 2);
        // Row 2 is marked "Not Downloadable", and tapping its button starts no service.
        assertEquals("Not Downloadable", text(reading, R.id.downloadText));
        reading.findViewById(R.id.download).performClick();
        assertNull(shadowOf(main).getNextStartedService());
        RecyclerView list = lectures(3).lectureList;
        RecyclerView.ViewHolder recycled = list.findViewHolderForAdapterPosition(0);
        // Rebinding row 0's holder to position 2 checks that a recycled row takes on the new
        // position's no-download rule. Rebinding it to 0 checks that the row recovers: the label
        // returns to "Download" and the button background is cleared.
        list.getAdapter().onBindViewHolder(recycled, 2);
        recycled.itemView.findViewById(R.id.download).performClick();
        assertNull(shadowOf(main).getNextStartedService());
        list.getAdapter().onBindViewHolder(recycled, 0);
        assertEquals("Download", text(recycled.itemView, R.id.downloadText));
        assertNull(recycled.itemView.findViewById(R.id.downloadbutton).getBackground());

        // Two downloads of row 1 use up its limit of 2.
        for (int i = 0; i < 2; i++) {
            row(lectures(3).lectureList, 1).findViewById(R.id.download).performClick();
            runDownload(shadowOf(main).getNextStartedService());
        }
        final LectureListFragment before = child(LectureListFragment.class);
        course.lectureTab.performClick();
        waitFor(() -> child(LectureListFragment.class) != before);
        View seating = row(lectures(3).lectureList, 1);
        // After the reload, row 1 shows 2/2. A third tap only toasts "Download limits exceeded"
        // and starts no service.
        assertEquals("Total downloads (2/2)", text(seating, R.id.downloadcount));
        seating.findViewById(R.id.download).performClick();
        assertEquals("Download limits exceeded", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedService());
    }

    @Test
    public void sourceIsChosenByTheUrlsLastSegment() {
        // The source type follows the URL's ending: .mp4 gives progressive, .m3u8 gives HLS and
        // .mpd gives DASH. Each screen is destroyed before the next is built, because the field
        // holds only one controller.
        assertTrue(play(lecture("stream.media.example/lectures/1002/lecture.mp4"))
                .buildMediaSource() instanceof ProgressiveMediaSource);
        player.pause().stop().destroy();
        assertTrue(play(lecture(HLS)).buildMediaSource() instanceof HlsMediaSource);
        player.pause().stop().destroy();
        assertTrue(play(lecture("stream.media.example/lectures/1003/manifest.mpd")).buildMediaSource() instanceof DashMediaSource);
    }

    @Test
    public void emptyLectureSearchAndEmptyLectureList() throws Exception {
        signIn();
        openCourse(BATCH_101);
        final LectureListFragment f = lectures(3);
        f.searchView.setQuery("geometry", false);
        // A query that matches nothing leaves zero rows, and clearing it brings back all three.
        waitFor(() -> f.lectureAdapter.getItemCount() == 0);
        f.searchView.setQuery("", false);
        waitFor(() -> f.lectureAdapter.getItemCount() == 3);

        // openCourse calls openHome again, so batch 102 opens in a newly built main screen.
        openCourse(BATCH_102);
        final LectureListFragment none = child(LectureListFragment.class);
        waitFor(() -> none.noRecordLayout.getVisibility() == View.VISIBLE);
        // With no lectures the adapter is never created and the no-record layout shows. Searching
        // then toasts "No Record found" instead of filtering.
        assertNull(none.lectureAdapter);
        none.searchView.setQuery("a", false);
        assertEquals("No Record found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedDownloadRecordsNothing() throws Exception {
        signIn();
        // The server has no file under this name, so the download fails.
        Intent intent = new Intent(context(), VideoDownloadservice.class).putExtra("fileNameEnc", "lecture_9999.mp4")
                .putExtra("batchId", "101").putExtra("id", "1001").putExtra("title", "Number System - Part 1");
        Robolectric.buildIntentService(VideoDownloadservice.class, intent).create().get().onHandleIntent(intent);
        NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // On failure the service posts a "Download Failed" notification, keeps no file and writes
        // no table row.
        assertEquals("File  Download Failed", shadowOf(shadowOf(nm).getNotification(0)).getContentText().toString());
        assertFalse(new File(ApiClient.getDownloadDir(context()), "lecture_9999.mp4").exists());
        assertEquals(0, storedDownloads());
    }

    @Test
    public void aLiveClassReplyWithoutDataCountsAsNoLiveClasses() throws Exception {
        signIn();
        CourseStructureFragment course = openCourse(BATCH_102);
        // Lets the course screen's own requests finish first, so their replies cannot overwrite
        // the reply handed in next.
        replies();
        LiveModel none = new Gson().fromJson("{\"response\":\"1\",\"message\":\"No record found\"}", LiveModel.class);
        // A reply with response "1" but no data goes straight to the callback. liveData stays
        // null, and the live tab then takes the footer colour like any other tab.
        new CourseStructureCallback(course).onResponse(null, Response.success(none));
        assertNull(course.liveData);
        course.liveClassTab.performClick();
        assertEquals(color(R.color.footer), course.liveClassTab.getCurrentTextColor());
    }

    @Test
    public void aCourseLeftBeforeItsRepliesArriveLetsThemGo() throws Exception {
        signIn();
        openHome();
        // Lets the home screen's requests finish first, so only the course screen's requests are
        // pending when it is left.
        replies();
        leaveTheCourseTabByTab(BATCH_101);
        replies();
        assertTrue(hosted() instanceof AllCoursesFragment);
        // Those replies arrive after the course is gone. The test expects All Courses to stay
        // shown, nothing to throw and no loading dialog to be left open.
        assertNoLoadingDialogShows();
    }

    @Test
    public void aCourseLeftBeforeItsRepliesEndTheSessionLetsThemGo() throws Exception {
        signIn();
        openHome();
        replies();
        // With a stale connection_key the course's replies end the session. This test checks that
        // the session still ends, with status "0", after the course screen is gone.
        context().getSharedPreferences("prinefen", Context.MODE_PRIVATE).edit().putString("connection_key", "stale").commit();
        leaveTheCourseTabByTab(BATCH_101);
        replies();
        assertEquals("0", session("status"));
        assertNoLoadingDialogShows();
    }

    @Test
    public void aCourseLeftBeforeItsRequestsFailLetsThemGo() throws Exception {
        signIn();
        openHome();
        replies();
        // From here on the course's requests go to a closed port and fail. The failures arrive
        // after the screen is left and must not throw or leave a loading dialog.
        serverGone();
        leaveTheCourseTabByTab(BATCH_101);
        replies();
        assertTrue(hosted() instanceof AllCoursesFragment);
        assertNoLoadingDialogShows();
    }

    @Test
    public void staleSessionOnTheCourseScreenLogsOut() throws Exception {
        signIn();
        openHome();
        context().getSharedPreferences("prinefen", Context.MODE_PRIVATE).edit().putString("connection_key", "stale").commit();
        // Under the stale key, the course screen's replies send the app to LoginActivity and set
        // the session status to "0".
        showCourse(BATCH_101);
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals("0", session("status"));
    }
}
