/*
 * Applies the notice board response to NoticeBoardFragment. On "conn_error" (any case) it clears
 * the session, opens LoginActivity if the fragment is attached and returns; otherwise an empty
 * list reveals noRecordLayout and a non-empty one is shown through a new NoticeBoardAdapter. Every
 * path through onResponse and onFailure dismisses the fragment's loading dialog, skipping it when
 * the field is null because onDestroyView already ran.
 */
package app.fragments;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.adapter.NoticeBoardAdapter;
import app.prinefen.livestreaming.activity.loginreg.LoginActivity;
import app.prinefen.livestreaming.model.notice.NoticeBoardData;
import app.prinefen.livestreaming.model.notice.NoticeBoardModel;
import app.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticeBoardCallback implements Callback<NoticeBoardModel> {
    public final NoticeBoardFragment fragment;

    public NoticeBoardCallback(NoticeBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<NoticeBoardModel> call, Response<NoticeBoardModel> response) {
        if (AppUtils.checkResponse("", response, "response")) {
            List<NoticeBoardData> noticeList = new ArrayList<>();
            NoticeBoardModel noticeBoardModel = response.body();
            // The body's data list replaces the empty list created above; it is used only after
            // the message check.
            noticeList = noticeBoardModel.getData();

            String message = noticeBoardModel.getMessage();
            Log.e("message", message + "");
            // Compared case-insensitively, so "CONN_ERROR" also logs the user out.
            if (message.equalsIgnoreCase("conn_error")) {
                fragment.sessionManager.clear();
                if (fragment.isAdded()) {
                    fragment.startActivity(new Intent(fragment.getContext(), LoginActivity.class));
                }
                // The early return below skips the shared dismiss at the end, so this branch
                // dismisses the dialog itself.
                if (fragment.loadingDialog != null) {
                    fragment.loadingDialog.dismiss();
                }
                return;
            } else {
                // An empty list shows the no-record layout and leaves the recycler view without a
                // new adapter.
                if (noticeList.size() < 1) {
                    fragment.noRecordLayout.setVisibility(View.VISIBLE);

                } else {
                    // The no-record layout is hidden explicitly so it does not overlap a list that
                    // has entries.
                    fragment.noRecordLayout.setVisibility(View.GONE);
                    fragment.noticeAdapter = new NoticeBoardAdapter(fragment.getActivity(), noticeList);
                    fragment.recyclerView.setAdapter(fragment.noticeAdapter);
                }
            }


        } else {
            try {
                Toast.makeText(fragment.getContext(), "Invalid response from server", Toast.LENGTH_LONG).show();
            } catch (Exception ex) {
            }
        }

        // Shared exit for the non-error branches, including the rejected-response toast.
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Call<NoticeBoardModel> call, Throwable t) {
        // Dismissed before the toast, whatever the failure type.
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }

        // IOException marks network or I/O trouble; other throwables, for example a conversion
        // error, get the invalid-response message.
        if (t instanceof IOException) {
            try {
                Toast.makeText(fragment.getContext(), "Internet connection error :( Please retry", Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
            }
        } else {
            try {
                Toast.makeText(fragment.getContext(), "Invalid response from server", Toast.LENGTH_LONG).show();
            } catch (Exception ex) {
            }
        }
    }
}
