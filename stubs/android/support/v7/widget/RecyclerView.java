/* Stand-in for the support library's RecyclerView (not served): one real child view per adapter item, no recycling. */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Child i is the item at position i (after any fixed header view a subclass adds), laid out in a
 * line or in rows of the GridLayoutManager's span count, and scrolled along the layout's axis.
 */
public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final State state = new State();
    private final Rect offsets = new Rect();
    private final int touchSlop;
    private Adapter adapter;
    private LayoutManager layout;
    private View headerView;
    private View footerView;
    private int contentLength;
    private int scrollState = SCROLL_STATE_IDLE;
    private int pendingPosition = NO_POSITION;
    private int pendingSnap;
    private boolean pendingSmooth;
    private float downCoord;
    private float lastCoord;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.attached.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attached.add(this);
        }
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (layout != null) {
            layout.recyclerView = null;
        }
        layout = layoutManager;
        if (layoutManager != null) {
            // Takes the manager over without checking whether another list already uses it. The
            // library's setLayoutManager throws IllegalArgumentException in that case.
            layoutManager.recyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
        invalidate();
    }

    /** Jumps so the item is fully shown; applied at the next layout if one is pending. */
    public void scrollToPosition(int position) {
        scheduleScroll(position, LinearSmoothScroller.SNAP_TO_ANY, false);
    }

    /** Like scrollToPosition, but passes through SETTLING and back to IDLE (no animation). */
    public void smoothScrollToPosition(int position) {
        scheduleScroll(position, LinearSmoothScroller.SNAP_TO_ANY, true);
    }

    public void onScrollStateChanged(int state) {
    }

    /** For subclasses: full-width views kept before and after the items, counted in positions. */
    protected void setFixedViews(View header, View footer) {
        headerView = header;
        footerView = footer;
        if (header != null) {
            header.setLayoutParams(generateDefaultLayoutParams());
        }
        if (footer != null) {
            footer.setLayoutParams(generateDefaultLayoutParams());
        }
        rebuild();
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        for (ViewHolder holder : holders) {
            holder.position = NO_POSITION;
        }
        holders.clear();
        removeAllViews();
        if (headerView != null) {
            addView(headerView);
        }
        if (adapter != null) {
            int offset = getChildCount();
            int count = adapter.getItemCount();
            for (int i = 0; i < count; i++) {
                ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
                holder.position = offset + i;
                adapter.onBindViewHolder(holder, i);
                holders.add(holder);
                addView(holder.itemView);
            }
        }
        if (footerView != null) {
            addView(footerView);
        }
    }

    void scheduleScroll(int position, int snap, boolean smooth) {
        pendingPosition = position;
        pendingSnap = snap;
        pendingSmooth = smooth;
        if (isLaidOut() && !isLayoutRequested()) {
            applyPendingScroll();
        } else {
            requestLayout();
        }
    }

    private void applyPendingScroll() {
        int position = pendingPosition;
        pendingPosition = NO_POSITION;
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        boolean vertical = isVertical();
        // The position is used directly as a child index, so a header view counts as the first
        // position. In the library, positions are adapter indexes.
        View child = getChildAt(position);
        int start = vertical ? child.getTop() : child.getLeft();
        int end = vertical ? child.getBottom() : child.getRight();
        int viewStart = vertical ? getPaddingTop() : getPaddingLeft();
        int viewEnd = vertical ? getHeight() - getPaddingBottom() : getWidth() - getPaddingRight();
        int current = mainScroll();
        int target;
        if (pendingSnap < 0 || (pendingSnap == 0 && start - current < viewStart)) {
            target = start - viewStart;
        } else if (pendingSnap > 0 || end - current > viewEnd) {
            target = end - viewEnd;
        } else {
            target = current;
        }
        if (pendingSmooth) {
            setScrollState(SCROLL_STATE_SETTLING);
        }
        scrollMainTo(target);
        if (pendingSmooth) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    boolean isVertical() {
        // With no layout manager the list is still laid out vertically here. The library's
        // RecyclerView skips layout entirely until a manager is set.
        return layout == null || !layout.canScrollHorizontally();
    }

    int mainScroll() {
        return isVertical() ? getScrollY() : getScrollX();
    }

    int viewportLength() {
        return isVertical() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int maxScroll() {
        return Math.max(0, contentLength - viewportLength());
    }

    /**
     * Scrolls through the View's own scrollX and scrollY here. The library's RecyclerView keeps
     * those at zero and moves its children instead, so child coordinates there already include the
     * scroll.
     */
    private void scrollMainTo(int target) {
        int value = Math.max(0, Math.min(target, maxScroll()));
        if (isVertical()) {
            scrollTo(0, value);
        } else {
            scrollTo(value, 0);
        }
    }

    private void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            onScrollStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vertical = isVertical();
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPadding = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int crossMode = MeasureSpec.getMode(crossSpec);
        int crossSpace = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPadding);
        int spans = layout instanceof GridLayoutManager ? Math.max(1, ((GridLayoutManager) layout).getSpanCount()) : 1;
        int cellMode = spans == 1 || crossMode == MeasureSpec.UNSPECIFIED ? crossMode : MeasureSpec.EXACTLY;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int lineStart = 0;
        int lineSize = 0;
        int column = 0;
        int maxCross = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.decor.setEmpty();
            for (ItemDecoration decoration : decorations) {
                offsets.setEmpty();
                decoration.getItemOffsets(offsets, child, this, state);
                lp.decor.left += offsets.left;
                lp.decor.top += offsets.top;
                lp.decor.right += offsets.right;
                lp.decor.bottom += offsets.bottom;
            }
            boolean full = child == headerView || child == footerView;
            if (column > 0 && (full || column >= spans)) {
                lineStart += lineSize;
                lineSize = 0;
                column = 0;
            }
            int cells = full ? spans : 1;
            int cellStart = crossSpace * column / spans;
            int cellSize = crossSpace * (column + cells) / spans - cellStart;
            int left = lp.leftMargin + lp.decor.left;
            int top = lp.topMargin + lp.decor.top;
            int horizontal = left + lp.rightMargin + lp.decor.right;
            int verticalInsets = top + lp.bottomMargin + lp.decor.bottom;
            int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, cellMode);
            if (vertical) {
                child.measure(getChildMeasureSpec(cellSpec, horizontal, lp.width),
                        getChildMeasureSpec(unspecified, verticalInsets, lp.height));
                lp.x = cellStart + left;
                lp.y = lineStart + top;
                lineSize = Math.max(lineSize, child.getMeasuredHeight() + verticalInsets);
                maxCross = Math.max(maxCross, cellStart + child.getMeasuredWidth() + horizontal);
            } else {
                child.measure(getChildMeasureSpec(unspecified, horizontal, lp.width),
                        getChildMeasureSpec(cellSpec, verticalInsets, lp.height));
                lp.x = lineStart + left;
                lp.y = cellStart + top;
                lineSize = Math.max(lineSize, child.getMeasuredWidth() + horizontal);
                maxCross = Math.max(maxCross, cellStart + child.getMeasuredHeight() + verticalInsets);
            }
            column += cells;
        }
        contentLength = lineStart + lineSize;
        int main = resolveSize(contentLength + mainPadding, mainSpec);
        int cross = resolveSize(maxCross + crossPadding, crossSpec);
        setMeasuredDimension(vertical ? cross : main, vertical ? main : cross);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.x;
            int top = getPaddingTop() + lp.y;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        scrollMainTo(mainScroll());
        if (pendingPosition != NO_POSITION) {
            applyPendingScroll();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(canvas, this, state);
        }
        super.dispatchDraw(canvas);
    }

    private float mainCoord(MotionEvent event) {
        return isVertical() ? event.getY() : event.getX();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        trackDrag(event);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackDrag(event);
        return event.getActionMasked() != MotionEvent.ACTION_DOWN || maxScroll() > 0;
    }

    private void trackDrag(MotionEvent event) {
        float coord = mainCoord(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downCoord = coord;
                lastCoord = coord;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && maxScroll() > 0 && Math.abs(coord - downCoord) > touchSlop) {
                    dragging = true;
                    lastCoord = coord;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (dragging) {
                    scrollMainTo(mainScroll() + Math.round(lastCoord - coord));
                    lastCoord = coord;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Scrolling stops as soon as the finger lifts. No velocity is tracked and there is
                // no fling, unlike the library.
                if (dragging) {
                    dragging = false;
                    setScrollState(SCROLL_STATE_IDLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Works without a layout manager and fills the cross axis with MATCH_PARENT. The library
        // throws IllegalStateException when no layout manager is set, and its LinearLayoutManager
        // gives WRAP_CONTENT in both directions.
        return isVertical() ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends MarginLayoutParams {
        final Rect decor = new Rect();
        int x;
        int y;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> attached = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /** Rebuilds every list showing this adapter, at once. */
        public final void notifyDataSetChanged() {
            for (RecyclerView recyclerView : new ArrayList<>(attached)) {
                recyclerView.rebuild();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            // This is the value set in rebuild, which includes the header offset. With a header
            // view it is one more than the index passed to onBindViewHolder, whereas the library
            // returns the adapter index.
            return position;
        }

        public final int getLayoutPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        public boolean canScrollHorizontally() {
            return false;
        }

        public void startSmoothScroll(SmoothScroller smoothScroller) {
            if (recyclerView != null) {
                // Jumps through scheduleScroll with smooth set, with no animation frames. The
                // library instead runs the scroller and animates towards the target.
                recyclerView.scheduleScroll(smoothScroller.getTargetPosition(),
                        smoothScroller.snapPreference(!canScrollHorizontally()), true);
            }
        }
    }

    public abstract static class SmoothScroller {
        private int targetPosition = NO_POSITION;

        public void setTargetPosition(int targetPosition) {
            this.targetPosition = targetPosition;
        }

        public int getTargetPosition() {
            return targetPosition;
        }

        int snapPreference(boolean vertical) {
            return LinearSmoothScroller.SNAP_TO_ANY;
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public static class State {
    }
}
