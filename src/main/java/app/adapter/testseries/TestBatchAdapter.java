/*
 * Shows test-series batches, each with a name, a test count, start and end dates, a price and a
 * plain-text description, plus two buttons. What the buy button does depends on the batch's
 * subscribe id: an empty id selects BuySubscribeClickListener, and any other value selects
 * SubscribeClickListener. The schedule link always gets a ScheduleDownloadClickListener. All three
 * listeners read context, categoryId or listener from this adapter when a tap happens.
 */
package app.adapter.testseries;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.model.testseries.TestBatchDetail;

import app.ui.callbacks.TestBatchListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TestBatchAdapter extends RecyclerView.Adapter {

    public TestBatchListener listener;
    public List<TestBatchDetail> batches;
    public Context context;
    /**
     * This adapter does not use the category id itself; BuySubscribeClickListener and
     * SubscribeClickListener read it.
     */
    public String categoryId;

    @Override
    public int getItemCount() {
        // A null batch list counts as empty.
        return batches != null ? batches.size() : 0;
    }


    public TestBatchAdapter(Context context, List<TestBatchDetail> batches, TestBatchListener listener, String categoryId) {

        this.batches = batches;
        this.context = context;
        this.listener = listener;
        this.categoryId = categoryId;
    }

    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated with a null root, so the layout params of its root are not taken
        // from the parent at inflate time.
        View parentListItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_test_series_chiled, null);
        RecyclerView.ViewHolder viewHolder = new TestBatchViewHolder(parentListItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TestBatchViewHolder batchViewHolder = (TestBatchViewHolder) holder;
        final TestBatchDetail batch = batches.get(position);

        batchViewHolder.courseNameView.setText(batch.getBatchName());

        // A count of 12 shows as "12 Total Tests".
        batchViewHolder.notView.setText(batch.getNoTest() + " Total Tests");
        String startSate = batch.getStartDate();
        // Both dates go through ParseDate, so a value that fails to parse leaves the view empty
        // instead of stopping the bind.
        batchViewHolder.startDateView.setText(ParseDate(startSate));

        String endDate = batch.getEndDate();

        Log.e("enddate", "" + endDate);
        batchViewHolder.endDateView.setText(ParseDate(endDate));

        // A fee of 499 shows as "Price :  INR 499 + GST".
        batchViewHolder.priceView.setText("Price :  INR " + batch.getTestFee() + " + GST");

        String string = batch.getDescription();
        // The HTML is parsed and only its text is kept, so tags are dropped.
        Spanned html = Html.fromHtml(string);
        String htmlAsString = html.toString();
        batchViewHolder.descriptionView.setText(htmlAsString);

        // Comparing with "" ignoring case amounts to an emptiness check. Both branches set the
        // label and the listener, so a recycled row never keeps the previous batch's state.
        if (batch.getSubscribeTestId().equalsIgnoreCase("")) {

            batchViewHolder.buyNowView.setText("Buy Now");
            batchViewHolder.buyNowView.setOnClickListener(new BuySubscribeClickListener(TestBatchAdapter.this, batch));

        } else {

            batchViewHolder.buyNowView.setText("Subscribed");
            batchViewHolder.buyNowView.setOnClickListener(new SubscribeClickListener(TestBatchAdapter.this, batch));
        }

        // The schedule listener is set on every bind, whatever the subscribe state.
        batchViewHolder.downloadDetailsView.setOnClickListener(new ScheduleDownloadClickListener(TestBatchAdapter.this, batch));
    }

    // Converts yyyy-MM-dd to dd MMM yyyy, or an empty string if it cannot be parsed
    private String ParseDate(String date) {

        String res = "";
        try {
            // New formatters are made on each call, and both use the default locale, so the month
            // abbreviation follows the device language.
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat output = new SimpleDateFormat("dd MMM yyyy");
            Date d = null;
            try {
                // parse reads from the start of the text and can ignore anything after the date,
                // so a value that has a time after the date still gives the date.
                d = input.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // If parsing failed, d is still null and format throws. The outer catch takes that,
            // and res stays "".
            res = output.format(d);
        } catch (Exception ignored) {}

        return res;
    }

    /**
     * Holds one batch row's views, found once when the row is inflated.
     */
    public class TestBatchViewHolder extends RecyclerView.ViewHolder {

        public TextView courseNameView;
        public TextView dateView;
        public TextView timingView;
        public TextView notView;
        public TextView startDateView;
        public TextView endDateView;
        public TextView priceView;
        public TextView downloadDetailsView;
        public TextView descriptionView;
        public TextView buyNowView;

        public TestBatchViewHolder(View view) {
            super(view);

            LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            courseNameView = (TextView) view.findViewById(R.id.course_name);
            dateView = (TextView) view.findViewById(R.id.date);
            timingView = (TextView) view.findViewById(R.id.timing);
            notView = (TextView) view.findViewById(R.id.not);
            startDateView = (TextView) view.findViewById(R.id.startDate);
            endDateView = (TextView) view.findViewById(R.id.enddate);
            priceView = (TextView) view.findViewById(R.id.price);
            downloadDetailsView = (TextView) view.findViewById(R.id.downloadDetails);
            descriptionView = (TextView) view.findViewById(R.id.description);
            buyNowView = (TextView) view.findViewById(R.id.BuyNow);
        }
    }
}
