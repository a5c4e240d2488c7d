package cn.melnonix.team.demo.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.present.PBase;
import cn.melnonix.team.demo.ui.fragment.CargoOwnerFragment;
import cn.melnonix.team.demo.ui.fragment.DriverFragment;

import com.flyco.tablayout.SegmentTabLayout;

import java.util.ArrayList;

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
        setTitlebarText("登录");
        hideLoading();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(CargoOwnerFragment.newInstance());
        fragments.add(DriverFragment.newInstance());
        ((SegmentTabLayout) findViewById(R.id.tl_4)).setTabData(new String[]{"货主", "司机"}, this, R.id.fl_change, fragments);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void resultData(int code, int arg, Object data) {

    }
}
