/*
 * Reacts to a subject tap by showing the subject's name, storing its id on the LectureListFragment
 * and loading that subject's course videos.
 */
package app.fragments;

import app.prinefen.livestreaming.model.coursestructure.SubjectData;

import app.ui.callbacks.SubjectListener;
import app.util.AppUtils;

public class SubjectSelectListener implements SubjectListener {

    public final LectureListFragment fragment;

    public SubjectSelectListener(LectureListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubjectClick(SubjectData data) {
        fragment.subjectNameText.setText(AppUtils.newBuilder("Subject : ").append(data.getSubjectName()).toString());
        // The id is saved on the fragment before loading, so the fragment keeps track of the
        // current subject.
        fragment.subjectId = data.getId();
        fragment.loadCourseVideos(fragment.subjectId);
    }
}
