/*
 * Finished strokes live in an off-screen bitmap the size of the view, and the stroke in progress
 * is a Path drawn over it in onDraw. On lift or cancel, the path is painted into the bitmap and
 * reset. Only onSizeChanged creates the bitmap. Before the first layout, strokes are therefore
 * dropped on commit and save throws.
 */
package cn.melnonix.team.demo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Signature pad: the finger draws black strokes on a white sheet, and save() writes the sheet as
 * a PNG file.
 */
public class LinePathView extends View {
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap sheet;
    private Canvas sheetCanvas;
    private float lastX;
    private float lastY;

    public LinePathView(Context context) {
        this(context, null);
    }

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        // The width is 3 dp converted to pixels; at density 2 that is 6 px.
        strokePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero or negative size would make createBitmap throw, so the old sheet is kept.
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap old = sheet;
        sheet = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        sheetCanvas = new Canvas(sheet);
        sheetCanvas.drawColor(Color.WHITE);
        if (old != null) {
            // The old drawing is copied at the top-left corner. Shrinking the view crops it, and
            // growing it adds white margin on the right and bottom.
            sheetCanvas.drawBitmap(old, 0, 0, null);
            // The old bitmap is freed only after its pixels are copied.
            old.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sheet != null) {
            canvas.drawBitmap(sheet, 0, 0, null);
        }
        // The live path is drawn after the sheet, so the stroke in progress stays on top.
        canvas.drawPath(path, strokePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the stroke.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Resetting here drops any stroke that was never committed.
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // The previous point is the control point and the midpoint is the end, which
                // smooths the line. From (20,20) to (200,120), the curve ends at (110,70).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                // The line closes from the last midpoint to the actual lift point.
                path.lineTo(x, y);
                commitStroke();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture keeps what was drawn so far, as a lift would.
                commitStroke();
                break;
            default:
                // Other actions, such as extra pointers, are consumed without a redraw.
                return true;
        }
        invalidate();
        // Returning true claims the gesture, so the move and up events keep coming to this view.
        return true;
    }

    private void commitStroke() {
        if (sheetCanvas != null) {
            sheetCanvas.drawPath(path, strokePaint);
        }
        path.reset();
    }

    /**
     * Writes the drawing as a PNG to the given path, creating missing parent folders.
     *
     * @throws IOException if the view has not been laid out yet or the file cannot be written
     */
    public void save(String path) throws IOException {
        if (sheet == null) {
            throw new IOException("The signature pad has no size yet");
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // mkdirs is tried only when the parent is missing, and a failure becomes an IOException.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create folder " + parent);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value does not matter. A false result becomes an
            // IOException, and try-with-resources still closes the stream.
            if (!sheet.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Cannot encode the signature");
            }
        }
    }
}
