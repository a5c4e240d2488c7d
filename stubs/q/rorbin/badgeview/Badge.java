/* Stand-in for BadgeView (not served): a count shown on a view. */
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge bindTarget(View target);

    Badge setBadgeNumber(int number);

    Badge setBadgeGravity(int gravity);

    void hide(boolean animate);
}
