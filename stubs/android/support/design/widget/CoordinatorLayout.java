/* Stand-in for the support design library (not served): a screen's root, a FrameLayout without child behaviours. */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The library class extends ViewGroup, not FrameLayout.
 */
public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
