/*
 * Shows the tests of one batch. onCreateView reads the batch id and title from its arguments,
 * binds the title, the back icon and the list, then asks the server for that batch's tests with
 * the session's connection key and user id. The back icon does not pop the back stack. It replaces
 * this screen with a fresh TestSeriesFragment in the same container, so none of this list's state
 * is kept.
 */
package app.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.model.testseries.TestSeriesModel;
import app.session.SessionManager;
import app.adapter.testseries.TestSeriesAdapter;
import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Lists the tests of one batch. TestSeriesCallback fills storiesList, or shows emptyLayout when
 * the list is empty.
 */
public class TestListFragment extends Fragment{
    public SessionManager session;
    /**
     * Read once from the session in onCreateView. Its "connection_key" and "user_id" entries go
     * into the request.
     */
    public HashMap<String, String> userDetails;
    public String testBatchId;
    public ImageView backIcon;
    public TextView titleView;
    public TestSeriesAdapter storyAdapter;
    public RecyclerView storiesList;
    public LinearLayout emptyLayout;
    public LinearLayoutManager layoutManager;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_success_stories, container, false);

        Context context = getContext();
        session = new SessionManager(context);
        userDetails = session.getUserDetails();
        // "test_batch_id" must be present: android.util.Log throws on a null message, so the Log.e
        // below would fail.
        testBatchId = getArguments().getString("test_batch_id");
        // Used only as the title text. If the argument is absent, setText shows an empty title.
        String batch_detail_name = getArguments().getString("fragmentName");

        Log.e("test_batch_idTest", testBatchId);

        titleView = (TextView)view.findViewById(R.id.name);
        backIcon = (ImageView)view.findViewById(R.id.imageView);
        emptyLayout = (LinearLayout)view.findViewById(R.id.norecodvisibility);

        titleView.setText(batch_detail_name);
        backIcon.setImageResource(R.drawable.undo);
        // SRC_IN keeps the icon's shape and paints it entirely white.
        backIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);

        storiesList = (RecyclerView)view.findViewById(R.id.sucess_stories);
        // Item changes never resize the RecyclerView itself.
        storiesList.setHasFixedSize(true);
        // Vertical and not reversed, so the first test appears at the top.
        layoutManager   = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
        storiesList.setLayoutManager(layoutManager);

        // Back goes to TestSeriesFragment under the tag "NewFragmentTag".
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle1 = new Bundle();
                // Only the title is passed. Unlike MainActivity.showFragment, this sets no
                // "test_batch_id" key.
                bundle1.putString("fragmentName", "Test Series Batch");

                Fragment fragment = new TestSeriesFragment();
                fragment.setArguments(bundle1);
                FragmentManager fm = getParentFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // The four values are enter, exit, pop-enter and pop-exit. The new screen slides
                // in from the left, this screen leaves with no animation, and the last value
                // applies only when the transaction is popped from the back stack.
                ft.setCustomAnimations(R.anim.sliding_in_left,0,0,R.anim.sliding_out_right);
                // Uses the same container and tag as MainActivity.showFragment, so it replaces
                // whatever screen is hosted there, including this fragment.
                ft.replace(R.id.contaner_fragment, fragment, "NewFragmentTag");
                ft.commit();
            }
        });

        // Sent last, after storiesList and emptyLayout are bound, because the callback writes
        // both.
        Call<TestSeriesModel> call = ApiClient.getApi().get_test_list(userDetails.get("connection_key"), userDetails.get("user_id"), testBatchId);
        Callback<TestSeriesModel> testListCallback = new TestSeriesCallback(this);
        call.enqueue(testListCallback);
        return view;
    }
}
