/*
 * Handles the Buy Now button of a test batch that has no subscribe id. A tap starts
 * BuyTestSeriesActivity from the adapter's context, passing the adapter's category id as
 * "CategoryId" and the batch's test batch id as "BatchId". The subscribe id is only logged.
 * TestBatchAdapter attaches this listener when the row's subscribe id is empty.
 */
package app.adapter.testseries;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.prinefen.livestreaming.activity.testseries.BuyTestSeriesActivity;
import app.prinefen.livestreaming.model.testseries.TestBatchDetail;

public class BuySubscribeClickListener implements View.OnClickListener {
        public final TestBatchDetail detail;
        public final TestBatchAdapter adapter;

        public BuySubscribeClickListener(TestBatchAdapter adapter, TestBatchDetail batchDetail) {

                this.adapter = adapter;
                this.detail = batchDetail;
        }
        @Override
        public void onClick(View v) {


                String getSubscribeBatchId = "" + detail.getSubscribeTestId();

                Log.e("getSubscribeBatchId", getSubscribeBatchId);

                Intent intent = new Intent(adapter.context, BuyTestSeriesActivity.class);
                intent.putExtra("CategoryId", adapter.categoryId);
                intent.putExtra("BatchId", detail.getTestBatchId());
                adapter.context.startActivity(intent);



        }
}
