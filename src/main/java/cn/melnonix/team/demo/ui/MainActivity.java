package cn.melnonix.team.demo.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.present.PBase;

import com.flyco.tablayout.SegmentTabLayout;

import java.util.ArrayList;

/**
 * The home screen after login: the top-level boards as bottom tabs.
 */
public class MainActivity extends BaseActivity<PBase> {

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
        getToolbar().setVisibility(android.view.View.GONE);
        hideLoading();
        // Each top-level board joins the tabs as it comes in.
        if (!fragments.isEmpty()) {
            ((SegmentTabLayout) findViewById(R.id.tl_4)).setTabData(titles.toArray(new String[0]), this, R.id.fl_change, fragments);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void resultData(int code, int arg, Object data) {

    }
}
