/*
 * Shows each UsedCar as a row with price, title, a slash-joined spec line, a left-front thumbnail
 * and a review-status label. The status passed to the constructor decides whether that label is
 * forced visible, while each car's own status picks its text.
 */
package cn.melnonix.team.demo.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.UsedCar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReleaseUsedCarsAdapter extends BaseQuickAdapter<UsedCar, BaseViewHolder> {

    /**
     * Adapter-wide mode: 1 clears the gone flag on the status label, and other values leave the
     * layout's own visibility.
     */
    private int status;

    public ReleaseUsedCarsAdapter(@Nullable List<UsedCar> data,int status) {
        super(R.layout.dapter_release_used, data);
        this.status=status;
    }


    @Override
    protected void convert(BaseViewHolder helper, UsedCar item) {
        // The price is shown in units of ten thousand, so a price of 12.5 reads as 12.5万.
        helper.setText(R.id.price,item.getPrice()+"万");
        helper.setText(R.id.title,item.getTitle());
        //车辆类型/上牌时间/里程/上牌地
        helper.setText(R.id.vehicleType,item.getVehicleType()+"/"+item.getRegistrationTime()+"/"+item.getMileage()+"公里"+"/"+item.getHouseholdRegister());
        ImageView imageView=helper.getView(R.id.pic);
        // With no car pictures the placeholder shows.
        if (item.getCarPic()!=null){
            ILFactory.getLoader().loadNet(imageView,item.getCarPic().getLeftFront(), new ILoader.Options(R.mipmap.default_image,R.mipmap.default_image));
        }else{
            imageView.setImageResource(R.mipmap.default_image);
        }
        if (status==1){
            helper.setGone(R.id.status,false);
        }

        // Only status 0 counts as pending review; any other value reads as published.
        if(item.getStatus()==0){
            helper.setText(R.id.status,"待审核");
        }else{
            helper.setText(R.id.status,"发布中");
        }


    }
}
