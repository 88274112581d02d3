/*
 * Handles a tap on a subscribed batch row in MyCoursesFragment. The row is serialised to JSON with
 * Gson and passed under "model" to a new CourseStructureFragment. That fragment replaces whatever
 * occupies contaner_fragment in the owning fragment's parent manager.
 */
package app.fragments;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.model.coursemodel.BatchDetail;
import app.ui.callbacks.BatchListener;

import java.util.Objects;
import com.google.gson.Gson;

public class MyCoursesBatchListener implements BatchListener {

    public final MyCoursesFragment fragment;

    public MyCoursesBatchListener(MyCoursesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBatchClick(BatchDetail data) {
        Fragment newFragment = new CourseStructureFragment();

        // Gson writes the BatchDetail's fields as one JSON string, so the whole row fits in a
        // single Bundle entry.
        String json = new Gson().toJson(data);

        Bundle args = new Bundle();
        args.putString("model", json);

        Log.e("MyCoursesFragment", "" + json);

        newFragment.setArguments(args);

        // The transaction is built from the owning fragment's manager, not from this listener.
        FragmentManager fragmentManager = fragment.getParentFragmentManager();
        // Throws right here if the fragment has no manager.
        Objects.requireNonNull(fragmentManager);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // This tag is the same one AllCoursesFragment uses, and the transaction is not added to
        // the back stack.
        transaction.replace(R.id.contaner_fragment, newFragment, "NewFragmentTag");
        transaction.commit();
    }
}
