package com.alsalio.android.user.activity.message;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alsalio.android.user.R;
import com.alsalio.android.user.adapter.PagedListAdapter;
import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.database.NoticeEntity;
import com.alsalio.normandie.database.NoticeEntityDao;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 公告页: 列出本地保存的公告, 最新的在前; 点击打开公告详情, 最新一条标题为红色
 */
public class NoticeFragment extends BaseFragment {

    NoticeListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_notice, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new NoticeListAdapter(getActivity());
        ListView listView = (ListView) view.findViewById(R.id.notice_list);
        listView.setAdapter(adapter);
        listView.setEmptyView(view.findViewById(R.id.notice_hint));
        listView.setOnItemClickListener(new NoticeItemClickListener(this));
        loadNotices();
    }

    private void loadNotices() {
        adapter.setData(BizManager.getInstance().getMessageBiz().getNoticeDao().queryBuilder()
                .orderDesc(NoticeEntityDao.Properties.Created, NoticeEntityDao.Properties.Id).list());
    }

    class NoticeListAdapter extends PagedListAdapter<NoticeEntity> {

        private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        NoticeListAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.notice_list_item, parent, false);
            }
            NoticeEntity notice = getItem(position);
            ((TextView) convertView.findViewById(R.id.notice_item_title)).setText(notice.getTitle());
            // created 为秒
            ((TextView) convertView.findViewById(R.id.notice_item_date)).setText(dateFormat.format(new Date(notice.getCreated() * 1000L)));
            return convertView;
        }
    }
}
