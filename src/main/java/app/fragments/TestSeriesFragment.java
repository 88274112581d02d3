/*
 * Shows the test series categories. onCreateView reads the session user data and the
 * "fragmentName" title, tints the header icon white and sets up a vertical list. It then enqueues
 * the test batch request handled by TestBatchCallback. That callback passes this fragment to
 * TestCategoryAdapter and writes its public fields. onDestroyView dismisses the dialog and drops
 * it.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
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

import app.prinefen.livestreaming.R;
import app.session.SessionManager;
import app.ui.callbacks.TestBatchListener;
import app.util.LoadingDialog;
import app.network.ApiClient;

import java.util.HashMap;

public class TestSeriesFragment extends Fragment implements TestBatchListener {

    public LinearLayout noRecordLayout;
    public LinearLayoutManager layoutManager;
    public ImageView imageView;
    public TextView titleView;
    public SessionManager sessionManager;
    public HashMap<String, String> userData;
    public LoadingDialog progressDialog;
    public RecyclerView recyclerView;

    public TestSeriesFragment() { }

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
        imageView.setImageResource(R.drawable.test_series);
        // SRC_IN keeps the icon's alpha shape and paints it white, matching
        // SuccessStoriesFragment's header.
        imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.white),  android.graphics.PorterDuff.Mode.SRC_IN);

        // The ids here come from fragment_success_stories, which MyCoursesFragment and
        // SuccessStoriesFragment also inflate.
        recyclerView = root.findViewById(R.id.sucess_stories);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext(),RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // TestBatchCallback dismisses the dialog on every outcome.
        progressDialog.show();
        ApiClient.getApi().get_test_batches(
                userData.get("connection_key")
                ,userData.get("user_id"))
                .enqueue(new TestBatchCallback(this));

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
