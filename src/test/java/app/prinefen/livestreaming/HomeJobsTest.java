/*
 * Drives the app's home screen and the screens reached from it under Robolectric, asserting on the
 * text each screen shows and on the intent or fragment each tap produces. Most tests start from
 * openHome or detailsById, which sign in and then wait until the first loaded views are ready.
 * Helpers find a row by laying a RecyclerView out at a fixed 1080 by 1920 size, and read the next
 * started intent while skipping permission requests. All tests share the private preferences file
 * prinefen, whose connection_key and status entries are rewritten to make a session end. The rules
 * tests check that list screens log out on an ended session, that screens left before their
 * replies are released, and that empty replies say so.
 */
package app.prinefen.livestreaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BannerClickListener;
import app.callbacks.SuccessStoriesCallback;
import app.fragments.AllCoursesFragment;
import app.fragments.CourseAboutFragment;
import app.fragments.CourseStructureFragment;
import app.fragments.DailyAffairsFragment;
import app.fragments.HomeFragment;
import app.fragments.MyCoursesFragment;
import app.fragments.NoticeBoardFragment;
import app.fragments.RefundPolicyFragment;
import app.fragments.RevisionQuizFragment;
import app.fragments.SuccessStoriesFragment;
import app.fragments.SyllabusFragment;
import app.fragments.WallVideosFragment;
import app.prinefen.livestreaming.activity.InterviewGuidance;
import app.prinefen.livestreaming.activity.MainActivity;
import app.prinefen.livestreaming.activity.PlayerActivity;
import app.prinefen.livestreaming.activity.courses.BuyCourseActivity;
import app.prinefen.livestreaming.activity.courses.CourseDetailsActivity;
import app.prinefen.livestreaming.activity.loginreg.LoginActivity;
import app.prinefen.livestreaming.model.coursemodel.BatchDetail;
import app.prinefen.livestreaming.model.successstories.SuccessStoriesModel;
import app.util.DateFormatter;

import com.google.gson.Gson;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Response;

/**
 * Extends AppTestCase, which supplies signIn, waitFor, nextStarted, nextScreen, replies,
 * serverGone, waitForToast, assertNoLoadingDialogShows, context and SEED_MOBILE, since none of
 * them is declared or statically imported here.
 */
public class HomeJobsTest extends AppTestCase {

    // ---- helpers ----

    private static SharedPreferences session() {
        // Writes to this file elsewhere use commit rather than apply, so the new key or status is
        // on disk before the next screen reads it.
        return context().getSharedPreferences("prinefen", Context.MODE_PRIVATE);
    }

    /** Signs in and opens the main screen once its banners and latest batches have arrived. */
    private static MainActivity openHome() throws Exception {
        // Signing in comes before the activity is built, because the activity's setup starts the
        // home loads that the wait below checks for.
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The container is expected to hold HomeFragment right after setup; if it holds anything
        // else, this cast throws ClassCastException.
        HomeFragment home = (HomeFragment) shown(main);
        // A non-null adapter on both the banner pager and the latest-batch list is what this code
        // treats as both loads being finished, so callers can read banner pages and batch rows
        // without racing them.
        waitFor(() -> home.bannerPager.getAdapter() != null && home.upscRecyclerView.getAdapter() != null);
        return main;
    }

    private static Fragment shown(MainActivity main) {
        // Idling the main looper runs queued fragment transactions and posted work first, so the
        // lookup finds the fragment that the last click or showFragment put in the container, not
        // the one before it.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.contaner_fragment);
    }

