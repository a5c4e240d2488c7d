/*
 * Lists purchasable top-up options, each with its name, a benefit sentence built from that name
 * and a price prefixed with ￥. The row's root layout is marked selected from isT(), so the
 * drawable state shows the chosen option. getPrice() must be non-null since toString is called on
 * it.
 */
package cn.melnonix.team.demo.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.TopCharge;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TopChargeAdapter extends BaseQuickAdapter<TopCharge, BaseViewHolder> {

    public TopChargeAdapter(@Nullable List<TopCharge> data) {
        super(R.layout.adapter_open_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopCharge item) {
        helper.setText(R.id.name,item.getName());
        helper.setText(R.id.count,"购买后享受"+item.getName()+"服务");
        helper.setText(R.id.price,"￥"+item.getPrice().toString());
        LinearLayout linearLayout=helper.getView(R.id.root);
        // Both branches are needed, because a recycled row would otherwise keep its old selected
        // state.
        if(item.isT()){
            linearLayout.setSelected(true);
        }else{
            linearLayout.setSelected(false);
        }

    }
}
