/*
 * Fills the interview guidance screen's success-stories list from the server reply. A non-empty
 * data list becomes a new SuccessStoriesAdapter, wired to an InterviewStoryClickListener, stored
 * on the activity and set on its recycler view. A missing or empty list shows "No Record Found",
 * an unsuccessful status shows the HTTP message, and a network failure shows the error message.
 * Each of these is shown as a toast, and exceptions thrown while showing it are swallowed.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import app.prinefen.livestreaming.activity.InterviewGuidance;
import app.prinefen.livestreaming.model.successstories.SuccessStoriesData;
import app.prinefen.livestreaming.model.successstories.SuccessStoriesModel;

import app.adapter.SuccessStoriesAdapter;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuccessStoriesCallback implements Callback<SuccessStoriesModel> {
    public final InterviewGuidance guidance;

    public SuccessStoriesCallback(InterviewGuidance guidance) {
        this.guidance = guidance;
    }


    @Override
    public void onResponse(Call<SuccessStoriesModel> call, Response<SuccessStoriesModel> response) {

        Log.e("response", "" + response.code());
        if (response.isSuccessful()) {


            List<SuccessStoriesData> dataList = new ArrayList<>();
            SuccessStoriesModel model = response.body();
            // An empty body reads as a reply with no list.
            if (model == null) {
                model = new SuccessStoriesModel();
            }

            model.getMessage();
            model.getResponse();
            dataList = model.getData();
            Log.e("datumList", new Gson().toJson(dataList));

            // A null list and a list of size 0 are treated alike.
            if (dataList == null || dataList.size() < 1) {
                try {
                    Toast.makeText(guidance.getApplicationContext(), "No Record Found", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            } else {
                // Each successful non-empty reply builds a fresh adapter, replacing any earlier
                // one both in successStoriesAdapter and on the recycler view.
                SuccessStoriesAdapter adapter = guidance.successStoriesAdapter = new SuccessStoriesAdapter(guidance, dataList, new InterviewStoryClickListener(guidance));
                guidance.upscRecyclerView.setAdapter(adapter);
            }

        } else {
            try {
                // The text shown is the HTTP reason phrase, which can be empty, so the toast may
                // have no text.
                Toast.makeText(guidance.getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void onFailure(Call<SuccessStoriesModel> call, Throwable t) {
        try {
            Toast.makeText(guidance.getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
        }
    }
}
