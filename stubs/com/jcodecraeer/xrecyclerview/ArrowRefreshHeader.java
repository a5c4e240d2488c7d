/* Stand-in for the XRecyclerView library (not served): the refresh header, shown only while refreshing. */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ArrowRefreshHeader extends LinearLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    private final ImageView arrow;
    private final TextView status;
    private final TextView time;
    private int state = STATE_NORMAL;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        arrow = new ImageView(context);
        addView(arrow);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        status = new TextView(context);
        time = new TextView(context);
        time.setVisibility(GONE);
        texts.addView(status);
        texts.addView(time);
        addView(texts);
        setVisibility(GONE);
    }

    public void setRefreshTimeVisible(boolean show) {
        time.setVisibility(show ? VISIBLE : GONE);
    }

    public void setArrowImageView(int resId) {
        arrow.setImageResource(resId);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        status.setText(state == STATE_REFRESHING ? "正在刷新..." : state == STATE_DONE ? "刷新完成" : "");
        // Shown only while refreshing, so the done text is never seen; the library's header
        // follows the pull and shows its done state briefly before hiding.
        setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
    }

    public void refreshComplete() {
        time.setText("上次更新: " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
        setState(STATE_DONE);
    }
}
