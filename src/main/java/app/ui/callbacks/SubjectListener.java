/*
 * Callback that receives the SubjectData of a tapped subject, such as SubjectSelectListener.
 */
package app.ui.callbacks;

import app.prinefen.livestreaming.model.coursestructure.SubjectData;

public interface SubjectListener {

    void onSubjectClick(SubjectData data);
}
