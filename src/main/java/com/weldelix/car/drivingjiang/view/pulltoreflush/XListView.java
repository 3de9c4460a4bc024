/*
 * Pulling is tracked in onTouchEvent. The header container's layout height grows by the finger
 * distance divided by PULL_RATE, and on release it is compared with headerHeight, the content's
 * declared height. Past it, the header holds at headerHeight and onRefresh runs; otherwise it
 * collapses to 0. Loading more goes through startLoadMore from the footer tap or from
 * onScrollStateChanged. Each cycle sets refreshing or loading, and only the caller's stopRefresh
 * or stopLoadMore clears it and resets the hint texts.
 */
package com.weldelix.car.drivingjiang.view.pulltoreflush;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldelix.car.drivingjiang.R;

/**
 * A ListView with a pull-to-refresh header row (always position 0) and a load-more footer row.
 * Pulling the header down past its full height and letting go calls onRefresh; tapping the footer,
 * or scrolling to the bottom when auto load is on, calls onLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Damping of the pull: a 180 px finger move adds 100 px of header.
     */
    private static final float PULL_RATE = 1.8f;

    private View headerContainer;
    private TextView headerHint;
    private TextView headerTime;
    private ProgressBar headerProgress;
    /**
     * Both the threshold for release-to-refresh and the height kept while refreshing.
     */
    private int headerHeight;

    private View footerContent;
    private TextView footerHint;
    private ProgressBar footerProgress;

    private IXListViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean autoLoadEnable;
    private boolean refreshing;
    private boolean loading;
    /**
     * A value of -1 means no position is tracked; it is reset when a gesture ends.
     */
    private float lastY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View header = inflate(context, R.layout.xlistview_header, null);
        headerContainer = header.findViewById(R.id.xlistview_header_container);
        headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
        headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
        headerProgress = (ProgressBar) header.findViewById(R.id.xlistview_header_progressbar);
        // This is the layout's declared height, read before any measuring takes place.
        headerHeight = header.findViewById(R.id.xlistview_header_content).getLayoutParams().height;
        // The header starts fully collapsed.
        setHeaderHeight(0);
        // Not selectable, so a tap on the header row reaches no OnItemClickListener.
        addHeaderView(header, null, false);

        View footer = inflate(context, R.layout.xlistview_footer, null);
        footerContent = footer.findViewById(R.id.xlistview_footer_content);
        footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
        footerProgress = (ProgressBar) footer.findViewById(R.id.xlistview_footer_progressbar);
        // Footer taps go through the same guards as auto load.
        footerContent.setOnClickListener(v -> startLoadMore());
        addFooterView(footer, null, false);
        // The footer stays hidden until the caller turns pull-load on.
        setPullLoadEnable(false);
        // The list listens to its own scroll state to drive auto load.
        super.setOnScrollListener(this);
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        // Disabling collapses the header. A refresh already running keeps its flag until
        // stopRefresh.
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footerContent.setVisibility(enable ? VISIBLE : GONE);
        // Disabling drops a running load so the footer text resets. Enabling leaves the loading
        // flag as it is.
        if (!enable) {
            loading = false;
        }
        resetFooter();
    }

    public void setAutoLoadEnable(boolean enable) {
        autoLoadEnable = enable;
    }

    public void setRefreshTime(String time) {
        headerTime.setText("上次更新：" + time);
    }

    public void stopRefresh() {
        refreshing = false;
        headerProgress.setVisibility(GONE);
        headerHint.setText("下拉刷新");
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        resetFooter();
    }

    private void resetFooter() {
        footerProgress.setVisibility(loading ? VISIBLE : GONE);
        footerHint.setText(loading ? "正在加载..." : "查看更多");
    }

    private void setHeaderHeight(int height) {
        // Clamped at 0 so an upward drag cannot set a negative height, which layout params would
        // read as MATCH_PARENT (-1) or WRAP_CONTENT (-2).
        headerContainer.getLayoutParams().height = Math.max(0, height);
        headerContainer.requestLayout();
    }

    private int getHeaderHeight() {
        return headerContainer.getLayoutParams().height;
    }

    private void startLoadMore() {
        // At most one onLoadMore per cycle. It is refused while the footer is off, a load is
        // running, or a refresh is running.
        if (!pullLoadEnable || loading || refreshing) {
            return;
        }
        loading = true;
        resetFooter();
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds the position when this gesture's DOWN was not seen here, so the first MOVE gives a
        // delta of 0 instead of a jump.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Pulling acts only at the top of the list and not during a refresh. An open
                // header follows the finger both ways, but an upward move cannot open a closed
                // one. Example with headerHeight 60: +90 px gives 50, then +36 px gives 70 > 60,
                // so the hint turns to 松开刷新数据.
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    // The int cast truncates, so a move under 1.8 px adds nothing.
                    setHeaderHeight(getHeaderHeight() + (int) (deltaY / PULL_RATE));
                    headerHint.setText(getHeaderHeight() > headerHeight ? "松开刷新数据" : "下拉刷新");
                    // Keeps the list pinned to the header while it grows. Returning true stops the
                    // list from scrolling with the same move.
                    setSelection(0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // Release acts only when the header is open and no refresh is running. During a
                // refresh the height stays at headerHeight, because the MOVE branch is skipped.
                if (!refreshing && getHeaderHeight() > 0) {
                    // Past the full height the refresh starts and the header settles at that
                    // height; any shorter pull collapses it.
                    if (pullRefreshEnable && getHeaderHeight() > headerHeight) {
                        refreshing = true;
                        headerHint.setText("正在刷新...");
                        headerProgress.setVisibility(VISIBLE);
                        setHeaderHeight(headerHeight);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                    // The pull was ours: cancel the press the list started on ACTION_DOWN.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    // The copy came from MotionEvent.obtain, so it goes back to the pool once
                    // used.
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Auto load answers the user's own scroll reaching the footer, not a short list's layout.
        if (scrollState == SCROLL_STATE_IDLE && autoLoadEnable && getLastVisiblePosition() == getCount() - 1) {
            // getCount includes the header and footer rows, so this holds when the footer is the
            // last row visible. For example, 10 items give a count of 12 and the footer at
            // position 11.
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
