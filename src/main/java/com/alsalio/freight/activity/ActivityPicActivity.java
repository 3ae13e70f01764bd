package com.alsalio.freight.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.freight.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 活动图片: shows the activity picture a push left ("msg", the picture's address); a tap closes it.
 */
public class ActivityPicActivity extends BaseActivityNoTitle {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic);
        ImageView picture = (ImageView) findViewById(R.id.activity_pic_iv);
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("msg"), picture);
        findViewById(R.id.activity_pic_layout).setOnClickListener(new ActivityPicCloseClickListener(this));
    }
}
