/*
 * Each bind takes the model at that position, shows its category name, and gives the row's nested
 * vertical list a new TestBatchAdapter built from the model's TestBatchDetail list and category
 * id. The context and listener passed to the constructor go unchanged to every inner adapter, so
 * taps on a batch in any row reach the same TestBatchListener. Holders look up their two views
 * once, and later binds reuse them.
 */
package app.adapter.testseries;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.model.testseries.TestBatchDataModel;
import app.prinefen.livestreaming.model.testseries.TestBatchDetail;

import app.ui.callbacks.TestBatchListener;

import java.util.List;

/**
 * Outer list of categories. Each row shows the category name above its own nested list of that
 * category's batches.
 */
public class TestCategoryAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied. getItemCount and onBindViewHolder read it on every call, so
     * changes made by its owner appear once the adapter is notified.
     */
    public List<TestBatchDataModel> batches;
    public Context context;
    /**
     * Shared by all rows, because each inner TestBatchAdapter receives this same instance.
     */
    public TestBatchListener listener;

    public TestCategoryAdapter(Context context, List<TestBatchDataModel> parentList, TestBatchListener listener) {
        this.batches = parentList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_* attributes on the row's root element are ignored, so
        // the row uses default layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_test_series_parent , null);
        ParentViewHolder svh = new ParentViewHolder(view);
        return svh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ParentViewHolder mainHolder = (ParentViewHolder) holder;
        // getItemCount() returns 0 when batches is null, so a bind only happens with a non-null
        // list and a position inside it.
        TestBatchDataModel singleItem = batches.get(position);
        List<TestBatchDetail> cList = singleItem.getTestBatchDetail();
        String catId = singleItem.getCategoryId();
        mainHolder.titleView.setText(singleItem.getCategoryName());

        // Fixed size tells the inner list that changes to its adapter's items never change its own
        // size, so it does not re-measure itself for them.
        mainHolder.innerRecyclerView.setHasFixedSize(true);
        // A fresh layout manager is set on every bind, and setLayoutManager replaces whatever the
        // recycled holder kept from its previous row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mainHolder.innerRecyclerView.setLayoutManager(layoutManager);

        // A new inner adapter is built on every bind, including rebinds while scrolling. catId is
        // passed along with that category's batch list.
        TestBatchAdapter courseAdapter = new TestBatchAdapter(context, cList, listener, catId);
        mainHolder.innerRecyclerView.setAdapter(courseAdapter);

    }

    @Override
    public int getItemCount() {
        return (batches != null) ? batches.size() : 0;
    }


    public class ParentViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public RecyclerView innerRecyclerView;


        /**
         * Views are found once per holder, so rebinding a recycled row reuses titleView and
         * innerRecyclerView without calling findViewById again.
         */
        public ParentViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.movieTitleId);
            innerRecyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view_list);
            LinearLayout buttomPanel = (LinearLayout) itemView.findViewById(R.id.buttomPanelId);

        }
    }


}
