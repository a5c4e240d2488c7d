/*
 * Binds Forum posts to help-request cards with avatar, name, topic-prefixed title, time, a solved
 * or unsolved corner label, helper count, an optional location and a one-picture preview. Taps on
 * the avatar reach the owning screen through the child-click listener. Every conditional view is
 * set in both branches, because rows are recycled and would otherwise keep the previous post's
 * state.
 */
package cn.melnonix.team.demo.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.Forum;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.github.czy1121.view.CornerLabelView;

import java.util.List;

public class SeekHelpAdapter extends BaseQuickAdapter<Forum, BaseViewHolder> {

    public SeekHelpAdapter(@Nullable List<Forum> data) {
        super(R.layout.adapter_seek_help, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Forum item) {
        ImageView imageView = helper.getView(R.id.head);
        helper.setText(R.id.name, item.getName());
        ExpandableTextView textView = helper.getView(R.id.ep_textView);
        // The topic is wrapped in a grey font tag and the title is appended after it, so markup
        // inside either field is also parsed as HTML.
        textView.setText(Html.fromHtml("<font color='#CFCFCF'>" + item.getTopic() + "</font>"+item.getTitle()));
        ILFactory.getLoader().loadCircle(item.getHead(), imageView, new ILoader.Options(R.mipmap.default_head, R.mipmap.default_head));
        helper.setText(R.id.time, item.getTime());
        helper.addOnClickListener(R.id.head);
        CornerLabelView labelView = helper.getView(R.id.cornerLabelView);
        // Status 0 gets the unsolved text on pink; any other value gets the solved text in the
        // library's primary colour.
        if (item.getStatus() == 0) {
            labelView.setText1("未解决");
            labelView.setFillColor(ContextCompat.getColor(mContext, R.color.pink_30));
        } else {
            labelView.setText1("已解决");
            labelView.setFillColor(ContextCompat.getColor(mContext, cn.droidlover.xdroidmvp.R.color.colorPrimary));
        }
        // A getPlNum() of 3 shows 3人帮助.
        helper.setText(R.id.dznum, item.getPlNum() + "人帮助");

        if(!TextUtils.isEmpty(item.getLocation())){
            helper.setText(R.id.location, item.getLocation());
            helper.setVisible(R.id.location,true);
        }else{
            // Hidden rather than gone, so the location slot keeps its space.
            helper.setVisible(R.id.location,false);
        }

        // Only the first picture is shown as a preview
        ImageView pic= helper.getView(R.id.pic);
        if (!TextUtils.isEmpty(item.getPic())){
            String[] urls=item.getPic().split(",");
            // A value made only of commas, such as ",,", splits to an empty array because trailing
            // empty strings are dropped, which takes the else branch; ",b" still yields a blank
            // first URL.
            if (urls!=null&&urls.length>0){
                pic.setVisibility(View.VISIBLE);
                ILFactory.getLoader().loadNet(pic, urls[0], new ILoader.Options(R.mipmap.default_head, R.mipmap.default_head));
            }else {
                pic.setVisibility(View.GONE);
            }
        }else{
            pic.setVisibility(View.GONE);
        }

    }
}
