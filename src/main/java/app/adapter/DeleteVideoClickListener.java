package app.adapter;

import android.view.View;

import androidx.appcompat.app.AlertController;

import app.fragments.DeleteConfirmListener;
import app.fragments.VideoDeleteListenerHolder;
import app.fragments.VideosFragment;
import app.prinefen.livestreaming.model.coursestructure.CourseVideosData;

/**
 * Asks for confirmation before deleting. "Yes" is bound to a DeleteConfirmListener for this video,
 * and "No" has no listener.
 */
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
        VideosFragment context = holder.owner;

        b.b.c.g_2.a_2 builder = new b.b.c.g_2.a_2(context.m());

        AlertController.b_2 alertParams = builder.a;
        alertParams.f = "Are you sure you want to delete this item? ";
        alertParams.k = false;

        DeleteConfirmListener listener = new DeleteConfirmListener(context, videoData);
        alertParams.g = "Yes";
        alertParams.h = listener;
        alertParams.i = "No";
        alertParams.j = null;
        b.b.c.g_2 dialog = builder.a();
        dialog.show();


        // show() does not block, so this refresh runs before the user answers.
        holder.owner.videoAdapter.notifyDataSetChanged();
    }
}
