/*
 * TestBatchAdapter attaches this listener to the button of a batch whose subscribe id is
 * non-empty. It reaches the host fragment through the adapter's listener field. It then builds
 * TestListFragment's argument bundle from the test batch id and a fixed screen name, and swaps
 * that fragment into the container through the host's fragment manager. The subscribe id and the
 * category id are read only for logging.
 */
package app.adapter.testseries;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.model.testseries.TestBatchDetail;

import app.fragments.TestListFragment;
import app.fragments.TestSeriesFragment;

/**
 * Used when the batch is subscribed. Replaces the fragment container with a TestListFragment
 * (the test list) for this batch.
 */
public class SubscribeClickListener implements View.OnClickListener {
    public final TestBatchDetail detail;
    public final TestBatchAdapter adapter;

    public SubscribeClickListener(TestBatchAdapter adapter, TestBatchDetail batchDetail) {

        this.adapter = adapter;
        this.detail = batchDetail;
    }
    @Override
    public void onClick(View v) {


        String getSubscribeBatchId = "" + detail.getSubscribeTestId();

        Log.e("getSubscribeBatchId", getSubscribeBatchId);

        // adapter.listener must be a TestSeriesFragment, or the tap throws ClassCastException.
        TestSeriesFragment fragment = (TestSeriesFragment) adapter.listener;
        String categoryId = adapter.categoryId;

        Log.e("getSubscribeBatchId", "" + detail.getSubscribeTestId());
        Log.e("categoryId", "" + categoryId);

        // The keys "test_batch_id" and "fragmentName" reach the new fragment as its arguments.
        Bundle bundle = new Bundle();
        bundle.putString("test_batch_id", detail.getTestBatchId());
        bundle.putString("fragmentName", "Test Series");

        Fragment testSeriesFragment = new TestListFragment();
        testSeriesFragment.setArguments(bundle);

        // This is the manager the host fragment is attached to, so the host must still be attached
        // when the tap happens.
        FragmentManager fragmentManager = fragment.getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Because the transaction is not added to the back stack, the replaced fragment is removed
        // rather than kept for Back. The tag lets findFragmentByTag locate the new fragment later.
        transaction.replace(R.id.contaner_fragment, testSeriesFragment, "NewFragmentTag");
        // commit schedules the swap to run later on the main thread, and it throws if called after
        // the host's state has been saved.
        transaction.commit();



    }
}
