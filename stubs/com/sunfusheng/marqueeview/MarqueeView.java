/* Stand-in for the MarqueeView library (not served): a ViewFlipper showing its messages one line at a time, each line clickable. */
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class MarqueeView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    private OnItemClickListener listener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The flip interval is fixed at 3000 ms here; unlike the library, custom XML attributes
        // such as the interval, text size or text colour are never read.
        setFlipInterval(3000);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void startWithList(List<? extends CharSequence> messages, int inAnimResId, int outAnimResId) {
        stopFlipping();
        removeAllViews();
        setInAnimation(getContext(), inAnimResId);
        setOutAnimation(getContext(), outAnimResId);
        for (int i = 0; i < messages.size(); i++) {
            TextView line = new TextView(getContext());
            line.setText(messages.get(i));
            line.setSingleLine();
            int position = i;
            line.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position, line);
                }
            });
            addView(line);
        }
        if (messages.size() > 1) {
            startFlipping();
        }
    }
}
