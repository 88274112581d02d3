/*
 * Shows the daily current affairs list. onCreateView inflates the shared list layout, takes its
 * title from the "fragmentName" argument and sets a fixed banner. It then shows the loading dialog
 * and enqueues the API request, whose reply goes to a CurrentAffairCallback bound to this
 * fragment. The session's connection_key and user_id are sent with the request. onDestroyView
 * dismisses the dialog and drops it.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class DailyAffairsFragment extends Fragment {

    public SessionManager session;
    public HashMap<String, String> userData;
    public LoadingDialog progressDialog;
    public CurrentAffairsAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public LinearLayout emptyView;
    public TextView title;
    public ImageView banner;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_success_stories, container, false);
        session = new SessionManager(getContext());
        progressDialog = new LoadingDialog(getActivity());
        userData = session.getUserDetails();
        emptyView = view.findViewById(R.id.norecodvisibility);

        // getArguments() must be non-null, so the fragment has to be created with a Bundle;
        // otherwise this line throws.
        String name = getArguments().getString("fragmentName");

        title = view.findViewById(R.id.name);
        banner = view.findViewById(R.id.imageView);
        title.setText(name);
        banner.setImageResource(R.drawable.daily_current_affairs);

        recyclerView = view.findViewById(R.id.sucess_stories);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The dialog is shown before the call is enqueued, so it is already up when the reply
        // handler runs.
        progressDialog.show();

        // Both values come from the session map read above; a missing key is passed as null.
        Call<CurrentAffairModel> call = ApiClient.getApi().get_daily_current_affairs(userData.get("connection_key"), userData.get("user_id"));

        call.enqueue(new CurrentAffairCallback(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // To set the dialog object as null and
        // to remove any memory references.

        if (progressDialog != null) {
            progressDialog.dismiss();
            // After this the field is null, so any code that reaches the dialog through the
            // fragment has to check for null first.
            progressDialog = null;
        }

    }
}
