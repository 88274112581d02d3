/*
 * Shows the latest batches as cards with a course name and image, and opens a batch when its
 * view-more card is tapped. The batch's subscribe id decides the target: an empty one opens the
 * course details screen, any other swaps the course structure fragment into the host's container.
 * Either way the batch travels as Gson JSON under the key model, and the listener must be a
 * HostHolder whose host fragment supplies the context and fragment manager.
 */
package app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.CourseStructureFragment;
import app.fragments.HostHolder;
import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.activity.courses.CourseDetailsActivity;
import app.prinefen.livestreaming.model.coursemodel.BatchDetail;
import app.ui.callbacks.UiEventMarker;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.List;

public class LatestBatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflating rows and as the lifecycle owner for Glide image loads.
     */
    public final FragmentActivity context;
    public List<BatchDetail> batches;
    /**
     * Must be a HostHolder, because the tap handler casts it to reach its host fragment.
     */
    public UiEventMarker listener;

    public LatestBatchAdapter(FragmentActivity context, List<BatchDetail> batches, UiEventMarker listener) {
        this.context = context;
        this.batches = batches;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return batches == null ? 0 : batches.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BatchDetail batch = batches.get(position);
        LatestBatchViewHolder viewHolder = (LatestBatchViewHolder) holder;
        viewHolder.title.setText(batch.getCourseName());
        // The image address is a fixed base path followed by the batch's image file name, and it
        // is logged before loading.
        String imageUrl = "https://media.example/uploaded/batch_images/" + batch.getAndroidImage();
        Log.e("imageUrl", "" + imageUrl);
        // Glide shows the placeholder while loading and the same image if loading fails.
        Glide.with(context).load(imageUrl).placeholder(R.drawable.image_patchholder)
                .error(R.drawable.image_patchholder).into(viewHolder.image);

        viewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty subscribe batch id opens the details screen; any other value, such as
                // 12, opens the course structure fragment.
                if (batch.getSubscribeBatchId().equalsIgnoreCase("")) {
                    HostHolder host = (HostHolder) listener;
                    Intent intent = new Intent(host.host.getContext(), CourseDetailsActivity.class);
                    // The whole batch is serialized to JSON so the details screen can rebuild it
                    // from the extra.
                    intent.putExtra("model", new Gson().toJson(batch));
                    host.host.startActivity(intent);
                } else {
                    HostHolder host = (HostHolder) listener;
                    Bundle bundle = new Bundle();
                    bundle.putString("model", new Gson().toJson(batch));
                    Fragment fragment = new CourseStructureFragment();
                    fragment.setArguments(bundle);
                    // Uses the host's parent manager, so the new fragment replaces whatever
                    // currently fills contaner_fragment in the screen holding the host.
                    FragmentManager fragmentManager = host.host.getParentFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.contaner_fragment, fragment, "NewFragmentTag");
                    // The transaction is not added to the back stack, so pressing back does not
                    // bring back the replaced fragment.
                    transaction.commit();
                }

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.z_latest_batch_items, parent, false);
        return new LatestBatchViewHolder(convertView);

    }

    public class LatestBatchViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView title;
        public CardView moreButton;

        public LatestBatchViewHolder(View itemView) {
            super(itemView);
            moreButton = itemView.findViewById(R.id.view_more);
            image = itemView.findViewById(R.id.imageView);
            title = itemView.findViewById(R.id.course_name);
        }
    }

}
