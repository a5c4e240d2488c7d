/*
 * Binds each Offer to a message row showing the used car's title, the offering user's name, the
 * offer time, the price in 万元, a circular user avatar and a car thumbnail. Each bind walks from
 * the offer to its used car, the car's pictures and the registering user, so all of them must be
 * present. Taps on tel go to the adapter's child-click listener.
 */
package cn.melnonix.team.demo.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.Offer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 消息适配器
 */
public class MessageAdapter  extends BaseQuickAdapter<Offer, BaseViewHolder> {


    public MessageAdapter(@Nullable List<Offer> data) {
        super(R.layout.adapter_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Offer item) {
        helper.setText(R.id.title,item.getUsedCar().getTitle())
                .setText(R.id.name,item.getRegisterUser().name)
                .setText(R.id.time,item.getCreateTime());

        // The price is appended as-is; for example, 12.5 shows as "12.5万元".
        helper.setText(R.id.price,item.getPrice()+"万元")
                .addOnClickListener(R.id.tel);
        //头像
        ILFactory.getLoader().loadCircle(item.getRegisterUser().pic,(ImageView) helper.getView(R.id.head),new ILoader.Options(R.mipmap.ms_icon,R.mipmap.ms_icon));
        //汽车图片
        // Only the left-front photo is used as the thumbnail.
        ILFactory.getLoader().loadNet((ImageView) helper.getView(R.id.icon),item.getUsedCar().getCarPic().getLeftFront(),new ILoader.Options(R.mipmap.ms_icon,R.mipmap.ms_icon));
    }
}
