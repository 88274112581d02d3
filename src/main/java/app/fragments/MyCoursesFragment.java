/*
 * Shows the batches the user is subscribed to. onCreateView reads the session user data and a
 * "fragmentName" title, sets up a vertical list, shows the loading dialog and enqueues the
 * subscribed-batch request. BatchDetailCallback writes the reply into batchDetails, adapter and
 * noRecordLayout. Row taps reach a MyCoursesBatchListener, which opens CourseStructureFragment.
 * The public fields are the state shared with that callback.
 */
package app.fragments;

import android.content.Context;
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

import app.adapter.MyCoursesAdapter;
import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.model.coursemodel.BatchDetail;
import app.session.SessionManager;
import app.util.LoadingDialog;
import app.network.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;

public class MyCoursesFragment extends Fragment {
    public LinearLayoutManager layoutManager;
    public ImageView imageView;
    public TextView titleView;
    public LoadingDialog progressDialog;
    public SessionManager sessionManager;
    public HashMap<String, String> userData;
    /**
     * Null until a successful reply; after that it holds the same list that was given to the
     * adapter.
     */
    public ArrayList<BatchDetail> batchDetails;
    public MyCoursesAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayout noRecordLayout;

    public MyCoursesFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_success_stories, container, false);

        Context context = getContext();
        sessionManager = new SessionManager(context);

        userData = sessionManager.getUserDetails();
        progressDialog = new LoadingDialog(getActivity());

        Bundle args = getArguments();
        // The fragment must be created with an arguments Bundle; the "fragmentName" string becomes
        // the header title.
        String folderName = args.getString("fragmentName");

        titleView = root.findViewById(R.id.name);
        imageView = root.findViewById(R.id.imageView);
        noRecordLayout = root.findViewById(R.id.norecodvisibility);

        titleView.setText(folderName);
        imageView.setImageResource(R.drawable.liveandvideos);

        // The ids name, imageView, norecodvisibility and sucess_stories come from
        // fragment_success_stories, the same layout that SuccessStoriesFragment and
        // TestSeriesFragment inflate.
        recyclerView = root.findViewById(R.id.sucess_stories);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext(),RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        Log.e("USER_ID", "" + userData.get("user_id"));
        // The dialog stays up until BatchDetailCallback or onDestroyView dismisses it.
        progressDialog.show();

        // Enqueued last, after recyclerView has its layout manager, so the callback can set an
        // adapter straight away.
        ApiClient.getApi().get_subscribed_batch_list(
                userData.get("connection_key")
                ,userData.get("user_id"))
                .enqueue(new BatchDetailCallback(this));


        return root;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling after dismiss means repeated calls to onDestroyView() skip this block.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}
