/*
 * Holds one batch and its adapter, and on a tap gives the batch to whatever the adapter's listener
 * field holds at that moment. That field must therefore be set before the first tap.
 */
package app.adapter.batch;

import android.view.View;

import app.prinefen.livestreaming.model.coursemodel.BatchDetail;

public class BatchClickListener implements View.OnClickListener {

    public final BatchDetail batch;

    public final BatchAdapter adapter;

    public BatchClickListener(BatchAdapter adapter, BatchDetail batch) {
        this.adapter = adapter;
        this.batch = batch;
    }

    @Override public void onClick(View v) {

        adapter.listener.onBatchClick(batch);
    }
}
