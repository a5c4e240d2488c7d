package cn.melnonix.team.demo.adapter;

import android.support.annotation.Nullable;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.Province;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * One level of the city tree as a grid of names, for the city filter popups.
 */
public class CargoCityAdapter extends BaseQuickAdapter<Province, BaseViewHolder> {

    public CargoCityAdapter(@Nullable List<Province> data) {
        super(R.layout.item_cargo_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Province item) {
        helper.setText(R.id.grid_text, item.getName());
    }
}
