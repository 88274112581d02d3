/*
 * A Scroller whose timed scrolls last scaleFactor times the requested duration.
 */
package app.util;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {

    public double scaleFactor = 1;

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The compound assignment truncates the product to an int: 250 ms becomes 375 with a
        // factor of 1.5, or 125 with 0.5.
        duration *= scaleFactor;
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