    /** Taps a home tile and returns the screen it put in the container. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T tap(MainActivity main, int tile) {
        // The container is looked up again after the click; because of erasure, a wrong fragment
        // type surfaces as a ClassCastException at the caller's assignment, not inside this
        // method.
        shown(main).getView().findViewById(tile).performClick();
        return (T) shown(main);
    }

    /** Row {@code position} of a list, after waiting for its adapter and laying it out. */
    private static View row(RecyclerView list, int position) throws Exception {
        waitFor(() -> list.getAdapter() != null);
        // The list is measured and laid out at exactly 1080 by 1920 pixels so its rows get bound;
        // a position whose row falls outside that height has no view holder, and the itemView
        // access below then throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        // The id must name a TextView inside parent; any other view type throws
        // ClassCastException.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The next intent any screen started, screens and links alike (permission requests aside). */
    private static Intent started(Activity activity) {
        // Each call consumes the intents it reads from the shadow's queue, so two calls in a row
        // return two different intents, and null means the queue is empty.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Permission requests are started as activity intents with this action, so they are
        // dropped here, letting a click that asks for a permission first still yield its real
        // intent.
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private static void assertScreen(Class<?> screen, Intent intent) {
        // Only an explicit intent has a component; an implicit link intent returns null here, and
        // the test throws NullPointerException instead of failing the assertion.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Asserts the intent opens PlayerActivity on that video, and that the player is asked to play it. */
    private static void assertPlays(String videoId, Intent intent) {
        assertScreen(PlayerActivity.class, intent);
        // The player is actually built from the same intent, so the check covers the id the player
        // ended up with, not just the extra that was sent.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        assertEquals(videoId, player.youTubeView.player.videoId);
    }

    private static Intent latestBatch(MainActivity main, String batchId) throws Exception {
        HomeFragment home = (HomeFragment) shown(main);
        // The batch is matched by id rather than by position, because the order of the rows comes
        // from the reply.
        for (int i = 0; i < home.batchAdapter.getItemCount(); i++) {
            if (home.batchAdapter.batches.get(i).getBatchId().equals(batchId)) {
                row(home.upscRecyclerView, i).findViewById(R.id.view_more).performClick();
                // Tests expect an intent here for a batch that opens its details, and null for one
                // that opens a course fragment in the container instead.
                return nextScreen(main);
            }
        }
        // Reached only when no row in the adapter carries that batch id.
        throw new AssertionError("no latest batch " + batchId);
    }

    /** Course details as a list opens them: latest batch 103, not bought. */
    private static CourseDetailsActivity detailsFromList() throws Exception {
        // Going through the home list means the activity receives the batch as a JSON model extra
        // rather than an id, which is the path the list-based detail tests cover.
        Intent intent = latestBatch(openHome(), "103");
        return Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
    }

    private static CourseDetailsActivity detailsById(String id) throws Exception {
        signIn();
        // Given only an id, the activity loads the batch itself; the wait until its loadingDialog
        // stops showing marks that load as finished before any view is read.
        Intent intent = new Intent(context(), CourseDetailsActivity.class).putExtra("id", id);
        CourseDetailsActivity details = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
        waitFor(() -> !details.loadingDialog.isShowing());
        return details;
    }

    // ---- jobs ----

    @Test
    public void dashboardShowsTheBannerCarouselAndTheLatestBatches() throws Exception {
        HomeFragment home = (HomeFragment) shown(openHome());
        // The pager adapter count and the dots indicator's pager count must both be three, which
        // also checks that the indicator is bound to a pager with the same pages.
        assertEquals(3, home.bannerPager.getAdapter().getCount());
        assertEquals(3, home.dotsIndicator.getPager().getCount());
        assertEquals("SSC CGL", text(row(home.upscRecyclerView, 0), R.id.course_name));
        assertEquals(3, home.batchAdapter.getItemCount());
    }

    @Test
    public void aBannerOpensItsLinkInACustomTabOrItsBatchDetails() throws Exception {
        MainActivity main = openHome();
        HomeFragment home = (HomeFragment) shown(main);
        bannerImage(home, "").performClick();
        // A link banner must start a VIEW intent that carries the custom tabs session extra, which
        // is how this test tells a custom tab apart from a plain browser intent.
        Intent tab = started(main);
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://www.example.com/offers/new-year", tab.getDataString());
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));

        // A banner tied to a batch opens CourseDetailsActivity with only an id extra, the same
        // entry point that detailsById uses.
        bannerImage(home, "101").performClick();
        Intent details = nextStarted(main);
        assertScreen(CourseDetailsActivity.class, details);
        assertEquals("101", details.getStringExtra("id"));
    }

    /** The image of the banner page for a batch ("" = the link banner). */
    private static View bannerImage(HomeFragment home, String batchId) {
        // Only pages the pager has already created as children can match, because the search walks
        // the child views and not the adapter.
        for (int i = 0; i < home.bannerPager.getChildCount(); i++) {
            View image = home.bannerPager.getChildAt(i).findViewById(R.id.imageView);
            // Each page's image must have a BannerClickListener as its click listener; a listener
            // of any other type throws ClassCastException.
            BannerClickListener listener = (BannerClickListener) shadowOf(image).getOnClickListener();
            if (listener.banner.getBatchId().equals(batchId)) {
                return image;
            }
        }
        throw new AssertionError("no banner page for " + batchId);
    }

    @Test
    public void aLatestBatchOpensItsDetailsOrWhenBoughtItsCourse() throws Exception {
        MainActivity main = openHome();
        Intent intent = latestBatch(main, "103");
        assertScreen(CourseDetailsActivity.class, intent);
        // The whole BatchDetail travels as JSON in the model extra, so it is decoded with Gson to
        // confirm the batch id survives the round trip.
        assertEquals("103", new Gson().fromJson(intent.getStringExtra("model"), BatchDetail.class).getBatchId());

        // Batch 101 starts no activity; CourseStructureFragment takes the container instead and
        // carries the same JSON model in its arguments.
        assertNull(latestBatch(main, "101"));
        CourseStructureFragment course = (CourseStructureFragment) shown(main);
        assertEquals("101", new Gson().fromJson(course.getArguments().getString("model"), BatchDetail.class).getBatchId());
    }

    @Test
    public void introVideoPlaysInThePlayer() throws Exception {
        MainActivity main = openHome();
        // The thumbnail sits in the home fragment's own view and starts the player with a title
        // extra, so both the title and the played id are checked.
        shown(main).getView().findViewById(R.id.video_thumb).performClick();
        Intent intent = nextStarted(main);
        assertEquals("Why Acme Academy?", intent.getStringExtra("title"));
        assertPlays("KXE8y7q3ek8", intent);
    }

    @Test
    public void socialButtonsOpenTheAcademyPages() throws Exception {
        MainActivity main = openHome();
        // The two arrays are paired by index, each button with the string resource for its page,
        // so reordering one without the other breaks the loop.
        int[] buttons = {R.id.facebook, R.id.youtube, R.id.whtasapp, R.id.twiter};
        int[] pages = {R.string.facebook_page, R.string.youtube_channel, R.string.whatsapp_chat, R.string.twitter_page};
        for (int i = 0; i < buttons.length; i++) {
            // The view is fetched through shown on every round, so work posted by the previous
            // click has run before the next button is clicked.
            shown(main).getView().findViewById(buttons[i]).performClick();
            Intent intent = started(main);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(context().getString(pages[i]), intent.getDataString());
        }
    }

    @Test
    public void homePopupShowsAndItsCloseButtonDismissesIt() throws Exception {
        MainActivity main = openHome();
        // alertDialog can still be null when openHome returns, hence the wait before it is read.
        waitFor(() -> main.alertDialog != null);
        Dialog popup = main.alertDialog;
        assertTrue(popup.isShowing());
        assertEquals("http://media.example/uploaded/popup_images/admissions_open.jpg", main.popupImageUrl);
        // The poster click opens the popup's link; CloseDilogLogin is then clicked, and after it
        // the dialog must no longer show.
        popup.findViewById(R.id.poster).performClick();
        assertEquals("https://www.example.com/admissions", started(main).getDataString());
        popup.findViewById(R.id.CloseDilogLogin).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void interviewGuidanceListsStoriesAndSendsTheForm() throws Exception {
        MainActivity main = openHome();
        shown(main).getView().findViewById(R.id.interviewGuidance).performClick();
        Intent intent = nextStarted(main);
        assertScreen(InterviewGuidance.class, intent);
        InterviewGuidance guidance = Robolectric.buildActivity(InterviewGuidance.class, intent).setup().get();
        // The guidance screen starts the player itself, so the intent is read from guidance and
        // not from main.
        row(guidance.upscRecyclerView, 0).findViewById(R.id.layout).performClick();
        assertPlays("Gk7rP3wZs9a", nextStarted(guidance));
        assertEquals(3, guidance.successStoriesAdapter.getItemCount());
        // The callback gets two replies directly, first one with a null body and then an empty
        // model; after them the toast must appear and the list must still hold three stories, so
        // neither reply clears or replaces the adapter already shown.
        new SuccessStoriesCallback(guidance).onResponse(null, Response.success(null));
        new SuccessStoriesCallback(guidance).onResponse(null, Response.success(new SuccessStoriesModel()));
        waitForToast("No Record Found");
        assertEquals(3, guidance.upscRecyclerView.getAdapter().getItemCount());

        // The mobile field, mono, must already match the signed-in account's number before
        // anything is typed.
        assertEquals(SEED_MOBILE, guidance.mono.getText().toString());
        guidance.message.setText("Please guide me for the Bank PO interview.");
        // After submitting, the success toast must appear and progressDialog must be closed, which
        // checks that the dialog is dismissed on success.
        guidance.submit.performClick();
        waitForToast("Your interview guidance details have been submitted");
        assertFalse(guidance.progressDialog.isShowing());
    }

    @Test
    public void successStoriesListAndPlayTheirVideos() throws Exception {
        MainActivity main = openHome();
        // tap's type parameter is inferred from this variable, so a wrong fragment shows up here
        // as a ClassCastException.
        SuccessStoriesFragment stories = tap(main, R.id.success_stories);
        assertEquals("Success Stories", stories.titleView.getText().toString());
        View first = row(stories.recyclerView, 0);
        assertEquals("Priya cleared the Bank PO exam in her first attempt.", text(first, R.id.description));
        assertEquals(3, stories.adapter.getItemCount());
        // The same first row is used for both its description and its click, which plays that
        // story's video from main.
        first.findViewById(R.id.layout).performClick();
        assertPlays("Gk7rP3wZs9a", nextStarted(main));
    }

    @Test
    public void demoClassesListAndPlayTheirVideos() throws Exception {
        MainActivity main = openHome();
        WallVideosFragment demos = tap(main, R.id.demoClasses);
        assertEquals("Demo Classes", demos.titleView.getText().toString());
        // Row 1 checks that rows after the first are bound too, and that each one carries its own
        // video id.
        View second = row(demos.recyclerView, 1);
        assertEquals("Bank PO demo class: percentages", text(second, R.id.description));
        second.findViewById(R.id.layout).performClick();
        assertPlays("Pz5kD7rTq3m", nextStarted(main));
    }

    @Test
    public void allCoursesListBatchesByExamAndOpenTheirDetailsOrCourse() throws Exception {
        MainActivity main = openHome();
        AllCoursesFragment courses = tap(main, R.id.liveClass);
        assertEquals("All Courses", courses.titleView.getText().toString());
        // Each exam row holds its own nested list of batches, recycler_view_list, which row also
        // lays out so that the inner rows can be found.
        View banking = row(courses.recyclerView, 0);
        assertEquals("Banking Exams", text(banking, R.id.movieTitleId));
        assertEquals(3, courses.courseAdapter.getItemCount());
        RecyclerView batches = banking.findViewById(R.id.recycler_view_list);
        View clerk = row(batches, 1);
        assertEquals("Bank Clerk Crash Course", text(clerk, R.id.batchname));
        // A width above zero checks that the batch name was actually laid out inside the nested
        // row, not only bound.
        assertTrue(clerk.findViewById(R.id.batchname).getWidth() > 0);
        clerk.findViewById(R.id.layout).performClick();
        // Row 1 of the nested list opens CourseDetailsActivity with batch 102 as its JSON model.
        Intent intent = nextStarted(main);
        assertScreen(CourseDetailsActivity.class, intent);
        assertEquals("102", new Gson().fromJson(intent.getStringExtra("model"), BatchDetail.class).getBatchId());

        row(batches, 0).findViewById(R.id.layout).performClick();
        // Row 0 starts no activity; CourseStructureFragment shows in the container instead, titled
        // with that batch's name.
        assertNull(nextScreen(main));
        assertEquals("Bank PO Foundation Batch", ((CourseStructureFragment) shown(main)).titleView.getText().toString());
    }

    @Test
    public void myCoursesListTheSubscribedBatchAndOpenItsCourse() throws Exception {
        MainActivity main = openHome();
        // The menu choice is made by calling onOptionsItemSelected with a RoboMenuItem carrying
        // MainActivity's item id, so the options menu never has to be inflated.
        main.onOptionsItemSelected(new RoboMenuItem(MainActivity.MENU_MY_COURSES));
        MyCoursesFragment mine = (MyCoursesFragment) shown(main);
        assertEquals("My Courses", mine.titleView.getText().toString());
        View batch = row(mine.recyclerView, 0);
        // Exactly one subscribed batch is expected, and its live label is a bullet character
        // followed by Live.
        assertEquals(1, mine.adapter.getItemCount());
        assertEquals("Bank PO Foundation Batch", text(batch, R.id.batchname));
        assertEquals("\u2022 Live", text(batch, R.id.live));
        batch.findViewById(R.id.layout).performClick();
        CourseStructureFragment course = (CourseStructureFragment) shown(main);
        assertEquals("Bank PO Foundation Batch", course.titleView.getText().toString());
    }

    @Test
    public void courseDetailsByIdShowTheServersBatchAndItsLinks() throws Exception {
        CourseDetailsActivity details = detailsById("101");
        // The duration is two dates, each formatted the way formatDate does it (day, space, short
        // month, space), joined by a hyphen with spaces; that is why the expected text has a
        // doubled space and a trailing one.
        assertEquals("06 Jan  - 30 Jun ", details.durationView.getText().toString());
        assertEquals("10:00 AM - 12:00 PM", details.timingView.getText().toString());
        assertEquals("INR 2999 + GST", details.priceView.getText().toString());
        assertEquals("Hindi + English", details.languageView.getText().toString());

        // The planner button opens the schedule file as a VIEW intent; started skips any
        // permission request the click starts first.
        details.downloadPlannerButton.performClick();
        assertEquals("http://media.example/uploaded/batch_schedule/bank_po_foundation_schedule.pdf",
                started(details).getDataString());
        // The thumbnail starts the player with a preview title, and assertPlays then builds that
        // player to confirm which id it received.
        details.thumbnailView.performClick();
        Intent preview = nextStarted(details);
        assertEquals("Batch Preview", preview.getStringExtra("title"));
        assertPlays("M7lc1UVf-VE", preview);
        // The first click on viewDemoButton makes videoList visible with two demo videos, and
        // clicking row 1 plays the second one.
        details.viewDemoButton.performClick();
        assertEquals(View.VISIBLE, details.videoList.getVisibility());
        assertEquals(2, details.videoAdapter.getItemCount());
        row(details.videoList, 1).findViewById(R.id.layout).performClick();
        assertPlays("kTq3vZ8pLw2", nextStarted(details));
    }

    @Test
    public void courseDetailsFromAListShowTheBatchAndItsLinks() throws Exception {
        CourseDetailsActivity details = detailsFromList();
        // These details come from the model extra rather than a load by id, yet the same date and
        // price formatting applies.
        assertEquals("03 Mar  - 30 Sep ", details.durationView.getText().toString());
        assertEquals("INR 3499 + GST", details.priceView.getText().toString());
        assertEquals("English", details.languageView.getText().toString());

        details.downloadPlannerButton.performClick();
        assertEquals("http://media.coursehub.example/uploaded/batch_schedule/ssc_cgl_schedule.pdf",
                started(details).getDataString());
        details.thumbnailView.performClick();
        assertPlays("Hp2wYt6dK0a", nextStarted(details));
        // viewDemoButton toggles the list: this click shows it, and the second click below hides
        // it again to GONE.
        details.viewDemoButton.performClick();
        row(details.videoList, 0).findViewById(R.id.layout).performClick();
        assertPlays("Hp2wYt6dK0a", nextStarted(details));
        details.viewDemoButton.performClick();
        assertEquals(View.GONE, details.videoList.getVisibility());
    }

    @Test
    public void courseDetailsSwitchBetweenAboutAndSyllabus() throws Exception {
        CourseDetailsActivity details = detailsById("101");
        // The about tab shows first, and each button replaces the fragment in containerLayout.
        assertTrue(tab(details) instanceof CourseAboutFragment);
        details.syllabusButton.performClick();
        assertTrue(tab(details) instanceof SyllabusFragment);
        details.aboutButton.performClick();
        assertTrue(tab(details) instanceof CourseAboutFragment);
    }

    private static Fragment tab(CourseDetailsActivity details) {
        // Like shown, but for the details activity's containerLayout; idling first lets the
        // replacement run before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return details.getSupportFragmentManager().findFragmentById(R.id.containerLayout);
    }

    @Test
    public void faqDialogTogglesEachAnswerAndClosesOnlyFromItsHeader() throws Exception {
        CourseDetailsActivity details = detailsById("101");
        details.faqButton.performClick();
        // The FAQ dialog is not read from any field, so ShadowDialog.getLatestDialog fetches the
        // most recently created dialog.
        Dialog faqs = ShadowDialog.getLatestDialog();
        assertTrue(faqs.isShowing());
        int[] questions = {R.id.question_one, R.id.question_two, R.id.question_three, R.id.question_four,
                R.id.question_five, R.id.question_six, R.id.question_seven};
        int[] answers = {R.id.answer_one, R.id.answer_two, R.id.answer_three, R.id.answer_four,
                R.id.answer_five, R.id.answer_six, R.id.answer_seven};
        // Questions and answers are paired by index; each click must flip its answer between
        // VISIBLE and GONE from whatever state it started in, so the loop holds whether answers
        // begin open or closed.
        for (int i = 0; i < questions.length; i++) {
            int before = faqs.findViewById(answers[i]).getVisibility();
            faqs.findViewById(questions[i]).performClick();
            assertEquals(before == View.VISIBLE ? View.GONE : View.VISIBLE, faqs.findViewById(answers[i]).getVisibility());
        }
        // Back must leave the dialog showing; only the cancel view closes it.
        faqs.onBackPressed();
        assertTrue(faqs.isShowing());
        faqs.findViewById(R.id.cancel).performClick();
        assertFalse(faqs.isShowing());
    }

    @Test
    public void buyingACourseLoadsTheCheckoutForTheSessionAndBatch() throws Exception {
        CourseDetailsActivity details = detailsFromList();
        details.buyNowButton.performClick();
        Intent intent = nextStarted(details);
        assertScreen(BuyCourseActivity.class, intent);
        BuyCourseActivity buy = Robolectric.buildActivity(BuyCourseActivity.class, intent).setup().get();
        // The checkout URL ends with the session's connection_key followed by three path segments,
        // the last being batch 103; the two middle segments are compared exactly as they stand.
        assertEquals("https://portal.coursehub.example/androidnew/Cart/checkout/"
                        + session().getString("connection_key", "") + "/1/13/103",
                shadowOf(buy.webView).getLastLoadedUrl());
        // The WebViewClient must claim this link by returning true and hand it on to a new
        // activity whose data is the same link.
        assertTrue(shadowOf(buy.webView).getWebViewClient().shouldOverrideUrlLoading(buy.webView, "https://bank.example/pay"));
        // getNextStartedActivity is read directly here, without started, so a permission request
        // started first would fail this check.
        assertEquals("https://bank.example/pay", shadowOf(buy).getNextStartedActivity().getDataString());
    }

    @Test
    public void noticeBoardShowsTheUsersNoticesAsPlainText() throws Exception {
        MainActivity main = openHome();
        NoticeBoardFragment notices = tap(main, R.id.notice);
        assertEquals("Notifications", notices.titleView.getText().toString());
        // Row 1 is read to check the second notice's title, date, course line and description.
        View second = row(notices.recyclerView, 1);
        assertEquals(2, notices.noticeAdapter.getItemCount());
        assertEquals("Mock test 3 rescheduled", text(second, R.id.batch_name));
        assertEquals("2025-03-09", text(second, R.id.date));
        assertEquals("Bank PO Foundation Batch | Bank PO", text(second, R.id.course_name));
        // trim ignores any leading and trailing whitespace the rendered description keeps, so only
        // its text is compared.
        assertEquals("Bank PO mock test 3 moves to Sunday, 10:00 AM.", text(second, R.id.description).trim());
    }

    @Test
    public void dailyCurrentAffairsListAndOpenTheirFiles() throws Exception {
        MainActivity main = openHome();
        DailyAffairsFragment affairs = tap(main, R.id.daily_current_affair);
        assertEquals("Daily Current Affair", affairs.title.getText().toString());
        View first = row(affairs.recyclerView, 0);
        assertEquals("Daily Current Affairs - 12 March 2025", text(first, R.id.batch_name));
        // The date on this row includes the year, unlike the day-and-month form that formatDate
        // produces.
        assertEquals("12 Mar 2025", text(first, R.id.date));
        // Clicking view_more opens the row's file as a link, which is why the result is read with
        // started.
        first.findViewById(R.id.view_more).performClick();
        assertEquals("https://media.example/uploaded/daily_current_affair/current_affairs_2025_03_12.pdf",
                started(main).getDataString());
    }

    @Test
    public void dailyRevisionQuizzesListAndOpenTheirFiles() throws Exception {
        MainActivity main = openHome();
        RevisionQuizFragment quizzes = tap(main, R.id.daily_revision);
        assertEquals("Daily Revision Quiz", quizzes.title.getText().toString());
        View second = row(quizzes.recyclerView, 1);
        // Row 1 checks the second quiz's date and the file its view_more click opens.
        assertEquals("11 Mar 2025", text(second, R.id.date));
        second.findViewById(R.id.view_more).performClick();
        assertEquals("https://media.example/uploaded/daily_revision_quiz/revision_quiz_2025_03_11.pdf",
                started(main).getDataString());
    }

    @Test
    public void refundPolicyOpensFromTheMenu() throws Exception {
        MainActivity main = openHome();
        main.onOptionsItemSelected(new RoboMenuItem(MainActivity.MENU_REFUND_POLICY));
        RefundPolicyFragment refund = (RefundPolicyFragment) shown(main);
        assertEquals("Refund Policy", refund.title.getText().toString());
    }

    @Test
    public void homeWithAStaleSessionSendsTheUserToLogin() throws Exception {
        signIn();
        // connection_key is overwritten before the activity is built, so the home load meets an
        // ended session from the start.
        session().edit().putString("connection_key", "stale-key").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertScreen(LoginActivity.class, nextStarted(main));
        // Because the default is 0, this check passes whether logging out set status to 0 or
        // removed it.
        assertEquals("0", session().getString("status", "0"));
    }

    // ---- rules ----

    @Test
    public void everyListLogsOutOnConnError() throws Exception {
        MainActivity main = openHome();
        // Empties the started-intent queue through started before the loop, so intents left over
        // from opening home are gone.
        while (started(main) != null) { }
        Fragment[] lists = {new SuccessStoriesFragment(), new WallVideosFragment(), new AllCoursesFragment(),
                new NoticeBoardFragment(), new DailyAffairsFragment(), new RevisionQuizFragment()};
        for (Fragment list : lists) {
            // status goes back to 1 and the key is made invalid again before every screen, because
            // the previous round's logout set status to 0; without this reset, the 0 check would
            // pass even for a screen that did nothing.
            session().edit().putString("status", "1").putString("connection_key", "stale-key").commit();
            main.showFragment(list, "List", null);
            assertScreen(LoginActivity.class, nextStarted(main));
            // The fragment's simple name is used as the assertion message, so a failure names the
            // screen that did not log out.
            assertEquals(list.getClass().getSimpleName(), "0", session().getString("status", "0"));
        }
    }

    @Test
    public void screensLeftBeforeTheirRepliesArriveLetThemGo() throws Exception {
        MainActivity main = openHome();
        // The second replies call comes only after every screen has been detached, so anything it
        // delivers reaches fragments without a context; the container must still hold
        // RefundPolicyFragment and no loading dialog may show.
        replies();
        leaveEachScreen(main);
        replies();
        assertTrue(shown(main) instanceof RefundPolicyFragment);
        assertNoLoadingDialogShows();
    }

    @Test
    public void screensLeftBeforeTheirRequestsFailLetThemGo() throws Exception {
        MainActivity main = openHome();
        replies();
        // serverGone runs before the screens are opened, so it applies to every request those
        // screens make while they are attached.
        serverGone();
        leaveEachScreen(main);
        replies();
        assertTrue(shown(main) instanceof RefundPolicyFragment);
        assertNoLoadingDialogShows();
    }

    @Test
    public void screensLeftBeforeTheirRepliesEndTheSessionLetThemGo() throws Exception {
        MainActivity main = openHome();
        replies();
        // The key is invalidated only after home has loaded, so just the screens opened next meet
        // the ended session; status must still end at 0 while the refund policy stays in the
        // container.
        session().edit().putString("connection_key", "stale-key").commit();
        leaveEachScreen(main);
        replies();
        assertEquals("0", session().getString("status", "0"));
        assertTrue(shown(main) instanceof RefundPolicyFragment);
        assertNoLoadingDialogShows();
    }

    /** Opens each screen that loads a list and leaves it for the refund policy before its reply is handled. */
    private static void leaveEachScreen(MainActivity main) {
        // HomeFragment and MyCoursesFragment are in this list but not in the logout list, so their
        // release is checked here only.
        Fragment[] screens = {new HomeFragment(), new SuccessStoriesFragment(), new WallVideosFragment(),
                new AllCoursesFragment(), new MyCoursesFragment(), new NoticeBoardFragment(),
                new DailyAffairsFragment(), new RevisionQuizFragment()};
        for (Fragment screen : screens) {
            // Running the pending transactions at once attaches each screen so it can start its
            // load, and replacing it right away detaches it.
            main.showFragment(screen, "List", null);
            main.getSupportFragmentManager().executePendingTransactions();
            main.showFragment(new RefundPolicyFragment(), "Refund Policy", null);
            main.getSupportFragmentManager().executePendingTransactions();
            // A null context proves the screen is detached before any reply for it is handled.
            assertNull(screen.getContext());
        }
    }

    @Test
    public void emptyRepliesSayNoRecordFound() throws Exception {
        // An id with no batch behind it must bring up the toast instead of filling the details
        // views.
        detailsById("999");
        waitForToast("No Record Found");

        MainActivity main = openHome();
        AllCoursesFragment courses = tap(main, R.id.liveClass);
        // Row 2 is the third exam group, and its first batch is expected to have no demo videos;
        // the row must still fall within the 1920-pixel layout for row to find it.
        View railway = row(courses.recyclerView, 2);
        row((RecyclerView) railway.findViewById(R.id.recycler_view_list), 0).findViewById(R.id.layout).performClick();
        CourseDetailsActivity ntpc = Robolectric.buildActivity(CourseDetailsActivity.class, nextStarted(main)).setup().get();
        // With no demo videos, clicking viewDemoButton shows noVideosText with this message in
        // place of the list.
        ntpc.viewDemoButton.performClick();
        assertEquals(View.VISIBLE, ntpc.noVideosText.getVisibility());
        assertEquals("Demo videos not found", ntpc.noVideosText.getText().toString());
    }

    @Test
    public void datesShowDayAndMonthOrNothingWhenUnreadable() {
        DateFormatter dates = new DateFormatter();
        // formatDate accepts only year-month-day text, giving day, space, short month and a
        // trailing space; slash-separated input or null gives an empty string instead of throwing.
        assertEquals("06 Jan ", dates.formatDate("2025-01-06"));
        assertEquals("", dates.formatDate("06/01/2025"));
        assertEquals("", dates.formatDate(null));
    }

    @Test
    public void playerPlaysTheTrimmedIdAndHidesAMissingTitle() {
        // The videoId extra carries a leading space that the player must strip, and no title extra
        // is passed, so titleView must be GONE.
        Intent intent = new Intent(context(), PlayerActivity.class).putExtra("videoId", " kTq3vZ8pLw2");
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        assertEquals("kTq3vZ8pLw2", player.youTubeView.player.videoId);
        assertEquals(View.GONE, player.titleView.getVisibility());
    }
}
