/*
 * Shows each CargoType as an item_cargo_grid cell with its name. The type field acts as the
 * selection flag, so selecting an option means setting its type to 1 and refreshing the grid. Any
 * other value, including 0, draws the cell unselected.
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
 * Packing options shown as a grid of names; the option with type 1 is shown as selected.
 */
public class CargoGridAdapter extends BaseQuickAdapter<CargoType, BaseViewHolder> {

    public CargoGridAdapter(@Nullable List<CargoType> data) {
        super(R.layout.item_cargo_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CargoType item) {
        helper.setText(R.id.grid_text, item.name);
        TextView textView = helper.getView(R.id.grid_text);
        // Each branch sets both background and text colour; otherwise a recycled cell would keep
        // the look of the last item it showed.
        if (item.type == 1) {
            textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_button_select));
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_cityw));
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.text));
        }
    }
}
