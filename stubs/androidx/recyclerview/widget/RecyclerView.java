// Stand-in for androidx.recyclerview:recyclerview (RecyclerView): creates a ViewHolder per item
// through its Adapter, binds and lays out the items that fall in its viewport in rows (one per
// row, a grid of spans, or wrapped rows, as its LayoutManager says), scrolls vertically (touch or
// scrollBy), re-binds on the adapter's notify* calls and tells its scroll listeners
// (onScrolled(0, 0) after a layout that changed the visible range, as the real one does).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerView extends ViewGroup {

    public static final int NO_POSITION = -1;

    // ---------------------------------------------------------------- nested types

    public abstract static class Adapter<VH extends ViewHolder> {
        /** The list showing this adapter's items, told of its changes. */
        RecyclerView mRecyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onViewRecycled(VH holder) {
        }

        /**
         * An adapter here tells only the last list it was set on, while the library's observer
         * list lets several lists share one adapter.
         */
        public final void notifyDataSetChanged() {
            if (mRecyclerView != null) {
                mRecyclerView.onDataSetChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (mRecyclerView != null) {
                mRecyclerView.onItemRangeChanged(positionStart, itemCount);
            }
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            if (mRecyclerView != null) {
                mRecyclerView.onItemRangeInserted(positionStart, itemCount);
            }
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            if (mRecyclerView != null) {
                mRecyclerView.onItemRangeRemoved(positionStart, itemCount);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType;
        boolean mBound;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mPosition;
        }
    }

    /**
     * No scroll state is reported here: there is no onScrollStateChanged, which the library calls
     * as dragging and settling start and stop.
     */
    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder mViewHolder;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /**
     * Places the items: the base lays them out in rows that wrap at the width of the list;
     * LinearLayoutManager puts one item in a row and GridLayoutManager a fixed number of spans.
     */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        public abstract LayoutParams generateDefaultLayoutParams();

        public int getItemCount() {
            return mRecyclerView.mAdapter.getItemCount();
        }

        public void requestLayout() {
            if (mRecyclerView != null) {
                mRecyclerView.requestLayout();
            }
        }

        /** Items per row, each a column of equal width; 0 puts items at their own widths in wrapped rows. */
        int spansInRow() {
            return 0;
        }
    }

    static final class Placement {
        int position;
        int left;
        int top;
        int width;
        int height;
        ViewHolder holder;
    }

    // ---------------------------------------------------------------- state

    private final List<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final SparseArray<ArrayList<ViewHolder>> mRecycledPool = new SparseArray<>();
    /** Bound holders of the items currently laid out, by adapter position. */
    private final ArrayList<ViewHolder> mActive = new ArrayList<>();
    /** Heights measured for each item (-1 when not known yet), by adapter position. */
    private final ArrayList<Integer> mHeights = new ArrayList<>();
    private Adapter mAdapter;
    private LayoutManager mLayout;
    private int mScrollOffset;
    private int mFirstLaidOut = NO_POSITION;
    private int mLastLaidOut = NO_POSITION;
    private int mContentHeight;
    private int mMeasureWidth;
    private boolean mReachedEnd;
    private int mItemViewCacheSize = 2;
    private final int mTouchSlop;
    private float mLastTouchY;
    private float mDownTouchY;
    private boolean mDragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("layoutManager".equals(attrs.getAttributeName(i))) {
                    setLayoutManager(createLayoutManager(context, attrs.getAttributeValue(i)));
                }
            }
        }
    }

    /** The layout manager that app:layoutManager names by its full class name. */
    private static LayoutManager createLayoutManager(Context context, String className) {
        try {
            // Only a full class name with a (Context) constructor works here; the library also
            // takes a name starting with a dot or without a package, and builds the manager
            // through its (Context, AttributeSet, int, int) constructor or else its no-argument
            // one.
            return (LayoutManager) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to create the layout manager " + className, e);
        }
    }

    // ---------------------------------------------------------------- adapter and layout manager

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mRecyclerView = null;
        }
        removeAllViewsInLayout();
        mActive.clear();
        mRecycledPool.clear();
        mHeights.clear();
        mScrollOffset = 0;
        mAdapter = adapter;
        // A null adapter throws NullPointerException here, where the library accepts null and
        // clears the list.
        adapter.mRecyclerView = this;
        syncSizes();
        requestLayout();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        // A null layout manager throws NullPointerException here, where the library accepts null.
        layout.mRecyclerView = this;
        Collections.fill(mHeights, -1);
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setItemViewCacheSize(int size) {
        mItemViewCacheSize = size;
    }

    // ---------------------------------------------------------------- scroll listeners

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void clearOnScrollListeners() {
        mScrollListeners.clear();
    }

    void dispatchOnScrolled(int dx, int dy) {
        for (OnScrollListener listener : new ArrayList<>(mScrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    // ---------------------------------------------------------------- finding holders

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        if (position < 0 || position >= mActive.size()) {
            return null;
        }
        ViewHolder holder = mActive.get(position);
        return holder != null && holder.itemView.getParent() == this ? holder : null;
    }

    public int getChildAdapterPosition(View child) {
        return ((LayoutParams) child.getLayoutParams()).mViewHolder.getAdapterPosition();
    }

    // ---------------------------------------------------------------- scrolling

    @Override
    public void scrollBy(int x, int y) {
        // The horizontal amount is ignored here; the library scrolls horizontally when its layout
        // manager can.
        if (mLayout == null || mAdapter == null || y == 0) {
            return;
        }
        int consumed = scrollVerticallyBy(y);
        if (consumed != 0) {
            dispatchOnScrolled(0, consumed);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (mAdapter == null || mLayout == null) {
            return false;
        }
        if (direction < 0) {
            return mScrollOffset > 0;
        }
        return !mReachedEnd || mScrollOffset + viewportHeight() < mContentHeight;
    }

    private int scrollVerticallyBy(int dy) {
        int before = mScrollOffset;
        int target = Math.max(0, mScrollOffset + dy);
        if (dy > 0) {
            computeRows(target + viewportHeight(), null);
            if (mReachedEnd) {
                target = Math.min(target, Math.max(before, mContentHeight - viewportHeight()));
            }
        }
        mScrollOffset = target;
        layoutChildren();
        return mScrollOffset - before;
    }

    /** Follows a touch gesture; true once it has moved further than the touch slop. */
    private boolean trackDrag(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownTouchY = mLastTouchY = e.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(e.getY() - mDownTouchY) > mTouchSlop) {
                    mLastTouchY = e.getY();
                    mDragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger stops the scroll at once here, with no fling or overscroll
                // effect, unlike the library.
                mDragging = false;
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return trackDrag(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (trackDrag(e)) {
            int dy = (int) (mLastTouchY - e.getY());
            mLastTouchY = e.getY();
            scrollBy(0, dy);
        }
        return true;
    }

    // ---------------------------------------------------------------- measure and layout

    private int viewportHeight() {
        return Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom());
    }

    private int contentWidth(int totalWidth) {
        return Math.max(0, totalWidth - getPaddingLeft() - getPaddingRight());
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthSpec);
        mMeasureWidth = contentWidth(width);
        // A list without an exact height binds and measures every item here to sum their heights,
        // while the library's auto-measure lays out only what fits an AT_MOST limit.
        int height = MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightSpec)
                : resolveSize(computeRows(Integer.MAX_VALUE, null) + getPaddingTop() + getPaddingBottom(), heightSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mMeasureWidth = contentWidth(r - l);
        int firstBefore = mFirstLaidOut;
        int lastBefore = mLastLaidOut;
        layoutChildren();
        if (firstBefore != mFirstLaidOut || lastBefore != mLastLaidOut) {
            dispatchOnScrolled(0, 0);
        }
    }

    /**
     * Walks the items row by row from the top, measuring (and so binding) those whose height is
     * not known yet or that reach into [mScrollOffset, untilY); stops after the row that reaches
     * untilY. Fills placements (with bound holders for the items in the viewport) when given, and
     * returns the bottom of the last row.
     */
    private int computeRows(int untilY, List<Placement> out) {
        int count = mAdapter != null && mLayout != null ? mAdapter.getItemCount() : 0;
        syncSizes();
        int width = mMeasureWidth;
        int spans = mLayout != null ? mLayout.spansInRow() : 1;
        int y = 0;
        int position = 0;
        while (position < count && y < untilY) {
            List<Placement> row = new ArrayList<>();
            int x = 0;
            int usedSpans = 0;
            int rowHeight = 0;
            while (position < count) {
                if (spans > 0 && usedSpans == spans) {
                    break;
                }
                int itemWidth = spans > 0 ? width / spans : -1;
                Placement p = new Placement();
                p.position = position;
                int known = mHeights.get(position);
                // a shown item whose view asked for a new layout (its image came in) is measured again
                ViewHolder shown = mActive.get(position);
                if (shown != null && shown.itemView.getParent() == this && shown.itemView.isLayoutRequested()) {
                    known = -1;
                }
                boolean inView = y < untilY && (known < 0 || y + known > mScrollOffset);
                if (known < 0 || inView || spans == 0) {
                    ViewHolder holder = obtainBound(position);
                    measureItem(holder.itemView, itemWidth, width);
                    MarginLayoutParams lp = (MarginLayoutParams) holder.itemView.getLayoutParams();
                    p.width = holder.itemView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                    p.height = holder.itemView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                    mHeights.set(position, p.height);
                    p.holder = holder;
                } else {
                    p.width = itemWidth;
                    p.height = known;
                }
                if (spans == 0 && !row.isEmpty() && x + p.width > width) {
                    break;
                }
                p.left = spans > 0 ? width * usedSpans / spans : x;
                p.top = y;
                x += p.width;
                usedSpans++;
                rowHeight = Math.max(rowHeight, p.height);
                row.add(p);
                position++;
            }
            if (out != null) {
                out.addAll(row);
            }
            y += rowHeight;
        }
        if (position >= count) {
            mReachedEnd = true;
            mContentHeight = y;
        } else {
            mReachedEnd = false;
            mContentHeight = Math.max(mContentHeight, y);
        }
        return y;
    }

    /** Measures an item in a column of itemWidth, or (itemWidth -1) at its own width up to the list's. */
    private void measureItem(View child, int itemWidth, int width) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int available = (itemWidth >= 0 ? itemWidth : width) - lp.leftMargin - lp.rightMargin;
        child.measure(childSpec(available, lp.width, false), childSpec(viewportHeight(), lp.height, true));
    }

    private static int childSpec(int parentSize, int childDimension, boolean scrolls) {
        parentSize = Math.max(0, parentSize);
        if (childDimension >= 0) {
            return MeasureSpec.makeMeasureSpec(childDimension, MeasureSpec.EXACTLY);
        }
        if (childDimension == LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(parentSize, MeasureSpec.EXACTLY);
        }
        return scrolls ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(parentSize, MeasureSpec.AT_MOST);
    }

    /** Binds the items in the viewport, attaches their views and lays them out; recycles the rest. */
    private void layoutChildren() {
        if (mAdapter == null || mLayout == null) {
            removeAllViewsInLayout();
            mFirstLaidOut = mLastLaidOut = NO_POSITION;
            return;
        }
        int viewport = viewportHeight();
        List<Placement> placements = new ArrayList<>();
        computeRows(mScrollOffset + viewport, placements);
        int maxOffset = Math.max(0, mContentHeight - viewport);
        if (mReachedEnd && mScrollOffset > maxOffset) {
            mScrollOffset = maxOffset;
            placements.clear();
            computeRows(mScrollOffset + viewport, placements);
        }
        List<ViewHolder> keep = new ArrayList<>();
        mFirstLaidOut = mLastLaidOut = NO_POSITION;
        for (Placement p : placements) {
            if (p.top + p.height <= mScrollOffset && p.height > 0 || p.top >= mScrollOffset + viewport && viewport > 0) {
                continue;
            }
            ViewHolder holder = p.holder != null ? p.holder : obtainBound(p.position);
            keep.add(holder);
            View child = holder.itemView;
            if (child.getParent() != this) {
                if (child.getParent() instanceof ViewGroup) {
                    ((ViewGroup) child.getParent()).removeView(child);
                }
                addViewInLayout(child, -1, child.getLayoutParams(), true);
            }
            if (child.isLayoutRequested() || child.getMeasuredWidth() == 0 && child.getMeasuredHeight() == 0) {
                int spans = mLayout.spansInRow();
                measureItem(child, spans > 0 ? mMeasureWidth / spans : -1, mMeasureWidth);
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + p.left + lp.leftMargin;
            int top = getPaddingTop() + p.top - mScrollOffset + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            if (mFirstLaidOut == NO_POSITION) {
                mFirstLaidOut = p.position;
            }
            mLastLaidOut = p.position;
        }
        for (int i = 0; i < mActive.size(); i++) {
            ViewHolder holder = mActive.get(i);
            if (holder != null && !keep.contains(holder)) {
                mActive.set(i, null);
                recycle(holder);
            }
        }
        // children are kept in adapter order
        for (int i = 0; i < keep.size(); i++) {
            View child = keep.get(i).itemView;
            if (indexOfChild(child) != i) {
                detachViewFromParent(child);
                attachViewToParent(child, i, child.getLayoutParams());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private ViewHolder obtainBound(int position) {
        int type = mAdapter.getItemViewType(position);
        ViewHolder holder = mActive.get(position);
        if (holder != null && holder.mItemViewType != type) {
            mActive.set(position, null);
            recycle(holder);
            holder = null;
        }
        if (holder == null) {
            ArrayList<ViewHolder> pool = mRecycledPool.get(type);
            if (pool != null && !pool.isEmpty()) {
                holder = pool.remove(pool.size() - 1);
            } else {
                holder = mAdapter.onCreateViewHolder(this, type);
                holder.mItemViewType = type;
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                LayoutParams rvLp = lp == null ? generateDefaultLayoutParams()
                        : lp instanceof LayoutParams ? (LayoutParams) lp : generateLayoutParams(lp);
                rvLp.mViewHolder = holder;
                holder.itemView.setLayoutParams(rvLp);
            }
            mActive.set(position, holder);
        }
        if (!holder.mBound || holder.mPosition != position) {
            holder.mPosition = position;
            // Bindings here always get an empty payload list, since notifyItemRangeChanged drops
            // its payload; the library passes the payloads of partial changes.
            mAdapter.onBindViewHolder(holder, position, Collections.emptyList());
            holder.mBound = true;
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    private void recycle(ViewHolder holder) {
        View child = holder.itemView;
        if (child.getParent() == this) {
            removeViewInLayout(child);
        }
        mAdapter.onViewRecycled(holder);
        holder.mBound = false;
        holder.mPosition = NO_POSITION;
        ArrayList<ViewHolder> pool = mRecycledPool.get(holder.mItemViewType);
        if (pool == null) {
            pool = new ArrayList<>();
            mRecycledPool.put(holder.mItemViewType, pool);
        }
        // The pool here holds up to 5 plus the cache size holders per type, all unbound, while the
        // library keeps up to 5 per type in its pool and a separate cache of that size whose views
        // come back without rebinding.
        if (pool.size() < 5 + mItemViewCacheSize) {
            pool.add(holder);
        }
    }

    /** Keeps the per-position lists as long as the adapter's item count. */
    private void syncSizes() {
        int count = mAdapter != null ? mAdapter.getItemCount() : 0;
        while (mActive.size() < count) {
            mActive.add(null);
        }
        while (mHeights.size() < count) {
            mHeights.add(-1);
        }
        while (mActive.size() > count) {
            ViewHolder holder = mActive.remove(mActive.size() - 1);
            if (holder != null) {
                recycle(holder);
            }
        }
        while (mHeights.size() > count) {
            mHeights.remove(mHeights.size() - 1);
        }
    }

    // ---------------------------------------------------------------- adapter changes

    void onDataSetChanged() {
        for (ViewHolder holder : mActive) {
            if (holder != null) {
                holder.mBound = false;
            }
        }
        mHeights.clear();
        syncSizes();
        requestLayout();
    }

    /**
     * Changed, inserted and removed items are just laid out again here, while the library's
     * default item animator fades and moves them.
     */
    void onItemRangeChanged(int positionStart, int itemCount) {
        for (int i = positionStart; i < positionStart + itemCount && i < mActive.size(); i++) {
            ViewHolder holder = mActive.get(i);
            if (holder != null) {
                holder.mBound = false;
            }
            mHeights.set(i, -1);
        }
        requestLayout();
    }

    void onItemRangeInserted(int positionStart, int itemCount) {
        for (int i = 0; i < itemCount; i++) {
            mActive.add(Math.min(positionStart, mActive.size()), null);
            mHeights.add(Math.min(positionStart, mHeights.size()), -1);
        }
        renumber();
        requestLayout();
    }

    void onItemRangeRemoved(int positionStart, int itemCount) {
        for (int i = 0; i < itemCount && positionStart < mActive.size(); i++) {
            ViewHolder holder = mActive.remove(positionStart);
            if (holder != null) {
                recycle(holder);
            }
            if (positionStart < mHeights.size()) {
                mHeights.remove(positionStart);
            }
        }
        renumber();
        requestLayout();
    }

    private void renumber() {
        for (int i = 0; i < mActive.size(); i++) {
            ViewHolder holder = mActive.get(i);
            if (holder != null) {
                holder.mPosition = i;
            }
        }
    }

    // ---------------------------------------------------------------- layout params

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return mLayout.generateDefaultLayoutParams();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }
}
