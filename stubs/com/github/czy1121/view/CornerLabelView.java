/* Stand-in for the CornerLabelView library (not served): a corner label drawn as a text on its fill colour. */
package com.github.czy1121.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class CornerLabelView extends TextView {
    public CornerLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
    }

    public void setText1(String text) {
        setText(text);
    }

    public void setFillColor(int color) {
        setBackgroundColor(color);
    }
}
