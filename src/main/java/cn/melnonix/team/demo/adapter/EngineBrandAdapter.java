/*
 * Shows each engine brand's name in the left_text view of an adapter_brand row; convert sets only
 * that one view and registers no child clicks.
 */
package cn.melnonix.team.demo.adapter;

import android.support.annotation.Nullable;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.EngineBrand;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EngineBrandAdapter extends BaseQuickAdapter<EngineBrand, BaseViewHolder> {

    public EngineBrandAdapter(@Nullable List<EngineBrand> data) {
        super(R.layout.adapter_brand, data);
    }

    public void selectItem(int i) {

    }

    @Override
    protected void convert(BaseViewHolder helper, EngineBrand item) {
        helper.setText(R.id.left_text,item.getName());
    }
}
