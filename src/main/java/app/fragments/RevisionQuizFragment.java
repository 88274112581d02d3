/*
 * Shows the daily revision quiz list, using the same list layout as the current affairs screen but
 * with its own banner. onCreateView titles the screen from the "fragmentName" argument, sets up a
 * vertical recycler view and enqueues the quiz request with the session's connection_key and
 * user_id. The reply goes to RevisionQuizCallback, which fills this fragment's public fields.
 * onDestroyView dismisses the dialog and clears the field.
 */
package app.fragments;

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

import app.adapter.CurrentAffairsAdapter;
import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.model.currentaffair.CurrentAffairModel;
import app.session.SessionManager;
import app.util.LoadingDialog;

import java.util.HashMap;

import retrofit2.Call;

import app.network.ApiClient;

public class RevisionQuizFragment extends Fragment {

    public SessionManager session;
    public HashMap<String,String> userData;
    public LoadingDialog progressDialog;
    public CurrentAffairsAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public LinearLayout emptyView;
    public TextView title;
    public ImageView banner;

    public RevisionQuizFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        //Initializing the views
        View v = inflater.inflate(R.layout.fragment_success_stories, container, false);

        session = new SessionManager(getContext());
        progressDialog = new LoadingDialog(getActivity());
        userData = session.getUserDetails();
        emptyView = v.findViewById(R.id.norecodvisibility);

        // getArguments() must be non-null, so the fragment needs a Bundle when it is created;
        // otherwise this line throws.
        String name = getArguments().getString("fragmentName");

        title = v.findViewById(R.id.name);
        banner = v.findViewById(R.id.imageView);
        title.setText(name);
        banner.setImageResource(R.drawable.daily_revision_quiz);


        recyclerView = v.findViewById(R.id.sucess_stories);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Shown before the request is enqueued; RevisionQuizCallback dismisses it on every path.
        progressDialog.show();
        // The user's credentials come from the session map read above; a missing key is sent as
        // null.
        Call<CurrentAffairModel> call = ApiClient.getApi().get_daily_rivision_quiz(userData.get("connection_key"),userData.get("user_id"));
        call.enqueue(new RevisionQuizCallback(this));

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // To set the dialog object as null and
        // to remove any memory references.

        if (progressDialog != null) {
            progressDialog.dismiss();
            // Once this is null, RevisionQuizCallback skips its dismiss, so a reply that arrives
            // after the view is gone does not throw.
            progressDialog = null;
        }

    }
}
