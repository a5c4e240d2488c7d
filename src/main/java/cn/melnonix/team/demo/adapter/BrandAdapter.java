/*
 * Binds each CatBrand to an adapter_brand row by writing its name into left_text. The brand's type
 * id is not shown.
 */
package cn.melnonix.team.demo.adapter;

import android.support.annotation.Nullable;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.CatBrand;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BrandAdapter extends BaseQuickAdapter<CatBrand, BaseViewHolder> {

    public BrandAdapter(@Nullable List<CatBrand> data) {
        super(R.layout.adapter_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CatBrand item) {
        helper.setText(R.id.left_text, item.getName());
    }
}
