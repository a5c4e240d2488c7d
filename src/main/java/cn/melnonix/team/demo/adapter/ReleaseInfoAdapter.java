/*
 * Renders Release posts as cards with region title, driving text, poster name and avatar, time, an
 * expandable remark and a nine-photo grid, and opens ReleaseActivity when any photo is tapped.
 * convert stores the row's adapter position in the grid's tag, and onClickNinePhotoItem reads that
 * tag back to find the Release in getData(), so the two methods are linked through the view tag.
 * The type given at construction only changes the caption of the tel button, whose taps go to the
 * owning screen's child-click listener.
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

public class ReleaseInfoAdapter extends BaseQuickAdapter<Release, BaseViewHolder>implements BGANinePhotoLayout.Delegate {

    /**
     * Fixed for the adapter's life: 1 captions the tel button as delete-post, and any other value
     * captions it as phone.
     */
    private int type;

    public ReleaseInfoAdapter(@Nullable List<Release> data,int type) {
        super(R.layout.dapter_release_info, data);
        this.type=type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Release item) {
        // getRegisterUser() must be non-null here and again when the avatar loads.
        helper.setText(R.id.title,item.getTitle())
                .setText(R.id.driving,item.getDriving())
                .setText(R.id.name,item.getRegisterUser().name)
                .setText(R.id.time,item.getCreateTime())
                .addOnClickListener(R.id.tel);
        List<String> list=new ArrayList<>();
        // The pic field is a comma-separated URL list, so "a.jpg,b.jpg" gives two photos; null or
        // empty leaves the grid with none.
        if (!TextUtils.isEmpty(item.getPic())){
            String[] data= item.getPic().split(",");
            for (int i=0;i<data.length;i++){
                list.add(data[i]);
            }
        }

        ExpandableTextView tv = helper.getView(R.id.ep_textView);

        TextView title=helper.getView(R.id.title);
        // This replaces the text set on the same view above, so the row finally shows the coloured
        // region label followed by getCitys() rather than getTitle().
        title.setText(Html.fromHtml("<font color='#ea8010'>地区:</font>"+item.getCitys()));

        BGANinePhotoLayout bgaNinePhotoLayout = helper.getView(R.id.npl_item_moment_photos);
        bgaNinePhotoLayout.setData(new ArrayList<>(list));
        // Boxed as Integer because the click handler casts it back; rewriting it on every bind
        // keeps a recycled grid pointing at its current row.
        bgaNinePhotoLayout.setTag(Integer.valueOf(helper.getAdapterPosition()));
        tv.setContent(item.getMark());
        bgaNinePhotoLayout.setDelegate(this);


        ILFactory.getLoader().loadCircle(item.getRegisterUser().pic,(ImageView)helper.getView(R.id.head),new ILoader.Options(R.mipmap.ms_icon,R.mipmap.ms_icon));
        if (type==1){
            helper.setText(R.id.tel,"删除发布");
        }else {
            helper.setText(R.id.tel,"电话");
        }



    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // The stored position is reduced by one before lookup, which assumes one header row ahead
        // of the data; without a header this opens the wrong release or throws at the first item.
        Router.newIntent((Activity) mContext).to(ReleaseActivity.class)
                .putString("releaseId","" +getData().get(((Integer)ninePhotoLayout.getTag())-1).getReleaseId())
                .launch();


    }
}
