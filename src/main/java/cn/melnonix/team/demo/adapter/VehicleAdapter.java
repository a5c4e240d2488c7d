/*
 * Lists a driver's DriverVehicle entries with a slash-joined spec line, discharge, plate and start
 * and end addresses. Edit, delete and top buttons report taps to the owning screen through
 * child-click listeners. The type passed at construction can switch the button set for every row.
 */
package cn.melnonix.team.demo.adapter;

import android.support.annotation.Nullable;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.DriverVehicle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VehicleAdapter extends BaseQuickAdapter<DriverVehicle, BaseViewHolder> {

    /**
     * Compared with == 2 after unboxing, so it must be non-null before any row binds.
     */
    Integer type;

    public VehicleAdapter(@Nullable List<DriverVehicle> data,Integer type) {
        super(R.layout.adapter_vehicle, data);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, DriverVehicle item) {
        // Brand A, model B, conductor 9.6 and weight 10 give A/B/9.6米/10吨/.
        helper.setText(R.id.mark,item.getBrand()+"/"+item.getModel()+"/"+item.getConductor()+"米/"+item.getWeight()+"吨/");
        helper.setText(R.id.time,item.getDischarge());
        helper.setText(R.id.count,item.getLicensePlate());
        helper.setText(R.id.start_address,item.getStartAddressStr());
        helper.setText(R.id.end_address,item.getEndAddressStr())
                .addOnClickListener(R.id.tv_edit)
                .addOnClickListener(R.id.tv_delete)
                .addOnClickListener(R.id.tv_top);

        // Type 2 shows edit relabelled as reorder, shows delete and hides top. Other types keep
        // the layout defaults, and because nothing resets these views, one adapter stays in a
        // single mode.
        if(type==2){
            helper.setGone(R.id.tv_edit,true);
            helper.setText(R.id.tv_edit,"再发一单");
            helper.setGone(R.id.tv_delete,true);
            helper.setGone(R.id.tv_top,false);
        }

    }
}
