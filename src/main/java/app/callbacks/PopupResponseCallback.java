/*
 * Handles the reply to the popup request. A failed status or empty body shows a toast. Any message
 * other than "No active popup image" builds a full-screen, cancelable dialog, stores it in the
 * activity's alertDialog and popupImage fields, and loads the poster into it with Glide. The close
 * button dismisses the dialog through DismissClickListener, and tapping the image goes to
 * ImageClickListener with the same activity. The reply also sets the activity's popupImageUrl and
 * popupLink.
 */
package app.callbacks;

import android.app.Dialog;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.activity.MainActivity;
import app.prinefen.livestreaming.model.popup.POPUPModel;

import com.bumptech.glide.Glide;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Shows the popup image dialog when the server reports an active popup. */
public class PopupResponseCallback implements Callback<POPUPModel> {
    public final MainActivity activity;

    public PopupResponseCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<POPUPModel> call, Response<POPUPModel> response) {
        Log.e("response", "" + response.code());
        POPUPModel model = response.body();
        if (model != null) {
            model.getData();
        }
        // A non-success status and a null body both lead to the same toast, and any exception
        // thrown while showing it is swallowed.
        if (!response.isSuccessful() || model == null) {
            String errorMessage = "Invalid response from server";
            try {
                Toast.makeText(activity.getApplicationContext(), "" + errorMessage, Toast.LENGTH_LONG).show();
            } catch (Exception e) {

            }
        } else {
            // Only this exact message, with case ignored, suppresses the dialog; any other wording
            // opens it. The message is assumed to be present.
            if (!model.getMessage().equalsIgnoreCase("No active popup image")) {
                // Each popup shown replaces the dialog held in activity.alertDialog, which is the
                // one DismissClickListener later dismisses.
                activity.alertDialog = new Dialog(new ContextThemeWrapper(activity, R.style.DialogAnimation));
                activity.alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                activity.alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

                activity.alertDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.copyFrom(activity.alertDialog.getWindow().getAttributes());
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // The params copied above are written back only after show(), making the dialog
                // full width, content height and centered.
                activity.alertDialog.setCancelable(true);
                params.gravity = Gravity.CENTER;
                activity.alertDialog.setContentView(R.layout.dialog_wall);
                activity.alertDialog.show();
                activity.alertDialog.getWindow().setAttributes(params);
                // These views come from dialog_wall, so they can only be looked up after
                // setContentView.
                ImageView close = activity.alertDialog.findViewById(R.id.CloseDilogLogin);
                activity.popupImage = activity.alertDialog.findViewById(R.id.poster);

                // This first load uses whatever popupImageUrl held before this response. The second
                // load below uses the URL built from this response.
                Log.e("imageUrl1", "" + activity.popupImageUrl);
                Glide.with(activity.getApplicationContext())
                        .load(activity.popupImageUrl)
                        .placeholder(R.drawable.image_patchholder)
                        .error(R.drawable.image_patchholder)
                        .into(activity.popupImage);

                close.setOnClickListener(new DismissClickListener(activity));

                activity.popupImage.setOnClickListener(new ImageClickListener(activity));


                // For example, an image name of "a.jpg" gives ".../popup_images/a.jpg"; popupLink
                // takes the separate image URL field from the same data.
                activity.popupImageUrl = "http://media.example/uploaded/popup_images/" + model.getData().getImage();
                activity.popupLink = model.getData().getImageUrl();
                // This load targets the same ImageView and replaces the earlier request, so the
                // poster from this reply is the one that ends up shown.
                Glide.with(activity.getApplicationContext())
                        .load(activity.popupImageUrl)
                        .placeholder(R.drawable.image_patchholder)
                        .error(R.drawable.image_patchholder)
                        .into(activity.popupImage);

            }
        }

    }

    @Override
    public void onFailure(Call<POPUPModel> call, Throwable t) {
        // A network failure is only logged, and no dialog or toast appears.
        Log.e("getMessage", "" + t.getMessage());
    }
}
