/*
 * Lists membership fee plans with name, daily posting allowance and price. The plan whose isT flag
 * is set is marked by selecting its root layout.
 */
package cn.melnonix.team.demo.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.MemberFee;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 开通会员Adapter
 */
public class OpenMemberAdapter  extends BaseQuickAdapter<MemberFee, BaseViewHolder> {
    public OpenMemberAdapter(@Nullable List<MemberFee> data) {
        super(R.layout.adapter_open_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberFee item) {
        helper.setText(R.id.name,item.getName());
        helper.setText(R.id.count,"每天可发布"+item.getSendCount()+"次");
        // The price is prefixed with the yuan sign; for example, 30 shows as "￥30".
        helper.setText(R.id.price,"￥"+item.getPrice().toString());
        LinearLayout root = helper.getView(R.id.root);
        // Both branches set the selected state because rows are recycled; otherwise a selection
        // left over from another plan would stay on.
        if(item.isT()){
            root.setSelected(true);
        }else{
            root.setSelected(false);
        }
    }
}
