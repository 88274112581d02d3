/*
 * Lists the live classes of one batch. onCreateView reads the batch id from the "batchId" argument
 * and the connection key and user id from the session. It then shows the loading dialog and
 * enqueues a live class details request handled by LiveLectureResponseCallback. The fields are
 * public, and this class never assigns liveDataList or adapter itself.
 */
package app.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.LiveClassesAdapter;
import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.model.livemodel.LiveData;
import app.session.SessionManager;
import app.util.LoadingDialog;
import app.network.ApiClient;

import java.util.HashMap;
import java.util.List;

public class LiveClassesFragment extends Fragment {

    public LoadingDialog progressDialog;
    public LinearLayoutManager layoutManager;
    public SessionManager sessionManager;
    public HashMap<String, String> userData;
    public List<LiveData> liveDataList;
    public LinearLayout noRecordLayout;
    public LiveClassesAdapter adapter;
    public RecyclerView recyclerView;
    public LiveClassesFragment() { }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_live_classes, container, false);

        // Built from the hosting activity, once per created view.
        progressDialog = new LoadingDialog(getActivity());

        sessionManager = new SessionManager(getContext());
        userData = sessionManager.getUserDetails();

        noRecordLayout = root.findViewById(R.id.norecodvisibility);

        Bundle args = getArguments();
        // The fragment must be created with an arguments Bundle; a missing "batchId" key yields
        // null, which is passed on to the request as it is.
        String batch_id = args.getString("batchId");

        recyclerView = (RecyclerView) root.findViewById(R.id.pdfs);
        // Tells RecyclerView that its own size does not change with adapter contents, so content
        // changes need no layout of the list itself.
        recyclerView.setHasFixedSize(true);

        Log.e("USER_ID", "" + userData.get("user_id"));
        Log.e("bachid", "" + batch_id);

        // The dialog is shown before the request is enqueued. It is dismissed later, either by the
        // callback or by onDestroyView().
        progressDialog.show();
        ApiClient.getApi()
                .live_class_details(userData.get("connection_key"), userData.get("user_id"), batch_id)
                .enqueue(new LiveLectureResponseCallback(this));


        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is kept: a reply that arrives after this still dismisses it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
