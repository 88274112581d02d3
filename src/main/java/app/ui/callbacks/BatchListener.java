/*
 * Callback for a click on a BatchDetail item, through its single method onBatchClick.
 */
package app.ui.callbacks;

import app.prinefen.livestreaming.model.coursemodel.BatchDetail;

public interface BatchListener {
    void onBatchClick(BatchDetail detail);
}
