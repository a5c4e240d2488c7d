/* Stand-in for the support design library (not served): a row of tabs titled by a ViewPager's pages, the FlycoTabLayout stand-in's row; tab i is getChildAt(i). */
package android.support.design.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.flyco.tablayout.SlidingTabLayout;

public class TabLayout extends SlidingTabLayout {
    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(ViewPager pager) {
        // Titles are fixed here; the library's follow adapter changes.
        String[] titles = new String[pager.getAdapter().getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = String.valueOf(pager.getAdapter().getPageTitle(i));
        }
        setViewPager(pager, titles);
    }
}
