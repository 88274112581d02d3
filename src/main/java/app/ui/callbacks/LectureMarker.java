/*
 * Declares no methods; SubjectFragmentListener implements it only as a type marker.
 */
package app.ui.callbacks;

public interface LectureMarker {

}
