package com.alsalio.android.user.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsalio.android.user.R;
import com.alsalio.android.user.widget.ActionBarButton;
import com.alsalio.normandie.presenter.BasePresenter;

/**
 * 带标题栏 (custom_title) 的页面基类. T: the presenter type a screen binds with bindPresenter.
 */
public class BaseActivity<T extends BasePresenter> extends BaseActivityNoTitle {

    private TextView titleView;

    private ImageView leftButton;

    private ActionBarButton rightButton;

    private ImageView rightImageView;

    private T presenter;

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
        rightButton = (ActionBarButton) findViewById(R.id.head_right_button);
        rightImageView = (ImageView) findViewById(R.id.head_right_image);
        headerDivider = findViewById(R.id.header_divider);
        searchLayout = (RelativeLayout) findViewById(R.id.custom_title_search);
        leftButton.setOnClickListener(new BackClickListener(this));
        // Subclasses adjust the header buttons in this hook; it runs after the back listener is
        // attached, so a listener set here replaces it.
        initHeaderButtons(leftButton, rightButton);

        rightToolBar = (LinearLayout) findViewById(R.id.right_tool_bar);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void setTitleText(String content) {
        // Only valid after onCreate, since titleView is null before then.
        titleView.setText(content);
    }

    /** Hides the title bar: the window's title container that holds the custom title. */
    public void hideActionBar() {
        ((View) titleView.getParent().getParent()).setVisibility(View.GONE);
    }

    protected void initHeaderButtons(ImageView leftButton, ActionBarButton rightButton) {
    }

    public ImageView getLeftButton() {
        return leftButton;
    }

    public ActionBarButton getRightButton() {
        return rightButton;
    }

    public void setHeaderVisible(int visible) {
        headerDivider.setVisibility(visible);
    }

    public LinearLayout getRightToolBar() {
        return rightToolBar;
    }

    public void setHeaderTitle(String title) {
        titleView.setText(title);
    }

    public void setHeadTitle(String title) {
        titleView.setText(title);
    }

    public void setActionBarTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The header (custom_title), e.g. to drop a menu below it.
     */
    public View getTitleBarView() {
        return (View) titleView.getParent();
    }

    public ImageView getBackButton() {
        return leftButton;
    }

    public ImageView getLeftImageView() {
        return leftButton;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public ActionBarButton getActionBarButton() {
        return rightButton;
    }

    public View getTitleRightView() {
        return rightButton;
    }

    public View getConfirmButton() {
        return rightButton;
    }

    public void setLeftButtonVisibility(int visibility) {
        leftButton.setVisibility(visibility);
    }

    public void setHeadButtonVisibility(int visibility) {
        rightButton.setVisibility(visibility);
    }

    public void setHeaderRightVisibility(int visibility) {
        rightButton.setVisibility(visibility);
    }

    /**
     * The window's content frame, below the header: it holds the layout set with setContentView.
     */
    public ViewGroup getContentLayout() {
        return (ViewGroup) findViewById(android.R.id.content);
    }

    public ViewGroup getContentView() {
        return getContentLayout();
    }

    public View getRootLayout() {
        return getWindow().getDecorView();
    }

    /**
     * The id of the default layout's container, into which a screen without a layout of its own
     * adds its fragment.
     */
    public int getContainerId() {
        return R.id.layout_default_container;
    }

    /**
     * Creates the screen's presenter and attaches the screen to it as its view.
     */
    public <V extends BaseActivity<T>> void bindPresenter(Class<T> presenterClass, V view) {
        try {
            presenter = presenterClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create " + presenterClass.getName(), e);
        }
        presenter.attachView(view);
    }

    public T getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
