/*
 * Reads the title extra, shows it in the title bar and asks the presenter for the agreement.
 * resultData() then fills the content view with one of the agreement's two texts.
 */
package cn.melnonix.team.demo.ui;

import android.os.Bundle;
import android.widget.TextView;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.Agreement;
import cn.melnonix.team.demo.present.PBase;

/**
 * Shows the user agreement, or the electronic contract, as the "title" extra names it.
 */
public class PolicyActivity extends BaseActivity<PBase> {

    /**
     * Kept from initView() because resultData() tests it again to pick which text to show.
     */
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_policy;
    }

    @Override
    public PBase newP() {
        return new PBase();
    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra("title");
        setTitlebarText(title);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getP().getAgreement();
    }

    @Override
    public void resultData(int code, int arg, Object data) {
        hideLoading();
        Agreement agreement = (Agreement) data;
        ((TextView) findViewById(R.id.content)).setText("电子合同".equals(title) ? agreement.getElectronicContract() : agreement.getUserAgreement());
    }
}
