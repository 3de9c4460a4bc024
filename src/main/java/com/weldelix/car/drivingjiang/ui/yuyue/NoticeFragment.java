/*
 * Shows a paged list of notices with pull-to-refresh and load-more, and opens a notice's detail
 * page by URL when a row is tapped. initView requests page 1 and creates the adapter over the
 * shared items list. onRefresh resets page to 1 and replaces the list's contents, while onLoadMore
 * advances page and appends. Each response updates current_page and last_page, which decide
 * whether load-more sends a request, and onLoad ends the list's indicators after each outcome.
 */
package com.weldelix.car.drivingjiang.ui.yuyue;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.adapter.ListAdapter;
import com.weldelix.car.drivingjiang.base.BaseFragment;
import com.weldelix.car.drivingjiang.bean.Notice;
import com.weldelix.car.drivingjiang.bean.Result;
import com.weldelix.car.drivingjiang.bean.UserInfo;
import com.weldelix.car.drivingjiang.protocol.retrofit.APIClient;
import com.weldelix.car.drivingjiang.protocol.retrofit.ApiUtil;
import com.weldelix.car.drivingjiang.protocol.retrofit.ResultSubscriber;
import com.weldelix.car.drivingjiang.utils.RoleUitl;
import com.weldelix.car.drivingjiang.utils.UIUtil;
import com.weldelix.car.drivingjiang.utils.URLHelper;
import com.weldelix.car.drivingjiang.view.IconFontTextView;
import com.weldelix.car.drivingjiang.view.pulltoreflush.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 公告
 */
public class NoticeFragment extends BaseFragment implements XListView.IXListViewListener {
    @Bind(R.id.xlv)
    XListView xlv;
    private MyAdapter mAdapter;
    private List<Notice.ListBean.DataBean> items;
    private Handler mHandler;
    /**
     * Page number sent with the next request: it starts at 1, is reset to 1 by refresh, and is
     * incremented by load-more before its request is sent.
     */
    private int page = 1;
    private UserInfo userInfo;
    private int current_page;
    private int last_page;

