package app.ui.callbacks;

/**
 * Declares no methods. PdfClickListener implements it as a type only.
 */
public interface NoticeListener {

}
