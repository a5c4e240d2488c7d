/*
 * Shows Vehicle options as single text rows in dialog_view, marking each row selected from the
 * item's isSelect flag so a selector drawable can show the choice.
 */
package cn.melnonix.team.demo.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.Vehicle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TypeAdapter extends BaseQuickAdapter<Vehicle, BaseViewHolder> {

    public TypeAdapter(@Nullable List<Vehicle> data) {
        super(R.layout.dialog_view, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Vehicle item) {
        helper.setText(R.id.textViewContent,item.getName());
        TextView textView=helper.getView(R.id.textViewContent);
        // Setting false explicitly clears the state a recycled view carried from an earlier
        // selected item.
        if (item.isSelect()){
            textView.setSelected(true);
        }else{
            textView.setSelected(false);
        }
    }
}
