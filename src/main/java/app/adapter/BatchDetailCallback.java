/*
 * Receives the batch-detail response that BannerClickListener requested. If AppUtils.checkResponse
 * accepts the response and it holds at least one entry, CourseDetailsActivity opens for the batch
 * id. A rejected response or a network failure shows a long toast instead.
 */
package app.adapter;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.prinefen.livestreaming.activity.courses.CourseDetailsActivity;
import app.prinefen.livestreaming.model.coursemodel.BannerBatchDetail;

import com.google.gson.Gson;

import app.util.AppUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class BatchDetailCallback implements retrofit2.Callback<ArrayList<BannerBatchDetail>> {
    public final BannerAdapter adapter;
    public final String batchId;

    public BatchDetailCallback(BannerAdapter adapter, String batchId) {
        this.adapter = adapter;
        this.batchId = batchId;
    }

    @Override
    public void onResponse(@NonNull Call<ArrayList<BannerBatchDetail>> call, @NonNull Response<ArrayList<BannerBatchDetail>> response) {
        if (AppUtils.checkResponse("", response, "BatchDetail")) {
            ArrayList<BannerBatchDetail> batchDetails = response.body();
            Log.e("batchDetails", AppUtils.newBuilder("").append(new Gson().toJson(batchDetails)).toString());
            // Only the presence of details matters: the screen opens with the stored batch id, not
            // with any field of the returned entries, and an empty list does nothing.
            if (batchDetails.size() >= 1) {
                Intent intent = new Intent(adapter.context, CourseDetailsActivity.class);
                intent.putExtra("id", batchId);
                adapter.context.startActivity(intent);
            }
        } else {
            // Any exception thrown while showing the toast is swallowed, so it does not escape the
            // callback.
            try {
                Toast.makeText(adapter.context, "Invalid response from server", Toast.LENGTH_LONG).show();
            } catch (Exception ignored) {
            }
        }

    }

    @Override
    public void onFailure(@NonNull Call<ArrayList<BannerBatchDetail>> call, @NonNull Throwable t) {
        try {
            // The failure message is shown to the user and then logged.
            Toast.makeText(adapter.context, t.getMessage(), Toast.LENGTH_LONG).show();
        } catch (Exception ignored) {
        }

        Log.e("onFailure", AppUtils.newBuilder("").append(t.getMessage()).toString());
    }
}
