/*
 * Hosts two child pages in a ViewPager under a SlidingTabLayout. initView fills a title array and
 * a fragment list by index, builds a FragmentPagerAdapter over them with the child fragment
 * manager, then hands the pager and titles to the tab strip. The fragment has no presenter, and
 * its data and network callbacks are empty.
 */
package cn.melnonix.team.demo.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.present.PBaseFragment;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class UseCarTableFragment extends BaseLazyFragment<PBaseFragment> {

    @BindView(R.id.st_Layout)
    SlidingTabLayout stLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] titles = new String[2];

    @Override
    public int getLayoutId() {
        return R.layout.fragment_table;
    }

    @Override
    public PBaseFragment newP() {
        // Returning null means this fragment has no presenter, so nothing here may call getP().
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        titles[0] = "互帮互助";
        titles[1] = "货源";

        // Each index in the switch must match its title slot; adding a title without a matching
        // case leaves a page fewer than titles, which setViewPager refuses.
        for (int i = 0; i < titles.length; i++) {
            switch (i) {
                case 0:
                    mFragments.add(SeekHelpFragment.newInstance(""));
                    break;
                case 1:
                    mFragments.add(DayCargoFragment.newInstance(""));
                    break;

            }
        }
        // The child fragment manager makes the page fragments belong to this fragment instead of
        // the activity.
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
        vp.setAdapter(adapter);
        // With two titles the limit is 1, so the other page stays alive rather than being rebuilt
        // when it is swiped away.
        vp.setOffscreenPageLimit(titles.length-1);
        stLayout.setViewPager(vp, titles);
    }

    @Override
    public void resultData(int type, int code, Object obj) {

    }

    @Override
    public void getNetData() {

    }

    @Override
    public void notifyClearUI() {

    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count comes from mFragments and the titles from the array, so the two must agree
            // in length or setViewPager throws.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position comes from the pager and stays below getCount, which equals the two titles
            // as long as both lists are filled by the loop above.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
