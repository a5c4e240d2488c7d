/*
 * Shows two swipeable CustomerServiceFragment pages under a sliding tab strip. initView fills the
 * title array and the fragment list in matching order, then wraps the list in a pager adapter that
 * reads both. Last, it hands the pager and the titles to the tab layout. The data, network, result
 * and clear hooks are left empty, so the activity itself loads and restores nothing.
 */
package cn.melnonix.team.demo.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.present.PBase;
import cn.melnonix.team.demo.ui.fragment.CustomerServiceFragment;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class CustomerServiceActivity extends BaseActivity<PBase> {

    @BindView(R.id.st_Layout)
    SlidingTabLayout stLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Position i in this list must line up with titles[i]. The adapter counts pages from this list
     * but takes titles from the array, so a longer list would index past the end of the array.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    private String[] titles = new String[2];

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    public PBase newP() {
        return new PBase();
    }

    @Override
    public void initView() {
        setTitlebarText("客服联系");
        hideLoading();
        titles[0] = "客服";
        titles[1] = "互帮互助客服";
        // The loop runs twice, once per title. Position 0 gets a fragment built with 2 and
        // position 1 one built with 1, so each tab's page depends on this mapping.
        for (int i = 0; i < titles.length; i++) {
            switch (i){
                case 0:
                    mFragments.add(CustomerServiceFragment.newInstance(2));
                    break;
                case 1:
                    mFragments.add(CustomerServiceFragment.newInstance(1));
                    break;
            }
        }
        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        // With two titles the limit is 1, so the page next to the current one stays alive and
        // neither fragment is torn down while the user swipes between them.
        vp.setOffscreenPageLimit(titles.length - 1);
        // Called after setAdapter, so the tab strip is attached to a pager that already has its
        // pages, with one title per page.
        stLayout.setViewPager(vp, titles);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void getNetData() {

    }

    @Override
    public void resultData(int requestCode, int resultCode, Object data) {

    }

    @Override
    public void notifyClearUI() {

    }

}
