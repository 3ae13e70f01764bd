/*
 * Shows one notice passed as the serializable "notice" extra: its title, publish date and
 * plain-text content. The optional "isFirst" flag colours the title red instead of black. Without
 * a notice the activity shows an error tip and closes at once.
 */
package com.alsalio.android.user.activity.message;

import android.os.Bundle;
import android.widget.TextView;

import com.alsalio.android.user.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.database.NoticeEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NoticeDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_detail);
		NoticeEntity notice = (NoticeEntity)getIntent().getSerializableExtra("notice");
		if(notice!=null){
			// A missing flag reads as false, giving a black title.
			boolean isFirst = getIntent().getBooleanExtra("isFirst", false);
			setActionBarTitle("公告");
			showNotice(notice,isFirst);
		}else{
			showTips("参数错误");
			// Closes right after the tip, so nothing is drawn from an absent notice.
			finish();
		}
	}
	
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private void showNotice(NoticeEntity notice,boolean isFirst) {
		TextView titleView = (TextView) findViewById(R.id.notice_title_tv);
		if(isFirst){
			titleView.setTextColor(getResources().getColor(R.color.red));
		}else{
			titleView.setTextColor(getResources().getColor(R.color.black));
		}
		titleView.setText(notice.getTitle());
		TextView timeView = (TextView) findViewById(R.id.notice_time_tv);
		// created is in seconds; 1000L gives long milliseconds, formatted as year-month-day only.
		timeView.setText("发布日期："+dateFormat.format(new Date(notice.getCreated()*1000L)));
		TextView contentView = (TextView) findViewById(R.id.notice_content_tv);
		// The content is set as plain text, without the HTML rendering used for messages.
		contentView.setText(notice.getContent());
	}
	
}
