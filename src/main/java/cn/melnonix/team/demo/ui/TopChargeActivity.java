/*
 * Shows a list of top-placement options, lets the user mark one option and one payment method, and
 * then starts a payment. initData asks the presenter for the options, and resultData treats type 0
 * as that list. The submit button calls pay, which asks the presenter for payment parameters.
 * resultData handles type 1 as a JSON string of WeChat fields and type 3 as a signed Alipay order,
 * and hands each to its payment client. memberFee and payType are the state that item clicks and
 * method clicks set and pay reads.
 */
package cn.melnonix.team.demo.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.adapter.TopChargeAdapter;
import cn.melnonix.team.demo.model.TopCharge;
import cn.melnonix.team.demo.present.PBase;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jpay.wxpay.JPay;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TopChargeActivity extends BaseActivity<PBase> {


    @BindView(cn.droidlover.xdroidmvp.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.wx)
    TextView wx;
    @BindView(R.id.zfb)
    TextView zfb;
    @BindView(R.id.root2)
    RelativeLayout root2;
    @BindView(R.id.root)
    TextView root;
    @BindView(R.id.btn_submit)
    SuperButton btnSubmit;
    private TopChargeAdapter adapter;
    /**
     * Empty list given to the adapter at creation; later data arrives through setNewData in
     * resultData, and the click handler reads options from adapter.getData, not from here.
     */
    private List<TopCharge> list = new ArrayList<>();
    /**
     * The option the user tapped, or null until an item is tapped; pay refuses to go on while it
     * is null.
     */
    private TopCharge memberFee;

    @Override
    public void initData(Bundle savedInstanceState) {
        getP().getTopChargeList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_top_charge;
    }

    @Override
    public PBase newP() {
        return new PBase();
    }

    @Override
    public void initView() {
        setTitlebarText("购买置顶");


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);


        adapter = new TopChargeAdapter(list);
        recyclerView.setAdapter(adapter);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag before setting the tapped one keeps at most one option
                // marked; for example, tapping position 2 after position 0 unmarks 0 and marks 2,
                // and the full refresh redraws both rows.
                List<TopCharge> data = adapter.getData();
                for (TopCharge datum : data) {
                    datum.setT(false);
                }
                memberFee = (TopCharge) adapter.getData().get(position);
                memberFee.setT(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void notifyClearUI() {

    }

    @Override
    public void getNetData() {
    }

    @Override
    public void resultData(int type, int errorType, Object obj) {
        switch (type) {
            case 0:
                // Type 0 carries the option list, which replaces the adapter data wholesale.
                List<TopCharge> data = (List<TopCharge>) obj;
                adapter.setNewData(data);
                break;
            case 1:
                // Type 1 carries a JSON string of payment fields; if it does not parse, the stack
                // trace is printed and no payment starts.
                String resStr = (String) obj;
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(resStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                // optString returns an empty string for a missing key, so a reply that lacks a
                // field still reaches the WeChat call instead of failing here.
                JPay.getIntance(TopChargeActivity.this).toWxPay(
                        jsonObject.optString("appid"),
                        jsonObject.optString("partnerid"),
                        jsonObject.optString("prepayid"),
                        jsonObject.optString("noncestr"),
                        jsonObject.optString("timestamp"),
                        jsonObject.optString("sign"),
                        new JPay.WxPayListener() {
                            @Override
                            public void onPaySuccess() {
                                Toast.makeText(TopChargeActivity.this,"支付成功",Toast.LENGTH_SHORT).show();
                                // A successful payment closes the screen, while an error or a
                                // cancellation only shows a toast and leaves the screen open for
                                // another try.
                                finish();
                            }

                            @Override
                            public void onPayError(int error_code, String message) {
                                Toast.makeText(TopChargeActivity.this,"支付失败>"+error_code+" "+message,Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onPayCancel() {
                                Toast.makeText(TopChargeActivity.this,"取消了支付",Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
            case 3:
                // Type 3 carries the signed order string, passed unchanged to the Alipay client;
                // any other type, including 2, falls through and is ignored.
                String sign = (String) obj;
                com.jpay.alipay.JPay.getIntance(this).toAliPay(sign, new com.jpay.alipay.JPay.AliPayListener() {
                    @Override
                    public void onPaySuccess() {
                        Toast.makeText(TopChargeActivity.this,"支付成功",Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onPayError(int error_code, String message) {
                        Toast.makeText(TopChargeActivity.this,"支付失败>"+error_code+" "+message,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPayCancel() {
                        Toast.makeText(TopChargeActivity.this,"取消了支付",Toast.LENGTH_SHORT).show();
                    }
                });

                break;
        }
    }


    /**
     * Chosen payment method: 0 before any choice, 1 after tapping wx, 2 after tapping zfb; pay
     * reads it.
     */
    int payType = 0;

    @OnClick({R.id.wx, R.id.zfb, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wx:
                // The two method views act as a radio pair: selecting one deselects the other, so
                // their selected state always matches payType.
                wx.setSelected(true);
                zfb.setSelected(false);
                payType = 1;
                break;
            case R.id.zfb:
                wx.setSelected(false);
                zfb.setSelected(true);
                payType = 2;
                break;
            case R.id.btn_submit:
                pay();
                break;
        }
    }

    private void pay() {
        // The option is checked before the method, so with neither chosen only the option prompt
        // appears.
        if (memberFee == null) {
            getvDelegate().toastShort("请选择购买的置顶类型");
            return;
        }
        if (payType==0) {
            getvDelegate().toastShort("请选择付款方式");
            return;
        }
        switch (payType){
            // Method 1 only shows a toast and sends no request to the presenter.
            case 1:
                getvDelegate().toastShort("正在开发中");
                break;
            case 2:
                // Sends the chosen option's charge id and the "id" extra this screen was started
                // with; if the intent lacks that extra, null is passed along.
                getP().getTopChargeAliPayParams(memberFee.getChargeId().toString(),getIntent().getStringExtra("id"));
                break;
        }
    }
}
