/*
 * Opens a note's PDF when its row is tapped by sending a view intent for the file's address,
 * letting the system choose an app to show it. The intent is started from the fragment held by the
 * adapter's listener, which must be a PdfClickListener.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.fragments.PdfClickListener;
import app.prinefen.livestreaming.model.coursestructure.CourseDataPdf;

public class PdfOpenListener implements View.OnClickListener {
    public final NotesAdapter adapter;
    public final CourseDataPdf pdf;

    public PdfOpenListener(final NotesAdapter adapter, final CourseDataPdf pdf) {
        super();
        this.adapter = adapter;
        this.pdf = pdf;
    }

    @Override
    public void onClick(final View v) {
        PdfClickListener pdfListener = (PdfClickListener) adapter.listener;
        String url = "http://media.example/uploaded/content_data/" + pdf.getFileName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        pdfListener.fragment.startActivity(intent);
    }
}
