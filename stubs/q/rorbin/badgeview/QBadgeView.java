/* Stand-in for BadgeView (not served): the count in white on red, added at the end of its target, a view group. */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QBadgeView extends TextView implements Badge {

    public QBadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.RED);
        setPadding(8, 0, 8, 0);
    }

    @Override
    public Badge bindTarget(View target) {
        ((ViewGroup) target).addView(this);
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        setText(String.valueOf(number));
        // A negative number hides the badge here, but the real QBadgeView shows a dot.
        setVisibility(number > 0 ? VISIBLE : GONE);
        return this;
    }

    /** Only the vertical part applies: the badge already stands at the target's end. */
    @Override
    public Badge setBadgeGravity(int gravity) {
        if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) getLayoutParams()).gravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        }
        return this;
    }

    @Override
    public void hide(boolean animate) {
        setVisibility(GONE);
    }
}
