package com.alsalio.android.user.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alsalio.normandie.database.NoticeEntity;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {

    final NoticeFragment fragment;

    NoticeItemClickListener(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NoticeEntity notice = fragment.adapter.getItem(position);
        Intent intent = new Intent(fragment.getActivity(), NoticeDetailActivity.class);
        intent.putExtra("notice", notice);
        intent.putExtra("isFirst", position == 0);
        fragment.startActivity(intent);
    }
}
