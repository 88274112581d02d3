/*
 * Shows the success stories list. onCreateView reads the connection key and user id from the
 * session and titles the header from the "fragmentName" argument. It tints the header icon white,
 * then enqueues a success stories request handled by SuccessStoriesResponseCallback while the
 * loading dialog is shown. The fields are public, and this class never assigns adapter itself.
 * onDestroyView dismisses the dialog and drops it.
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
import androidx.core.content.ContextCompat;

import app.adapter.SuccessStoriesAdapter2;
import app.prinefen.livestreaming.R;
import app.session.SessionManager;
import app.util.LoadingDialog;
import app.network.ApiClient;

import java.util.HashMap;

public class SuccessStoriesFragment extends Fragment {

    public SuccessStoriesAdapter2 adapter;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public ImageView imageView;
    public TextView titleView;
    public LoadingDialog progressDialog;
    public SessionManager sessionManager;
    public HashMap<String, String> userData;
    public LinearLayout noRecordLayout;

    public SuccessStoriesFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_success_stories, container, false);

        Context context = getContext();
        sessionManager = new SessionManager(context);

        userData = sessionManager.getUserDetails();
        progressDialog = new LoadingDialog(getActivity());

        Bundle args = getArguments();
        // The fragment must be created with an arguments Bundle; the "fragmentName" string becomes
        // the header title.
        String folderName = args.getString("fragmentName");

        titleView = (TextView)root.findViewById(R.id.name);
        imageView = (ImageView)root.findViewById(R.id.imageView);
        noRecordLayout = root.findViewById(R.id.norecodvisibility);

        titleView.setText(folderName);
        imageView.setImageResource(R.drawable.success_stories);
        // SRC_IN keeps the drawable's alpha shape and replaces its colours with white.
        imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.white),  android.graphics.PorterDuff.Mode.SRC_IN);

        // The list id is sucess_stories, as it is spelled in the shared fragment_success_stories
        // layout.
        recyclerView = (RecyclerView ) root.findViewById(R.id.sucess_stories);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext(),RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        Log.e("USER_ID", "" + userData.get("user_id"));
        progressDialog.show();
        // Enqueued after recyclerView has its layout manager, so the reply can set an adapter
        // directly; the dialog shown just before stays up until it is dismissed.
        ApiClient.getApi()
                .get_success_stories(userData.get("connection_key"), userData.get("user_id"))
                .enqueue(new SuccessStoriesResponseCallback(this));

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