    public static NoticeFragment newInstance(int param1) {
        NoticeFragment fragment = new NoticeFragment();
        Bundle args = new Bundle();
        args.putInt("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getViewResourceId() {
        return R.layout.fragment_notice;
    }

    @Override
    public void initView() {
        setTitle("公告");
        mHandler = new Handler();
        xlv.setPullRefreshEnable(true);
        // Loading more is off until the first page arrives; only pull-to-refresh is active.
        xlv.setPullLoadEnable(false);
        xlv.setAutoLoadEnable(false);
        xlv.setXListViewListener(this);
        xlv.setRefreshTime(getTime());
        // Calling onLoad here stops any indicator and stamps the current time on the list before
        // the first request is sent.
        onLoad();
        // The list must exist before the response arrives, because the callback appends to it and
        // hands this same list to the adapter.
        items = new ArrayList<>();
        // The user info read here is kept and reused by every later refresh and load-more request.
        userInfo = RoleUitl.getInstance().getUserInfo();
        ApiUtil.getData(null,APIClient.getInstance().notice(userInfo.getUser_id()+"",userInfo.getToken(),page+"","android",String.valueOf(userInfo.getSchool_id()),UIUtil.getVersion()),new ResultSubscriber<Result<Notice>>(){

            @Override
            protected void initOkData(Result<Notice> data) {
                // These paging bounds are updated by every page that arrives and decide whether
                // load-more requests anything.
                current_page = data.data.getList().getCurrent_page();
                last_page  = data.data.getList().getLast_page();
                items.addAll(data.data.getList().getData());
                // The adapter is created only when data arrives, so until then the list view has
                // no adapter.
                mAdapter = new MyAdapter(items);
                xlv.setAdapter(mAdapter);
                xlv.setPullLoadEnable(true);
                onItemClick();
            }
        });
    }

    private void onItemClick() {

    }

    @Override
    public void initData() {
        xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Position i is read as index i-1 of items, so a tap at position 1 opens the first
                // notice. The notice's id is appended to the announcement detail path on
                // URLHelper.URL.
                String URL = URLHelper.URL + "portal/Announcement/announcement_info/id/"+items.get(i-1).getId();
                UIUtil.toH5(getContext(),URL,"公告详情");
            }
        });
    }

    @Override
    public void onRefresh() {
        // The shared items list is emptied when the first page arrives, so the rows are replaced
        // rather than appended, and stay shown while the request runs or if it fails.
        page = 1;
        ApiUtil.getData(null,APIClient.getInstance().notice(userInfo.getUser_id()+"",userInfo.getToken(),page+"","android",String.valueOf(userInfo.getSchool_id()),UIUtil.getVersion()),new ResultSubscriber<Result<Notice>>(){

            @Override
            protected void initOkData(Result<Notice> data) {
                // onLoad is also called from onNext and onError below, so the indicator ends on
                // whichever callback path runs.
                onLoad();
                current_page = data.data.getList().getCurrent_page();
                last_page  = data.data.getList().getLast_page();
                items.clear();
                items.addAll(data.data.getList().getData());
                // A new adapter is built over the same items list, which now holds only the first
                // page.
                mAdapter = new MyAdapter(items);
                xlv.setAdapter(mAdapter);
            }

            @Override
            public void onNext(Result<Notice> result) {
                super.onNext(result);
                onLoad();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onLoad();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Both values come from the last page that arrived and stay 0 until the first one does,
        // so load-more reports no more data until then.
        if (current_page == last_page) {
            UIUtil.toast("没有数据了哦~~~");
            //页码不变
            onLoad();
        } else {
            //请求接口
            page = page + 1;
            ApiUtil.getData(null,APIClient.getInstance().notice(userInfo.getUser_id()+"",userInfo.getToken(),page+"","android",String.valueOf(userInfo.getSchool_id()),UIUtil.getVersion()),new ResultSubscriber<Result<Notice>>(){

                @Override
                protected void initOkData(Result<Notice> data) {
                    current_page = data.data.getList().getCurrent_page();
                    last_page  = data.data.getList().getLast_page();
                    // Appending to the list the adapter already holds and then notifying it keeps
                    // the rows already shown and adds the new ones after them.
                    items.addAll(data.data.getList().getData());
                    mAdapter.notifyDataSetChanged();
                    onLoad();
                }

                @Override
                public void onNext(Result<Notice> result) {
                    super.onNext(result);
                    onLoad();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    onLoad();
                }
            });
        }
    }
    /**
     * Formats the current time as two-digit month, day, hour and minute for the list's
     * refresh-time label.
     */
    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }


    /**
     * This is the common finishing step for every request outcome and for the no-more-data case.
     * It ends whichever of the pull-to-refresh or load-more indicators is running and updates the
     * shown refresh time.
     */
    private void onLoad() {
        xlv.stopRefresh();
        xlv.stopLoadMore();
        xlv.setRefreshTime(getTime());
    }

    /**
     * Row adapter that reads notices by position from the list handed to ListAdapter, which here
     * is the fragment's shared items list.
     */
    class MyAdapter extends ListAdapter<Notice.ListBean.DataBean> {
        public MyAdapter(List<Notice.ListBean.DataBean> list) {
            super(list);
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Each row view is inflated once and then reused. The holder is stored as the view's
            // tag, so a recycled view skips the view lookup.
            if (view == null) {
                view = View.inflate(getContext(), R.layout.vw_list_item, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Only the title is set for each row; tvIcon is bound but keeps what the row layout
            // gives it.
            holder.tvTitle.setText(list.get(i).getPost_title());
            return view;
        }

        class ViewHolder {
            @Bind(R.id.tv_icon)
            IconFontTextView tvIcon;
            @Bind(R.id.tv_title)
            TextView tvTitle;


            ViewHolder(View view) {
                // Fills tvIcon and tvTitle from the row view, using the matching view binder's
                // bind method.
                ButterKnife.bind(this, view);
            }
        }
    }
}
