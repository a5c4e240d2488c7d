/*
 * Renders a daily cargo listing with loading and unloading names, packing method, user name,
 * today's post count, contact count, a publish time, a route line with vehicle type and loading
 * date, and an avatar. Dates arrive as strings and are reparsed with the adapter's formatters. If
 * parsing fails, the route line is rewritten without the date.
 */
package cn.melnonix.team.demo.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.Cargo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 每日货源Adapter
 */
public class DayCargoAdapter  extends BaseQuickAdapter<Cargo, BaseViewHolder> {
    /**
     * sdf3 parses createTime as "yyyy-MM-dd HH:mm:ss" and sdf prints only its hour and minute;
     * sdf2 parses loadingTime and sdf1 prints it as month and day with the 月 and 日 markers.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日");
    private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public DayCargoAdapter(@Nullable List<Cargo> data) {
        super(R.layout.adapter_day_cargo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Cargo item) {
        helper.setText(R.id.loadingName,item.getLoadingName());
        helper.setText(R.id.unloadingName,item.getUnloadingName());
        // The dates are parsed last: a date that fails to parse leaves the route text without its
        // date.
        try {
            helper.setText(R.id.packingMethod,item.getPackingName());
            helper.setText(R.id.member_type,item.getUserName());
            // The send count is wrapped in fixed text; for example, 3 shows as "今日发布3条信息".
            helper.setText(R.id.count,"今日发布"+item.getSendCount()+"条信息");
            helper.setText(R.id.seecount,item.getCount()+"人已联系");
            // If this parse throws, the route line below is never reached, and the catch writes it
            // without the loading date while the time view keeps whatever it held before.
            helper.setText(R.id.time,sdf.format(sdf3.parse(item.getCreateTime())));
            helper.setText(R.id.loading_unloading,item.getVehicleType()+" "+item.getLoadingUnloading()+" "+sdf1.format(sdf2.parse(item.getLoadingTime()))+"装货");
        } catch (ParseException e) {
            e.printStackTrace();
            helper.setText(R.id.loading_unloading,item.getVehicleType()+" "+item.getLoadingUnloading());
        }
        ILFactory.getLoader().loadNet((ImageView) helper.getView(R.id.head),item.getHead(),new ILoader.Options(R.mipmap.ms_icon,R.mipmap.ms_icon));
    }
}
