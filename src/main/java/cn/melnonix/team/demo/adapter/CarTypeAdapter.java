/*
 * Binds CargoType rows into a layout the caller chooses, which must hold a left_text view. The
 * type field doubles as the selection flag, so marking a row means setting its type to 1 and
 * refreshing. CargoTypeChildAdapter reuses this binding unchanged.
 */
package cn.melnonix.team.demo.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.CargoType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Cargo category column of the cargo picker; the category with type 1 is highlighted.
 */
public class CarTypeAdapter extends BaseQuickAdapter<CargoType, BaseViewHolder> {

    public CarTypeAdapter(int layoutResId, @Nullable List<CargoType> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CargoType item) {
        helper.setText(R.id.left_text, item.name);
        TextView textView = helper.getView(R.id.left_text);
        // Both branches set colour and background because rows are recycled; a branch that left
        // one unset would keep a previous item's highlight.
        if (item.type == 1) {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.ic_taobao));
            textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_cityw));
        } else {
            textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_city));
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_secondary));
        }
    }
}
