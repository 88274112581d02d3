/*
 * Shows a fixed about-course screen: onCreateView only inflates fragment_course_about, with no
 * data loading, listeners or state.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.prinefen.livestreaming.R;

public class CourseAboutFragment extends Fragment {

    /**
     * The public no-argument constructor lets the framework recreate the fragment.
     */
    public CourseAboutFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_course_about, container, false);
    }
}
