package cn.melnonix.team.demo.ui;

import android.os.Bundle;
import android.view.View;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.present.PBase;

public class MyReleaseActivity extends BaseActivity<PBase> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_release;
    }

    @Override
    public PBase newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        hideLoading();
        // The toolbar is hidden, so the title set below is not shown while it stays gone.
        getToolbar().setVisibility(View.GONE);
        setTitlebarText("我的发布");
    }

    @Override
    public void getNetData() {

    }

    @Override
    public void resultData(int what, int type, Object obj) {

    }

    @Override
    public void notifyClearUI() {

    }
}
