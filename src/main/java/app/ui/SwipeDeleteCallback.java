/*
 * Reveals a delete control behind list rows by sliding them left, in one of two modes fixed by
 * attachTo. If swipeViewId is set, SwipeTouchListener moves that inner view by hand:
 * getSwipeMetrics measures each row's open distance and caches it on the item view's tag, and
 * CloseSwipeListener closes the row on an outside tap. If swipeViewId is -1, ItemTouchHelper
 * drives the drag: onChildDraw paints deleteView behind the row and sets deleteRect, and clearView
 * snaps the row open or closed at deleteWidth. Both modes share the single openPosition, so
 * opening a row first closes the one recorded there. Every movement goes through animateSwipe,
 * which fades the row as it opens.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.R;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import ui.adapter.BaseSwipeAdapter;

public final class SwipeDeleteCallback<T> extends ItemTouchHelper.Callback {

    public final BaseSwipeAdapter adapter;
    public final Function2<Integer, T, Unit> deleteCallback;
    public final Context context;
    /**
     * Delete area width in pixels (56dp). It is the open distance in ItemTouchHelper mode, and the
     * fallback distance when getSwipeMetrics cannot measure a row.
     */
    public final int deleteWidth;
    /**
     * -1 selects ItemTouchHelper mode. Any other id names the view inside each item that
     * SwipeTouchListener translates. isSwipeEnabled reads it, so it must be set before attachTo.
     */
    public int swipeViewId;
    /**
     * Optional. When it is set and laid out, getSwipeMetrics moves btn_swipe_delete so that it
     * sits centred under this view.
     */
    public int secondaryViewId;
    /**
     * Extra dp added to the measured open distance past the delete button's left edge.
     */
    public int extraPaddingDp;
    public RecyclerView recyclerView;
    /**
     * Binding-adapter position of the row shown open, or -1 when no row is open. The open, close
     * and settle paths all update it.
     */
    public int openPosition;
    /**
     * Drawn by onChildDraw in ItemTouchHelper mode. If it is null, nothing is drawn and deleteRect
     * is left as it was.
     */
    public View deleteView;
    /**
     * Screen-coordinate hit area of the delete icon. onChildDraw sets it only once enough of the
     * row is revealed, and the close paths set it back to null.
     */
    public RectF deleteRect;
    public final int iconSize;
    public final int iconMargin;
    /**
     * Alpha of a fully open row. The alpha falls linearly from 1 to this value as the row opens.
     */
    public final float fadeFactor;
    public final long animDuration;
    public final DecelerateInterpolator interpolator;
    public final int touchSlop;
    /**
     * Twice the platform's scaled minimum fling velocity, in pixels per second.
     */
    public final int minFlingVelocity;
    /**
     * Fraction of the open distance that a slow release must reach to stay open. With maxDistance
     * 200, a translation of -76 or less opens the row.
     */
    public final float swipeThresholdRatio;
    public SwipeTouchListener swipeListener;
    public final Set<Integer> ignoredIds;
    public float lastX;
    public float lastY;
    /**
     * Offset from the last frame drawn while a finger was down in ItemTouchHelper mode. clearView
     * reads it and then sets it to zero.
     */
    private float releaseTranslationX;

    /**
     * One row's open distance in pixels. Equality and hashing depend on maxDistance alone, so the
     * object behaves as a plain value.
     */
    public static final class SwipeMetrics {
        public final int maxDistance;

        public SwipeMetrics(int maxDistance) {
            this.maxDistance = maxDistance;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SwipeMetrics)) {
                return false;
            }
            SwipeMetrics that = (SwipeMetrics) other;
            return this.maxDistance == that.maxDistance;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.maxDistance);
        }

        @Override
        public final String toString() {
            return new StringBuilder("SwipeMetrics(maxSwipeDistance=").append(this.maxDistance).append(")").toString();
        }
    }

    /**
     * Runs the custom swipe mode. onInterceptTouchEvent starts tracking on a down, then picks
     * horizontal or vertical once the finger passes touch slop, and claims the gesture by
     * returning true once swiping. onTouchEvent then follows each move. On up or cancel,
     * settleSwipe snaps the row open or closed, then resetState clears everything.
     */
    public final class SwipeTouchListener extends RecyclerView.SimpleOnItemTouchListener {
        /**
         * tracking means a down landed on a swipeable row. swiping means horizontal intent was
         * confirmed and the gesture is claimed.
         */
        public boolean swiping;
        public RecyclerView.ViewHolder swipingViewHolder;
        public View swipingView;
        public float downX;
        public float downY;
        public float startTranslationX;
        public boolean tracking;
        public VelocityTracker velocityTracker;

        public SwipeTouchListener() {
        }

        @Override
        @SuppressLint({"ClickableViewAccessibility"})
        public final void onTouchEvent(RecyclerView rv, MotionEvent e) {
            // Does nothing unless interception already claimed the gesture.
            if (this.swiping && this.swipingView != null) {
                VelocityTracker velocityTracker2 = this.velocityTracker;
                if (velocityTracker2 != null) {
                    velocityTracker2.addMovement(e);
                }
                switch (e.getActionMasked()) {
                    // 1 and 3 are ACTION_UP and ACTION_CANCEL. Settling must come before
                    // resetState, which nulls the view, holder and velocity tracker that
                    // settleSwipe reads.
                    case 1:
                    case 3:
                        settleSwipe();
                        resetState();
                        return;
                    case 2:
                        RecyclerView.ViewHolder holder = this.swipingViewHolder;
                        if (holder == null) {
                            return;
                        }
                        float deltaX = e.getRawX() - this.downX;
                        SwipeDeleteCallback<T> swipeDeleteCallback = SwipeDeleteCallback.this;
                        SwipeMetrics metrics = swipeDeleteCallback.getSwipeMetrics(holder);
                        View view = this.swipingView;
                        // The finger's movement is added to the translation held when swiping
                        // began.
                        float target = this.startTranslationX + deltaX;
                        int maxDistance = metrics.maxDistance;
                        // Dragging right past closed stays at 0. Beyond the open distance, only
                        // 18% of the overshoot applies, which gives a rubber-band effect: with
                        // maxDistance 200, a target of -300 becomes -(100*0.18+200) = -218.
                        if (target >= 0.0f) {
                            target = 0.0f;
                        } else if (!(target >= -maxDistance)) {
                            target = -((-target - (float) maxDistance) * 0.18f + (float) maxDistance);
                        }
                        // Not animated, so the view follows the finger on every move.
                        swipeDeleteCallback.animateSwipe(view, target, maxDistance, false);
                        return;
                    default:
                        return;
                }
            }
        }

        @Override
        public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                // ACTION_DOWN: old state is cleared first. Tracking then starts only for a row
                // that has a swipe view and a bound position, and only when the touch is not on an
                // ignored control.
                case 0:
                    resetState();
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    if (child == null) {
                        return false;
                    }
                    SwipeDeleteCallback<T> swipeDeleteCallback = SwipeDeleteCallback.this;
                    // Touches on the item's own controls (or anything inside them) are left alone
                    View current = findTouchedView(child, e.getRawX(), e.getRawY());
                    boolean hitsIgnored = false;
                    while (current != null) {
                        if (swipeDeleteCallback.ignoredIds.contains(current.getId())) {
                            hitsIgnored = true;
                            break;
                        }
                        ViewParent ancestor = current.getParent();
                        current = ancestor instanceof View ? (View) ancestor : null;
                    }
                    if (hitsIgnored) {
                        return false;
                    }
                    RecyclerView.ViewHolder viewHolder = rv.getChildViewHolder(child);
                    View swipeView = swipeDeleteCallback.findSwipeView(viewHolder);
                    if (swipeView == null) {
                        return false;
                    }
                    int position = viewHolder.getBindingAdapterPosition();
                    // With no bound position, no swipe starts.
                    if (position == RecyclerView.NO_POSITION) {
                        return false;
                    }
                    this.tracking = true;
                    this.swipingViewHolder = viewHolder;
                    this.swipingView = swipeView;
                    this.downX = e.getRawX();
                    this.downY = e.getRawY();
                    SwipeMetrics metrics = swipeDeleteCallback.getSwipeMetrics(viewHolder);
                    // An open row starts from its full open offset rather than its current
                    // translationX.
                    this.startTranslationX = position == swipeDeleteCallback.openPosition ? -(float) metrics.maxDistance : swipeView.getTranslationX();
                    // The tracker is obtained when first needed, and resetState recycles it.
                    if (this.velocityTracker == null) {
                        this.velocityTracker = VelocityTracker.obtain();
                    }
                    VelocityTracker velocityTracker2 = this.velocityTracker;
                    velocityTracker2.addMovement(e);
                    break;
                case 1:
                case 3:
                    // An up or cancel that ends a swipe is consumed after settling. Otherwise
                    // tracking simply ends and the event passes on.
                    if (this.swiping) {
                        VelocityTracker velocityTracker3 = this.velocityTracker;
                        if (velocityTracker3 != null) {
                            velocityTracker3.addMovement(e);
                        }
                        settleSwipe();
                        resetState();
                        return true;
                    }
                    resetState();
                    break;
                case 2:
                    // Moves matter only while a down is being tracked.
                    if (this.tracking && this.swipingViewHolder != null) {
                        VelocityTracker velocityTracker4 = this.velocityTracker;
                        if (velocityTracker4 != null) {
                            velocityTracker4.addMovement(e);
                        }
                        float dx = e.getRawX() - this.downX;
                        float dy = e.getRawY() - this.downY;
                        SwipeDeleteCallback<T> swipeDeleteCallback2 = SwipeDeleteCallback.this;
                        if (!this.swiping) {
                            // The direction is chosen once one axis passes touchSlop and exceeds
                            // the other by 15%. For example, dy 40 and dx 20 is vertical (40 >
                            // 23), so tracking stops and the list can scroll.
                            if (Math.abs(dy) > swipeDeleteCallback2.touchSlop && Math.abs(dy) > Math.abs(dx) * 1.15f) {
                                resetState();
                                break;
                            } else if (Math.abs(dx) > swipeDeleteCallback2.touchSlop && Math.abs(dx) > Math.abs(dy) * 1.15f) {
                                RecyclerView.ViewHolder holder = this.swipingViewHolder;
                                if (holder == null) {
                                    return false;
                                }
                                int pos = holder.getBindingAdapterPosition();
                                View view = this.swipingView;
                                if (view == null) {
                                    return false;
                                }
                                boolean wantsLeft = dx < 0.0f;
                                // A drag to the left can always open a row. A drag to the right
                                // counts only on the already open row, where it closes that row.
                                boolean wantsRight = dx > 0.0f && pos == swipeDeleteCallback2.openPosition;
                                if (!wantsLeft && !wantsRight) {
                                    resetState();
                                    break;
                                } else {
                                    this.swiping = true;
                                    // downX and the start translation are re-based at the moment
                                    // swiping begins, so the slop distance already moved does not
                                    // jump the view.
                                    this.downX = e.getRawX();
                                    this.startTranslationX = view.getTranslationX();
                                    ViewParent parent = rv.getParent();
                                    if (parent != null) {
                                        // Stops the RecyclerView's ancestors from intercepting the
                                        // rest of this gesture.
                                        parent.requestDisallowInterceptTouchEvent(true);
                                    }
                                    RecyclerView.ViewHolder currentHolder = this.swipingViewHolder;
                                    if (currentHolder == null) {
                                        return false;
                                    }
                                    swipeDeleteCallback2.animateSwipe(view, this.startTranslationX, swipeDeleteCallback2.getSwipeMetrics(currentHolder).maxDistance, false);
                                    return true;
                                }
                            }
                            break;
                        }
                        // Already swiping, so later moves keep being claimed.
                        return true;
                    }
                    return false;
            }
            // For a down this is false, because resetState cleared swiping, so the row's children
            // still get the down.
            return this.swiping;
        }

        /**
         * Ends the gesture and recycles the VelocityTracker, so the next down obtains a fresh one.
         */
        public final void resetState() {
            this.swiping = false;
            this.tracking = false;
            this.swipingViewHolder = null;
            this.swipingView = null;
            VelocityTracker velocityTracker2 = this.velocityTracker;
            if (velocityTracker2 != null) {
                velocityTracker2.recycle();
            }
            this.velocityTracker = null;
        }

        public final void settleSwipe() {
            RecyclerView.ViewHolder holder = this.swipingViewHolder;
            if (holder == null) {
                return;
            }
            View view = this.swipingView;
            if (view == null) {
                return;
            }
            int position = holder.getBindingAdapterPosition();
            // The row was unbound mid-gesture, so there is no position to record.
            if (position == -1) {
                return;
            }
            float currentX = view.getTranslationX();
            SwipeDeleteCallback<T> swipeDeleteCallback = SwipeDeleteCallback.this;
            SwipeMetrics metrics = swipeDeleteCallback.getSwipeMetrics(holder);
            VelocityTracker velocityTracker2 = this.velocityTracker;
            float vx = 0.0f;
            if (velocityTracker2 != null) {
                // Velocity in pixels per second; a negative value means leftward.
                velocityTracker2.computeCurrentVelocity(1000);
                vx = velocityTracker2.getXVelocity();
            }
            // Opens on a fast leftward fling, or on a release past the threshold that is not a
            // fast rightward fling. Example: maxDistance 200, released at -90 with vx -100 (below
            // the fling speed): -90 <= -76, so the row opens. A fast rightward fling always closes
            // the row.
            boolean flow = vx <= ((float) (-swipeDeleteCallback.minFlingVelocity)) || (vx < ((float) swipeDeleteCallback.minFlingVelocity) && currentX <= ((float) (-metrics.maxDistance)) * swipeDeleteCallback.swipeThresholdRatio);
            if (flow) {
                // Opening this row first closes any other row recorded as open.
                if (swipeDeleteCallback.openPosition != -1 && swipeDeleteCallback.openPosition != position) {
                    swipeDeleteCallback.closeItem(swipeDeleteCallback.openPosition);
                }
                swipeDeleteCallback.openPosition = position;
                swipeDeleteCallback.animateSwipe(view, (float) (-metrics.maxDistance), metrics.maxDistance, true);
                return;
            }
            // Closing the row that was open also forgets its position.
            if (swipeDeleteCallback.openPosition == position) {
                swipeDeleteCallback.openPosition = -1;
            }
            swipeDeleteCallback.animateSwipe(view, 0.0f, metrics.maxDistance, true);
        }
    }

    public SwipeDeleteCallback(BaseSwipeAdapter adapter, Function2 deleteCallback, Context context) {
        this.adapter = adapter;
        this.deleteCallback = deleteCallback;
        this.context = context;
        // Pixel sizes are fixed here from the context's density. A later density change is not
        // picked up.
        this.deleteWidth = AppUtils.INSTANCE.dpToPx(56, context);
        this.swipeViewId = -1;
        this.secondaryViewId = -1;
        this.extraPaddingDp = 14;
        this.openPosition = -1;
        this.iconSize = AppUtils.INSTANCE.dpToPx(48, context);
        this.iconMargin = AppUtils.INSTANCE.dpToPx(4, context);
        this.fadeFactor = 0.5f;
        this.animDuration = 220L;
        this.interpolator = new DecelerateInterpolator(1.6f);
        ViewConfiguration vc = ViewConfiguration.get(context);
        this.touchSlop = vc.getScaledTouchSlop();
        // The platform's scaled minimum fling velocity is doubled, so a flick must be faster than
        // that minimum to count as a fling.
        this.minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 2;
        this.swipeThresholdRatio = 0.38f;
        // Compared in onInterceptTouchEvent against the innermost view under a down and each of
        // its ancestors; a match means no swipe is tracked.
        Integer[] ids = new Integer[]{Integer.valueOf(R.id.btn_play), Integer.valueOf(R.id.switch_enabled), Integer.valueOf(R.id.btn_swipe_delete)};
        // mapCapacity sizes the set so that three ids fit without resizing.
        LinkedHashSet<Integer> set = new LinkedHashSet<>(MapsKt.mapCapacity(3));
        for (int index = 0; index < 3; index++) {
            set.add(ids[index]);
        }
        this.ignoredIds = set;
    }

    /**
     * Chooses the mode in every method: true means the custom SwipeTouchListener path, false the
     * ItemTouchHelper path.
     */
    public final boolean isSwipeEnabled() {
        return this.swipeViewId != -1;
    }

    /**
     * Walks down to the deepest visible child that contains the screen point and returns the view
     * itself when no child contains it. Children are checked from last to first, so the child
     * drawn on top wins. Bounds come from getLocationOnScreen, which includes translations. Left
     * and top edges count as inside; right and bottom edges do not.
     */
    private static View findTouchedView(View view, float rawX, float rawY) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int[] loc = new int[2];
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View inner = group.getChildAt(i);
                if (inner.getVisibility() != View.VISIBLE) {
                    continue;
                }
                inner.getLocationOnScreen(loc);
                if (rawX >= loc[0] && rawX < loc[0] + inner.getWidth() && rawY >= loc[1] && rawY < loc[1] + inner.getHeight()) {
                    return findTouchedView(inner, rawX, rawY);
                }
            }
        }
        return view;
    }

    /**
     * Fixes the mode from swipeViewId, so swipeViewId must be set before this call. Returns the
     * attached ItemTouchHelper, or null in custom mode.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    public final ItemTouchHelper attachTo(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Clipping is turned off so translated content and the drawn delete view are not cut at
        // child or padding bounds.
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public final void onChildViewDetachedFromWindow(View view) {
                view.setTag(-824875887, null);
                View deleteButton = view.findViewById(R.id.btn_swipe_delete);
                if (deleteButton != null) {
                    deleteButton.setTranslationX(0.0f);
                }
            }

            @Override
            public final void onChildViewAttachedToWindow(View view) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
                SwipeDeleteCallback<T> swipeDeleteCallback = SwipeDeleteCallback.this;
                View swipeView = swipeDeleteCallback.findSwipeView(viewHolder);
                if (swipeView == null) {
                    swipeDeleteCallback.resetViewHolder(viewHolder);
                } else if (swipeView.getWidth() > 0) {
                    viewHolder.itemView.setTag(-824875887, null);
                    swipeDeleteCallback.getSwipeMetrics(viewHolder);
                    swipeDeleteCallback.resetViewHolder(viewHolder);
                } else {
                    swipeView.post(() -> { viewHolder.itemView.setTag(-824875887, null); swipeDeleteCallback.getSwipeMetrics(viewHolder); swipeDeleteCallback.resetViewHolder(viewHolder); });
                }
            }
        });
        // Stays null in custom mode, which is what attachTo then returns.
        ItemTouchHelper itemTouchHelper = null;
        if (isSwipeEnabled()) {
            SwipeTouchListener swipeTouchListener = new SwipeTouchListener();
            recyclerView.addOnItemTouchListener(swipeTouchListener);
            // Stored so CloseSwipeListener can see whether a swipe is in progress.
            this.swipeListener = swipeTouchListener;
            recyclerView.addOnItemTouchListener(new CloseSwipeListener((SwipeDeleteCallback<Object>) this));
        } else {
            // ItemTouchHelper mode: this callback handles drag, draw and release, with a
            // SwipeCallbackTouchListener set on the RecyclerView.
            recyclerView.setOnTouchListener(new SwipeCallbackTouchListener(this));
            itemTouchHelper = new ItemTouchHelper(this);
            itemTouchHelper.attachToRecyclerView(recyclerView);
        }
        return itemTouchHelper;
    }

    /**
     * Animates the row at position back to 0 in either mode, and clears openPosition if it pointed
     * at that row. A row with no view holder only has openPosition cleared. In custom mode, a row
     * without a swipe view returns before openPosition is touched.
     */
    public final void closeItem(int position) {
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 == null) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = recyclerView2.findViewHolderForAdapterPosition(position);
        if (viewHolder == null) {
            if (this.openPosition == position) {
                this.openPosition = -1;
            }
            return;
        }
        if (isSwipeEnabled()) {
            View swipeView = findSwipeView(viewHolder);
            if (swipeView == null) {
                return;
            }
            animateSwipe(swipeView, 0.0f, getSwipeMetrics(viewHolder).maxDistance, true);
        } else {
            View itemView = viewHolder.itemView;
            animateSwipe(itemView, 0.0f, this.deleteWidth, true);
        }
        if (this.openPosition == position) {
            this.openPosition = -1;
        }
    }

    /**
     * Clears openPosition first, so the following closeItem only animates. Then drops the delete
     * hit area.
     */
    public final void removeOpenItem(int position) {
        if (this.openPosition == position) {
            this.openPosition = -1;
        }
        closeItem(position);
        this.deleteRect = null;
    }

    /**
     * Null in ItemTouchHelper mode, or when the item has no view with swipeViewId.
     */
    public final View findSwipeView(RecyclerView.ViewHolder viewHolder) {
        if (!isSwipeEnabled()) {
            return null;
        }
        return viewHolder.itemView.findViewById(this.swipeViewId);
    }

    /**
     * Open distance = swipe view width - delete button left edge (after any centring) +
     * extraPaddingDp in pixels, floored at 0. Example: width 1000, button left 880, 14dp = 37px at
     * density 2.625, giving 157. Missing or unmeasured views return deleteWidth without caching,
     * so a later call can still measure the row.
     */
    public final SwipeMetrics getSwipeMetrics(RecyclerView.ViewHolder viewHolder) {
        View itemView = viewHolder.itemView;
        // Metrics are cached on the item view's tag once they could be measured
        Object tag = itemView.getTag(-824875887);
        SwipeMetrics swipeMetrics = tag instanceof SwipeMetrics ? (SwipeMetrics) tag : null;
        if (swipeMetrics != null) {
            return swipeMetrics;
        }
        View swipeView = findSwipeView(viewHolder);
        View deleteView2 = itemView.findViewById(R.id.btn_swipe_delete);
        SwipeMetrics metrics = new SwipeMetrics(this.deleteWidth);
        if (swipeView == null || deleteView2 == null || swipeView.getWidth() == 0) {
            return metrics;
        }
        // Clears any earlier centring offset. Without a usable secondary view, the button stays at
        // its laid-out position.
        deleteView2.setTranslationX(0.0f);
        int text_gap_px = AppUtils.INSTANCE.dpToPx(this.extraPaddingDp, this.context);
        float deleteLeft_nowrap = (float) deleteView2.getLeft();
        if (this.secondaryViewId != -1) {
            View textView = swipeView.findViewById(this.secondaryViewId);
            if (textView != null && textView.getWidth() > 0) {
                // Center the delete button under the secondary view
                float textRightGlobal = swipeView.getLeft() + textView.getLeft() + textView.getWidth() / 2.0f;
                // Example: centre 500, button left 880, width 112: translation = 500 - 880 - 56 =
                // -436, which puts its effective left at 444.
                deleteView2.setTranslationX((textRightGlobal - deleteView2.getLeft()) - (deleteView2.getWidth() / 2.0f));
                deleteLeft_nowrap = deleteView2.getLeft() + deleteView2.getTranslationX();
            }
        }
        int maxDist = (int) (((float) swipeView.getWidth()) - deleteLeft_nowrap + text_gap_px);
        if (maxDist < 0) {
            maxDist = 0;
        }
        SwipeMetrics result = new SwipeMetrics(maxDist);
        // Only a measured result is cached. It stays until the tag is cleared on attach or detach.
        itemView.setTag(-824875887, result);
        return result;
    }

    /**
     * Makes a rebound row match its position: the open row snaps to full open without animation;
     * any other row has its animations cancelled and its translation and alpha reset.
     */
    public final void resetViewHolder(RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getBindingAdapterPosition();
        if (position == -1) {
            return;
        }
        if (isSwipeEnabled()) {
            View swipeView = findSwipeView(viewHolder);
            if (swipeView == null) {
                return;
            }
            SwipeMetrics metrics = getSwipeMetrics(viewHolder);
            if (position == this.openPosition) {
                animateSwipe(swipeView, (float) (-metrics.maxDistance), metrics.maxDistance, false);
            } else {
                // Cancels first so a running animation cannot overwrite the reset values.
                swipeView.animate().cancel();
                swipeView.setTranslationX(0.0f);
                swipeView.setAlpha(1.0f);
            }
        } else {
            // ItemTouchHelper mode moves the whole item view, by deleteWidth.
            if (position == this.openPosition) {
                View itemView = viewHolder.itemView;
                animateSwipe(itemView, (float) (-this.deleteWidth), this.deleteWidth, false);
                return;
            }
            View itemView = viewHolder.itemView;
            itemView.animate().cancel();
            itemView.setTranslationX(0.0f);
            itemView.setAlpha(1.0f);
        }
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Drag reordering is never allowed.
        return false;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swipe flags only. 4 is LEFT; the open row also gets 8 (RIGHT), making 12, so it can be
        // dragged back closed.
        return ItemTouchHelper.Callback.makeMovementFlags(0, viewHolder.getBindingAdapterPosition() == this.openPosition ? 12 : 4);
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Records the swiped row as open; clearView still decides its final position.
        this.openPosition = viewHolder.getBindingAdapterPosition();
    }

    @Override
    public final float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // A swipe needs a drag of twice the row's width, so ordinary drags end without onSwiped
        // and clearView settles the row.
        return 2.0f;
    }

    @Override
    public final float getSwipeEscapeVelocity(float defaultValue) {
        // A fling must be five times the default escape velocity to complete a swipe.
        return defaultValue * 5;
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Read and zeroed before super.clearView, so the next drag starts from 0.
        float translationX = this.releaseTranslationX;
        this.releaseTranslationX = 0.0f;
        super.clearView(recyclerView, viewHolder);
        // The custom mode settles in settleSwipe, not here.
        if (isSwipeEnabled()) {
            return;
        }
        int position = viewHolder.getBindingAdapterPosition();
        if (position == -1) {
            return;
        }
        View view = viewHolder.itemView;
        // Opens if the last drawn offset passed the threshold. With deleteWidth 147 and ratio
        // 0.38, that is -55.86 or less.
        boolean threshold = translationX <= ((float) (-this.deleteWidth)) * this.swipeThresholdRatio;
        if (threshold) {
            if (this.openPosition != -1 && this.openPosition != position) {
                closeItem(this.openPosition);
            }
            this.openPosition = position;
            animateSwipe(view, (float) (-this.deleteWidth), this.deleteWidth, true);
            return;
        }
        if (this.openPosition == position) {
            this.openPosition = -1;
        }
        animateSwipe(view, 0.0f, this.deleteWidth, true);
        this.deleteRect = null;
    }

    @Override
    public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Drawing is handled here only in ItemTouchHelper mode and only for swipes; actionState 1
        // is ACTION_STATE_SWIPE.
        if (isSwipeEnabled()) {
            return;
        }
        if (actionState != 1) {
            return;
        }
        int position = viewHolder.getBindingAdapterPosition();
        if (position == -1) {
            return;
        }
        // An open row's offset starts at -deleteWidth, so dragging continues from the open
        // position.
        float signed = dX + (position == this.openPosition ? (float) (-this.deleteWidth) : 0.0f);
        // Positive offsets become 0. Beyond deleteWidth, the same 0.18 overshoot formula as the
        // custom mode is applied, and the next line then clamps the result to [-deleteWidth, 0].
        float resisted = signed < 0.0f ? signed >= ((float) (-this.deleteWidth)) ? signed : -((-signed - (float) this.deleteWidth) * 0.18f + (float) this.deleteWidth) : 0.0f;
        float clamped = RangesKt.coerceIn(resisted, (float) (-this.deleteWidth), 0.0f);
        // Only frames driven by the finger update the release offset; frames from recovery
        // animations do not.
        if (isCurrentlyActive) {
            this.releaseTranslationX = clamped;
        }
        // The clamped offset, not the raw dX, is what super applies to the row.
        super.onChildDraw(c, recyclerView, viewHolder, clamped, dY, actionState, isCurrentlyActive);
        View view = viewHolder.itemView;
        // Alpha fades by the fraction opened: fully open with fadeFactor 0.5 gives 0.5.
        view.setAlpha(this.deleteWidth > 0 ? 1.0f - ((1.0f - this.fadeFactor) * RangesKt.coerceIn(-clamped / ((float) this.deleteWidth), 0.0f, 1.0f)) : 1.0f);
        if (!(clamped < 0.0f)) {
            // A row at rest has no visible delete area, so it has no hit area.
            this.deleteRect = null;
            return;
        }
        // Revealed width, at most deleteWidth. The clip below shows only that slice at the row's
        // right edge.
        float revealW = Math.min(-clamped, (float) this.deleteWidth);
        View view2 = viewHolder.itemView;
        View deleteView = this.deleteView;
        if (deleteView == null) {
            return;
        }
        // deleteView is measured and laid out by hand at exactly deleteWidth by the item height
        // before drawing.
        deleteView.setLayoutParams(new ViewGroup.LayoutParams(this.deleteWidth, view2.getHeight()));
        deleteView.measure(View.MeasureSpec.makeMeasureSpec(this.deleteWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view2.getHeight(), View.MeasureSpec.EXACTLY));
        deleteView.layout(0, 0, this.deleteWidth, view2.getHeight());
        c.save();
        c.clipRect(((float) view2.getRight()) - revealW, (float) view2.getTop(), (float) view2.getRight(), (float) view2.getBottom());
        // Moves the origin so that deleteView's (0,0) sits deleteWidth to the left of the row's
        // right edge.
        c.translate((float) (view2.getRight() - this.deleteWidth), (float) view2.getTop());
        deleteView.draw(c);
        c.restore();
        int minReveal = this.iconSize + this.iconMargin;
        // The hit area exists only once the icon and its margin are revealed: 48dp plus 4dp.
        if (revealW >= ((float) minReveal)) {
            // Touch area of the delete icon, in screen coordinates
            int[] locs = new int[2];
            view2.getLocationOnScreen(locs);
            // Subtracting the translation gives the row's resting right edge on screen; the icon
            // sits one margin inside it and is centred vertically. Example at density 2.625: left
            // -100, translation -100, width 1080 gives x2 = 1069 and a rect left of 943.
            int x2 = (locs[0] - (int) view2.getTranslationX() + view2.getWidth()) - this.iconMargin;
            int y2 = locs[1] + ((view2.getHeight() - this.iconSize) / 2);
            this.deleteRect = new RectF((float) (x2 - this.iconSize), (float) y2, (float) x2, (float) (y2 + this.iconSize));
        } else {
            this.deleteRect = null;
        }
    }

    /**
     * Sets translation and alpha together, with alpha = 1 - (1 - fadeFactor) * fraction opened;
     * half open gives 0.75. Only the animated path passes translationX through RangesKt.f.
     */
    public final void animateSwipe(View view, float translationX, int maxDistance, boolean animate) {
        float t2;
        if (animate) {
            t2 = RangesKt.coerceIn(translationX, -(float) maxDistance, 0.0f);
        } else {
            t2 = translationX;
        }
        float alpha = 1.0f;
        // Alpha always uses a clamped value. So an immediate overshoot such as -218 with
        // maxDistance 200 is still applied, while alpha stays at fadeFactor.
        float clamp = RangesKt.coerceIn(t2, (float) (-maxDistance), 0.0f);
        if (maxDistance > 0) {
            alpha = 1.0f - ((1.0f - this.fadeFactor) * RangesKt.coerceIn(-clamp / ((float) maxDistance), 0.0f, 1.0f));
        }
        // Cancels first so an animation already running cannot later override the new values.
        view.animate().cancel();
        if (animate) {
            view.animate().translationX(t2).alpha(alpha).setDuration(this.animDuration).setInterpolator(this.interpolator).start();
        } else {
            view.setTranslationX(t2);
            view.setAlpha(alpha);
        }
    }
}
