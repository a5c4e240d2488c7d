/*
 * Lets the user buy a membership. initData loads the fee list, and resultData what 0 puts it into
 * the adapter. Tapping a row marks it as the only selected fee. The WeChat and Alipay views set
 * payType, and submit runs pay, which needs both a fee and a pay type. The Alipay path asks the
 * presenter for order parameters. resultData then passes a WeChat JSON order (what 1) or an Alipay
 * order string (what 3) to the matching JPay SDK, whose callbacks show the outcome and close the
 * screen on success.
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
import cn.melnonix.team.demo.adapter.OpenMemberAdapter;
import cn.melnonix.team.demo.model.MemberFee;
import cn.melnonix.team.demo.present.PBase;

import com.allen.library.SuperButton;
import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jpay.wxpay.JPay;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenMemberActivity extends BaseActivity<PBase> {

    @BindView(R.id.root)
    TextView root;
    /**
     * Bound with an id from the library's R class, so the layout has to use that id for this list.
     */
    @BindView(cn.droidlover.xdroidmvp.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.root2)
    RelativeLayout root2;
    @BindView(R.id.wx)
    TextView wx;
    @BindView(R.id.zfb)
    TextView zfb;
    @BindView(R.id.btn_submit)
    SuperButton btnSubmit;

    private List<MemberFee> list = new ArrayList<>();
    private OpenMemberAdapter adapter;
    /**
     * The chosen fee: null until a row is tapped, and pay refuses to continue while it stays null.
     */
    private MemberFee memberFee;


    @Override
    public int getLayoutId() {
        return R.layout.activity_open_member;
    }

    @Override
    public PBase newP() {
        return new PBase();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getP().getMemberFeeList();
    }

    @Override
    public void initView() {
        setTitlebarText("购买会员");

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new OpenMemberAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Works on adapter.getData(), the list that resultData last passed to setNewData.
                // It clears every flag before setting the tapped one, so exactly one row shows as
                // chosen.
                for (MemberFee feeType : (List<MemberFee>) adapter.getData()) {
                    feeType.setT(false);
                }
                memberFee = (MemberFee) adapter.getData().get(position);
                memberFee.setT(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void getNetData() {

    }

    @Override
    public void resultData(int what, int type, Object obj) {
        switch (what) {
            case 0:
                // The fee list replaces whatever the adapter showed before.
                List<MemberFee> temp = (List<MemberFee>) obj;
                adapter.setNewData(temp);

                break;
            // Carries the WeChat order as JSON text. A parse failure prints the stack trace and
            // stops, and optString yields an empty string for any missing key.
            case 1:
                final String xml = (String) obj;
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(xml);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                JPay.getIntance(this).toWxPay(jsonObject.optString("appid"), jsonObject.optString("partnerid"), jsonObject
                        .optString("prepayid"), jsonObject.optString("noncestr"), jsonObject.optString("timestamp"), jsonObject.optString("sign"), new JPay.WxPayListener() {
                    @Override
                    public void onPaySuccess() {
                        Toast.makeText(OpenMemberActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Posts "getMe" on the RxBus for listeners of that string, then closes the
                        // screen.
                        RxBus.getDefault().post("getMe");
                        finish();
                    }

                    @Override
                    public void onPayError(int error_code, String message) {
                        Toast.makeText(OpenMemberActivity.this, "支付失败>" + error_code + " " + message, Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onPayCancel() {
                        Toast.makeText(OpenMemberActivity.this, "取消了支付", Toast.LENGTH_SHORT).show();

                    }
                });
                break;
            // Carries the Alipay order string, which is passed unchanged to the Alipay JPay SDK.
            case 3:
                //支付宝
                //获取支付信息
                final String payParams = (String) obj;
                com.jpay.alipay.JPay.getIntance(this).toAliPay(payParams, new com.jpay.alipay.JPay.AliPayListener() {
                    @Override
                    public void onPaySuccess() {
                        Toast.makeText(OpenMemberActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onPayError(int error_code, String message) {
                        Toast.makeText(OpenMemberActivity.this, "支付失败>" + error_code + " " + message, Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onPayCancel() {
                        Toast.makeText(OpenMemberActivity.this, "取消了支付", Toast.LENGTH_SHORT).show();

                    }
                });
                break;

        }


    }

    @Override
    public void notifyClearUI() {

    }


    @OnClick({R.id.wx, R.id.zfb, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wx:
                // The selected state of the two views mirrors payType, so only the chosen method
                // shows as selected.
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

    /**
     * 0 means no method chosen yet, 1 means WeChat and 2 means Alipay, as set by onClick.
     */
    int payType = 0;

    private void pay() {
        // The fee is checked first, so with neither chosen the user is asked for the membership
        // type before the payment method.
        if (memberFee == null) {
            getvDelegate().toastShort("请选择购买的会员类型");
            return;
        }
        if (payType == 0) {
            getvDelegate().toastShort("请选择付款方式");
            return;
        }

        switch (payType) {
            case 1: //微信

                getvDelegate().toastShort("正在开发中");

                break;
            case 2: //支付宝
                // The fee id is sent as text; the presenter's answer comes back through
                // resultData.
                getP().getAliPayParams(memberFee.getFeeId().toString());
                break;

        }

    }
}
