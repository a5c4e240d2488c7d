/*
 * Lists cargo the user has posted, with edit, delete and top buttons reported through the
 * adapter's child-click listener. The type passed at construction switches the row into another
 * mode: when it is 1, the edit button becomes a "再发一单" button, delete and top are hidden, and the
 * full create time is shown.
 */
package cn.melnonix.team.demo.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.Cargo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DeliverGoodsAdapter extends BaseQuickAdapter<Cargo, BaseViewHolder> {

    Integer type;

    public DeliverGoodsAdapter(@Nullable List<Cargo> data, Integer type) {
        super(R.layout.adapter_deliver_goods, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Cargo item) {
        helper.setText(R.id.loadingName, item.getLoadingNameStr());
        helper.setText(R.id.unloadingName, item.getUnloadingNameStr());
        // Comma-separated conductor and model values are shown slash-separated; for example,
        // conductor "9.6,13" becomes "9.6/13米".
        helper.setText(R.id.mark, item.getVehicleType() + " " + item.getConductor().replaceAll(",", "/") + "米 " + item.getModel().replaceAll(",", "/"));
        helper.setText(R.id.count, item.getCount())
                .addOnClickListener(R.id.tv_edit)
                .addOnClickListener(R.id.tv_delete)
                .addOnClickListener(R.id.tv_top);
        // A non-empty end time marks the item as topped: the zd label shows and the top button is
        // hidden; otherwise the top button shows.
        if (TextUtils.isEmpty(item.getEndTime())) {
            helper.setGone(R.id.zd, false);
            helper.setGone(R.id.tv_top, true);
        } else {
            helper.setVisible(R.id.zd, true);
            helper.setGone(R.id.tv_top, false);
        }

        // type is an Integer compared with 1, so it is unboxed here and must not be null.
        if (type == 1) {
            helper.setText(R.id.time, item.getCreateTime());
            helper.setGone(R.id.tv_edit, true);
            helper.setText(R.id.tv_edit, "再发一单");
            helper.setGone(R.id.tv_delete, false);
            // This runs after the end-time check, so in this mode the top button is hidden even
            // for items that are not topped.
            helper.setGone(R.id.tv_top, false);
        } else {
            // Keeps characters 5 to 15, which for a "yyyy-MM-dd HH:mm:ss" value is the "MM-dd
            // HH:mm" part; a shorter string throws.
            helper.setText(R.id.time, item.getCreateTime().substring(5, 16));

        }
    }
}
