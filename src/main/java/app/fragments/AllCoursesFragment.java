/*
 * Shows the full course list. onCreateView reads the session user data and a title from its
 * arguments, shows a loading dialog and enqueues a course-wise batch request. CoursesCallback then
 * fills recyclerView and toggles noRecordLayout. The fields are public because that callback
 * writes courseAdapter and reads progressDialog, sessionManager, noRecordLayout and recyclerView
 * directly. The fragment is also the BatchListener handed to CourseAdapter, so a tapped row comes
 * back to onBatchClick. onBatchClick either opens a details activity or swaps in a
 * CourseStructureFragment.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.adapter.batch.CourseAdapter;
import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.activity.courses.CourseDetailsActivity;
import app.prinefen.livestreaming.model.coursemodel.BatchDetail;
import app.session.SessionManager;
import app.ui.callbacks.BatchListener;
import app.util.LoadingDialog;
import app.network.ApiClient;

import java.util.HashMap;
import java.util.Objects;
import com.google.gson.Gson;

public class AllCoursesFragment extends Fragment  implements BatchListener {

    public LinearLayout noRecordLayout;
    public CourseAdapter courseAdapter;
    /**
     * Created anew in each onCreateView and set to null in onDestroyView; CoursesCallback checks
     * it for null before dismissing.
     */
    public LoadingDialog progressDialog;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public SessionManager sessionManager;
    /**
     * Session map that supplies the "connection_key" and "user_id" values sent with the request.
     */
    public HashMap<String, String> userData;
    public ImageView imageView;
    public TextView titleView;

    public AllCoursesFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_all_courses, container, false);

        Context context = getContext();
        sessionManager = new SessionManager(context);

        userData = sessionManager.getUserDetails();
        progressDialog = new LoadingDialog(getActivity());

        noRecordLayout = root.findViewById(R.id.norecodvisibility);


        Bundle args = getArguments();
        // The fragment must be created with an arguments Bundle, because getArguments() is
        // dereferenced here; the "fragmentName" string becomes the header title.
        String folderName = args.getString("fragmentName");

        titleView = (TextView)root.findViewById(R.id.name);
        imageView = (ImageView)root.findViewById(R.id.imageView);

        titleView.setText(folderName);
        imageView.setImageResource(R.drawable.ic_baseline_video_library_24);

        // The request is enqueued before recyclerView is assigned below. That order works because
        // the reply arrives asynchronously, after onCreateView has returned and the list has its
        // layout manager.
        progressDialog.show();
        ApiClient.getApi().get_batch_list_course_wise(userData.get("connection_key")
                ,userData.get("user_id"))
                .enqueue(new CoursesCallback(this));

        recyclerView = (RecyclerView ) root.findViewById(R.id.upsc_list);
        recyclerView.setHasFixedSize(true);
        // Vertical and not reversed, so rows appear top to bottom in adapter order.
        layoutManager = new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);


        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting the field to null after dismissing lets CoursesCallback's null check skip the
        // dismiss when a reply arrives after the view is gone.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onBatchClick(BatchDetail data) {
        Log.e("getSubscribeBatchId", "" + data.getSubscribeBatchId());
        // An empty subscribe batch id opens CourseDetailsActivity with the row as JSON under
        // "model". Any other value replaces the container with a CourseStructureFragment that
        // carries the same JSON.
        if(data.getSubscribeBatchId().equalsIgnoreCase("")){
            Intent intent = new Intent(getContext(), CourseDetailsActivity.class);
            String json = new Gson().toJson(data);
            intent.putExtra("model", json);
            startActivity(intent);
        }else{
            Fragment newFragment = new CourseStructureFragment();
            String json = new Gson().toJson(data);
            Bundle args = new Bundle();
            args.putString("model", json);
            Log.e("AllCourcesFragment", "" + json);
            newFragment.setArguments(args);
            FragmentManager fragmentManager = getParentFragmentManager();
            // Throws right here if there is no fragment manager, before a transaction is built.
            Objects.requireNonNull(fragmentManager);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace removes whatever fragment sits in contaner_fragment and adds the new one
            // under this tag; the transaction is not added to the back stack.
            transaction.replace(R.id.contaner_fragment, newFragment, "NewFragmentTag");
            transaction.commit();
        }
    }



}
