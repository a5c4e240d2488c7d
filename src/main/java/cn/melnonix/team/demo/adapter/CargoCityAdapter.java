package cn.melnonix.team.demo.adapter;

import android.support.annotation.Nullable;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.Province;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The place grid of the boards' city pickers: a cell for each province, city or district.
 */
public class CargoCityAdapter extends BaseQuickAdapter<Province, BaseViewHolder> {

    public CargoCityAdapter(@Nullable List<Province> data) {
        // One text cell per place; provinces, cities and districts all use the Province type.
        super(R.layout.dialog_view_textview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Province item) {
        // Only the name is shown.
        helper.setText(R.id.textViewContent, item.getName());
    }
}
