/*
 * Shows the details of one course batch. If an "id" extra is present, the batch is fetched through
 * ApiClient and the response goes to BatchDetailsCallback. Otherwise a BatchDetail is decoded from
 * the JSON "model" extra and the views are filled here. The About and Syllabus tabs swap fragments
 * into containerLayout and recolour their indicator views. A FAQ bottom sheet binds seven
 * question, answer and icon views into public fields, which the Section toggle listeners reach
 * through the activity they are given. The demo-video toggle, planner download, buy and preview
 * actions are wired only in the "model" branch. loadDemoVideos fills a horizontal list from a
 * comma-separated YouTube id string.
 */
package app.prinefen.livestreaming.activity.courses;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.activity.PlayerActivity;
import app.prinefen.livestreaming.model.coursemodel.BatchDetail;
import app.adapter.YoutubeThumbsAdapter;
import app.courses.listeners.BatchDetailsCallback;
import app.courses.listeners.DialogDismissListener;
import app.courses.listeners.SectionFiveToggleListener;
import app.courses.listeners.SectionFourToggleListener;
import app.courses.listeners.SectionOneToggleListener;
import app.courses.listeners.SectionSevenToggleListener;
import app.courses.listeners.SectionSixToggleListener;
import app.courses.listeners.SectionThreeToggleListener;
import app.courses.listeners.SectionTwoToggleListener;
import app.fragments.CourseAboutFragment;
import app.fragments.SyllabusFragment;
import app.session.SessionManager;
import app.util.DateFormatter;
import app.util.LoadingDialog;

