/*
 * Reacts to a tapped subject in NotesFragment by retitling the notes header and reloading the
 * notes for that subject's id.
 */
package app.fragments;

import app.prinefen.livestreaming.model.coursestructure.SubjectData;
import app.ui.callbacks.SubjectListener;

public class SubjectClickListener implements SubjectListener {
    public final NotesFragment fragment;

    public SubjectClickListener(NotesFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onSubjectClick(SubjectData data) {
        // For example, a subject named "Physics" with id "7" sets "Subject : Physics" and then
        // calls loadPdfs("7").
        fragment.subjectName.setText(new StringBuilder("Subject : ").append(data.getSubjectName()).toString());
        fragment.loadPdfs(data.getId());
    }
}
