/*
 * Fills each customer-service row with the customer's area and name. Taps on the tel view are
 * reported through the adapter's child-click listener, and the tap handling itself belongs to
 * whoever registers that listener.
 */
package cn.melnonix.team.demo.adapter;

import android.support.annotation.Nullable;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.Customer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CustomerServiceAdapter  extends BaseQuickAdapter<Customer, BaseViewHolder> {
    public CustomerServiceAdapter(@Nullable List<Customer> data) {
        super(R.layout.adaptet_customer_service, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Customer item) {
        helper.setText(R.id.area,item.getArea());
        helper.setText(R.id.name,item.getName())
                .addOnClickListener(R.id.tel);
    }
}
