package cn.melnonix.team.demo.adapter;

import android.support.annotation.Nullable;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.Province;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Places of the boards' city filter popup, shown by name.
 */
public class CargoCityAdapter extends BaseQuickAdapter<Province, BaseViewHolder> {

    public CargoCityAdapter(@Nullable List<Province> data) {
        super(R.layout.item_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Province item) {
        helper.setText(R.id.left_text, item.getName());
    }
}
