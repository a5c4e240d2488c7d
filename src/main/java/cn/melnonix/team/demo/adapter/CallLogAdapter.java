package cn.melnonix.team.demo.adapter;

import android.support.annotation.Nullable;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.CallLog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The drivers who called about a cargo. While the cargo is open (status 1) each row offers to
 * confirm that driver; once one is confirmed, that row says so.
 */
public class CallLogAdapter extends BaseQuickAdapter<CallLog, BaseViewHolder> {
    /**
     * Fixed at construction, so a status change needs a new adapter.
     */
    private final Integer cargoStatus;

    public CallLogAdapter(@Nullable List<CallLog> data, Integer cargoStatus) {
        super(R.layout.adapter_call_log, data);
        this.cargoStatus = cargoStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, CallLog item) {
        helper.setText(R.id.name, item.getName() + "  " + item.getPhone());
        helper.setText(R.id.time, item.getCreateTime());
        // Null or any value but 1 counts as closed. Comparing with equals avoids unboxing a null.
        boolean open = Integer.valueOf(1).equals(cargoStatus);
        helper.setText(R.id.tv_confirm, open ? "确认接单" : "已接单");
        // When the cargo is closed, only the row with status 1 keeps the label; the others hide
        // it.
        helper.setVisible(R.id.tv_confirm, open || Integer.valueOf(1).equals(item.getStatus()));
        if (open) {
            // Clicks are registered only while the cargo is open, so the closed label does not
            // report taps.
            helper.addOnClickListener(R.id.tv_confirm);
        }
    }
}
