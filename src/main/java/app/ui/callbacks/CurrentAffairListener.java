/*
 * Callback that receives the CurrentAffairData of a clicked current affair item.
 */
package app.ui.callbacks;

import app.prinefen.livestreaming.model.currentaffair.CurrentAffairData;

public interface CurrentAffairListener {

    void onCurrentAffairClick(CurrentAffairData data);
}
