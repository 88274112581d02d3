/*
 * Shows one batch's details, parsed with Gson from the JSON string passed under the "model"
 * argument, and fills in its dates, timing, language, banner image and preview thumbnail. Buttons
 * open the schedule file in an external viewer, show or hide a horizontal list of demo video
 * thumbnails, and open an FAQ bottom sheet. The FAQ sheet's question, icon and answer views are
 * stored in public fields of this fragment, so the separate listener classes given this fragment
 * can reach them. The About and Syllabus tabs swap a child page in containerLayout through
 * replaceFragment, starting with About.
 */
package app.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.YoutubeThumbsAdapter;
import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.activity.PlayerActivity;
import app.prinefen.livestreaming.model.coursemodel.BatchDetail;
import app.session.SessionManager;
import app.util.DateFormatter;
import app.util.LoadingDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Detail screen for a single batch; its public view fields are shared with the listener classes
 * built in the FAQ handler.
 */
public class BatchDetailFragment extends Fragment {
    /**
     * Rebuilt every time showVideoList runs, so each click on the demo button replaces it.
     */
    public YoutubeThumbsAdapter videoAdapter;
    public DateFormatter dateFormatter;
    public TextView durationText, timingText, languageText, noVideoText;
    public Button plannerButton, viewDemoButton, faqsButton;
    public LinearLayout aboutTab, syllabusTab;
    public ImageView bannerImage, videoThumb;
    public SessionManager prefs;

    public View aboutView, syllabusView;
    public BatchDetail batchDetail;
    public RecyclerView videoList;
    public LinearLayoutManager videoLayoutManager;
    /**
     * Comma-separated demo video ids taken from the batch; set near the end of onCreateView, which
     * is still before any click handler can read it.
     */
    public String videoYoutubeId;
    //    FAQ
    public LinearLayout questionOne, questionTwo, questionThree, questionFour,
            questionFive, questionSix, questionSeven;
    /**
     * Answer panels of the FAQ sheet; null until the sheet is first opened, then overwritten with
     * the new sheet's views on each open.
     */
    public LinearLayout answerOneLayout, answerTwoLayout, answerThreeLayout,
            answerFourLayout, answerFiveLayout, answerSixLayout, answerSevenLayout;
    /**
     * Arrow icons beside each FAQ question, swapped between down and up as answers are shown or
     * hidden.
     */
    public ImageView questionOneIcon, questionTwoIcon, questionThreeIcon,
            questionFourIcon, questionFiveIcon, questionSixIcon, questionSevenIcon;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment's own layout; every findViewById below reads from this view except the FAQ
        // views, which come from the dialog.
        View views = inflater.inflate(R.layout.fragment_pdfs, container, false);
        new LoadingDialog(getActivity());

