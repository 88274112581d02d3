package app.fragments;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.model.coursemodel.BatchDetail;
import app.ui.callbacks.BatchListener;

import java.util.Objects;

/**
 * Click handler for MyCoursesAdapter rows. Unlike AllCoursesFragment.onBatchClick, it never checks
 * the subscribe batch id and always opens CourseStructureFragment.
 */
public class MyCoursesBatchListener implements BatchListener {

    public final MyCoursesFragment fragment;

    public MyCoursesBatchListener(MyCoursesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBatchClick(BatchDetail data) {
        Fragment newFragment = new CourseStructureFragment();

        String json = new d.d.c.j_2().f(data);

        Bundle args = new Bundle();
        args.putString("model", json);

        Log.e("MyCoursesFragment", "" + json);

        newFragment.X(args);

        // The transaction is built from the owning fragment's r, not from this listener.
        b.o.a.k_2 transaction = fragment.r;
        // Throws right here if fragment.r is null.
        Objects.requireNonNull(transaction);
        b.o.a.a_2 tx = new b.o.a.a_2(transaction);
        tx.f(R.id.contaner_fragment, newFragment, "NewFragmentTag");
        tx.c();
    }
}
