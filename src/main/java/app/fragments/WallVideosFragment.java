/*
 * Lists demo videos in the shared fragment_success_stories layout, titled from the "fragmentName"
 * argument with the demo_classes header image. onCreateView reads the connection key and user id
 * from the session, binds the views, shows the loading dialog and enqueues get_wall_youtube_videos
 * with a DemoVideosCallback that is handed this fragment and can reach its public fields.
 * onDestroyView dismisses the dialog and clears the field.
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
import androidx.fragment.app.FragmentActivity;

import app.adapter.DemoVideosAdapter;
import app.prinefen.livestreaming.R;
import app.session.SessionManager;
import app.util.LoadingDialog;

import app.network.ApiClient;

import java.util.HashMap;

public class WallVideosFragment extends Fragment {
    public LinearLayoutManager layoutManager;
    public TextView titleView;
    public RecyclerView recyclerView;
    public ImageView headerImage;
    public HashMap<String, String> userData;
    public SessionManager sessionManager;
    /**
     * Shown before the request; within this class it is dismissed only in onDestroyView, which
     * also sets it to null.
     */
    public LoadingDialog loadingDialog;
    /**
     * Not assigned in this class; it stays null until code outside it sets the field.
     */
    public DemoVideosAdapter adapter;
    public LinearLayout noRecordLayout;


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Shares its layout with NoticeBoardFragment, so the same view ids are looked up here.
        View view = inflater.inflate(R.layout.fragment_success_stories, container, false);
        FragmentActivity activity = getActivity();
        loadingDialog = new LoadingDialog(activity);

        noRecordLayout = view.findViewById(R.id.norecodvisibility);

        Context context = getContext();
        sessionManager = new SessionManager(context);
        userData = sessionManager.getUserDetails();

        // Title passed in by the fragment that opened this one
        String fragmentName = getArguments().getString("fragmentName");

        titleView = view.findViewById(R.id.name);
        // getArguments() above is null when no Bundle was set, so the opener must always supply
        // "fragmentName"; HomeFragment's demo tile passes "Demo Classes".
        headerImage=view.findViewById(R.id.imageView);

        titleView.setText(fragmentName);
        headerImage.setImageResource(R.drawable.demo_classes);

        recyclerView = view.findViewById(R.id.sucess_stories);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        loadingDialog.show();

        // Enqueued after every view field is bound, so the callback finds them all set when it
        // runs.
        ApiClient.getApi().get_wall_youtube_videos(userData.get("connection_key"), userData.get("user_id")).enqueue(new DemoVideosCallback(this));

        return view;
    }

    /**
     * Dismisses the dialog if it is present so it does not outlive the view; the null check makes
     * a second call harmless.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
