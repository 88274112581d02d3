/*
 * Shows one batch's course screen. It parses the batch from the "model" argument, enqueues the
 * live-class request with CourseStructureCallback, opens the lecture list in R.id.container, and
 * wires a back icon and four tabs. Each tab click recolours the labels and replaces R.id.container
 * with its list, passing the batch's courseId and batchId. The back icon instead replaces
 * R.id.contaner_fragment with the all-courses list. The callback fills liveData and styles
 * liveClassTab through the public fields, and every click handler re-reads liveData, so that tab
 * stays red while live classes exist.
 */
package app.fragments;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.model.coursemodel.BatchDetail;
import app.prinefen.livestreaming.model.livemodel.LiveData;
import app.prinefen.livestreaming.model.livemodel.LiveModel;

import java.util.HashMap;
import java.util.List;

import app.session.SessionManager;
import app.network.ApiClient;
import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;

public class CourseStructureFragment extends Fragment {
    /**
     * Tab labels: the selected one takes the footer colour and the rest gray_dark. The exception
     * is liveClassTab, which is youtube_red whenever liveData has at least one entry.
     */
    public TextView notesTab, lectureTab, liveClassTab, planTab;;
    /**
     * Parsed from the "model" argument; every tab and the initial lecture list take their ids from
     * it.
     */
    public BatchDetail batch;
    public TextView titleView;
    public ImageView backIcon;
    /**
     * Null until CourseStructureCallback gets a successful reply. Every handler treats null and
     * empty the same way, as no live classes.
     */
    public List<LiveData> liveData;
    /**
     * Blink animation, loaded in onCreateView and played by the callback and by the lecture tab.
     */
    public Animation myanimation;
    /**
     * Also used by the callback to log the user out when the reply's message is conn_error.
     */
    public SessionManager session;
    /**
     * Session values; the user_id and connection_key taken from it go into the live-class request.
     */
    public HashMap<String, String> userDetails;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_course_structure, container, false);
        // Requires arguments holding a "model" string of BatchDetail JSON. Without any arguments,
        // getArguments() returns null and this line throws.
        String data = getArguments().getString("model");
        batch = new Gson().fromJson(data, BatchDetail.class);
        Log.e("CourseStructureFragment",""+new Gson().toJson(batch));
        LinearLayout norecodvisibility = view.findViewById(R.id.norecodvisibility);
        session = new SessionManager(getContext());
        userDetails = session.getUserDetails();
        String user_id = userDetails.get("user_id");
        // The batch id is sent as the request's third argument.
        String scholar_id = batch.getBatchId();
        Log.e("bachid", user_id + "USER_ID"+scholar_id);
        // The request is enqueued before the tab views are looked up. Its reply is delivered on
        // the main thread, so it cannot run until this method has returned and those fields are
        // set.
        Call<LiveModel> call = ApiClient.getApi().live_class_details(userDetails.get("connection_key"), user_id, scholar_id);
        Callback<LiveModel> liveClassCallback = new CourseStructureCallback(this);
        call.enqueue(liveClassCallback);
        notesTab = (TextView)view.findViewById(R.id.notes);
        lectureTab = (TextView)view.findViewById(R.id.lecture);
        liveClassTab = (TextView)view.findViewById(R.id.liveClass);
        planTab = (TextView)view.findViewById(R.id.plan);
        LinearLayout back = view.findViewById(R.id.back);

        // Opens the lecture list by default, with no custom animation, so the screen starts on the
        // Lectures tab. It goes through the parent fragment manager, the same one the tab handlers
        // use.
        Bundle bundle1 = new Bundle();
        bundle1.putString("courseId", batch.getCourseId());
        bundle1.putString("batchId", batch.getBatchId());
        Log.e("courseId", batch.getCourseId());
        Fragment fragment = new LectureListFragment();
        fragment.setArguments(bundle1);
        FragmentManager fm = getParentFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container, fragment, null);
        ft.commit();

        titleView = (TextView)view.findViewById(R.id.name);
        backIcon = (ImageView)view.findViewById(R.id.imageView);

        titleView.setText(batch.getBatchName());
        backIcon.setImageResource(R.drawable.undo);
        backIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);

        myanimation = AnimationUtils.loadAnimation(getContext(), R.anim.blink);

        // Leaves the batch screen by putting AllCoursesFragment, titled "All Courses" through its
        // argument, into R.id.contaner_fragment rather than the inner R.id.container.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle1 = new Bundle();
                bundle1.putString("fragmentName", "All Courses");

                Fragment fragment = new AllCoursesFragment();
                fragment.setArguments(bundle1);
                FragmentManager fm = getParentFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // The arguments are the enter, exit, pop-enter and pop-exit animations, where 0
                // means none. So the new fragment slides in from the left, and pop-exit slides it
                // out to the right.
                ft.setCustomAnimations(R.anim.sliding_in_left, 0, 0, R.anim.sliding_out_right);
                ft.replace(R.id.contaner_fragment, fragment, null);
                ft.commit();
            }
        });

        // Lectures tab: rebuilds the same lecture list the screen opened with, this time with the
        // slide animation.
        lectureTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lectureTab.setTextColor(getResources().getColor(R.color.footer));
                notesTab.setTextColor(getResources().getColor(R.color.gray_dark));
                planTab.setTextColor(getResources().getColor(R.color.gray_dark));
                // Only this handler also makes liveClassTab visible and restarts the blink when
                // live classes exist; the other tabs just set its colour.
                if(liveData == null || liveData.size()<1){
                    liveClassTab.setTextColor(getResources().getColor(R.color.gray_dark));
                } else {
                    liveClassTab.setVisibility(View.VISIBLE);
                    liveClassTab.startAnimation(myanimation);
                    liveClassTab.setTextColor(getResources().getColor(R.color.youtube_red));
                }

                Bundle bundle1 = new Bundle();
                bundle1.putString("courseId", batch.getCourseId());
                bundle1.putString("batchId", batch.getBatchId());
                Log.e("courseId", batch.getCourseId());
                Fragment fragment = new LectureListFragment();
                fragment.setArguments(bundle1);
                FragmentManager fm = getParentFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.setCustomAnimations(R.anim.sliding_in_left,0,0,R.anim.sliding_out_right);
                ft.replace(R.id.container, fragment, null);
                ft.commit();
            }
        });

        // Notes tab: passes the same arguments as the lecture list, but opens NotesFragment.
        notesTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lectureTab.setTextColor(getResources().getColor(R.color.gray_dark));
                notesTab.setTextColor(getResources().getColor(R.color.footer));
                planTab.setTextColor(getResources().getColor(R.color.gray_dark));
                if(liveData == null || liveData.size()<1){
                    liveClassTab.setTextColor(getResources().getColor(R.color.gray_dark));
                } else {
                    liveClassTab.setTextColor(getResources().getColor(R.color.youtube_red));
                }

                Bundle bundle1 = new Bundle();
                bundle1.putString("courseId", batch.getCourseId());
                bundle1.putString("batchId", batch.getBatchId());
                Log.e("courseId", batch.getCourseId());

                Fragment fragment = new NotesFragment();
                fragment.setArguments(bundle1);
                FragmentManager fm = getParentFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.setCustomAnimations(R.anim.sliding_in_left,0,0,R.anim.sliding_out_right);
                ft.replace(R.id.container, fragment, null);
                ft.commit();
            }
        });

        // Live classes tab: opens LiveClassesFragment whether or not liveData has entries.
        liveClassTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lectureTab.setTextColor(getResources().getColor(R.color.gray_dark));
                notesTab.setTextColor(getResources().getColor(R.color.gray_dark));
                planTab.setTextColor(getResources().getColor(R.color.gray_dark));
                // With no live classes, the tab takes the selected footer colour. With some, it
                // keeps youtube_red even while selected, so red wins over the selection colour.
                if(liveData == null || liveData.size()<1){
                    liveClassTab.setTextColor(getResources().getColor(R.color.footer));
                } else {
                    liveClassTab.setTextColor(getResources().getColor(R.color.youtube_red));
                }

                Bundle bundle1 = new Bundle();
                bundle1.putString("courseId", batch.getCourseId());
                bundle1.putString("batchId", batch.getBatchId());
                Log.e("courseId", batch.getCourseId());
                Fragment fragment = new LiveClassesFragment();
                fragment.setArguments(bundle1);
                FragmentManager fm = getParentFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.setCustomAnimations(R.anim.sliding_in_left,0,0,R.anim.sliding_out_right);
                ft.replace(R.id.container, fragment, null);
                ft.commit();
            }
        });

        // Plan tab: besides the two ids, BatchDetailFragment receives the whole batch as JSON, its
        // schedule name as file_name and its YouTube id.
        planTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lectureTab.setTextColor(getResources().getColor(R.color.gray_dark));
                notesTab.setTextColor(getResources().getColor(R.color.gray_dark));
                planTab.setTextColor(getResources().getColor(R.color.footer));
                if(liveData == null || liveData.size()<1){
                    liveClassTab.setTextColor(getResources().getColor(R.color.gray_dark));
                } else {
                    liveClassTab.setTextColor(getResources().getColor(R.color.youtube_red));
                }
                Bundle bundle1 = new Bundle();
                bundle1.putString("model", new Gson().toJson(batch));
                bundle1.putString("courseId", batch.getCourseId());
                bundle1.putString("batchId", batch.getBatchId());
                bundle1.putString("file_name", batch.getBatchScheduleName());
                bundle1.putString("youtube_id", batch.getVideoYoutubeId());
                Log.e("file_name", batch.getBatchScheduleName());
                Log.e("courseId", batch.getCourseId());

                Fragment fragment = new BatchDetailFragment();
                fragment.setArguments(bundle1);
                FragmentManager fm = getParentFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.setCustomAnimations(R.anim.sliding_in_left,0,0,R.anim.sliding_out_right);
                ft.replace(R.id.container, fragment, null);
                ft.commit();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
