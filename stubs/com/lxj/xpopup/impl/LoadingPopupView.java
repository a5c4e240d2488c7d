/* Stand-in for the XPopup library (not served): loading indicator with a message. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

/** View ids: android.R.id.progress (the ProgressBar) and android.R.id.message (the text). */
public class LoadingPopupView extends CenterPopupView {

    private String title;
    private TextView titleView;

    public LoadingPopupView(Context context, String title) {
        super(context);
        this.title = title;
    }

    public LoadingPopupView setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
        return this;
    }

    @Override
    protected View createImplView() {
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xcc000000);
        background.setCornerRadius(10 * density);
        box.setBackground(background);

        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setId(android.R.id.progress);
        progressBar.setIndeterminate(true);
        box.addView(progressBar);

        titleView = new TextView(getContext());
        titleView.setId(android.R.id.message);
        titleView.setTextColor(0xffffffff);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setPadding(0, (int) (12 * density), 0, 0);
        box.addView(titleView);
        setTitle(title);
        return box;
    }
}
