/*
 * Fills HomeFragment's banner pager from a BannerModel response, writing straight into the host
 * fragment's loadingDialog, sessionManager, bannerAdapter, bannerPager and dotsIndicator fields.
 * Every completion path, success or failure, dismisses the loading dialog when one exists. A
 * "conn_error" message clears the stored session and sends the user to login, while any other
 * message builds the pager from the returned banner list. Each toast call is wrapped so an
 * exception from showing it is swallowed rather than ending the callback.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.adapter.BannerAdapter;
import app.prinefen.livestreaming.activity.loginreg.LoginActivity;
import app.prinefen.livestreaming.model.bannermodel.BannerData;
import app.prinefen.livestreaming.model.bannermodel.BannerModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BannerCallback implements Callback<BannerModel> {
    /**
     * Fragment whose views and session this callback updates; every UI change goes through this
     * reference.
     */
    public final HomeFragment host;

    public BannerCallback(HomeFragment tmp) {
        host = tmp;
    }

    @Override
    public void onFailure(Call<BannerModel> call, Throwable t) {
        // Retrofit reports network-level failures as IOException, so those get a retry hint;
        // anything else, such as a body that cannot be converted, gets the invalid-response
        // message.
        if (t instanceof IOException) {
            try {
                Toast.makeText(host.getContext(), "Internet connection error :( Please retry", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        } else {
            // error case
            Context mContext = host.getContext();
            try {
                Toast.makeText(mContext, "Invalid response from server", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
            }
        }
        // Runs after either toast branch, so the spinner closes whatever kind of failure occurred.
        if (host.loadingDialog != null) {
            host.loadingDialog.dismiss();
        }
    }

    @Override
    public void onResponse(Call<BannerModel> call, Response<BannerModel> response) {
        // The body is read only when AppUtils.checkResponse accepts the response; otherwise the
        // else branch closes the dialog and shows an invalid-response toast.
        if (AppUtils.checkResponse("", response, "BannerModel")) {
            // Dismissed before the body is examined, so the spinner closes on the conn_error,
            // empty and filled paths alike.
            if (host.loadingDialog != null) {
                host.loadingDialog.dismiss();
            }
            List<BannerData> bannerData = new ArrayList<>();
            BannerModel bannerModel = response.body();
            final String status = bannerModel.getMessage();
            final String message = bannerModel.getResponse();
            bannerData = bannerModel.getData();
            String ms = bannerModel.getMessage();
            Log.e("message", "" + ms);
            // The server signals an ended session through the message text, compared without
            // regard to case, so "CONN_ERROR" takes this branch too.
            if (ms.equalsIgnoreCase("conn_error")) {
                // The session is cleared before the login screen starts, so login begins with no
                // stored user.
                host.sessionManager.clear();
                Context mContext = host.getContext();
                try {
                    Toast.makeText(mContext, "Login on some other device!", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                }
                // Fragment.startActivity throws when the fragment is not attached, so the login
                // screen is started only while the host is still added.
                if (host.isAdded()) {
                    Intent intent = new Intent(host.getContext(), LoginActivity.class);
                    host.startActivity(intent);
                }
            } else {
                // An empty list only shows a toast, and the pager keeps whatever adapter it
                // already had.
                // A home screen the user has left (not added) has no context to build pages with.
                if (bannerData.size() < 1) {
                    Context mContext = host.getContext();
                    try {
                        Toast.makeText(mContext, "No Record Found", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                } else if (host.isAdded()) {
                    // A fresh adapter is built for each response, replacing any earlier one on the
                    // pager.
                    host.bannerAdapter = new BannerAdapter(host.getContext(),bannerData);
                    host.bannerPager.setAdapter(host.bannerAdapter);
                    // 30 px of side padding with clipping turned off lets the neighbouring pages
                    // show at the edges of the current one.
                    host.bannerPager.setPadding(30,0,30,0);
                    host.bannerPager.setClipToPadding(false);
                    // Leaves a 5 px gap between adjacent pages.
                    host.bannerPager.setPageMargin(5);
                    // Bound after the adapter is set, so the dots reflect the new page count.
                    host.dotsIndicator.setViewPager(host.bannerPager);
                }
            }
        } else {
            // The failed-check path still has to close the spinner, because the dismissal above
            // only runs for accepted responses.
            if (host.loadingDialog != null) {
                host.loadingDialog.dismiss();
            }
            Context mContext = host.getContext();
            try {
                Toast.makeText(mContext, "Invalid response from server", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
            }
        }
    }
}
