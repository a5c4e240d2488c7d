/*
 * Binds each destination in the list to an item_address row, showing only its name. The list
 * passed to the constructor becomes the adapter's data.
 */
package cn.melnonix.team.demo.adapter;

import android.support.annotation.Nullable;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.UserEndAddress;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The cargo board's chosen destinations; tapping one removes it.
 */
public class AddressAdapter extends BaseQuickAdapter<UserEndAddress, BaseViewHolder> {

    public AddressAdapter(@Nullable List<UserEndAddress> data) {
        super(R.layout.item_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserEndAddress item) {
        helper.setText(R.id.name, item.getName());
    }
}
