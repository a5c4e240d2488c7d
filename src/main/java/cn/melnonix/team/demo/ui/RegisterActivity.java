package cn.melnonix.team.demo.ui;

import cn.melnonix.team.demo.ui.fragment.RegisterCargoOwnerFragment;
import cn.melnonix.team.demo.ui.fragment.RegisterDriverFragment;

/**
 * Registering as cargo owner or as driver, one tab each.
 */
public class RegisterActivity extends LoginActivity {

    @Override
    public void initView() {
        // Tab titles pair with the fragments by order: cargo owner first, driver second.
        showTabs("注册", new String[]{"货主注册", "司机注册"}, RegisterCargoOwnerFragment.newInstance(), RegisterDriverFragment.newInstance());
    }
}
