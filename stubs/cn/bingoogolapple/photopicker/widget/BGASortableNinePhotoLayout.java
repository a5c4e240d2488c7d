/* Stand-in for the BGAPhotoPicker library (not served): editable grid of photos with an "add" cell. */
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows the chosen photos, each with a delete badge, followed by an "add" cell while fewer than
 * the maximum are shown. Taps go to the delegate, which changes the data.
 */
public class BGASortableNinePhotoLayout extends PhotoGridLayout {
    private final ArrayList<String> data = new ArrayList<>();
    private Delegate delegate;
    private int maxItemCount = 9;

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                String model, ArrayList<String> models);

        /**
         * This is never called here, because cells cannot be dragged; the library calls it after a
         * drag moves a photo to a new position.
         */
        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition,
                int toPosition, ArrayList<String> models);
    }

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        refresh();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setMaxItemCount(int maxItemCount) {
        this.maxItemCount = maxItemCount;
        refresh();
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }

    public int getItemCount() {
        return data.size();
    }

    /** Dragging to reorder is not offered (the app always turns it off), so nothing changes. */
    public void setSortable(boolean sortable) {
    }

    public void setData(ArrayList<String> photos) {
        data.clear();
        if (photos != null) {
            data.addAll(photos);
        }
        refresh();
    }

    public void addMoreData(ArrayList<String> photos) {
        if (photos != null) {
            data.addAll(photos);
        }
        refresh();
    }

    public void removeItem(int position) {
        data.remove(position);
        refresh();
    }

    /** The shown photos; a copy, so callers cannot change the layout behind its back. */
    public ArrayList<String> getData() {
        return new ArrayList<>(data);
    }

    private void refresh() {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < data.size(); i++) {
            int position = i;
            String model = data.get(i);
            FrameLayout cell = new FrameLayout(getContext());
            View photoView = newPhotoView(model);
            photoView.setOnClickListener(v -> {
                if (delegate != null) {
                    delegate.onClickNinePhotoItem(this, v, position, model, getData());
                }
            });
            cell.addView(photoView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            TextView deleteView = new TextView(getContext());
            deleteView.setText("×");
            deleteView.setTextColor(Color.WHITE);
            deleteView.setGravity(Gravity.CENTER);
            deleteView.setBackgroundColor(0x99000000);
            deleteView.setOnClickListener(v -> {
                if (delegate != null) {
                    delegate.onClickDeleteNinePhotoItem(this, v, position, model, getData());
                }
            });
            int badge = Math.round(22 * density);
            cell.addView(deleteView, new FrameLayout.LayoutParams(badge, badge, Gravity.TOP | Gravity.END));
            addView(cell);
        }
        if (data.size() < maxItemCount) {
            TextView addView = new TextView(getContext());
            addView.setText("+");
            addView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
            addView.setTextColor(Color.GRAY);
            addView.setGravity(Gravity.CENTER);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(Math.max(1, Math.round(density)), Color.LTGRAY);
            addView.setBackground(border);
            addView.setOnClickListener(v -> {
                if (delegate != null) {
                    delegate.onClickAddNinePhotoItem(this, v, data.size(), getData());
                }
            });
            addView(addView);
        }
        requestLayout();
    }
}
