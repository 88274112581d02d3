/*
 * Holds a LectureListFragment reference and implements the empty LectureMarker interface, adding
 * no behaviour.
 */
package app.fragments;

import app.ui.callbacks.LectureMarker;

public class SubjectFragmentListener implements LectureMarker {

    public final LectureListFragment fragment;

    public SubjectFragmentListener(LectureListFragment fragment) {
        this.fragment = fragment;
    }
}
