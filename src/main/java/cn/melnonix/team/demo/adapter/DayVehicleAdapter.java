/*
 * Binds each DriverVehicle to a daily vehicle row with model, a mark line of brand, conductor
 * length and weight, discharge time, start and end addresses, and a network avatar. Taps on the
 * address and phone views go to the adapter's child-click listener.
 */
package cn.melnonix.team.demo.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.DriverVehicle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 每日车源Adapter
 */
public class DayVehicleAdapter  extends BaseQuickAdapter<DriverVehicle, BaseViewHolder> {
    Integer type;

    public DayVehicleAdapter(@Nullable List<DriverVehicle> data) {
        super(R.layout.adapter_day_vehicle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DriverVehicle item) {
        helper.setText(R.id.model,item.getModel());
        // For example, brand X, conductor 9.6 and weight 30 become "X/9.6米/30吨/", which ends with
        // a slash.
        helper.setText(R.id.mark,item.getBrand()+"/"+item.getConductor()+"米/"+item.getWeight()+"吨/");
        helper.setText(R.id.time,item.getDischarge());
        helper.setText(R.id.start_address,item.getStartAddress());
        helper.setText(R.id.end_address,item.getEndAddress())
                .addOnClickListener(R.id.tv_address)
                .addOnClickListener(R.id.tv_tel);
        ILFactory.getLoader().loadNet((ImageView) helper.getView(R.id.head),item.getHead(),new ILoader.Options(R.mipmap.ms_icon,R.mipmap.ms_icon));
    }
}
