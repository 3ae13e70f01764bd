/*
 * The app's main screen: a side drawer for account and navigation, a home page hosted in a
 * fragment, and checks that match the device's located city against the saved city. onCreate wires
 * the views, drawer, home fragment, notice sync and version check. onStart refreshes the message
 * badge and runs the city check, and onResume refreshes the user block of the drawer. Async
 * results come back through onHandlerResult and onError, keyed by the message codes passed with
 * each request. Drawer item clicks store a target Intent in pendingIntent, which is opened at once
 * when logged in or after a successful result with request code 9527.
 */
package com.alsalio.freight.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.alsalio.android.user.activity.message.MessageCenterActivity;
import com.alsalio.android.user.activity.setting.MoreActivity;
import com.alsalio.android.user.activity.user.LoginActivity;
import com.alsalio.android.user.evnet.KDEvent;
import com.alsalio.android.user.util.SharedPreferenceUtil;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.drivergroup.DriverGroupCenterActivity;
import com.alsalio.freight.activity.nktms.CompanyListActivity;
import com.alsalio.freight.activity.pay.CouponActivity;
import com.alsalio.freight.activity.pay.MyAccountActivity;
import com.alsalio.freight.activity.user.CityChoiceActivity;
import com.alsalio.freight.activity.user.CityNoApplyActivity;
import com.alsalio.freight.activity.user.FreightDetailActivity;
import com.alsalio.freight.biz.NKTMSModule;
import com.alsalio.freight.fragment.HomeFragment;
import com.alsalio.normandie.AbsApplication;
import com.alsalio.normandie.biz.config.VersionBiz;
import com.alsalio.normandie.biz.config.VersionCheckListener;
import com.alsalio.freight.network.dao.NKTMSCompany;
import com.alsalio.freight.service.MainService;
import com.alsalio.freight.widget.MatchAlertDialog;
import com.alsalio.freight.widget.SlideLeftView;
import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.database.CityEntity;
import com.alsalio.normandie.database.FreightEntity;
import com.alsalio.normandie.database.NoticeEntity;
import com.alsalio.normandie.network.config.NetworkSwitcher;
import com.alsalio.normandie.utils.AppVersionUtil;
import com.alsalio.odin.bridge.trade.dto.WalletDataDTO;
import com.umbra.common.bridge.pool.AsynEventException;
import com.umbra.common.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * 主界面入口
 */
public class MainActivity extends BaseActivityNoTitle implements SlideLeftView.OnItemTextClickListener {
    /**
     * Target chosen from the drawer; opened and then set to null by openPendingIntent, so each
     * stored Intent is started at most once.
     */
    private Intent pendingIntent;
    private HomeFragment homeFragment;

    /**
     * Null until the first non-null 4371 result arrives; when filled, index 0 is always the fixed
     * entry added in onHandlerResult.
     */
    private ArrayList<NKTMSCompany> companies;

    protected final View.OnClickListener userCenterClickListener = new UserCenterClickListener(this);

    DrawerLayout drawerLayout;
    SlideLeftView slideLeftView;
    private ImageView messageNotifyView;
    /**
     * While true the badge stays visible whatever the unread count, and the message center is
     * opened with 0; openPendingIntent sets it back to false when it starts the message center.
     */
    boolean messageCenterOpened;
    /**
     * Time of the first back press in the current exit window, or 0 when no window is open.
     */
    protected long lastBackPressTime = 0l;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initViews must run before initDrawer and initHomeFragment, because it assigns
        // drawerLayout and creates the HomeFragment those two methods use.
        initLocationCallback();
        initViews();
        initDrawer();
        initHomeFragment();
        loadLatestNotice();
        new VersionBiz().checkVersion(4097, new VersionCheckListener(AbsApplication.instance));

        // The test click handler is attached only when the network switcher reports the test
        // environment.
        if (NetworkSwitcher.getInstance().isTestEnv()) {
            setupTestView();
        }

