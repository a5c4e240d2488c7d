package cn.melnonix.team.demo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.present.PBase;
import cn.melnonix.team.demo.ui.fragment.DeliverGoodsFragment;
import cn.melnonix.team.demo.ui.fragment.VehicleFragment;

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
        // A cargo owner (type 1) manages their posts in the cargo hub, a driver in the vehicle hub.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_release, SharedPref.getInstance(this).getInt("type", 0) == 1
                ? new DeliverGoodsFragment() : VehicleFragment.newInstance()).commit();
    }

    /** The hub's tabs open their screens from this activity: each result goes on to them (SendVehicleActivity's 1000). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            f.onActivityResult(requestCode, resultCode, data);
        }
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
