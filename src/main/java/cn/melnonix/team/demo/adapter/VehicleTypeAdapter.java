/*
 * Shows Vehicle options as text rows in dialog_view_textview, setting each row's selected state
 * from isSelect so the chosen type stands out.
 */
package cn.melnonix.team.demo.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.Vehicle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VehicleTypeAdapter extends BaseQuickAdapter<Vehicle, BaseViewHolder> {

    public VehicleTypeAdapter(@Nullable List<Vehicle> data) {
        super(R.layout.dialog_view_textview, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Vehicle item) {
        helper.setText(R.id.textViewContent,item.getName());
        TextView textView=helper.getView(R.id.textViewContent);
        // Both states are set explicitly, because a recycled view must not keep selection from a
        // different Vehicle.
        if (item.isSelect()){
            textView.setSelected(true);
        }else{
            textView.setSelected(false);
        }
    }
}