        Log.e("sHA1", getSignatureSha1(this));
    }

    /**
     * 获取签名 SHA1
     */
    public static String getSignatureSha1(Context context) {

        try {

            // Only the first signature of the package is hashed.
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = packageInfo.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Masking with 0xFF turns the signed byte into 0..255, so a byte of -6 becomes
                // "FA" instead of a sign-extended value, and a single digit such as 5 is padded to
                // "05".
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the colon added after the last byte; a 20-byte SHA-1 digest gives 20 pairs and
            // 19 colons, 59 characters in all.
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Reached only when the package or the SHA1 algorithm cannot be found, so callers get
        // null.
        return null;
    }

    private void initLocationCallback() {
        BizManager.getInstance().getLocationModule().addLocationListener(new LocationCallback(this));
    }

    private void setupTestView() {
        findViewById(R.id.test_view).setOnClickListener(new TestViewClickListener(this));
    }

    /**
     * Incremental query: passes the newest local notice's created time, or 0 to fetch from the
     * beginning. The messages pushed while the device was offline are fetched with them.
     */
    private void loadLatestNotice() {
        // Offline messages are synced first, and the latest stored notice is read only after that
        // call returns.
        BizManager.getInstance().getMessageBiz().syncOfflineMessages(this);
        NoticeEntity entity = BizManager.getInstance().getMessageBiz().getNoticeDao().getLatestNotice();
        if (entity != null) {
            // 有内容,查询更新
            loadNotices(entity.getCreated());
        } else {
            // 无本地公告,从头查询
            loadNotices(0);
        }
    }

    private void loadNotices(int noticeMax) {
        BizManager.getInstance().getMessageBiz().queryNotices(noticeMax, new NoticeQueryCallback(this));
    }

    final void refreshNotices() {
        // The query takes the current time in whole seconds, cut to int, and always asks for page
        // 1.
        int timestamp = (int) (System.currentTimeMillis() / 1000);
        BizManager.getInstance().getMessageBiz().queryNoticePage(timestamp, 1, false, new NoticeRefreshCallback(this));
    }

    /**
     * 初始化主界面Fragment
     */
    private void initHomeFragment() {
        // A restored screen already holds the home page that was added before.
        if (getSupportFragmentManager().findFragmentById(R.id.main_content_frame) instanceof HomeFragment) {
            // The field is pointed at the restored fragment, so later calls such as the city
            // requests in onActivityResult reach the fragment that is on screen and not the
            // unattached one built in initViews.
            homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentById(R.id.main_content_frame);
            return;
        }
        // 4097: 打开 Fragment 的过渡动画
        getSupportFragmentManager().beginTransaction()
                .setTransition(4097)
                .add(R.id.main_content_frame, homeFragment).commitAllowingStateLoss();
    }

    private void initDrawer() {
        findViewById(R.id.to_user_center).setOnClickListener(userCenterClickListener);
        // Drawer open and close events go to DrawerStateListener, which receives this activity.
        drawerLayout.setDrawerListener(new DrawerStateListener(this));
    }

    /**
     * 查询货主余额
     */
    final void loadWalletBalance() {
        // With no uid nothing is requested, and the drawer keeps whatever amount it last showed.
        if (BizManager.getInstance().getUserModule().getUid() != null) {
            // Registering code 4112 routes the wallet result to the 4112 case of onHandlerResult,
            // and a failure to the 4112 case of onError.
            BizManager.getInstance().getPayModule().registerHandler(4112, this);
            BizManager.getInstance().getPayModule().queryWallet(BizManager.getInstance().getUserModule().getUid(), new WalletQueryCallback(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so while logged in the push binding, wallet query, keep-alive and
        // company query are repeated each time the screen returns.
        refreshUserInfo();
    }

    private void initViews() {
        initMessageNotifyView();
        // Created here before initHomeFragment, which adds it unless a restored HomeFragment is
        // already in the frame.
        homeFragment = new HomeFragment();

        slideLeftView = (SlideLeftView) findViewById(R.id.main_left_view);
        drawerLayout = (DrawerLayout) findViewById(R.id.scroll_ll);

        slideLeftView.setListener(this);
    }

    private void initMessageNotifyView() {
        messageNotifyView = (ImageView) findViewById(R.id.message_notify1);
    }

    /**
     * 定位到当前城市，提示用户修改
     */
    void checkLocationSetup() {
        // Nothing is checked or shown while the app is in the background.
        if (AppVersionUtil.isAppInForeground(this)) {
            final String cityCode = BizManager.getInstance().getLocationModule().getCityCode();
            final String cityName = BizManager.getInstance().getLocationModule().getCityName();
            String locationCode = BizManager.getInstance().getLocationModule().getLocationCityCode();

            // 两个城市代码都不为空且相同时才视为一致
            boolean tag1 = TextUtils.isEmpty(locationCode);
            boolean tag2 = TextUtils.isEmpty(cityCode);
            boolean tag3 = !tag1 && !tag2 && locationCode.equals(cityCode);
            // With no current city the user must pick one. With a current city A and no saved
            // city, A is saved and checked for service. With saved B and current A, the switch
            // dialog appears. With both equal to A, nothing happens.
            if (tag2) {
                // 当前城市为空，跳转至城市选择页面
                openCityChoice();
            } else {
                if (tag1) {
                    // 已保存的城市为空，保存当前城市并检查是否开通
                    BizManager.getInstance().getLocationModule().saveLocationCity(cityCode, cityName);
                    checkCityAndRoute(cityCode, cityName);
                } else {
                    if (!tag3) {
                        // 城市不一致，提示切换
                        showCityChangeDialog(cityCode, cityName);
                    }
                }
            }
        }
    }

    /**
     * 刷新用户信息及认证状态
     */
    final void refreshUserInfo() {
        // Logged-in branch: fills the drawer header, then starts the per-session requests.
        if (BizManager.getInstance().getUserModule().isLoggedIn()) {
            FreightEntity entity = BizManager.getInstance().getUserModule().getFreightEntity();
            String userName = null;
            if (entity != null) {
                slideLeftView.setHeaderImage(entity.getIconUrl());
                userName = entity.getUserName();
            }
            // The shown id comes from shared preferences, not from the freight entity.
            String userId = SharedPreferenceUtil.getString("userId");
            if (StringUtil.isEmpty(userName)) {
                userName = "未填写";
            }
            slideLeftView.setUserInfo(userName, userId);
            // Marks the drawer as logged in; the logged-out branch passes false.
            slideLeftView.setAuthenChecked(true);
            registerCityCallback();
            // Bind and register are both called with null arguments on every logged-in refresh.
            BizManager.getInstance().getMessageBiz().bindPush(null, null);
            BizManager.getInstance().getMessageBiz().registerPush(this, null);

            // 查询余额
            loadWalletBalance();

            // Sent on each logged-in refresh.
            MainService.getInstance().sendKeepAlive();

            // A stored message longer than 2 characters opens the picture activity with a fade
            // transition.
            String msg = SharedPreferenceUtil.getString("actpicmsg");
            if (msg != null && msg.length() > 2) {
                Intent intent = new Intent(this, ActivityPicActivity.class);
                intent.putExtra("msg", msg);
                startActivity(intent);
                this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                // Clearing the key to an empty string keeps the picture screen from opening again
                // on the next resume.
                SharedPreferenceUtil.saveString("actpicmsg", "");
            }

            // The phone lookup uses the same stored userId; its result arrives as code 4371 and
            // fills companies.
            NKTMSModule.getInstance().queryCustomerByPhone(SharedPreferenceUtil.getString("userId"), this, 4371);
        } else {
            // Logged out: the drawer is reset to the not-logged-in text, no header image and no
            // amount.
            slideLeftView.setAuthenChecked(false);
            slideLeftView.setUserInfo("未登录", "");
            slideLeftView.setHeaderImage((String) null);
            slideLeftView.setTotalAmount(false, 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long now = System.currentTimeMillis();
            // With a 2000 ms window, a press at 10000 shows the tip and returns true; a second
            // press at 11500 is within the window and falls through to super, which exits; a press
            // at 13000 would open a new window.
            if (now - lastBackPressTime > 2000) {
                showTips("再按一次返回键退出程序");
                lastBackPressTime = now;
                return true;
            } else {
                // Resetting to 0 means the press after this one starts a new window instead of
                // counting as a second press.
                lastBackPressTime = 0;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 273 is the request code used by openCityChoice.
        if (requestCode == 273 && resultCode == CityChoiceActivity.RESULT_CITY) {
            if (data != null && data.getExtras() != null && data.getExtras().containsKey("CityEntity")) {
                CityEntity cityEntity = (CityEntity) data.getSerializableExtra("CityEntity");
                int cityCode = 0;
                // The city code sent with the requests comes from the saved location city, or from
                // the current city when none is saved, not from the returned entity.
                String cityCodeStr = BizManager.getInstance().getLocationModule().getLocationCityCode();
                // 无已保存的城市代码时，使用当前城市代码
                if (TextUtils.isEmpty(cityCodeStr)) {
                    cityCodeStr = BizManager.getInstance().getLocationModule().getCityCode();
                }
                // A non-numeric or empty code leaves cityCode at 0, and the requests are sent with
                // 0.
                if (StringUtil.isNumeric(cityCodeStr)) {
                    cityCode = Integer.parseInt(cityCodeStr);
                }

                if (cityEntity != null) {
                    BizManager.getInstance().getLocationModule().requestCityInfo(cityCode, 4386, homeFragment);
                    BizManager.getInstance().getLocationModule().requestCityConfig(cityCode, 4385, this.homeFragment);
                }
            }
        } else if (requestCode == 9527 && resultCode == Activity.RESULT_OK) {
            // A successful result for request code 9527 opens the drawer target stored before the
            // login prompt.
            openPendingIntent();
        }
    }

    private void openPendingIntent() {
        if (pendingIntent != null) {
            // Starting the message center clears the flag, so the badge then depends only on the
            // unread count.
            if (pendingIntent.getComponent().getClassName().equals(MessageCenterActivity.class.getName())) {
                // 打开消息中心后清除标记
                messageCenterOpened = false;
            }
            startActivity(pendingIntent);
            // Cleared after starting, so a later result cannot open the same screen twice.
            pendingIntent = null;
        }
    }

    /**
     * 注册城市回调接口
     */
    private void registerCityCallback() {
        // 地址修改回调接口
        BizManager.getInstance().getLocationModule().setAddressChangeListener(new CityCallback(this));
    }

    @Override
    protected void onStart() {
        // These steps run before super.onStart, so the badge and the city check are updated first
        // on every start.
        updateMessageBadge();
        initPlaceholder();
        checkLocationSetup();
        super.onStart();
    }

    /**
     * 检测当前城市是否已经开通
     */
    void checkCityAndRoute(String cityCode, String cityName) {
        // 城市列表为空时，先加载城市列表
        if (BizManager.getInstance().getLocationModule().getCityDao().getAllCities().isEmpty()) {
            // An empty city table triggers a load; its 4370 result calls this method again with
            // the current city, and then the opened check runs.
            BizManager.getInstance().getLocationModule().loadCities(this, 4370);
        } else if (!BizManager.getInstance().getLocationModule().isCityOpened(cityCode)) {
            // Only a city missing from the opened list leads to the not-applied screen; an opened
            // city needs no action.
            openCityNoApply(cityName);
        }
    }

    /**
     * 当用户的地址改变时提示
     */
    private void showCityChangeDialog(final String cityCode, final String cityName) {
        // The dialog is shown first and its message, prompt and buttons are set afterwards on the
        // shown instance.
        MatchAlertDialog dialog = new MatchAlertDialog(this);
        dialog.setTitle("");
        dialog.showDialog();

        dialog.setMessage(String.format(Locale.CHINA, "定位到您当前位于%s，是否\n切换到%s？", cityName, cityName));
        dialog.setPrompt("");
        dialog.setMessageGravity(0);

        // Both listeners receive the dialog; the confirm listener also receives the city code and
        // name to switch to.
        dialog.setLeftButton("否", new ChangeCityCancelListener(this, dialog));
        dialog.setRightButton("是", new ChangeCityConfirmListener(this, cityCode, cityName, dialog));
    }

    private void openCityNoApply(String cityName) {
        // 0 is passed as the third argument of CityNoApplyActivity.start.
        CityNoApplyActivity.start(this, cityName, 0);
    }

    /**
     * 打开城市选择页面
     */
    private void openCityChoice() {
        // Started with request code 273, which onActivityResult matches together with
        // CityChoiceActivity.RESULT_CITY.
        CityChoiceActivity.start(this, false, true, 273);
    }

    @Override
    public void onHandlerResult(int msgCode, Object data) {
        switch (msgCode) {
            case 4112:
                // 查询货主余额结果
                if (data != null) {
                    WalletDataDTO entity = (WalletDataDTO) data;
                    // A non-null result is read as WalletDataDTO, and its total amount is shown as
                    // available.
                    slideLeftView.setTotalAmount(true, entity.getTotalAmount());
                } else {
                    // A null result shows the amount as unavailable with -1, the same as the 4112
                    // case of onError.
                    slideLeftView.setTotalAmount(false, -1);
                }
                break;
            case 4370:
                // 城市列表加载成功,获取当前位置判断进行下一步操作
                checkCityAndRoute(BizManager.getInstance().getLocationModule().getCityCode(), BizManager.getInstance().getLocationModule().getCityName());
                break;
            case 4371:
                if (data != null) {
                    // Each non-null result replaces the list: the fixed first entry, then all
                    // queried companies from index 1. A null result leaves the previous list as it
                    // was.
                    companies = new ArrayList<NKTMSCompany>();
                    NKTMSCompany compan = new NKTMSCompany();
                    compan.companyName = "示例货运中心";
                    companies.add(compan);
                    @SuppressWarnings("unchecked") ArrayList<NKTMSCompany> temp = (ArrayList<NKTMSCompany>) data;
                    companies.addAll(1, temp);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int msgCode, String error, AsynEventException exception) {
        super.onError(msgCode, error, exception);
        switch (msgCode) {
            case 4112:
                // A failed wallet query hides the amount, the same as a null result.
                slideLeftView.setTotalAmount(false, -1);
                break;
            default:
                break;
        }
    }

    private void initPlaceholder() {
    }

    /**
     * 更新消息中心角标
     */
    final void updateMessageBadge() {
        // The badge shows if the flag is set or at least one message is unread; the drawer gets 1
        // or 0 to match.
        if (messageCenterOpened || BizManager.getInstance().getMessageBiz().getMessageDao().countUnread() > 0) {
            messageNotifyView.setVisibility(View.VISIBLE);
            slideLeftView.setMessageNotifyVisible(1);
        } else {
            messageNotifyView.setVisibility(View.GONE);
            slideLeftView.setMessageNotifyVisible(0);
        }
    }

    /**
     * Created at construction, so it posts to the looper of the thread that builds the activity.
     */
    private Handler handler = new Handler();
    int retryCount = 0;

    long lastEventTime = 0;

    @Override
    public void onEvent(KDEvent event) {
        super.onEvent(event);
        switch (event.getState()) {
            case 8:
                // State 8 schedules EventRefreshRunnable 1000 ms later instead of refreshing at
                // once.
                handler.postDelayed(new EventRefreshRunnable(this), 1000l);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemTextViewCLick(View view) {
        // Each branch logs a MainPage analytics event with the item name and stores the target
        // Intent; the login check below then decides whether it opens now.
        int viewId = view.getId();
        if (viewId == R.id.close_user_ib) {
            // 8388611: Gravity.START
            drawerLayout.closeDrawer(8388611);
        } else {
            if (viewId == R.id.to_freight_detail_view) {
                pendingIntent = new Intent(this, FreightDetailActivity.class);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("Event", "SlideLayout");
                map.put("ItemClick1", "FreightDetail");
                MobclickAgent.onEvent(this, "MainPage", map);
            } else if (viewId == R.id.account_layout) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("Event", "SlideLayout");
                map.put("ItemClick1", "MyAccount");
                MobclickAgent.onEvent(this, "MainPage", map);
                pendingIntent = new Intent(this, MyAccountActivity.class);
            } else if (viewId == R.id.to_invoice_tv) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("Event", "SlideLayout");
                map.put("ItemClick1", "OrderManager");
                MobclickAgent.onEvent(this, "MainPage", map);
                // Because index 0 is always the fixed entry, a size over 1 means the query
                // returned at least one company; then the company list is shown, otherwise
                // invoices open directly.
                if (companies != null && companies.size() > 1) {
                    pendingIntent = CompanyListActivity.createIntent(this);
                    pendingIntent.putExtra("list", companies);
                } else {
                    pendingIntent = InvoiceActivity.createIntent(this);
                }
            } else if (viewId == R.id.message_tv) {//消息中心
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("Event", "SlideLayout");
                map.put("ItemClick2", "MessageCenter");
                MobclickAgent.onEvent(this, "MainPage", map);
                // Passes 0 when the flag is set or nothing is unread, otherwise 1.
                pendingIntent = MessageCenterActivity.createIntent(this, (messageCenterOpened || (BizManager.getInstance().getMessageBiz().getMessageDao().countUnread() <= 0)) ? 0 : 1);
            } else if (viewId == R.id.more_tv) {//设置
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("Event", "SlideLayout");
                map.put("ItemClick2", "Setting");
                MobclickAgent.onEvent(this, "MainPage", map);
                pendingIntent = new Intent(this, MoreActivity.class);
            } else if (viewId == R.id.coupon_layout) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("Event", "SlideLayout");
                map.put("ItemClick1", "Coupon");
                MobclickAgent.onEvent(this, "MainPage", map);
                pendingIntent = new Intent(this, CouponActivity.class);
            } else if (viewId == R.id.mydrivers) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("Event", "SlideLayout");
                map.put("ItemClick2", "GroupManager");
                MobclickAgent.onEvent(this, "MainPage", map);
                pendingIntent = new Intent(this, DriverGroupCenterActivity.class);
            }
            // When logged out, a freight-detail target is dropped and every other target stays
            // pending until a result with code 9527 and RESULT_OK arrives.
            if (!BizManager.getInstance().getUserModule().isLoggedIn()) {
                if (pendingIntent.getComponent().getClassName().equals(FreightDetailActivity.class.getName())) {
                    pendingIntent = null;
                }
                showTips("您尚未登录!");
                LoginActivity.start(this);
            } else {
                // Logged in: the target opens at once and pendingIntent is cleared.
                openPendingIntent();
            }
        }
    }

}
