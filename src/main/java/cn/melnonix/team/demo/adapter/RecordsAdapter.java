/*
 * Binds each Order in a payment-record list to the adapter_records row. Name, pay time and price
 * go straight into text views, and the head icon is chosen from the order's payment type. The
 * adapter keeps no state, so each convert call depends only on its Order.
 */
package cn.melnonix.team.demo.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.Order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecordsAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {

    public RecordsAdapter(@Nullable List<Order> data) {
        super(R.layout.adapter_records, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        helper.setText(R.id.name,item.getName());
        helper.setText(R.id.time,item.getPayTime());
        helper.setText(R.id.price,item.getPrice());
        // Only an exact match of the type string picks the alipay icon, and every other value
        // falls to the wxzf icon; getType() must be non-null because equals is called on it.
        if(item.getType().equals("支付宝")){
            ILFactory.getLoader().loadResource((ImageView) helper.getView(R.id.head), R.mipmap.alipay, new ILoader.Options(R.mipmap.ms_icon,R.mipmap.ms_icon));
        }else{
            ILFactory.getLoader().loadResource((ImageView) helper.getView(R.id.head), R.mipmap.wxzf, new ILoader.Options(R.mipmap.ms_icon,R.mipmap.ms_icon));
        }
    }
}
