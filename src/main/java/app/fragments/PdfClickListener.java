/*
 * Holds the NotesFragment for the listener given to each NotesAdapter; it declares no methods.
 */
package app.fragments;

import app.ui.callbacks.NoticeListener;

public class PdfClickListener implements NoticeListener {
    public final NotesFragment fragment;

    public PdfClickListener(NotesFragment fragment) {
        this.fragment = fragment;
    }

}
