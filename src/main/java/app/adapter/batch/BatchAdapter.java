/*
 * Shows batches as rows with a batch name, a course name and an image loaded by Glide. A tapped
 * batch is passed to a BatchListener through BatchClickListener. CourseAdapter creates one of
 * these adapters for each course row, to fill that row's nested horizontal list.
 */
package app.adapter.batch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.model.coursemodel.BatchDetail;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.ui.callbacks.BatchListener;

import java.util.List;

public class BatchAdapter extends RecyclerView.Adapter{

    public BatchListener listener;
    public List<BatchDetail> batches;
    public Context context;



    @Override public int getItemCount() {

        // A null list counts as empty, so CourseAdapter can pass a course's batch list straight
        // through even when the course has none.
        return batches != null ? batches.size() : 0;
    }


    public BatchAdapter( Context context, List<BatchDetail> batches, BatchListener listener) {

        this.batches = batches;
        this.context = context;
        this.listener = listener;
    }

    @Override public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated with a null root, so the layout width and height set on its root in
        // XML are not turned into layout params at inflate time.
        View parentListItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_allcourses_chiled_list_items, null);
        RecyclerView.ViewHolder viewHolder = new BatchViewHolder(parentListItem);
        return viewHolder;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        BatchViewHolder batchViewHolder = (BatchViewHolder) holder;
        final BatchDetail batch = batches.get(position);

        batchViewHolder.batchNameView.setText(batch.getBatchName());
        batchViewHolder.courseNameView.setText(batch.getCourseName());

        // The listener is replaced on every bind, so a recycled row reports the batch now at its
        // position.
        batchViewHolder.layout.setOnClickListener(new BatchClickListener(BatchAdapter.this, batch));

        // The image name is appended to a fixed upload folder, so "x.png" becomes
        // ".../batch_images/x.png".
        String imageUrl = "https://media.example/uploaded/batch_images/" + batch.getAndroidImage();

        Log.e("imageUrl", "" + imageUrl);
        // Glide ties the request to the given context's lifecycle. It shows the placeholder while
        // loading and the same drawable if loading fails.
        RequestBuilder<Drawable> builder = Glide.with(context).load(imageUrl).placeholder(R.drawable.image_patchholder);
        builder.error(R.drawable.image_patchholder).into(batchViewHolder.imageView);
    }



    /**
     * Holds one row's views, found once when the row is inflated.
     */
    public class BatchViewHolder extends RecyclerView.ViewHolder {

        public TextView batchNameView;
        public TextView courseNameView;
        public ImageView imageView;
        public LinearLayout layout;
        public TextView liveView;

        public BatchViewHolder(View view) {
            super(view);

            layout = (LinearLayout) view.findViewById(R.id.layout);
            batchNameView = (TextView) view.findViewById(R.id.batchname);
            imageView = (ImageView) view.findViewById(R.id.imageView);
            courseNameView = (TextView) view.findViewById(R.id.course_name);
            liveView = (TextView) view.findViewById(R.id.live);
        }
    }
}
