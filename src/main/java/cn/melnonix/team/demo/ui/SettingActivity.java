/*
 * Settings screen with no presenter and nothing to load. initView() sets the title, hides the
 * loading indicator and makes the editPassWord view open EditPassWordActivity through Router, so
 * the data callbacks stay empty.
 */
package cn.melnonix.team.demo.ui;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.router.Router;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.present.PBase;

/**
 * Settings, opened from Me: changing the password.
 */
public class SettingActivity extends BaseActivity<PBase> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public PBase newP() {
        return null;
    }

    @Override
    public void initView() {
        setTitlebarText("设置");
        hideLoading();
        // The lambda captures the activity, which Router uses as the intent's context.
        findViewById(R.id.editPassWord).setOnClickListener(
                v -> Router.newIntent(this).to(EditPassWordActivity.class).launch());
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void resultData(int code, int arg, Object data) {

    }
}
