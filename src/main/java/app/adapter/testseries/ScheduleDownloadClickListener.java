/*
 * Opens the test schedule file of a batch. The schedule name is appended to a fixed upload-folder
 * address and sent in an ACTION_VIEW intent, so the system chooses an app that can show that
 * address.
 */
package app.adapter.testseries;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import app.prinefen.livestreaming.model.testseries.TestBatchDetail;

public class ScheduleDownloadClickListener implements View.OnClickListener {
    public final TestBatchDetail detail;
    public final TestBatchAdapter adapter;

    public ScheduleDownloadClickListener(TestBatchAdapter adapter, TestBatchDetail batchDetail) {

        this.adapter = adapter;
        this.detail = batchDetail;
    }
    @Override
    public void onClick(View v) {


        String fileName = "" + detail.getTestScheduleName();

        Log.e("file_name", fileName);

        String url = "http://media.example/uploaded/batch_schedule/" + fileName;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // If no installed app can handle the address, startActivity throws
        // ActivityNotFoundException, and nothing here catches it.
        adapter.context.startActivity(intent);


    }
}
