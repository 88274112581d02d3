/*
 * Sets up the home screen: it inflates the layout, reads the user id and connection key from the
 * saved session, starts the auto-scrolling banner pager and enqueues two requests, whose callbacks
 * receive this fragment and can reach its public fields. LatestBatchesCallback puts a new
 * LatestBatchAdapter into batchAdapter and onto upscRecyclerView, which gets its horizontal layout
 * manager within the same onCreateView call. Most tiles swap a section fragment into
 * R.id.contaner_fragment with its title under "fragmentName"; the video thumbnail and the
 * interview tile start activities instead. The loading dialog is dismissed and cleared in
 * onDestroyView.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BannerAdapter;
import app.adapter.LatestBatchAdapter;
import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.activity.InterviewGuidance;
import app.prinefen.livestreaming.activity.PlayerActivity;
import app.prinefen.livestreaming.utils.AutoScrollViewPager;
import app.session.SessionManager;
import app.util.LoadingDialog;

import app.network.ApiClient;

import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.util.HashMap;

public class HomeFragment extends Fragment {
    /**
     * Null until LatestBatchesCallback receives a non-empty list; each such response replaces it
     * with a new adapter.
     */
    public LatestBatchAdapter batchAdapter;
    public BannerAdapter bannerAdapter;
    public RecyclerView upscRecyclerView;
    public LoadingDialog loadingDialog;
    /**
     * Also used by LatestBatchesCallback, which clears the session on a "conn_error" message
     * before opening the login screen.
     */
    public SessionManager sessionManager;
    /**
     * Session values read once per onCreateView; the "connection_key" and "user_id" entries are
     * sent with both requests made here.
     */
    public HashMap<String, String> userData;
    /**
     * Horizontal, non-reversed layout for the latest batches strip.
     */
    public LinearLayoutManager horizontalLayoutManager;
    /**
     * Clickable home tiles; onCreateView binds each one to its layout id and gives each a listener
     * that opens its section.
     */
    public LinearLayout demoClassesLayout, liveClassLayout, successStoriesLayout, testSeriesLayout, interviewGuidanceLayout, dailyCurrentAffairLayout, dailyRevisionLayout, dailyCurrentAffairFreeLayout, dailyRevisionFreeLayout, noticeLayout;
    /**
     * Each social button gets a listener constructed with this fragment; videoThumbnail opens
     * PlayerActivity.
     */
    public ImageView facebookButton, youtubeButton, twitterButton, whatsappButton, videoThumbnail;
    public AutoScrollViewPager bannerPager;
    public SpringDotsIndicator dotsIndicator;

    /**
     * Must return the inflated view; every lookup goes through that view because getView() stays
     * null until this method returns.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        FragmentActivity activity = getActivity();
        // The dialog is tied to the host activity rather than to the fragment's view, so
        // onDestroyView has to dismiss it explicitly.
        loadingDialog = new LoadingDialog(activity);

        Context context = getContext();
        sessionManager = new SessionManager(context);
        userData = sessionManager.getUserDetails();


        dotsIndicator = (SpringDotsIndicator) view.findViewById(R.id.spring_dots_indicator);
        dailyCurrentAffairFreeLayout = view.findViewById(R.id.current_affair_free);
        facebookButton = view.findViewById(R.id.facebook);
        youtubeButton = view.findViewById(R.id.youtube);
        whatsappButton = view.findViewById(R.id.whtasapp);
        twitterButton = view.findViewById(R.id.twiter);
        CardView announcement = view.findViewById(R.id.announcement);
        videoThumbnail = view.findViewById(R.id.video_thumb);
        successStoriesLayout = view.findViewById(R.id.success_stories);
        interviewGuidanceLayout = view.findViewById(R.id.interviewGuidance);
        demoClassesLayout = view.findViewById(R.id.demoClasses);
        testSeriesLayout = view.findViewById(R.id.test_series);
        dailyCurrentAffairLayout = view.findViewById(R.id.daily_current_affair);
        liveClassLayout = view.findViewById(R.id.liveClass);
        dailyRevisionLayout = view.findViewById(R.id.daily_revision);
        dailyRevisionFreeLayout = view.findViewById(R.id.daily_revision_free);
        noticeLayout = view.findViewById(R.id.notice);

        bannerPager = view.findViewById(R.id.adPager);
        bannerPager.startAutoScroll();
        bannerPager.setInterval(3000);
        bannerPager.setCycle(true);
        bannerPager.setStopScrollWhenTouch(true);

        // Shown while the banner and batch requests run; within this class it is dismissed only in
        // onDestroyView, and LatestBatchesCallback does not touch it.
        loadingDialog.show();
        Log.e("USER_ID", "CONNECTION_KEY" + userData.get("user_id"));
        // Both requests send the session's connection key and user id; BannerCallback, like
        // LatestBatchesCallback below, is handed this fragment.
        ApiClient.getApi().get_banner_images(userData.get("connection_key"), userData.get("user_id")).enqueue(new BannerCallback(this));


        facebookButton.setOnClickListener(new FacebookClickListener(this));
        youtubeButton.setOnClickListener(new YoutubeClickListener(this));
        whatsappButton.setOnClickListener(new WhatsappClickListener(this));
        twitterButton.setOnClickListener(new TwitterClickListener(this));

        /******LATEST BATCHES API******/
        ApiClient.getApi().get_latest_batches(userData.get("connection_key"), userData.get("user_id")).enqueue(new LatestBatchesCallback(this));

        liveClassLayout = view.findViewById(R.id.liveClass);

        // The list is configured here with no adapter; LatestBatchesCallback sets one only for a
        // non-empty result, so an empty result leaves the strip blank and shows a "No Record
        // Found" toast.
        upscRecyclerView = view.findViewById(R.id.upsc_list);
        // setHasFixedSize tells RecyclerView that adapter content changes do not change the view's
        // own size, letting it skip a full relayout.
        upscRecyclerView.setHasFixedSize(true);

        horizontalLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        upscRecyclerView.setLayoutManager(horizontalLayoutManager);

        // Opens PlayerActivity for one fixed video; the title and video id travel as the "title"
        // and "videoId" extras.
        videoThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //To Open Youtube Video
                Intent intent = new Intent(getContext(), PlayerActivity.class);
                intent.putExtra("title", "Why Acme Academy?");
                intent.putExtra("videoId", "KXE8y7q3ek8");
                startActivity(intent);
            }
        });
        // Each section tile below repeats one pattern: build the fragment, put its screen title
        // under "fragmentName", and replace the content of R.id.contaner_fragment.
        // NoticeBoardFragment and WallVideosFragment read that argument with
        // getArguments().getString, so the Bundle must be set before the commit.
        successStoriesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("fragmentName", "Success Stories");
                Fragment fragment = new SuccessStoriesFragment();
                fragment.setArguments(bundle);

                FragmentManager fragmentManager = getParentFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Every tile uses the same "NewFragmentTag", so a tag lookup finds whichever
                // section replaced the container last; with no addToBackStack call, Back does not
                // undo this transaction to bring the home fragment back.
                fragmentTransaction.replace(R.id.contaner_fragment, fragment, "NewFragmentTag");
                // commit() runs the replace asynchronously on the main thread and throws
                // IllegalStateException if the activity has already saved its state.
                fragmentTransaction.commit();
            }
        });
        // Starts a separate activity instead of swapping fragments, so the home fragment stays in
        // the container underneath.
        interviewGuidanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), InterviewGuidance.class);
                startActivity(intent);
            }
        });
        // Opens TestSeriesFragment titled "Test Series Batch".
        testSeriesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("fragmentName", "Test Series Batch");
                Fragment fragment = new TestSeriesFragment();
                fragment.setArguments(bundle);

                FragmentManager fragmentManager = getParentFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.contaner_fragment, fragment, "NewFragmentTag");
                fragmentTransaction.commit();
            }
        });
        // The demo tile opens WallVideosFragment, which requests the wall video list and shows it
        // under the title "Demo Classes".
        demoClassesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("fragmentName", "Demo Classes");
                Fragment fragment = new WallVideosFragment();
                fragment.setArguments(bundle);

                FragmentManager fragmentManager = getParentFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.contaner_fragment, fragment, "NewFragmentTag");
                fragmentTransaction.commit();
            }
        });

        // Live classes open AllCoursesFragment under the title "All Courses".
        liveClassLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                bundle.putString("fragmentName", "All Courses");
                Fragment fragment = new AllCoursesFragment();
                fragment.setArguments(bundle);

                FragmentManager fragmentManager = getParentFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.contaner_fragment, fragment, "NewFragmentTag");
                fragmentTransaction.commit();

            }
        });
        // This free current affairs tile and dailyCurrentAffairLayout below open the same
        // DailyAffairsFragment with the same title, so both lead to an identical screen.
        dailyCurrentAffairFreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("fragmentName", "Daily Current Affair");
                Fragment fragment = new DailyAffairsFragment();
                fragment.setArguments(bundle);

                FragmentManager fragmentManager = getParentFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.contaner_fragment, fragment, "NewFragmentTag");
                fragmentTransaction.commit();
            }
        });
        dailyCurrentAffairLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("fragmentName", "Daily Current Affair");
                Fragment fragment = new DailyAffairsFragment();
                fragment.setArguments(bundle);

                FragmentManager fragmentManager = getParentFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.contaner_fragment, fragment, "NewFragmentTag");
                fragmentTransaction.commit();
            }
        });
        // As with current affairs, the free and regular revision tiles both open
        // RevisionQuizFragment titled "Daily Revision Quiz".
        dailyRevisionFreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("fragmentName", "Daily Revision Quiz");
                Fragment fragment = new RevisionQuizFragment();
                fragment.setArguments(bundle);

                FragmentManager fragmentManager = getParentFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.contaner_fragment, fragment, "NewFragmentTag");
                fragmentTransaction.commit();
            }
        });
        dailyRevisionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("fragmentName", "Daily Revision Quiz");
                Fragment fragment = new RevisionQuizFragment();
                fragment.setArguments(bundle);

                FragmentManager fragmentManager = getParentFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.contaner_fragment, fragment, "NewFragmentTag");
                fragmentTransaction.commit();
            }
        });

        // The notice tile opens NoticeBoardFragment, which shows the argument "Notifications" as
        // its header title.
        noticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("fragmentName", "Notifications");
                Fragment fragment = new NoticeBoardFragment();
                fragment.setArguments(bundle);

                FragmentManager fragmentManager = getParentFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.contaner_fragment, fragment, "NewFragmentTag");
                fragmentTransaction.commit();
            }
        });
        return view;
    }

    /**
     * Dismisses the activity-bound dialog so it does not outlive the view, then drops the
     * reference; the null check makes a repeated call harmless, and the next onCreateView creates
     * a new dialog.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
