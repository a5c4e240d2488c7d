/*
 * Fills the left column of a province picker, showing each Province name in one of two styles. The
 * caller supplies the row layout, which must contain left_text. The type field on each Province
 * selects that row's style.
 */
package cn.melnonix.team.demo.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.Province;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ScrollLeftAdapter extends BaseQuickAdapter<Province, BaseViewHolder> {


    public ScrollLeftAdapter(int layoutResId, @Nullable List<Province> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Province item) {
        helper.setText(R.id.left_text, item.getName());
        TextView textView = helper.getView(R.id.left_text);
        // Type 0 gets shape_city with secondary text colour; every other value gets shape_cityw
        // with ic_taobao colour. Both branches set both properties, so a recycled row never keeps
        // the other style.
        if (item.getType() == 0) {
            textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_city));
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_secondary));
        } else {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.ic_taobao));
            textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_cityw));
        }
    }


    public void selectItem(int pos) {

    }
}
