/*
 * Renders each logistics evaluation as a row with the evaluator's name, creation time, mark text
 * and a network-loaded avatar that uses ms_icon for its image slots. The strings are shown exactly
 * as received, with no parsing or formatting.
 */
package cn.melnonix.team.demo.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.Evaluate;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 物流评价body
 */
public class EvaluateAdapter extends BaseQuickAdapter<Evaluate, BaseViewHolder> {


    public EvaluateAdapter(@Nullable List<Evaluate> data) {
        super(R.layout.adapter_evaluate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Evaluate item) {
        helper.setText(R.id.name,item.getEvaluatorName());

        helper.setText(R.id.time,item.getCreateTime());
        helper.setText(R.id.mark, item.getMark());
        // The loader is fetched from ILFactory on each bind rather than held in a field.
        ILoader loader = ILFactory.getLoader();
        ImageView icon = helper.getView(R.id.head);
        loader.loadNet(icon,item.getHead(),new ILoader.Options(R.mipmap.ms_icon,R.mipmap.ms_icon));
    }
}
