/*
 * Renders the user's orders with route names, vehicle and loading line, packing method, user name,
 * the receiving time in the orderNo view, a loading-date label and an avatar. The order status
 * picks the status text and which of the confirm and evaluate buttons show. Those buttons and the
 * phone view report taps through the adapter's child-click listener.
 */
package cn.melnonix.team.demo.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.Cargo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 我的订单Adapter
 */
public class OrderAdapter  extends BaseQuickAdapter<Cargo, BaseViewHolder> {
    /**
     * sdf2 parses loadingTime as "yyyy-MM-dd" and sdf1 prints it as month and day followed by 装货.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日");
    private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public OrderAdapter(@Nullable List<Cargo> data) {
        super(R.layout.adapter_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Cargo item) {
        helper.setText(R.id.loadingName,item.getLoadingName());
        helper.setText(R.id.unloadingName,item.getUnloadingName());
        try {
            helper.setText(R.id.loading_unloading,item.getVehicleType()+" "+item.getLoadingUnloading()+" ");
            helper.setText(R.id.packingMethod,item.getPackingName());
            helper.setText(R.id.member_type,item.getUserName());
            helper.setText(R.id.orderNo,item.getReceivingTime())
                    .addOnClickListener(R.id.tv_confirm)
                    .addOnClickListener(R.id.tv_tel)
                    .addOnClickListener(R.id.tv_evaluate);
            // Status 1 means in transit and shows confirm, 2 means awaiting evaluation and shows
            // evaluate, and 3 means done and hides both; any other value changes neither the
            // buttons nor the status text.
            switch (item.getStatus()){
                case 1:
                    helper.setText(R.id.status,"运输中");
                    helper.setVisible(R.id.tv_confirm,true);
                    helper.setGone(R.id.tv_evaluate,false);
                    break;
                case 2:
                    helper.setText(R.id.status,"待评价");
                    helper.setGone(R.id.tv_confirm,false);
                    helper.setVisible(R.id.tv_evaluate,true);
                    break;
                case 3:
                    helper.setGone(R.id.tv_confirm,false);
                    helper.setGone(R.id.tv_evaluate,false);
                    helper.setText(R.id.status,"已完成");
                    break;
            }
            // Parsed last, so a loading date that fails to parse leaves only z_time unset.
            helper.setText(R.id.z_time,sdf1.format(sdf2.parse(item.getLoadingTime()))+"装货");

        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the route line is rewritten without the trailing space added
            // above.
            helper.setText(R.id.loading_unloading,item.getVehicleType()+" "+item.getLoadingUnloading());
        }
        ILFactory.getLoader().loadNet((ImageView) helper.getView(R.id.head),item.getHead(),new ILoader.Options(R.mipmap.ms_icon,R.mipmap.ms_icon));
    }
}
