/*
 * Passes a tapped subject to the listener held by its SubjectAdapter. The adapter's listener field
 * is read on each click, not when this object is built, so it must be set by the time of the tap.
 */
package app.adapter;

import android.view.View;

import app.prinefen.livestreaming.model.coursestructure.SubjectData;

public class SubjectClickListener implements View.OnClickListener {

    public final SubjectData subject;

    public final SubjectAdapter adapter;

    public SubjectClickListener(SubjectAdapter adapter, SubjectData subject) {
        this.adapter = adapter;
        this.subject = subject;
    }

    @Override public void onClick(View v) {

        adapter.listener.onSubjectClick(subject);
    }
}
