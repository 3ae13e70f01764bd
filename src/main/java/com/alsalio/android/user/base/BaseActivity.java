package com.alsalio.android.user.base;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsalio.android.user.R;

public class BaseActivity extends BaseActivityNoTitle {

    private TextView titleView;

    private ImageView leftButton;

    private Button rightButton;

    private RelativeLayout searchLayout;

    private View headerDivider;

    private LinearLayout rightToolBar;

    @Override
    protected void configureWindow() {
        // The custom title feature has to be requested before the content view is set in the base
        // onCreate.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title layout is set after super.onCreate, so it follows the content view.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title);

        titleView = (TextView) findViewById(R.id.head_center_text);
        leftButton = (ImageView) findViewById(R.id.head_left_button);
        rightButton = (Button) findViewById(R.id.head_right_button);
        headerDivider = findViewById(R.id.header_divider);
        searchLayout = (RelativeLayout) findViewById(R.id.custom_title_search);
        // Subclasses adjust the header buttons in this hook; it runs before the back listener is
        // attached.
        initHeaderButtons(leftButton, rightButton);

        rightToolBar = (LinearLayout) findViewById(R.id.right_tool_bar);

        leftButton.setOnClickListener(new BackClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Assumes the Application implements PageTracker, otherwise the cast in getAppHost fails.
        getAppHost().onActivityResumed(this);
    }

    public void setTitleText(String content) {
        // Only valid after onCreate, since titleView is null before then.
        titleView.setText(content);
    }

    protected void initHeaderButtons(ImageView leftButton, Button rightButton) {
    }

    public ImageView getLeftButton() {
        return leftButton;
    }

    public Button getRightButton() {
        return rightButton;
    }

    public void setHeaderVisible(int visible) {
        headerDivider.setVisibility(visible);
    }

    public LinearLayout getRightToolBar() {
        return rightToolBar;
    }
}
