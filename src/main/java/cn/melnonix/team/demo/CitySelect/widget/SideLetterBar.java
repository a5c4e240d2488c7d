/*
 * Draws 26 letters evenly down its height and maps the y position of each touch to one of them.
 * The letter goes to the listener on press and drag, and is mirrored in the overlay TextView.
 * Listener and overlay are both optional and can be set at any time after construction; without
 * them, touches are still consumed.
 */
package cn.melnonix.team.demo.CitySelect.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letters A to Z down the side of a list; touching one reports it and shows it in the overlay
 * until the finger lifts.
 */
public class SideLetterBar extends View {
    private static final int LETTERS = 26;

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangedListener listener;
    private TextView overlay;

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // Converts 12 scaled pixels into raw pixels, so the letters follow the user's font size
        // setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    private static String letter(int index) {
        return String.valueOf((char) ('A' + index));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets an equal row. With a height of 520 px a row is 20 px, and the baselines
        // fall a quarter row above each row's bottom: A at 15 and Z at 515.
        float row = getHeight() / (float) LETTERS;
        for (int i = 0; i < LETTERS; i++) {
            canvas.drawText(letter(i), getWidth() / 2f, row * (i + 1) - row / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scales y to a row index and clamps it to 0 to 25, so a finger dragged above or below the
        // bar keeps A or Z. With a height of 520, y = 130 gives 6.5, which truncates to 6, the
        // letter G.
        int index = Math.max(0, Math.min(LETTERS - 1, (int) (event.getY() / getHeight() * LETTERS)));
        // Any other action, such as lift or cancel, counts as not touching: nothing is reported
        // and the overlay hides.
        boolean touching = event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE;
        if (touching && listener != null) {
            // Fires on every move event, even when the letter has not changed.
            listener.onLetterChanged(letter(index));
        }
        if (overlay != null) {
            overlay.setText(letter(index));
            overlay.setVisibility(touching ? VISIBLE : GONE);
        }
        // Consumes every event so the bar keeps receiving the move and up events of the gesture.
        return true;
    }
}
