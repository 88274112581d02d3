/*
 * Exercises the test-series part of the main screen: the batch list grouped by category, the
 * per-batch test list, and the web-page activities for checkout, attempting a quiz and viewing a
 * result. Most tests start from home(), which signs in and waits for the home fragment's calls.
 * They then follow whichever fragment the container holds, via shown(), or the next started
 * intent. Rows are found by forcing a RecyclerView to lay out on a 1080 by 20000 pixel area, so
 * every seeded row gets a child view, and then matching on one of its text fields. Page URLs are
 * checked against PORTAL plus the session's connection key and the ids carried in intent extras.
 * An expired session is simulated by overwriting connection_key with "expired".
 */
package app.prinefen.livestreaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.HomeFragment;
import app.fragments.RefundPolicyFragment;
import app.fragments.TestListFragment;
import app.fragments.TestSeriesFragment;
import app.prinefen.livestreaming.activity.MainActivity;
import app.prinefen.livestreaming.activity.loginreg.LoginActivity;
import app.prinefen.livestreaming.activity.testseries.AttemptQuiz;
import app.prinefen.livestreaming.activity.testseries.BuyTestSeriesActivity;
import app.prinefen.livestreaming.activity.testseries.QuizResult;

import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class TestSeriesJobsTest extends AppTestCase {

    /**
     * Prefix of every page URL asserted here; the action path, the connection key and then numeric
     * ids follow it.
     */
    private static final String PORTAL = "https://web.learning-portal.example/AppTest/";

    /**
     * The same preferences file the sign-in flow writes; key() reads the current connection key,
     * or "" when none is stored.
     */
    private static SharedPreferences session() {
        return context().getSharedPreferences("prinefen", Context.MODE_PRIVATE);
    }

    private static String key() {
        return session().getString("connection_key", "");
    }

    /**
     * Returns whatever fragment the container holds, so callers check its type themselves before
     * casting.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.contaner_fragment);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Signs in and opens the main screen once its home calls (banners, batches, popup) are answered. */
    private static MainActivity home() throws Exception {
        // waitFor keeps polling until both home lists have adapters and the popup dialog exists,
        // so later clicks never race the home replies.
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) shown(main);
        waitFor(() -> home.bannerPager.getAdapter() != null && home.upscRecyclerView.getAdapter() != null
                && main.alertDialog != null);
        return main;
    }

    /** The home screen's test-series tile, once its batches have arrived. */
    private static TestSeriesFragment testSeries(MainActivity main) throws Exception {
        main.findViewById(R.id.test_series).performClick();
        return batches(main);
    }

    private static TestSeriesFragment batches(MainActivity main) throws Exception {
        // Waits for both the fragment swap and its adapter; checking the type alone could return a
        // fragment whose list is still empty. This is also reused after the back icon.
        waitFor(() -> shown(main) instanceof TestSeriesFragment
                && ((TestSeriesFragment) shown(main)).recyclerView.getAdapter() != null);
        return (TestSeriesFragment) shown(main);
    }

    /** The test list shown in the main screen, once its tests have arrived. */
    private static TestListFragment testList(MainActivity main) throws Exception {
        // A non-null storyAdapter marks that tests arrived. An empty batch never sets it, so this
        // wait suits only batches that have tests.
        waitFor(() -> shown(main) instanceof TestListFragment
                && ((TestListFragment) shown(main)).storyAdapter != null);
        return (TestListFragment) shown(main);
    }

    private static void layOut(RecyclerView list) {
        // RecyclerView creates children only for rows that fit. An exact 20000 px height lets
        // every seeded row lay out, whereas a small area would leave getChildCount counting only
        // the visible rows and lookups could miss.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /** The card of the named batch, looked up through the category rows. */
    private static View batchCard(TestSeriesFragment fragment, String name) {
        // There are two levels here: each outer row is a category holding its own
        // recycler_view_list. Laying out the outer list also lays out the nested lists it
        // contains. A missing name fails the test with that name.
        layOut(fragment.recyclerView);
        for (int i = 0; i < fragment.recyclerView.getChildCount(); i++) {
            RecyclerView inner = fragment.recyclerView.getChildAt(i).findViewById(R.id.recycler_view_list);
            for (int j = 0; j < inner.getChildCount(); j++) {
                if (name.equals(text(inner.getChildAt(j), R.id.course_name))) {
                    return inner.getChildAt(j);
                }
            }
        }
        throw new AssertionError("no card " + name);
    }

    private static View testRow(TestListFragment list, String quizName) {
        // Does the same lookup over the flat test list, matching the quiz name shown in the
        // batch_name field.
        layOut(list.storiesList);
        for (int i = 0; i < list.storiesList.getChildCount(); i++) {
            if (quizName.equals(text(list.storiesList.getChildAt(i), R.id.batch_name))) {
                return list.storiesList.getChildAt(i);
            }
        }
        throw new AssertionError("no test " + quizName);
    }

    /** "Subscribed" on the seed user's batch 201 → its test list. */
    private static TestListFragment batch201Tests(MainActivity main, TestSeriesFragment batches) throws Exception {
        // On a subscribed batch, the BuyNow button reads "Subscribed" and opens the batch's test
        // list in place rather than checkout.
        batchCard(batches, "Bank PO Prelims Mock Test Series").findViewById(R.id.BuyNow).performClick();
        return testList(main);
    }

    /** Opens the test series from its tile, then batch 201's test list, leaving each before its reply is handled. */
    private static void leaveTheTestScreens(MainActivity main) {
        // executePendingTransactions after each step makes every swap happen at once, before any
        // reply is handled. The batch fragment is captured before it is replaced. The final null
        // contexts prove both test fragments were detached while their calls were still pending.
        main.findViewById(R.id.test_series).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        Fragment batches = shown(main);
        main.showFragment(new RefundPolicyFragment(), "Refund Policy", null);
        main.getSupportFragmentManager().executePendingTransactions();
        TestListFragment tests = new TestListFragment();
        // Shows the test list for batch "201" directly, the same way the attempt_quiz route does.
        main.showFragment(tests, "Test Series", "201");
        main.getSupportFragmentManager().executePendingTransactions();
        main.showFragment(new RefundPolicyFragment(), "Refund Policy", null);
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(batches instanceof TestSeriesFragment);
        assertNull(batches.getContext());
        assertNull(tests.getContext());
    }

    @Test
    public void testSeriesTileListsBatchesByCategory() throws Exception {
        // Checks that the two category rows come in server order, that the PO batch is subscribed
        // and the other two offer Buy Now, and that the description's measured text width fits the
        // view's width. The schedule link is handed out as an ACTION_VIEW intent for the PDF's
        // URL.
        MainActivity main = home();
        TestSeriesFragment fragment = testSeries(main);
        assertEquals("Test Series Batch", fragment.titleView.getText().toString());
        layOut(fragment.recyclerView);
        assertEquals(2, fragment.recyclerView.getChildCount());
        assertEquals("Banking Test Series", text(fragment.recyclerView.getChildAt(0), R.id.movieTitleId));
        assertEquals("SSC Test Series", text(fragment.recyclerView.getChildAt(1), R.id.movieTitleId));
        View po = batchCard(fragment, "Bank PO Prelims Mock Test Series");
        assertEquals("Subscribed", text(po, R.id.BuyNow));
        TextView description = po.findViewById(R.id.description); // shown whole, on one line
        assertTrue(description.getWidth() >= description.getPaint().measureText(description.getText().toString().trim()));
        assertEquals("Buy Now", text(batchCard(fragment, "Bank Clerk Mains Test Series"), R.id.BuyNow));
        assertEquals("Buy Now", text(batchCard(fragment, "SSC CGL Tier 1 Mock Tests"), R.id.BuyNow));

        batchCard(fragment, "SSC CGL Tier 1 Mock Tests").findViewById(R.id.downloadDetails).performClick();
        Intent schedule = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, schedule.getAction());
        assertEquals("http://media.example/uploaded/batch_schedule/ssc_cgl_mock_schedule.pdf", schedule.getDataString());
    }

    @Test
    public void buyNowOpensTheCheckoutPageForTheSessionAndBatch() throws Exception {
        // Buy Now on unsubscribed batch 203 in category 2 passes both ids as string extras. The
        // checkout page URL is then the portal path, the key, "1", and "2/203".
        MainActivity main = home();
        batchCard(testSeries(main), "SSC CGL Tier 1 Mock Tests").findViewById(R.id.BuyNow).performClick();
        Intent toBuy = nextStarted(main);
        assertEquals(BuyTestSeriesActivity.class.getName(), toBuy.getComponent().getClassName());
        assertEquals("2", toBuy.getStringExtra("CategoryId"));
        assertEquals("203", toBuy.getStringExtra("BatchId"));

        BuyTestSeriesActivity buy = Robolectric.buildActivity(BuyTestSeriesActivity.class, toBuy).setup().get();
        assertEquals("Buy Test Series", buy.titleView.getText().toString());
        assertEquals(PORTAL + "GetData/checkout/" + key() + "/1/2/203", shadowOf(buy.webView).getLastLoadedUrl());
    }

    @Test
    public void subscribedBatchOpensItsTestListWhoseBackIconReturns() throws Exception {
        MainActivity main = home();
        // Batch 201 lists two tests, and the back icon returns to the batch list with its title
        // restored.
        TestListFragment list = batch201Tests(main, testSeries(main));
        assertEquals("201", list.testBatchId);
        assertEquals("Test Series", list.titleView.getText().toString());
        layOut(list.storiesList);
        assertEquals(2, list.storiesList.getChildCount());
        testRow(list, "Bank PO Prelims Mock 1");
        testRow(list, "Bank PO Prelims Mock 2");

        list.backIcon.performClick();
        assertEquals("Test Series Batch", batches(main).titleView.getText().toString());
    }

    @Test
    public void startingAQuizLoadsItsPageAndItsBackReopensTheTestList() throws Exception {
        // Starting a quiz passes quid 401 and the batch id, and finishes the main screen. Going
        // back from the quiz therefore rebuilds the main screen with attempt_quiz "1", which
        // reopens batch 201's test list directly.
        MainActivity main = home();
        testRow(batch201Tests(main, testSeries(main)), "Bank PO Prelims Mock 1").findViewById(R.id.layout).performClick();
        Intent toQuiz = nextStarted(main);
        assertEquals(AttemptQuiz.class.getName(), toQuiz.getComponent().getClassName());
        assertEquals("401", toQuiz.getStringExtra("quid"));
        assertEquals("201", toQuiz.getStringExtra("test_batch_id"));
        assertTrue(main.isFinishing());

        AttemptQuiz quiz = Robolectric.buildActivity(AttemptQuiz.class, toQuiz).setup().get();
        assertEquals(PORTAL + "TestDetails/AttemptQuiz/" + key() + "/1/401/201", shadowOf(quiz.webView).getLastLoadedUrl());
        quiz.backLayout.performClick();
        Intent back = nextStarted(quiz);
        assertTrue(quiz.isFinishing());
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("1", back.getStringExtra("attempt_quiz"));

        MainActivity again = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        TestListFragment list = testList(again);
        assertEquals("201", list.testBatchId);
        testRow(list, "Bank PO Prelims Mock 1");
    }

    @Test
    public void aTakenTestOpensItsResultPage() throws Exception {
        // A taken test opens its result by rid 9001 and leaves the main screen running. The result
        // screen is then destroyed and onPageFinished is fired on its client afterwards, so the
        // test passes only if that late callback throws nothing.
        MainActivity main = home();
        testRow(batch201Tests(main, testSeries(main)), "Bank PO Prelims Mock 2").findViewById(R.id.layout).performClick();
        Intent toResult = nextStarted(main);
        assertEquals(QuizResult.class.getName(), toResult.getComponent().getClassName());
        assertEquals("9001", toResult.getStringExtra("rid"));
        assertFalse(main.isFinishing());

        ActivityController<QuizResult> screen = Robolectric.buildActivity(QuizResult.class, toResult).setup();
        QuizResult result = screen.get();
        assertEquals("Quiz Result", result.titleView.getText().toString());
        String page = PORTAL + "TestDetails/view_result/" + key() + "/1/9001";
        assertEquals(page, shadowOf(result.webView).getLastLoadedUrl());
        result.backLayout.performClick();
        screen.pause().stop().destroy();
        shadowOf(result.webView).getWebViewClient().onPageFinished(result.webView, page);
    }

    @Test
    public void batchCardsAndTestRowsFormatTheirValues() throws Exception {
        // The default zone is switched to Pacific/Auckland and restored in finally so later tests
        // are unaffected. The expected strings must hold there, so a date shifted by the zone when
        // formatted would show a neighbouring day.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Auckland"));
        try {
            MainActivity main = home();
            TestSeriesFragment batches = testSeries(main);
            View card = batchCard(batches, "Bank PO Prelims Mock Test Series");
            assertEquals("20 Total Tests", text(card, R.id.not));
            assertEquals("15 Jan 2025", text(card, R.id.startDate));
            assertEquals("31 Dec 2025", text(card, R.id.enddate));
            assertEquals("Price :  INR 499 + GST", text(card, R.id.price));
            assertEquals("20 full-length mocks with all-India rank.", text(card, R.id.description).trim());

            TestListFragment list = batch201Tests(main, batches);
            View start = testRow(list, "Bank PO Prelims Mock 1");
            assertEquals("01 Jan 2025 - 01 Jan 2027", text(start, R.id.date));
            assertEquals("60 mins", text(start, R.id.timing));
            assertEquals("100", text(start, R.id.not));
            assertEquals(main.getString(R.string.start_quiz), text(start, R.id.buttontext));
            assertEquals(main.getString(R.string.view_result), text(testRow(list, "Bank PO Prelims Mock 2"), R.id.buttontext));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aBatchWithoutTestsShowsNoRecordFound() throws Exception {
        signIn();
        // attempt_quiz "1" with batch 299 makes the main screen open that batch's test list
        // straight away. The empty reply shows the empty layout and never sets an adapter.
        Intent intent = new Intent(context(), MainActivity.class).putExtra("attempt_quiz", "1").putExtra("test_batch_id", "299");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(() -> ((TestListFragment) shown(main)).emptyLayout.getVisibility() == View.VISIBLE);
        assertNull(((TestListFragment) shown(main)).storyAdapter);
    }

    @Test
    public void connErrorOnEitherTestCallLogsOut() throws Exception {
        MainActivity main = home();
        // An expired key on the tile's call sends the user to login and resets status to "0". The
        // second half takes the attempt_quiz route, so the test-list call is checked the same way.
        session().edit().putString("connection_key", "expired").commit();
        main.findViewById(R.id.test_series).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals("0", session().getString("status", "0"));

        signIn();
        session().edit().putString("connection_key", "expired").commit();
        Intent intent = new Intent(context(), MainActivity.class).putExtra("attempt_quiz", "1").putExtra("test_batch_id", "201");
        MainActivity list = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(LoginActivity.class.getName(), nextStarted(list).getComponent().getClassName());
        assertEquals("0", session().getString("status", "0"));
    }

    @Test
    public void testScreensLeftBeforeTheirRepliesArriveLetThemGo() throws Exception {
        // The test screens are left between two rounds of replies(). The main screen must still
        // show the refund page afterwards, and no loading dialog may appear.
        MainActivity main = home();
        replies();
        leaveTheTestScreens(main);
        replies();
        assertTrue(shown(main) instanceof RefundPolicyFragment);
        assertNoLoadingDialogShows();
    }

    @Test
    public void testScreensLeftBeforeTheirRepliesEndTheSessionLetThemGo() throws Exception {
        // Same as above, but the expired key makes the late replies end the session; status still
        // drops to "0" without any dialog.
        MainActivity main = home();
        replies();
        session().edit().putString("connection_key", "expired").commit();
        leaveTheTestScreens(main);
        replies();
        assertEquals("0", session().getString("status", "0"));
        assertNoLoadingDialogShows();
    }

    @Test
    public void testScreensLeftBeforeTheirRequestsFailLetThemGo() throws Exception {
        // Same again, but with serverGone() so the late requests fail instead of answering.
        MainActivity main = home();
        replies();
        serverGone();
        leaveTheTestScreens(main);
        replies();
        assertTrue(shown(main) instanceof RefundPolicyFragment);
        assertNoLoadingDialogShows();
    }

    @Test
    public void testPagesKeepPortalLinksAndSendOthersOut() throws Exception {
        // For each of the three page activities, the WebViewClient keeps a link under the portal's
        // domain loading in place by returning false. It takes over any other link and starts an
        // outside activity with that URL as its data.
        signIn();
        Intent buy = new Intent(context(), BuyTestSeriesActivity.class).putExtra("CategoryId", "1").putExtra("BatchId", "202");
        Intent quiz = new Intent(context(), AttemptQuiz.class).putExtra("quid", "401").putExtra("test_batch_id", "201");
        Intent result = new Intent(context(), QuizResult.class).putExtra("rid", "9001").putExtra("test_batch_id", "201");
        WebView[] views = {
            Robolectric.buildActivity(BuyTestSeriesActivity.class, buy).setup().get().webView,
            Robolectric.buildActivity(AttemptQuiz.class, quiz).setup().get().webView,
            Robolectric.buildActivity(QuizResult.class, result).setup().get().webView,
        };
        for (WebView view : views) {
            WebViewClient client = shadowOf(view).getWebViewClient();
            assertFalse(client.shouldOverrideUrlLoading(view, "https://pay.web.learning-portal.example/step2"));
            assertTrue(client.shouldOverrideUrlLoading(view, "https://bank.example/pay"));
            Intent out = shadowOf((android.app.Activity) view.getContext()).getNextStartedActivity();
            assertEquals("https://bank.example/pay", out.getDataString());
        }
    }
}
