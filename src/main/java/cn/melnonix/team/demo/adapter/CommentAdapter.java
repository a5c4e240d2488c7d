/*
 * Binds each Comment to an adapter_comment row with its name, time, content and circular avatar,
 * plus one inflated line for each child comment appended to the root layout. The self flag is
 * fixed at construction and decides whether the settings button is shown on rows whose status is
 * 0. Status also decides whether the youxiao marker shows. Taps on the head and settings views are
 * reported through the adapter's child-click listener.
 */
package cn.melnonix.team.demo.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.Comment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 评论列表适配器
 */
public class CommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    /**
     * Set once in the constructor and read in convert only when a comment's status is 0.
     */
    private boolean self;
    public CommentAdapter(@Nullable List<Comment> data,boolean self) {
        super(R.layout.adapter_comment, data);
        this.self = self;
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        ImageView headView = helper.getView(R.id.head);

        helper.setText(R.id.name, item.getName());
        helper.addOnClickListener(R.id.head)
                .addOnClickListener(R.id.shezhi);

        helper.setText(R.id.time, item.getTime());
        helper.setText(R.id.content, item.getContent());
        LinearLayout root = helper.getView(R.id.root);
        //遍历子评论列表
        List<Comment> list = item.getList();
        // Rows are recycled, so the child lines from the previously bound comment are cleared
        // before this comment's children are added; without this they would pile up.
        root.removeAllViews();
        for (Comment c : list){
            View v = View.inflate(mContext, R.layout.item_child_comment,null);
            TextView title = v.findViewById(R.id.title);
            // Renders the child's name in color, then a colon and its content; for example, name A
            // and content B show as "A:B" with A colored.
            title.setText(Html.fromHtml("<font color='#20C1FD'>"+c.getName()+"</font>:"+c.getContent()));
            root.addView(v);
        }
        if(item.getStatus()==0){
            helper.setVisible(R.id.youxiao,false);
            //如果有权限就显示设置按钮
            if(self){
                helper.setVisible(R.id.shezhi,true);
            }
        }else {
            helper.setVisible(R.id.youxiao,true);
        }

        // default_head is passed for both image slots of the options, so it stands in for the
        // avatar whenever the URL image is not shown.
        ILFactory.getLoader().loadCircle(item.getHead(),headView,new ILoader.Options(R.mipmap.default_head,R.mipmap.default_head));

    }







}
