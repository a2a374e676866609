// Stand-in for ItemTouchHelperExtension (com.loopeer.itemtouchhelperextension): swipe a row left to
// reveal its menu and keep it open, built on the support library's ItemTouchHelper.
package com.loopeer.itemtouchhelperextension;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;

public class ItemTouchHelperExtension {

    private final Callback callback;
    private final ItemTouchHelper itemTouchHelper;
    private RecyclerView recyclerView;

    // The row whose menu stays open after its swipe ended.
    private RecyclerView.ViewHolder opened;
    // The menu row under the finger or settling after release: its offset when the swipe began,
    // its last offset and dX under the finger, and the offset it settles at.
    private RecyclerView.ViewHolder swiping;
    private float startX;
    private float lastX;
    private float lastDx;
    private float targetX;

    private final RecyclerView.OnItemTouchListener touchListener = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // A touch outside the open row closes its menu.
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN && opened != null
                    && rv.findChildViewUnder(e.getX(), e.getY()) != opened.itemView) {
                closeOpened();
            }
            return false;
        }
    };

    private final RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            if (opened != null && opened.itemView == view) {
                closeOpened();
            }
        }
    };

    public ItemTouchHelperExtension(Callback callback) {
        this.callback = callback;
        this.itemTouchHelper = new ItemTouchHelper(new Bridge());
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView) {
            return;
        }
        closeOpened();
        if (this.recyclerView != null) {
            this.recyclerView.removeOnItemTouchListener(touchListener);
            this.recyclerView.removeOnChildAttachStateChangeListener(attachListener);
        }
        this.recyclerView = recyclerView;
        itemTouchHelper.attachToRecyclerView(recyclerView);
        if (recyclerView != null) {
            recyclerView.addOnItemTouchListener(touchListener);
            recyclerView.addOnChildAttachStateChangeListener(attachListener);
        }
    }

    /**
     * Puts the open row back at rest through the callback's clearView.
     */
    public void closeOpened() {
        if (opened != null) {
            RecyclerView.ViewHolder holder = opened;
            opened = null;
            callback.clearView(recyclerView, holder);
        }
    }

    /**
     * Implemented by a ViewHolder that has a menu; the width is how far the row opens. Rows
     * without it are swiped away as with a plain ItemTouchHelper.
     */
    public interface Extension {
        float getActionWidth();
    }

    /**
     * The app's callback. Honoured: getMovementFlags, onMove, onSwiped (rows without a menu
     * only), onChildDraw, clearView, onSelectedChanged, isLongPressDragEnabled and
     * isItemViewSwipeEnabled. For a menu row, onChildDraw gets dX already held between
     * -getActionWidth() and 0, and clearView must put the row back at rest.
     */
    public abstract static class Callback extends ItemTouchHelper.Callback {
    }

    private class Bridge extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int flags = callback.getMovementFlags(recyclerView, viewHolder);
            // An open row can also be swiped back to the right.
            if (viewHolder == opened) {
                flags |= makeMovementFlags(0, ItemTouchHelper.RIGHT);
            }
            return flags;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return callback.onMove(recyclerView, viewHolder, target);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            callback.onSwiped(viewHolder, direction);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return callback.isLongPressDragEnabled();
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return callback.isItemViewSwipeEnabled();
        }

        // A menu row is never swiped away: it always settles, open or closed.
        @Override
        public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
            return viewHolder instanceof Extension ? Float.MAX_VALUE : callback.getSwipeThreshold(viewHolder);
        }

        @Override
        public float getSwipeEscapeVelocity(float defaultValue) {
            return swiping != null ? Float.MAX_VALUE : callback.getSwipeEscapeVelocity(defaultValue);
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (viewHolder != null) {
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && viewHolder instanceof Extension) {
                    if (opened != viewHolder) {
                        closeOpened();
                        startX = 0;
                    } else {
                        opened = null;
                        startX = -width(viewHolder);
                    }
                    swiping = viewHolder;
                    lastX = startX;
                    lastDx = 0;
                } else {
                    swiping = null;
                }
            } else if (swiping != null && opened == null) {
                // Released: past half the menu width the row stays open.
                float width = width(swiping);
                targetX = lastX < -width / 2 ? -width : 0;
                if (targetX != 0) {
                    opened = swiping;
                }
            }
            callback.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && viewHolder == swiping) {
                float x;
                if (isCurrentlyActive) {
                    x = Math.max(-width(viewHolder), Math.min(0, startX + dX));
                    lastX = x;
                    lastDx = dX;
                } else {
                    // ItemTouchHelper animates dX from its value at release to 0; the row goes
                    // from where it was released to where it settles.
                    float fraction = lastDx == 0 ? 0 : Math.max(0, Math.min(1, dX / lastDx));
                    x = targetX + (lastX - targetX) * fraction;
                }
                callback.onChildDraw(c, recyclerView, viewHolder, x, dY, actionState, isCurrentlyActive);
            } else {
                callback.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // The open row keeps its offset until closeOpened. ItemTouchHelper may still draw the
            // last frame after this, so the settling row stays known.
            if (viewHolder != opened) {
                callback.clearView(recyclerView, viewHolder);
            }
        }

        private float width(RecyclerView.ViewHolder viewHolder) {
            return ((Extension) viewHolder).getActionWidth();
        }
    }
}
