/*
 * Shows the user's batches as rows with course name, batch name, an image and a blinking live
 * label when the batch is live. A tap passes the tapped batch to the BatchListener, which decides
 * what happens next.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.model.coursemodel.BatchDetail;
import app.ui.callbacks.BatchListener;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MyCoursesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FragmentActivity context;
    public List<BatchDetail> batches;
    public BatchListener listener;

    public MyCoursesAdapter(FragmentActivity context, ArrayList<BatchDetail> batches, BatchListener listener) {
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
        MyCourseViewHolder viewHolder = (MyCourseViewHolder) holder;
        viewHolder.titleText.setText(batch.getCourseName());
        viewHolder.batchText.setText(batch.getBatchName());
        // The image address is a fixed base path followed by the batch's image file name.
        String imageUrl = "https://media.example/uploaded/batch_images/" + batch.getAndroidImage();

        String live = batch.getLive();
        // Loaded on every bind, so each live row starts its own animation instance.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.blink);
        // Both branches set visibility because rows are recycled: without the GONE branch, a row
        // reused for a batch with live 0 would keep showing the label. Any value other than 0
        // counts as live.
        if (live.equalsIgnoreCase("0")) {
            viewHolder.liveText.setVisibility(View.GONE);
        } else {
            viewHolder.liveText.setVisibility(View.VISIBLE);
            viewHolder.liveText.startAnimation(anim);
            viewHolder.liveText.setText("\u2022 Live");

        }

        // Glide shows the placeholder while loading and the same image if loading fails.
        Glide.with(context).load(imageUrl).placeholder(R.drawable.image_patchholder)
                .error(R.drawable.image_patchholder).into(viewHolder.image);
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The batch bound to this row is captured, so the tap reports that batch even
                // after other rows are bound.
                listener.onBatchClick(batch);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.row_my_courses_list_items, parent, false);
        return new MyCourseViewHolder(convertView);
    }

    public class MyCourseViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView titleText;
        public TextView batchText;
        public TextView liveText;
        public LinearLayout layout;

        public MyCourseViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);
            titleText = itemView.findViewById(R.id.course_name);
            batchText = itemView.findViewById(R.id.batchname);
            liveText = itemView.findViewById(R.id.live);
            layout = itemView.findViewById(R.id.layout);
        }
    }
}
