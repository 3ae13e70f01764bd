package com.alsalio.freight.activity.recommend;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsalio.android.user.adapter.BaseListAdapter;
import com.alsalio.freight.R;
import com.alsalio.normandie.database.RecommendEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Rows of the recommendation list: who was recommended, when they signed up and how many orders
 * they completed. Loading more asks for the rows after those already shown.
 */
class RecommendListAdapter extends BaseListAdapter<RecommendEntity> {

    final RecommendListActivity activity;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    RecommendListAdapter(Context context, RecommendListActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendListActivity.RecommendViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_list, parent, false);
            holder = activity.new RecommendViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.recommend_title_tv);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.recommend_subtitle_tv);
            holder.countText = (TextView) convertView.findViewById(R.id.recommend_count_tv);
            convertView.setTag(holder);
        } else {
            holder = (RecommendListActivity.RecommendViewHolder) convertView.getTag();
        }
        RecommendEntity entity = getItem(position);
        activity.setViewText(holder.titleText, TextUtils.isEmpty(entity.getName()) ? entity.getPhone() : entity.getName() + " " + entity.getPhone());
        activity.setViewText(holder.subtitleText, "注册时间：" + dateFormat.format(new Date(entity.getCreateTime() * 1000L)));
        activity.setViewText(holder.countText, "完成" + entity.getOrderCount() + "单");
        return convertView;
    }

    @Override
    public void loadData() {
        activity.loadRecommendList(getCount());
    }
}
