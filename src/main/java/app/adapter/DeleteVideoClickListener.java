/*
 * Asks for confirmation before a downloaded video is deleted. It reaches the owning VideosFragment
 * through the adapter's listener, which must be a VideoDeleteListenerHolder, and leaves the actual
 * deletion to DeleteConfirmListener on the Yes button.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.fragments.DeleteConfirmListener;
import app.fragments.VideoDeleteListenerHolder;
import app.fragments.VideosFragment;
import app.prinefen.livestreaming.model.coursestructure.CourseVideosData;

public class DeleteVideoClickListener implements View.OnClickListener {
    public final DownloadedVideosAdapter adapter;
    public final CourseVideosData video;

    public DeleteVideoClickListener(DownloadedVideosAdapter adapter, CourseVideosData video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        VideoDeleteListenerHolder holder = (VideoDeleteListenerHolder) adapter.listener;
        CourseVideosData videoData = video;
        VideosFragment fragment = holder.owner;

        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());

        builder.setMessage("Are you sure you want to delete this item? ");
        // Not cancelable, so the back key or a tap outside cannot dismiss it; only Yes or No
        // closes it, and No just dismisses because it has no listener.
        builder.setCancelable(false);

        DeleteConfirmListener listener = new DeleteConfirmListener(fragment, videoData);
        builder.setPositiveButton("Yes", listener);
        builder.setNegativeButton("No", null);
        AlertDialog dialog = builder.create();
        dialog.show();


        // show() does not block, so this refresh runs while the dialog is still open, before
        // either button is pressed.
        holder.owner.videoAdapter.notifyDataSetChanged();
    }
}
