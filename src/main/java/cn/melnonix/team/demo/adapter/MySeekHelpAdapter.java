/*
 * Renders the user's own help posts with author, time, topic and title in an expandable text view,
 * a circular avatar, a corner label for solved state, a helper count, an optional location and the
 * first attached picture. Head and delete taps go through the adapter's child-click listener. The
 * location and picture views are shown or hidden on every bind, so recycled rows do not keep the
 * previous post's state.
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

/**
 * 我的 Adapter
 */
public class MySeekHelpAdapter  extends BaseQuickAdapter<Forum, BaseViewHolder> {
    public MySeekHelpAdapter(@Nullable List<Forum> data) {
        super(R.layout.adapter_seek_help, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Forum item) {
        ImageView headView = helper.getView(R.id.head);
        helper.setText(R.id.name, item.getName());
        //文章内容
        ExpandableTextView topic = helper.getView(R.id.ep_textView);
        // The topic is rendered in light grey directly in front of the title, with no separator
        // between them.
        topic.setText(Html.fromHtml("<font color='#CFCFCF'>" + item.getTopic() + "</font>" + item.getTitle()));

        ILFactory.getLoader().loadCircle(item.getHead(), headView, new ILoader.Options(R.mipmap.default_head, R.mipmap.default_head));

        helper.setText(R.id.time, item.getTime());
        helper.addOnClickListener(R.id.head)
                .addOnClickListener(R.id.delete);

        CornerLabelView cornerLabel = helper.getView(R.id.cornerLabelView);
        // Only status 0 counts as unresolved; any other value shows the resolved label in the
        // primary color.
        if (item.getStatus() == 0) {
            cornerLabel.setText1("未解决");
            cornerLabel.setFillColor(ContextCompat.getColor(mContext, R.color.pink_30));
        } else {
            cornerLabel.setText1("已解决");
            cornerLabel.setFillColor(ContextCompat.getColor(mContext, R.color.colorPrimary));

        }
        // plNum is shown as the number of helpers; for example, 3 gives "3人帮助".
        helper.setText(R.id.dznum, item.getPlNum() + "人帮助");

        helper.setVisible(cn.droidlover.xdroidmvp.R.id.delete, true);
        if (!TextUtils.isEmpty(item.getLocation())) {
            helper.setText(R.id.location, item.getLocation());
            helper.setVisible(R.id.location, true);
        } else {
            helper.setVisible(R.id.location, false);
        }

        //图片加载
        ImageView picView = helper.getView(R.id.pic);
        if (!TextUtils.isEmpty(item.getPic())) {
            // pic holds comma-separated URLs and only the first is loaded; a value such as ","
            // splits to an empty array, which hides the view.
            String[] urls = item.getPic().split(",");
            if (urls != null && urls.length > 0) {

                picView.setVisibility(View.VISIBLE);
                ILFactory.getLoader().loadNet(picView, urls[0], new ILoader.Options(R.mipmap.default_head, R.mipmap.default_head));
            } else {
                picView.setVisibility(View.GONE);
            }
        } else {
            picView.setVisibility(View.GONE);
        }

    }
}
