// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh): lays out its content (the first
// child) and follows a vertical pull on it. Pulled down at the content's top, or up at its end, far
// enough and released, it tells the listener onRefresh or onLoadMore and stays refreshing or loading
// until finishRefresh or finishLoadMore. It draws no header or footer.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    // How far the content must follow the finger (at half its travel) for a release to count.
    private static final float TRIGGER_DP = 40;

    private final int touchSlop;
    private final float triggerPx;
    private OnRefreshLoadMoreListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private int state = IDLE;
    private float downY;
    private boolean pulling;
    private boolean pullingDown;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerPx = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    public void finishRefresh(int delayed, boolean success) {
        postDelayed(() -> {
            if (state == REFRESHING) {
                state = IDLE;
            }
        }, Math.max(0, delayed));
    }

    @Override
    public void finishLoadMore(boolean success) {
        if (state == LOADING) {
            state = IDLE;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !pulling) {
            pulling = startsPull(event.getY() - downY);
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!pulling) {
                    pulling = startsPull(dy);
                }
                if (pulling) {
                    getChildAt(0).setTranslationY(offset(dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pulling && Math.abs(offset(dy)) >= triggerPx) {
                    if (pullingDown) {
                        state = REFRESHING;
                        refreshListener.onRefresh(this);
                    } else {
                        state = LOADING;
                        loadMoreListener.onLoadMore(this);
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                if (getChildCount() > 0) {
                    getChildAt(0).setTranslationY(0);
                }
                pulling = false;
                return true;
            default:
                return true;
        }
    }

    /** Whether a finger {@code dy} from where it went down starts a pull the layout may answer. */
    private boolean startsPull(float dy) {
        if (state != IDLE || Math.abs(dy) <= touchSlop || getChildCount() == 0) {
            return false;
        }
        View content = getChildAt(0);
        pullingDown = dy > 0;
        return pullingDown
                ? enableRefresh && refreshListener != null && !content.canScrollVertically(-1)
                : enableLoadMore && loadMoreListener != null && !content.canScrollVertically(1);
    }

    /** The content follows the finger at half its travel, in the pull's direction only. */
    private float offset(float dy) {
        return (pullingDown ? Math.max(0, dy) : Math.min(0, dy)) / 2;
    }
}
