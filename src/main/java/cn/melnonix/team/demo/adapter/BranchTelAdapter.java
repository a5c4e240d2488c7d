/*
 * Renders each BranchTel as an adapter_branch_tel row showing its name, phone number and time,
 * taken as stored with no formatting.
 */
package cn.melnonix.team.demo.adapter;

import android.support.annotation.Nullable;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.BranchTel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Who called the poster of a help post, and when.
 */
public class BranchTelAdapter extends BaseQuickAdapter<BranchTel, BaseViewHolder> {

    public BranchTelAdapter(@Nullable List<BranchTel> data) {
        super(R.layout.adapter_branch_tel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BranchTel item) {
        // setText returns the holder, which lets the three bindings chain.
        helper.setText(R.id.name, item.getName())
                .setText(R.id.tel, item.getTel())
                .setText(R.id.time, item.getTime());
    }
}
