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
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.CourseStructureFragment;
import app.fragments.HostHolder;
import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.activity.courses.CourseDetailsActivity;
import app.prinefen.livestreaming.model.coursemodel.BatchDetail;
import app.ui.callbacks.UiEventMarker;

import java.util.List;

/**
 * Row adapter for batches. A tap either opens the batch's details or, for a subscribed batch,
 * swaps in its course structure.
 */
public class LatestBatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final b.o.a.e_2 context;
    public List<BatchDetail> batches;
    public UiEventMarker listener;

    /**
     * listener must be a HostHolder, because the click handler casts it without checking.
     */
    public LatestBatchAdapter(b.o.a.e_2 context, List<BatchDetail> batches, UiEventMarker listener) {
        this.context = context;
        this.batches = batches;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return batches == null ? 0 : batches.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BatchDetail batch = batches.get(position);
        LatestBatchViewHolder viewHolder = (LatestBatchViewHolder) holder;
        viewHolder.title.setText(batch.getCourseName());
        // The stored image name is appended as is. For example, "abc.png" gives
        // ".../batch_images/abc.png".
        String imageUrl = "https://media.example/uploaded/batch_images/" + batch.getAndroidImage();
        Log.e("imageUrl", "" + imageUrl);
        d.b.a.b_2.e(context).m(imageUrl).j(R.drawable.image_patchholder)
                .f(R.drawable.image_patchholder).y(viewHolder.image);

        viewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty subscribeBatchId marks a batch the user has not subscribed to. The
                // value must not be null, or equalsIgnoreCase throws.
                if (batch.getSubscribeBatchId().equalsIgnoreCase("")) {
                    HostHolder host = (HostHolder) listener;
                    Intent intent = new Intent(host.fragment.m(), CourseDetailsActivity.class);
                    // The whole batch is passed under the "model" key, the same key the fragment
                    // branch uses in its bundle.
                    intent.putExtra("model", new d.d.c.j_2().f(batch));
                    host.fragment.b0(intent);
                } else {
                    HostHolder host = (HostHolder) listener;
                    Bundle bundle = new Bundle();
                    bundle.putString("model", new d.d.c.j_2().f(batch));
                    Fragment fragment = new CourseStructureFragment();
                    fragment.X(bundle);
                    b.o.a.k_2 fragmentManager = host.fragment.r;
                    b.o.a.a_2 transaction = new b.o.a.a_2(fragmentManager);
                    // The new fragment goes into contaner_fragment under a fixed tag. A later
                    // lookup by that tag finds the latest one added.
                    transaction.f(R.id.contaner_fragment, fragment, "NewFragmentTag");
                    transaction.c();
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