import app.network.ApiClient;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CourseDetailsActivity extends AppCompatActivity {

    public TextView durationView, timingView, priceView, languageView, noVideosText;
    public LinearLayout syllabusButton, aboutButton, buyNowButton;
    public ImageView bannerView,thumbnailView;

    public View aboutTab,syllabusTab;
    public LinearLayoutManager layoutManager;

    public Button viewDemoButton,downloadPlannerButton,faqButton;

    public RecyclerView videoList;

    public YoutubeThumbsAdapter videoAdapter;

    public LoadingDialog loadingDialog;
    /**
     * Holds comma-separated YouTube ids; it is read again by loadDemoVideos for its empty check.
     */
    public String  videoYoutubeId;

    public SessionManager session;

    public HashMap<String, String> sessionData;

    public static final int DEFAULT_FLAG = 0;

    //INITIALIZING VIEWS FOR FAQs SECTION
    public LinearLayout  questionOne, questionTwo, questionThree, questionFour, questionFive, questionSix, questionSeven,
                                          answerOne, answerTwo, answerThree, answerFour, answerFive, answerSix, answerSeven;

    /**
     * These icons and the question and answer layouts above stay null until the FAQ sheet is
     * opened. Each opening rebinds them to the newest sheet's views.
     */
    public ImageView   questionOneIcon, questionTwoIcon, questionThreeIcon, questionFourIcon, questionFiveIcon, questionSixIcon, questionSevenIcon;

    public DateFormatter dateFormatter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_details);

        // Only the connection key and user id from this map are used, for the batch request.
        session = new SessionManager(getApplicationContext());
        sessionData = session.getUserDetails();
        loadingDialog = new LoadingDialog(this);
        dateFormatter = new DateFormatter();

        // INITIALIZING VIEWS
        buyNowButton         = findViewById(R.id.BuyNow);
        durationView         = findViewById(R.id.batch_duration);
        timingView           = findViewById(R.id.batch_timing);
        aboutTab             = findViewById(R.id.aboutView);
        viewDemoButton       = findViewById(R.id.view_demo_classes);
        faqButton            = findViewById(R.id.buttonFaqs);
        syllabusTab          = findViewById(R.id.syllabusView);
        bannerView           = findViewById(R.id.banner);
        priceView            = findViewById(R.id.price);
        languageView         = findViewById(R.id.language);
        downloadPlannerButton = findViewById(R.id.downloadPlanner);
        noVideosText         = findViewById(R.id.textvideonotfound);

        // The About tab starts highlighted to match the CourseAboutFragment shown below.
        aboutTab.setBackgroundResource(R.color.color_primary);

        aboutButton = findViewById(R.id.about);
        syllabusButton = findViewById(R.id.syllabus);
        thumbnailView = findViewById(R.id.video_thumb);
        videoList = findViewById(R.id.upsc_list);

        faqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new sheet is built on every click, so the public FAQ fields always point at
                // the latest one.
                final BottomSheetDialog faqDialog = new BottomSheetDialog(CourseDetailsActivity.this);
                faqDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                faqDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                faqDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
                // Copying first keeps the attributes already on the window, such as the
                // full-screen flag set above; only width, height and gravity are then changed.
                wmlp.copyFrom(faqDialog.getWindow().getAttributes());
                wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // With cancel disabled, Back and outside taps do not close the sheet; only the
                // header with DialogDismissListener does.
                faqDialog.setCancelable(false);
                wmlp.gravity = Gravity.CENTER;
                faqDialog.setContentView(R.layout.dialog_faqs);
                faqDialog.show();
                // The prepared attributes are applied after show().
                faqDialog.getWindow().setAttributes(wmlp);

                LinearLayout dialogHeader = faqDialog.findViewById(R.id.cancel);
                questionOne = faqDialog.findViewById(R.id.question_one);
                questionTwo = faqDialog.findViewById(R.id.question_two);
                questionThree = faqDialog.findViewById(R.id.question_three);
                questionFour = faqDialog.findViewById(R.id.question_four);
                questionFive = faqDialog.findViewById(R.id.question_five);
                questionSix = faqDialog.findViewById(R.id.question_six);
                questionSeven = faqDialog.findViewById(R.id.question_seven);

                questionOneIcon = faqDialog.findViewById(R.id.question_one_icon);
                questionTwoIcon = faqDialog.findViewById(R.id.question_two_icon);
                questionThreeIcon = faqDialog.findViewById(R.id.question_three_icon);
                questionFourIcon = faqDialog.findViewById(R.id.question_four_icon);
                questionFiveIcon = faqDialog.findViewById(R.id.question_five_icon);
                questionSixIcon = faqDialog.findViewById(R.id.question_six_icon);
                questionSevenIcon = faqDialog.findViewById(R.id.question_seven_icon);

                answerOne = faqDialog.findViewById(R.id.answer_one);
                answerTwo = faqDialog.findViewById(R.id.answer_two);
                answerThree = faqDialog.findViewById(R.id.answer_three);
                answerFour = faqDialog.findViewById(R.id.answer_four);
                answerFive = faqDialog.findViewById(R.id.answer_five);
                answerSix = faqDialog.findViewById(R.id.answer_six);
                answerSeven = faqDialog.findViewById(R.id.answer_seven);


                // Each listener gets the activity rather than the row, so it can reach the
                // matching question, answer and icon fields stored on it.
                questionOne.setOnClickListener(new SectionOneToggleListener(CourseDetailsActivity.this));
                questionTwo.setOnClickListener(new SectionTwoToggleListener(CourseDetailsActivity.this));
                questionThree.setOnClickListener(new SectionThreeToggleListener(CourseDetailsActivity.this));
                questionFour.setOnClickListener(new SectionFourToggleListener(CourseDetailsActivity.this));
                questionFive.setOnClickListener(new SectionFiveToggleListener(CourseDetailsActivity.this));
                questionSix.setOnClickListener(new SectionSixToggleListener(CourseDetailsActivity.this));
                questionSeven.setOnClickListener(new SectionSevenToggleListener(CourseDetailsActivity.this));

                // The listener receives this sheet instance, since the fields hold only views and
                // not the dialog.
                dialogHeader.setOnClickListener(new DialogDismissListener(CourseDetailsActivity.this,faqDialog));
            }
        });

        // The initial fragment is added without waiting for any batch data.
        this.showFragment(new CourseAboutFragment());

        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab selection is shown only by swapping these two background colours; each click
                // builds a new fragment.
                aboutTab.setBackgroundResource(R.color.color_primary);
                syllabusTab.setBackgroundResource(R.color.gray_dark);
                showFragment(new CourseAboutFragment());
            }
        });

        syllabusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aboutTab.setBackgroundResource(R.color.gray_dark);
                syllabusTab.setBackgroundResource(R.color.color_primary);
                showFragment(new SyllabusFragment());
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });




        // The presence of this extra chooses the data source; when it is set, none of the button
        // listeners in the other branch are attached here.
        String bachId = getIntent().getStringExtra("id");

        if (bachId != null) {
            Log.e("bachIId","" +bachId);
            // The dialog is shown before the request is queued; BatchDetailsCallback receives the
            // activity to handle the result.
            loadingDialog.show();
            ApiClient.getApi().get_single_batch_detail(
                    sessionData.get("connection_key"),
                    sessionData.get("user_id"),
                    bachId)
                    .enqueue(new BatchDetailsCallback(this));
        } else {

            // This branch expects a "model" extra that holds a BatchDetail as JSON.
            final BatchDetail batch = new Gson().fromJson(getIntent().getStringExtra("model"), BatchDetail.class);

            Log.e("model", "" + new Gson().toJson(batch));

            // The dates are formatted separately and joined with " - ". The price reads like "INR
            // 500 + GST" for a fee of 500.
            durationView.setText(dateFormatter.formatDate(batch.getBatchStartDate()) + " - " + dateFormatter.formatDate(batch.getBatchEndDate()));
            timingView.setText(batch.getStartTime() + " - " + batch.getEndTime());
            priceView.setText("INR " + batch.getBatchFee() + " + GST");
            languageView.setText(batch.getLanguage());
            videoYoutubeId = batch.getVideoYoutubeId();
            String videoPreview = batch.getPreview();

            viewDemoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Drawable img;
                    // Each click flips the list's visibility and the arrow icon. loadDemoVideos
                    // runs even when hiding, so the adapter is rebuilt every time.
                    if (videoList.getVisibility() == View.VISIBLE) {
                        videoList.setVisibility(View.GONE);
                        img = getResources().getDrawable(R.drawable.ic_baseline_arrow_drop_down_24);
                    } else {
                        videoList.setVisibility(View.VISIBLE);
                        img = getResources().getDrawable(R.drawable.ic_baseline_arrow_drop_up_24);
                    }
                    // setCompoundDrawables needs explicit bounds, so the intrinsic size is set
                    // first; the arrow goes in the right-hand slot.
                    img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
                    viewDemoButton.setCompoundDrawables(null, null, img, null);
                    loadDemoVideos(CourseDetailsActivity.this, videoYoutubeId);
                }
            });

            downloadPlannerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Log.e("file_name",""+batch.getBatchScheduleName());
                    // The planner link is the schedule file name appended to the fixed upload path
                    // and opened by any app that handles ACTION_VIEW.
                    String planner_url = "http://media.coursehub.example/uploaded/batch_schedule/"+batch.getBatchScheduleName();

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(planner_url));
                    startActivity(i);
                }
            });

            buyNowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These two extras are the course and batch segments BuyCourseActivity puts
                    // into its checkout URL.
                    Intent intent = new Intent(getApplicationContext(), BuyCourseActivity.class);
                    intent.putExtra("batchId",batch.getBatchId());
                    intent.putExtra("courseId",batch.getCourseId());
                    startActivity(intent);
                }
            });


            thumbnailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The batch's preview value is passed as the video id to the player, titled
                    // "Batch Preview".
                    Intent intent = new Intent(getApplicationContext(), PlayerActivity.class);
                    intent.putExtra("title","Batch Preview");
                    intent.putExtra("videoId", batch.getPreview());
                    startActivity(intent);
                }
            });

            String banner = "https://media.coursehub.example/uploaded/batch_images/" + batch.getAndroidImage();

            // The placeholder shows while the banner loads and stays if loading fails.
            Glide.with(this).load(banner)
                    .placeholder(R.drawable.image_patchholder)
                    .error(R.drawable.image_patchholder)
                    .into(bannerView);
        }
    }

    /**
     * Static, so it takes the activity explicitly and writes its views and fields. Ids are split
     * on commas; for example, "a1,b2" gives the list ["a1","b2"].
     */
    public static void loadDemoVideos(CourseDetailsActivity activity, String videoYoutubeId) {
        String[] items = videoYoutubeId.split(",");

         // The empty check reads the activity field, not the parameter; callers in this file pass
         // that same field. An empty string only shows the "not found" text.
         if(activity.videoYoutubeId.equals("")){
            activity.noVideosText.setVisibility(View.VISIBLE);
            activity.noVideosText.setText("Demo videos not found");
        } else {
            activity.noVideosText.setVisibility(View.GONE);
            Log.e("csv",""+videoYoutubeId);
            // Arrays.asList gives a fixed-size list backed by the split array, handed straight to
            // the adapter.
            List<String> fixedLenghtList = Arrays.asList(items);
            Log.e("fixedLenghtList",""+new Gson().toJson(fixedLenghtList));

            // The RecyclerView's size does not depend on the adapter contents, which lets it skip
            // relayout on item changes.
            activity.videoList.setHasFixedSize(true);

            // use a linear layout manager
            activity.layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
            activity.videoList.setLayoutManager(activity.layoutManager);

            // specify an adapter
            activity.videoAdapter = new YoutubeThumbsAdapter(activity, fixedLenghtList);
            activity.videoList.setAdapter(activity.videoAdapter);
        }

    }

    /**
     * Returns false only for a null fragment. Otherwise it replaces whatever is in containerLayout
     * without adding to the back stack, so Back leaves the screen instead of undoing a tab switch.
     */
    public final boolean showFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();

            // The four slots are enter, exit, pop-enter and pop-exit; only entering and
            // pop-exiting are animated.
            transaction.setCustomAnimations(R.anim.sliding_in_left, 0, 0, R.anim.sliding_out_right);
            transaction.replace(R.id.containerLayout, fragment);
            // commit() is asynchronous, so the fragment appears on a later main-thread pass, not
            // when this method returns.
            transaction.commit();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing on destroy keeps the loading dialog from outliving its activity window; the
        // field is cleared afterwards.
        if(loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
