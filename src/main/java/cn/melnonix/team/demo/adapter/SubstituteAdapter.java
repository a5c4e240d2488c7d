/*
 * Renders substitute-driving Release posts as cards with region title, driving text, poster name
 * and avatar, time, an expandable remark and a nine-photo grid. A tap on any photo opens
 * ReleaseActivity for that post. convert saves the adapter position in the grid's tag for
 * onClickNinePhotoItem to read back, and the constructor's type only switches the tel button
 * caption.
 */
package cn.melnonix.team.demo.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.router.Router;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.Release;
import cn.melnonix.team.demo.ui.ReleaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

public class SubstituteAdapter extends BaseQuickAdapter<Release, BaseViewHolder> implements BGANinePhotoLayout.Delegate {
    /**
     * 1 makes the tel button read delete-post; any other value makes it read phone.
     */
    private int type;

    public SubstituteAdapter(@Nullable List<Release> data,int type) {
        super(R.layout.dapter_substitute, data);
        this.type=type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Release item) {
        // Taps on tel go to the owning screen's child-click listener, and getRegisterUser() must
        // be non-null for this line and the avatar load.
        helper.setText(R.id.title,item.getTitle())
                .setText(R.id.driving,item.getDriving())
                .setText(R.id.name,item.getRegisterUser().name)
                .setText(R.id.time,item.getCreateTime())
                .addOnClickListener(R.id.tel)
        ;
        List<String> list=new ArrayList<>();
        // The comma-separated pic string becomes the grid's URL list, so "x,y,z" gives three
        // photos and empty gives none.
        if (!TextUtils.isEmpty(item.getPic())){
            String[] data= item.getPic().split(",");
            for (int i=0;i<data.length;i++){
                list.add(data[i]);
            }
        }

        ExpandableTextView tv = helper.getView(R.id.ep_textView);

        TextView title=helper.getView(R.id.title);
        // Replaces the title set above, so the view ends up showing the region label and
        // getCitys().
        title.setText(Html.fromHtml("<font color='#ea8010'>地区:</font>"+item.getCitys()));

        BGANinePhotoLayout bgaNinePhotoLayout = helper.getView(R.id.npl_item_moment_photos);
        bgaNinePhotoLayout.setData(new ArrayList<>(list));
        // Refreshed on each bind so a recycled grid reports its current row, not the one it last
        // showed.
        bgaNinePhotoLayout.setTag(Integer.valueOf(helper.getAdapterPosition()));
        tv.setContent(item.getMark());
        bgaNinePhotoLayout.setDelegate(this);


        ILFactory.getLoader().loadCircle(item.getRegisterUser().pic,(ImageView)helper.getView(R.id.head),new ILoader.Options(R.mipmap.ms_icon,R.mipmap.ms_icon));

        if(type==1){
           helper.setText(R.id.tel,"删除发布");
       }else{
           helper.setText(R.id.tel,"电话");
       }

    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // The tag holds getAdapterPosition(), which counts header rows, so subtracting one turns
        // it into an index into getData() only when exactly one header precedes the data.
        Router.newIntent((Activity) mContext).to(ReleaseActivity.class)
                .putString("releaseId","" +getData().get(((Integer)ninePhotoLayout.getTag())-1).getReleaseId())
                .launch();
    }
}
