/* Stand-in for FlycoTabLayout (not served): segmented tabs that can switch fragments; tab i is getChildAt(i). */
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;

import java.util.ArrayList;

public class SegmentTabLayout extends TabRow {
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(String[] titles) {
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be empty");
        }
        buildTabs(titles);
    }

    /** Adds all fragments to the container through the activity's manager; only the current tab's one is shown. */
    public void setTabData(String[] titles, FragmentActivity fa, int containerViewId, ArrayList<Fragment> fragments) {
        setTabData(titles);
        this.fragmentManager = fa.getSupportFragmentManager();
        this.fragments = fragments;
        FragmentTransaction t = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            t.add(containerViewId, f);
            if (i != currentTab) {
                t.hide(f);
            }
        }
        t.commit();
    }

    @Override
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateSelection();
        if (fragmentManager != null) {
            FragmentTransaction t = fragmentManager.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                if (i == currentTab) {
                    t.show(fragments.get(i));
                } else {
                    t.hide(fragments.get(i));
                }
            }
            t.commit();
        }
    }
}