        prefs = new SessionManager(getContext());
        HashMap<String, String> user = prefs.getUserDetails();
        new LoadingDialog(getActivity());
        dateFormatter = new DateFormatter();
        LinearLayout buynow = views.findViewById(R.id.BuyNow);
        durationText = views.findViewById(R.id.batch_duration);
        timingText = views.findViewById(R.id.batch_timing);
        aboutView = views.findViewById(R.id.aboutView);
        viewDemoButton = views.findViewById(R.id.view_demo_classes);
        faqsButton = views.findViewById(R.id.buttonFaqs);
        syllabusView = views.findViewById(R.id.syllabusView);
        bannerImage = views.findViewById(R.id.banner);
        languageText = views.findViewById(R.id.language);
        plannerButton = views.findViewById(R.id.downloadPlanner);
        noVideoText = views.findViewById(R.id.textvideonotfound);
        // The About underline starts highlighted because the About page is the one loaded first,
        // just below.
        aboutView.setBackgroundResource(R.color.color_primary);
        aboutTab = views.findViewById(R.id.about);
        syllabusTab = views.findViewById(R.id.syllabus);
        videoThumb = views.findViewById(R.id.video_thumb);
        videoList = views.findViewById(R.id.upsc_list);
        // The first child page is placed before the arguments are parsed; it does not depend on
        // the batch data.
        Fragment fragment = new CourseAboutFragment();
        replaceFragment(fragment);
        // The arguments must hold the batch as a JSON string under "model"; getArguments returns
        // null when no bundle was set, so the getString call would then throw.
        String modelObject = getArguments().getString("model");
        batchDetail = new Gson().fromJson(modelObject, BatchDetail.class);
        Log.e("model", "" + new Gson().toJson(batchDetail));
        plannerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("file_name", "" + batchDetail.getBatchScheduleName());
                // The schedule file's name is appended to a fixed upload path, and ACTION_VIEW
                // hands the resulting address to whatever app can open it.
                String url = "http://live.portal.example/uploaded/batch_schedule/" + batchDetail.getBatchScheduleName();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        });
        faqsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new sheet is built on each click, so answers always start in the state the
                // dialog layout defines.
                final BottomSheetDialog dialog = new BottomSheetDialog(getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
                // Starts from the window's current attributes so that only width, height and
                // gravity change.
                mLayoutParams.copyFrom(dialog.getWindow().getAttributes());
                mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // Back presses and outside taps do not close the sheet; only the cancel row,
                // through DismissClickListener, does.
                dialog.setCancelable(false);
                mLayoutParams.gravity = Gravity.CENTER;
                dialog.setContentView(R.layout.dialog_faqs);
                dialog.show();
                // The layout params are applied only after show(), when the sheet's content view
                // is already in place.
                dialog.getWindow().setAttributes(mLayoutParams);

                LinearLayout cancel = dialog.findViewById(R.id.cancel);
                // Looked up on the dialog rather than the fragment view, because these rows live
                // in the dialog_faqs layout.
                questionOne = dialog.findViewById(R.id.question_one);
                questionTwo = dialog.findViewById(R.id.question_two);
                questionThree = dialog.findViewById(R.id.question_three);
                questionFour = dialog.findViewById(R.id.question_four);
                questionFive = dialog.findViewById(R.id.question_five);
                questionSix = dialog.findViewById(R.id.question_six);
                questionSeven = dialog.findViewById(R.id.question_seven);
//                Questions Icon
                questionOneIcon = dialog.findViewById(R.id.question_one_icon);
                questionTwoIcon = dialog.findViewById(R.id.question_two_icon);
                questionThreeIcon = dialog.findViewById(R.id.question_three_icon);
                questionFourIcon = dialog.findViewById(R.id.question_four_icon);
                questionFiveIcon = dialog.findViewById(R.id.question_five_icon);
                questionSixIcon = dialog.findViewById(R.id.question_six_icon);
                questionSevenIcon = dialog.findViewById(R.id.question_seven_icon);
//                Answer's Layout
                answerOneLayout = dialog.findViewById(R.id.answer_one);
                answerTwoLayout = dialog.findViewById(R.id.answer_two);
                answerThreeLayout = dialog.findViewById(R.id.answer_three);
                answerFourLayout = dialog.findViewById(R.id.answer_four);
                answerFiveLayout = dialog.findViewById(R.id.answer_five);
                answerSixLayout = dialog.findViewById(R.id.answer_six);
                answerSevenLayout = dialog.findViewById(R.id.answer_seven);
//                Set Listener on Question's LinearLayout
                questionOne.setOnClickListener(new QuestionOneToggle(BatchDetailFragment.this));
                questionTwo.setOnClickListener(new QuestionTwoToggle(BatchDetailFragment.this));
                questionThree.setOnClickListener(new DropdownToggleListener(BatchDetailFragment.this));
                questionFour.setOnClickListener(new FirstSectionToggleListener(BatchDetailFragment.this));
                questionFive.setOnClickListener(new SecondSectionToggleListener(BatchDetailFragment.this));
                questionSix.setOnClickListener(new ThirdSectionToggleListener(BatchDetailFragment.this));
                questionSeven.setOnClickListener(new FourthSectionToggleListener(BatchDetailFragment.this));

                // The dismiss listener also receives this dialog instance, the only way this
                // non-cancelable sheet can close.
                cancel.setOnClickListener(new DismissClickListener(BatchDetailFragment.this, dialog));

            }
        });

        viewDemoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable img;
                // Visibility of the thumbnail list flips on each click, and the arrow shows which
                // way the next click will go.
                if (videoList.getVisibility() == View.VISIBLE) {
                    videoList.setVisibility(View.GONE);
                    img = getResources().getDrawable(R.drawable.ic_baseline_arrow_drop_down_24);
                } else {
                    videoList.setVisibility(View.VISIBLE);
                    img = getResources().getDrawable(R.drawable.ic_baseline_arrow_drop_up_24);
                }
                // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                // intrinsic size first or the arrow would not appear.
                img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
                viewDemoButton.setCompoundDrawables(null, null, img, null);
                // Called on every click, including when hiding, so the adapter and layout manager
                // are rebuilt even for a hidden list.
                showVideoList(BatchDetailFragment.this, videoYoutubeId);
            }
        });


        aboutTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected tab's underline takes the primary color and the other turns gray,
                // and a fresh About page replaces whatever the container held.
                aboutView.setBackgroundResource(R.color.color_primary);
                syllabusView.setBackgroundResource(R.color.gray_dark);
                Fragment fragment = new CourseAboutFragment();
                replaceFragment(fragment);
            }
        });

        syllabusTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the About handler: Syllabus gets the primary underline and a fresh
                // Syllabus page.
                aboutView.setBackgroundResource(R.color.gray_dark);
                syllabusView.setBackgroundResource(R.color.color_primary);
                Fragment fragment = new SyllabusFragment();
                replaceFragment(fragment);

            }
        });
        // Both dates go through the same DateFormatter and are joined with " - "; timing and
        // language are shown as received.
        durationText.setText(dateFormatter.formatDate(batchDetail.getBatchStartDate()) + " - " + dateFormatter.formatDate(batchDetail.getBatchEndDate()));
        timingText.setText(batchDetail.getStartTime() + " - " + batchDetail.getEndTime());
        languageText.setText(batchDetail.getLanguage());
        // Assigned after the click handlers are registered; they read the field only when clicked,
        // so they see this value.
        videoYoutubeId = batchDetail.getVideoYoutubeId();
        String previewId = batchDetail.getPreview();


        videoThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player gets a fixed title and the batch's preview id as the video to play.
                Intent intent = new Intent(getContext(), PlayerActivity.class);
                intent.putExtra("title", "Batch Preview");
                intent.putExtra("videoId", batchDetail.getPreview());
                startActivity(intent);
            }
        });

        // The banner address is built from the batch's Android image name; the same placeholder
        // drawable is shown while loading and on error.
        String file = "https://live.portal.example/uploaded/batch_images/" + batchDetail.getAndroidImage();
        Glide.with(getContext()).load(file)
                .placeholder(R.drawable.image_patchholder)
                .error(R.drawable.image_patchholder)
                .into(bannerImage);
        return views;
    }

    /**
     * Replaces whatever sits in containerLayout within the parent fragment manager and returns
     * true, or returns false for a null fragment without touching the screen.
     */
    public final boolean replaceFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fragmentManager = getParentFragmentManager();
            Objects.requireNonNull(fragmentManager);
            FragmentTransaction tranc = fragmentManager.beginTransaction();
            // Sets enter, exit, pop-enter and pop-exit animations in that order; only the enter
            // and pop-exit slots get a slide.
            tranc.setCustomAnimations(R.anim.sliding_in_left, 0, 0, R.anim.sliding_out_right);
            // Not added to the back stack, so Back does not return to the previously selected tab.
            tranc.replace(R.id.containerLayout, fragment, null);
            // commit() schedules the transaction to run later on the main thread rather than
            // applying it at once.
            tranc.commit();
            return true;
        }
        return false;
    }

    // Shows the comma-separated demo video ids as a horizontal list of thumbnails.
    public static void showVideoList(BatchDetailFragment fragment, String videosId) {
        Objects.requireNonNull(fragment);
        // Splits on commas, so "abc,def" gives two ids; the emptiness test below uses the
        // fragment's field, which the only caller here passes as this argument.
        String[] videoIds = videosId.split(",");
        // An empty id string shows a message instead of a list; splitting "" would otherwise give
        // a single empty id.
        if (fragment.videoYoutubeId.equals("")) {
            fragment.noVideoText.setVisibility(View.VISIBLE);
            fragment.noVideoText.setText("Demo videos not found");
        } else {
            fragment.noVideoText.setVisibility(View.GONE);
            Log.e("csv", "" + videosId);
            // Arrays.asList gives a fixed-size list view over the split array, passed as a raw
            // List to the adapter.
            List videoList = Arrays.asList(videoIds);
            Log.e("fixedLenghtList", "" + new Gson().toJson(videoList));
            fragment.videoList.setHasFixedSize(true);
            // Thumbnails scroll horizontally in their natural order; a new layout manager is
            // attached on each call.
            fragment.videoLayoutManager = new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.HORIZONTAL, false);
            fragment.videoList.setLayoutManager(fragment.videoLayoutManager);
            fragment.videoAdapter = new YoutubeThumbsAdapter(fragment.getContext(), videoList);
            fragment.videoList.setAdapter(fragment.videoAdapter);
        }
    }


}
