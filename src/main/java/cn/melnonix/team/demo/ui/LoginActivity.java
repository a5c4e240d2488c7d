/*
 * Screen with a title bar and a segment tab strip whose tabs swap fragments in one container, set
 * up entirely in initView(). It creates no presenter, so the data callbacks are left empty. A
 * subclass reuses the same layout by overriding initView() and calling showTabs() with its own
 * title, labels and fragments.
 */
package cn.melnonix.team.demo.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.present.PBase;
import cn.melnonix.team.demo.ui.fragment.CargoOwnerFragment;
import cn.melnonix.team.demo.ui.fragment.DriverFragment;

import com.flyco.tablayout.SegmentTabLayout;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's start: logging in as cargo owner or as driver, one tab each.
 */
public class LoginActivity extends BaseActivity<PBase> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_tabs;
    }

    @Override
    public PBase newP() {
        return null;
    }

    @Override
    public void initView() {
        showTabs("登录", new String[]{"货主", "司机"}, CargoOwnerFragment.newInstance(), DriverFragment.newInstance());
    }

    /**
     * Labels and fragments are matched by position, so pass them in the same order. The loading
     * indicator is hidden at once, because nothing is fetched here.
     */
    protected void showTabs(String title, String[] titles, Fragment... tabs) {
        setTitlebarText(title);
        hideLoading();
        ((SegmentTabLayout) findViewById(R.id.tl_4)).setTabData(titles, this, R.id.fl_change, new ArrayList<>(Arrays.asList(tabs)));
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void resultData(int code, int arg, Object data) {

    }
}
