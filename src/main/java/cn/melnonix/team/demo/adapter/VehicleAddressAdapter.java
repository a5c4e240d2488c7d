/*
 * Shows VehicleEndAddress names in item_address rows, padding short names with spaces.
 */
package cn.melnonix.team.demo.adapter;

import android.support.annotation.Nullable;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.VehicleEndAddress;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VehicleAddressAdapter extends BaseQuickAdapter<VehicleEndAddress, BaseViewHolder> {

    public VehicleAddressAdapter(@Nullable List<VehicleEndAddress> data) {
        super(R.layout.item_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VehicleEndAddress item) {

        // A name of one or two characters gets a space on each side, giving " AB "; three
        // characters get one trailing space; four or more are shown unchanged. getName() must be
        // non-null.
        if(item.getName().length()<3){
            helper.setText(R.id.name," "+item.getName()+" ");
        }else if(item.getName().length()<4){
            helper.setText(R.id.name,item.getName()+" ");
     }else{
            helper.setText(R.id.name,item.getName());
        }

    }
}
