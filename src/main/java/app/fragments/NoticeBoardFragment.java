/*
 * Shows the notice board inside the shared fragment_success_stories layout, titled from the
 * "fragmentName" argument and headed by a bell image. onCreateView reads the connection key and
 * user id from the session, assigns each field NoticeBoardCallback uses, shows the loading dialog
 * and only then enqueues the notice_board request. The callback later fills recyclerView through
 * noticeAdapter or reveals noRecordLayout and dismisses the dialog; onDestroyView also dismisses
 * it and clears the field.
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

import app.adapter.NoticeBoardAdapter;
import app.prinefen.livestreaming.R;
import app.session.SessionManager;
import app.util.LoadingDialog;

import app.network.ApiClient;

import java.util.HashMap;

public class NoticeBoardFragment extends Fragment {
    public LinearLayoutManager layoutManager;
    public TextView titleView;
    public RecyclerView recyclerView;
    public ImageView headerImage;
    public HashMap<String, String> userData;
    public SessionManager sessionManager;
    /**
     * Null after onDestroyView; NoticeBoardCallback checks for null before dismissing, so a reply
     * that arrives after the view is gone skips the dismiss.
     */
    public LoadingDialog loadingDialog;
    /**
     * Set by NoticeBoardCallback for a non-empty list; stays null when the list is empty.
     */
    public NoticeBoardAdapter noticeAdapter;
    public LinearLayout noRecordLayout;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // The layout is shared with WallVideosFragment, so it must provide the name, imageView,
        // sucess_stories and norecodvisibility ids looked up here.
        View view = inflater.inflate(R.layout.fragment_success_stories, container, false);
        Context context = getContext();
        sessionManager = new SessionManager(context);
        FragmentActivity activity = getActivity();
        loadingDialog = new LoadingDialog(activity);
        userData = sessionManager.getUserDetails();
        noRecordLayout = view.findViewById(R.id.norecodvisibility);

        // Title passed in by the fragment that opened this one
        String fragmentName = getArguments().getString("fragmentName");

        // getArguments() above is null if the fragment is created without a Bundle, so every
        // caller must set one holding "fragmentName"; that value becomes the header title.
        titleView = view.findViewById(R.id.name);
        headerImage = view.findViewById(R.id.imageView);

        titleView.setText(fragmentName);
        headerImage.setImageResource(R.drawable.bell);

        recyclerView = view.findViewById(R.id.sucess_stories);
        recyclerView.setHasFixedSize(true);
        // Vertical list, top to bottom.
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // NoticeBoardCallback dismisses it on failure and on every response.
        loadingDialog.show();

        // Sent last so that recyclerView, noRecordLayout and loadingDialog are all in place before
        // NoticeBoardCallback can use them.
        ApiClient.getApi().notice_board(userData.get("connection_key"), userData.get("user_id")).enqueue(new NoticeBoardCallback(this));

        return view;
    }

    /**
     * Clearing the field makes NoticeBoardCallback's null checks skip the dismiss for replies that
     * arrive after the view is destroyed.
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
