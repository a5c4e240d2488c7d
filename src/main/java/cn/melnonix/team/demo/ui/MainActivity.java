/*
 * Home screen that hides the toolbar and puts six fragments into a FragmentPagerAdapter, driven by
 * a sliding tab strip. titles and fragments are filled in step, so index i of one labels index i
 * of the other, and the adapter reads both directly. The pager keeps every page alive, so a page's
 * state survives switching tabs.
 */
package cn.melnonix.team.demo.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.present.PBase;
import cn.melnonix.team.demo.ui.fragment.DayVehicleFragment;
import cn.melnonix.team.demo.ui.fragment.MeFragment;
import cn.melnonix.team.demo.ui.fragment.ReleaseFragment;
import cn.melnonix.team.demo.ui.fragment.SubstituteFragment;
import cn.melnonix.team.demo.ui.fragment.UseCarTableFragment;
import cn.melnonix.team.demo.ui.fragment.UseCarFragment;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * The home screen after login: the top-level boards as bottom tabs over a pager, so that each
 * board loads when it is shown.
 */
public class MainActivity extends BaseActivity<PBase> {

    /**
     * Filled in initView() in step with titles; a new page must be added to both lists at the same
     * point.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public PBase newP() {
        return null;
    }

    @Override
    public void initView() {
        getToolbar().setVisibility(View.GONE);
        hideLoading();
        titles.add("货源");
        fragments.add(new UseCarTableFragment());
        titles.add("车源");
        fragments.add(new DayVehicleFragment());
        titles.add("二手车");
        fragments.add(UseCarFragment.newInstance());
        titles.add("招聘");
        fragments.add(ReleaseFragment.newInstance());
        titles.add("代驾");
        fragments.add(SubstituteFragment.newInstance());
        titles.add("我的");
        fragments.add(new MeFragment());
        // Looked up before the pages exist: the 货源 page's own strip has the same id.
        SlidingTabLayout tabs = findViewById(R.id.st_Layout);
        ViewPager vp = findViewById(R.id.vp);
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Hands back the same stored instance each time; FragmentPagerAdapter asks for a
                // position only when it holds no fragment for it yet.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // A limit equal to the page count keeps every page attached. With six pages the farthest
        // page is five away, and a limit of six covers it from any selected tab.
        vp.setOffscreenPageLimit(fragments.size());
        // The strip takes its labels from this array, built from the same list, so the count of
        // labels matches the page count.
        tabs.setViewPager(vp, titles.toArray(new String[0]));
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void resultData(int code, int arg, Object data) {

    }
}
