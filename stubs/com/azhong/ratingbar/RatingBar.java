/* Stand-in for the azhong RatingBar library (not served): a row of 10 stars; touching the n-th star (or dragging to it) sets the rating to n. */
package com.azhong.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RatingBar extends View {
    private static final int STAR_COUNT = 10;
    private static final float STAR_DP = 20;
    private static final float GAP_DP = 4;
    private static final int FILLED = 0xFFFFB300;
    private static final int EMPTY = 0xFFCCCCCC;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float starSize;
    private final float gap;
    private int rating;
    private OnChangeListener listener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        starSize = STAR_DP * density;
        gap = GAP_DP * density;
        paint.setStyle(Paint.Style.FILL);
        buildStar();
    }

    public void setOnStarChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public int getStar() {
        return rating;
    }

    private void buildStar() {
        float c = starSize / 2;
        float outer = starSize / 2;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            double a = Math.PI / 2 + i * Math.PI / 5;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (c + r * Math.cos(a));
            float y = (float) (c - r * Math.sin(a));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) Math.ceil(STAR_COUNT * starSize + (STAR_COUNT - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(starSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < STAR_COUNT; i++) {
            canvas.save();
            canvas.translate(getPaddingLeft() + i * (starSize + gap), getPaddingTop());
            paint.setColor(i < rating ? FILLED : EMPTY);
            canvas.drawPath(star, paint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            int n = (int) ((event.getX() - getPaddingLeft()) / (starSize + gap)) + 1;
            setRatingFromUser(Math.max(1, Math.min(STAR_COUNT, n)));
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
        }
        return true;
    }

    private void setRatingFromUser(int n) {
        if (n == rating) {
            return;
        }
        rating = n;
        invalidate();
        if (listener != null) {
            listener.onChange(n);
        }
    }
}
