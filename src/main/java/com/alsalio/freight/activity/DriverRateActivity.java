/*
 * Lets the user rate the driver of one finished order, or walk through a batch of orders one
 * screen at a time, and shows a past rating read-only when one exists. onCreate reads the order,
 * price and driver either from a serialized OrderEntity or from the head of an EvaluateOrder list,
 * then builds the views and fires two asynchronous lookups keyed by the driver's phone. Results
 * come back through onHandlerResult and onError, matched by the integer command codes passed with
 * each request, and fill in the score, pass type and invite state. The comment box and the tag
 * chips share state: clicking a chip edits the text, and editing the text drops chips whose label
 * has vanished. The batch moves on by starting a fresh copy of this activity with the list minus
 * its head.
 */
package com.alsalio.freight.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alsalio.android.user.entity.DriverEvaluateEntity;
import com.alsalio.android.user.util.Logger;
import com.alsalio.android.user.widget.RowLayout;
import com.alsalio.freight.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.database.DriverEntity;
import com.alsalio.normandie.database.UserEntity;
import com.alsalio.normandie.entity.TeamGroupEntity;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.alsalio.normandie.ui.dialog.LoadingDialog;
import com.alsalio.normandie.ui.round.RoundedImageView;
import com.alsalio.normandie.utils.DriverSorter;
import com.alsalio.normandie.utils.StatusCodes;
import com.alsalio.service.user.api.entities.Driver;
import com.alsalio.service.user.api.entities.EvaluateInfo;
import com.alsalio.service.user.api.entities.EvaluateOrder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umbra.common.bridge.pool.AsynEventException;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

/**
 * 评价司机
 */
public class DriverRateActivity extends BaseActivity {
    private static final String ActName = "DriverRateActivity";

    /**
     * Command codes sent with each BizManager request and switched on in onHandlerResult and
     * onError; the score request uses the literal 4881 in both places.
     */
    private static final int DRIVER_ENTITY_MSG = 4882;
    private static final int TEAM_GROUPS_MSG = 8194;
    private static final int INVITE_DRIVER_MSG = 8195;
    private static final int CANCEL_DRIVER_MSG = 8196;

    RoundedImageView headerImage;
    TextView nameView;
    TextView scoreView;
    TextView carNumberView;
    TextView passTypeView;
    TextView phoneView;

    RatingBar ratingBar;
    View rate1View;
    View rate2View;
    View rate3View;
    View rate4View;
    View rate5View;

    View commentLayout;

    EditText commentEdit;
    Button submitButton;
    TextView ratingTextView; //评分文本
    TextView priceView; //费用
    RowLayout tagLayout;
    ScrollView mainScrollView;
    TextView titleView;
    TextView commentsView;

    TextView dateView;

    ArrayList<TextView> tagViews;
    ArrayList<Integer> selectedTagIndexes;

    View tipLayout;

    private String orderId = "";
    private long orderPrice;
    private DriverEntity driverEntity;
    private Driver driver;
    EvaluateInfo evaluateInfo; //评价的详情
    List<TeamGroupEntity> teamGroups;
    String driverUid;
    /**
     * Set only from the driver-info reply, when the current user's secretKey appears in the
     * driver's virtual gid list; it picks the invite mode and is cleared again by a failed invite
     * or a successful cancel.
     */
    boolean virtualGidMatched;
    LoadingDialog loadingDialog;
    String iconUrl = "";
    String driverName = "";
    String driverPhone = "";
    String carNumber = "";

    /**
     * Tag chip i is created from tagLabels[i] and carries i as its view tag, so selectedTagIndexes
     * and tagViews both index into this array; the rating listener shows a prefix of it, so the
     * order decides which tags low scores offer.
     */
    String[] tagLabels = new String[]{"服务好", "服务专业", "准时", "热心", "细心", "友好", "负责任", "速度快", "帅", "人品好"};
    TextView noRatingButton;  //暂不评价按钮
    /**
     * Position of this screen in a batch (1-based) and the batch size; evaluateNum stays 0 for a
     * single order, which switches off the batch title, the skip button and the back-press block.
     */
    int evaluateNum;
    int evaluateSum;
    /**
     * Orders still to rate in the batch; the head is the order shown now, and evaluateNext drops
     * it before passing the rest on.
     */
    List<EvaluateOrder> orders;

    /**
     * Two entry modes: a positive "evaluateNum" extra needs a non-empty "orderidList" and takes
     * the first order, otherwise a non-null "data" OrderEntity is required.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_driver_rating);

        evaluateNum = getIntent().getIntExtra("evaluateNum", 0);
        if (evaluateNum > 0) {
            evaluateSum = getIntent().getIntExtra("evaluateSum", 0);
            orders = (List<EvaluateOrder>) getIntent().getSerializableExtra("orderidList");
            EvaluateOrder order = orders.get(0);
            orderId = order.orderid;
            // The price is cast to int and widened back to long, so any fraction is dropped; for
            // example 12.8 becomes 12.
            orderPrice = (int) order.price;
            driver = order.driver;
            if(driver!=null) {
                iconUrl = driver.iconUrl;
                driverName = driver.name;
                // In batch mode the driver's userId fills driverPhone, and that value keys the
                // score, driver-info and invite requests.
                driverPhone = driver.userId;
                carNumber = driver.carNumber;
            }
            Logger.getInstance().info(ActName, "orderId=" + orderId);
        } else {
            OrderEntity entity = (OrderEntity) getIntent().getSerializableExtra("data");
            driverEntity = entity.getDriverEntity();
            if(driverEntity!=null) {
                iconUrl = driverEntity.getIconUrl();
                driverName = driverEntity.getDriverName();
                driverPhone = driverEntity.getPhoneNumber();
                carNumber = driverEntity.getCarNumber();
            }
            orderId = entity.getOrderid();
            orderPrice = entity.getPrice();
            evaluateInfo = (EvaluateInfo) getIntent().getSerializableExtra("evaluateInfo");
        }

        initViews();
        loadDriverData();
    }

    /**
     * Builds every view and listener before any data arrives; the asynchronous results later fill
     * in the score and pass type.
     */
    private void initViews() {
        // The counter appears only for a real batch: evaluateNum 2 with evaluateSum 3 gives "评价
        // 2/3", while a batch of one keeps the plain title.
        if (evaluateNum > 0 && evaluateSum > 1) {
            setHeadTitle("评价 " + evaluateNum + "/" + evaluateSum);
        } else {
            setHeadTitle("评价");
        }

        //费用
        priceView = (TextView) findViewById(R.id.driver_rating_price);
        priceView.setText(String.format("%d元", orderPrice));

        headerImage = (RoundedImageView) findViewById(R.id.header_img);
        nameView = (TextView) findViewById(R.id.driver_detail_name);
        scoreView = (TextView) findViewById(R.id.driver_detail_ratingBar);
        carNumberView = (TextView) findViewById(R.id.driver_detail_license);
        passTypeView = (TextView) findViewById(R.id.driver_detail_pass);
        phoneView = (TextView) findViewById(R.id.driver_detail_phone);

        ratingTextView = (TextView) findViewById(R.id.driver_detail_ratingBar);

        //已评价显示
        titleView = (TextView) findViewById(R.id.driver_rating_title);
        commentsView = (TextView) findViewById(R.id.driver_rating_comments);
        dateView = (TextView) findViewById(R.id.driver_rating_date);

        tagLayout = (RowLayout) findViewById(R.id.driver_detail_comment);

        ratingBar = (RatingBar) findViewById(R.id.driver_rating_ratingbar);
        ratingBar.setStepSize(1);

        tipLayout = findViewById(R.id.driver_rating_tip_layout);
        rate1View = findViewById(R.id.rate1);
        rate2View = findViewById(R.id.rate2);
        rate3View = findViewById(R.id.rate3);
        rate4View = findViewById(R.id.rate4);
        rate5View = findViewById(R.id.rate5);

        //comment tag view
        commentLayout = findViewById(R.id.driver_rating_comment_layout);
        commentLayout.setVisibility(View.INVISIBLE);

        mainScrollView = (ScrollView) findViewById(R.id.main_layout);

        // The rating bar's steps are whole stars (step size 1), so the cast to int is exact; this
        // listener needs tagViews, which the loop below fills before the only code call to
        // setRating.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                int intRating = (int) rating;
                tipLayout.setVisibility(View.VISIBLE);

                rate1View.setVisibility(View.GONE);
                rate2View.setVisibility(View.GONE);
                rate3View.setVisibility(View.GONE);
                rate4View.setVisibility(View.GONE);
                rate5View.setVisibility(View.GONE);

                // Each star count shows a prefix of the tags: 1 star gives 10 - 7 = 3 tags, 2
                // gives 5, 3 gives 7, and 4 or 5 give all 10. A rating of 0 falls to default,
                // which hides the tip layout and leaves rateNums at 10. The loop only sets tags
                // visible and never hides any.
                int defaultCount = tagLabels.length;
                int rateNums = defaultCount;
                switch (intRating) {
                    case 1:
                        rate1View.setVisibility(View.VISIBLE);
                        rateNums = defaultCount - 7;
                        break;
                    case 2:
                        rate2View.setVisibility(View.VISIBLE);
                        rateNums = defaultCount - 5;
                        break;
                    case 3:
                        rate3View.setVisibility(View.VISIBLE);
                        rateNums = defaultCount - 3;
                        break;
                    case 4:
                        rate4View.setVisibility(View.VISIBLE);
                        rateNums = defaultCount;
                        break;
                    case 5:
                        rate5View.setVisibility(View.VISIBLE);
                        rateNums = defaultCount;
                        break;
                    default:
                        tipLayout.setVisibility(View.GONE);
                        break;
                }
                for (int k = 0; k < rateNums; k++) {
                    tagViews.get(k).setVisibility(View.VISIBLE);
                }
            }
        });

        commentEdit = (EditText) findViewById(R.id.driver_rating_edittext);

        //提交按钮
        submitButton = (Button) findViewById(R.id.driver_rating_submit_btn);
        // With more orders left in the batch the submit button reads "下一个"; for example
        // evaluateNum 2 of evaluateSum 3 does, 3 of 3 keeps the layout's label.
        if (evaluateNum > 0 && evaluateNum < evaluateSum) {
            submitButton.setText("下一个");
        }
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The button disables itself at once so a second tap cannot send the rating twice
                // before submitEvaluate also disables it.
                v.setEnabled(false);

                submitEvaluate();
            }
        });

        selectedTagIndexes = new ArrayList<Integer>();

        tagViews = new ArrayList<TextView>();
        for (int i = 0; i < tagLabels.length; ++i) {
            TextView textView = (TextView) LayoutInflater.from(this).inflate(
                    R.layout.driver_detail_comment_tag_textview, null);
            textView.setTag(i);
            textView.setText(tagLabels[i]);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (Integer) v.getTag();
                    Logger.getInstance().debug(ActName, "selected tag=" + tagLabels[pos]
                            + ", position=" + pos + ", selected=" + selectedTagIndexes.contains(pos));
                    // Toggles the chip: the index is removed first in every case, then added back
                    // only when the chip was not selected, so the list never holds the same index
                    // twice.
                    boolean selected = !selectedTagIndexes.contains(pos);
                    selectedTagIndexes.remove(Integer.valueOf(pos));
                    if (selected) {
                        selectedTagIndexes.add(pos);
                        ((TextView) v).setSelected(true);
                    } else {
                        ((TextView) v).setSelected(false);
                    }

                    // add to end of comments
                    String tagString = ((TextView) v).getText().toString();
                    String commnetText = commentEdit.getText().toString();
                    boolean containsTag = commnetText.contains(tagString);
                    // A newly selected tag is appended after a full-width comma, so "准时" plus "热心"
                    // becomes "准时，热心". Deselecting deletes every occurrence of the label and
                    // collapses the doubled comma left behind.
                    if (selected && !containsTag) {
                        if (commnetText.endsWith("，")) {
                            commnetText += tagString;
                        } else {
                            commnetText += ("，" + tagString);
                        }
                    } else {
                        commnetText = commnetText.replaceAll(tagString, "");
                        commnetText = commnetText.replaceAll("，，", "，");
                    }
                    Logger.getInstance().debug(ActName, "split comment: " + commnetText);
                    // setText fires the text watcher, which runs removeUnselectedTags against the
                    // new text; the index list is updated above first, so a tag just added is
                    // already in the text when that check runs.
                    commentEdit.setText(commnetText);
                }
            });
            tagViews.add(textView);
            tagLayout.addView(textView);
        }

        //司机信息
        nameView.setText(driverName);
        carNumberView.setText(carNumber);

        // A null or empty icon URL skips the loader, leaving the header at its layout image; the
        // placeholder covers loading and failed downloads.
        if(iconUrl!=null && iconUrl.length() >0) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisk(true)
                    .showImageForEmptyUri(R.drawable.freight_head_online)
                    .showImageOnFail(R.drawable.freight_head_online)
                    .showImageOnLoading(R.drawable.freight_head_online)
                    .build();
            ImageLoader.getInstance().displayImage(iconUrl, headerImage, options);
        }

        // Status "1" marks an already submitted rating, shown read-only with the stored score,
        // comment and creation date; this branch runs after the tags exist, so the rating listener
        // triggered by setRating can use them.
        if (evaluateInfo != null && evaluateInfo.getStatus().equals("1")) {
            // show rating result
            titleView.setText("已打分");
            setHeadTitle("已评价");
            ratingBar.setRating((float) evaluateInfo.getScore());
            ratingBar.setEnabled(false);
            tagLayout.setVisibility(View.GONE);

            submitButton.setVisibility(View.GONE);

            commentEdit.setVisibility(View.GONE);

            tipLayout.setVisibility(View.GONE);

            // show comments
            commentsView.setVisibility(View.VISIBLE);
            dateView.setVisibility(View.VISIBLE);
            // An empty stored comment is shown as "默认好评" when the score is exactly 4.0 and as
            // "未填写评价" otherwise; a null comment goes to the else branch unchanged.
            if (evaluateInfo.getContent() != null && evaluateInfo.getContent().length() == 0) {
                if (evaluateInfo.getScore() == 4.0) {
                    commentsView.setText("默认好评");
                } else {
                    commentsView.setText("未填写评价");
                }
            } else {
                commentsView.setText(evaluateInfo.getContent());
            }

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // The created value is multiplied by 1000 because it is read as seconds while Date
            // takes milliseconds.
            long time = evaluateInfo.getCreated() * 1000L;
            Date date = new Date();
            date.setTime(time);
            String dateStr = format.format(date);
            dateView.setText(dateStr);
        } else if (evaluateNum > 0) { //level2, 多个订单评价时，显示暂不评价按钮
            // Only a batch gets the "暂不评价" button, built in code and added to the right tool bar;
            // it skips the current order through evaluateNext without submitting.
            noRatingButton = new TextView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            noRatingButton.setLayoutParams(lp);
            noRatingButton.setPadding(10, 0, 10, 0);
            noRatingButton.setTextColor(getResources().getColorStateList(R.drawable.hollow_button_text_selector));
            noRatingButton.setBackgroundResource(R.drawable.ui_highlight);
            noRatingButton.setText("暂不评价");
            noRatingButton.setGravity(Gravity.CENTER);
            noRatingButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            noRatingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    evaluateNext();
                }
            });

            ((LinearLayout) findViewById(R.id.right_tool_bar)).addView(noRatingButton);
            getConfirmButton().setVisibility(View.GONE); //隐藏确定按钮
        }

        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the ones made by the tag chips, so a label the
                // user erased by hand also unselects its chip.
                removeUnselectedTags();

                int len = s.length();
                // Removes only the last character, but an edit inside afterTextChanged fires the
                // watcher again, so longer text is cut down to 500 one character per call.
                if (len > 500) {
                    s = s.delete(len - 1, len);
                }
            }
        });

        //右上角
        getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invite mode comes from virtualGidMatched, which stays false until the
                // driver-info reply sets it.
                if (virtualGidMatched) {
                    inviteDriver(StatusCodes.Constants.modeTwo);
                } else {
                    inviteDriver(StatusCodes.Constants.modeOne);
                }
            }
        });
    }

    /**
     * 去掉没有选择的tags
     */
    final void removeUnselectedTags() {
        // Walks the selected indexes with an explicit iterator so entries can be removed during
        // the loop without a ConcurrentModificationException; each index whose label is no longer
        // in the text is unselected and dropped.
        String currentText = commentEdit.getText().toString();
        Iterator<Integer> iterator = selectedTagIndexes.iterator();
        while (iterator.hasNext()) {
            int tagIndex = iterator.next();
            String tagString = tagLabels[tagIndex];
            if (!currentText.contains(tagString)) {
                tagViews.get(tagIndex).setSelected(false);
                iterator.remove();
            }
        }
    }

    /**
     * Sends both lookups at once; their replies arrive separately in onHandlerResult, in either
     * order, under 4881 and DRIVER_ENTITY_MSG.
     */
    private void loadDriverData() {
        loadDriverScore(driverPhone);
        loadDriverEntity(driverPhone);
    }

    private void loadDriverScore(String phoneNumber) {
        BizManager.getInstance().getEvaluateManager().getDriverScore(phoneNumber, 4881, this);
    }

    private void loadDriverEntity(String phoneNumber) {
        BizManager.getInstance().getDriverModule().getDriverInfo(phoneNumber, DRIVER_ENTITY_MSG, this);
    }

    /**
     * A name of "无" or null hides the pass view and its divider. An index outside TYPE_NAMES
     * throws into the catch, which also skips the phone setup below.
     */
    private void showPassType(int passType) {
        try {
            if (DriverSorter.TYPE_NAMES[passType] != null && !DriverSorter.TYPE_NAMES[passType].equals("无")) {
                passTypeView.setText(DriverSorter.TYPE_NAMES[passType]);
            } else {
                passTypeView.setVisibility(View.GONE);
                findViewById(R.id.driver_detail_pass_divider).setVisibility(View.GONE);
            }
            phoneView.setText(driverPhone);
            phoneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(driverPhone)) {
                        return;
                    }
                    // ACTION_DIAL opens the dialer with the number filled in and places no call,
                    // so no call permission is used; an empty number does nothing.
                    Uri uri = Uri.parse("tel:" + driverPhone);
                    Intent it = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(it);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks the rating bar and button while the request runs, with "评价中" shown and 15000L passed
     * to showLoading. A blank or whitespace-only comment is sent as "未填写评价", any other text is
     * sent untrimmed, and the reply goes to an EvaluateCallback holding this activity.
     */
    final void submitEvaluate() {

        showLoading("评价中", 15000L);

        ratingBar.setEnabled(false);
        submitButton.setEnabled(false);
        String comment = commentEdit.getText().toString().trim().length() == 0 ? "未填写评价"
                : commentEdit.getText().toString();
        BizManager.getInstance().getEvaluateManager().submitEvaluate(orderId, ratingBar.getRating(), comment, "", new EvaluateCallback(this));
    }

    /**
     * Both refresh helpers post their runnable with runOnUiThread so they can be called from a
     * reply that arrives off the main thread.
     */
    final void refreshLayout() {
        runOnUiThread(new RefreshRunnable(this));
    }

    /**
     * Uses driverUid, which stays null until the driver-info reply has set it.
     */
    final void cancelInvite() {
        BizManager.getInstance().getDriverGroupModule().cancelInvite(null, driverUid, CANCEL_DRIVER_MSG, this);
    }

    private void refreshDriverView() {
        runOnUiThread(new ErrorRunnable(this));
    }

    /**
     * Collects the ids of all orders still in the batch, skipping null ids; in single-order mode
     * orders is null and nothing is sent.
     */
    final void sendOrderIds() {
        if (orders != null) {
            List<String> ids = new ArrayList<String>();
            for (EvaluateOrder order : orders) {
                if (order.orderid != null) {
                    ids.add(order.orderid);
                }
            }
            BizManager.getInstance().getEvaluateManager().sendOrderIds(ids, null);
        }
    }

    /**
     * Advances the batch by starting a new copy of this activity with the list minus its head and
     * finishing this one. For example, orders [A, B, C] at 1 of 3 becomes [B, C] at 2 of 3. When
     * the head was the last order, or the list is already empty, the activity just finishes.
     */
    final void evaluateNext() {
        // finish() does not return, so an empty list returns here before remove(0).
        if (orders.size() == 0) {
            finish();
            return;
        }
        Intent it = new Intent();
        it.setClass(this, DriverRateActivity.class);
        orders.remove(0);
        if (orders.size() > 0) {
            it.putExtra("orderidList", (Serializable) orders);
            evaluateNum++;
            it.putExtra("evaluateNum", evaluateNum);
            it.putExtra("evaluateSum", evaluateSum);
            this.startActivity(it);
            finish();
        } else {
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        // back is disabled while rating a batch of orders
        if (evaluateNum <= 0) {
            super.onBackPressed();
        }
    }

    // Handler result.
    @Override
    public void onHandlerResult(int command, Object message) {
        // Replies are matched by command code. A null reply to 4881 hides the comment title, a
        // boolean reply of null counts as failure, and the driver-info reply stores driverUid and
        // works out virtualGidMatched.
        super.onHandlerResult(command, message);
        switch (command) {

            case 4881:
                if (message != null) {
                    DriverEvaluateEntity entity = (DriverEvaluateEntity) message;
                    float score = (float) entity.getScore();
                    scoreView.setText(String.format("%s", score));
                } else {
                    findViewById(R.id.driver_detail_comment_title).setVisibility(View.GONE);
                }
                break;
            case TEAM_GROUPS_MSG:
                if (message != null) {
                    teamGroups = (List<TeamGroupEntity>) message;
                }
                break;
            case INVITE_DRIVER_MSG:
                boolean success = message != null ? (Boolean) message : false;
                if (success) {
                    // After a successful invite the right button stays visible but disabled with
                    // the label "已邀请", so the same driver cannot be invited again from this
                    // screen; a failure re-enables it.
                    showResultTips("邀请成功", true);
                    getRightButton().setVisibility(View.VISIBLE);
                    getRightButton().setEnabled(false);
                    getRightButton().setLabel("已邀请");
                } else {
                    showResultTips("收藏失败", false);
                    getRightButton().setEnabled(true);
                    virtualGidMatched = false;
                }
                break;
            case CANCEL_DRIVER_MSG:
                boolean result = message != null ? (Boolean) message : false;
                if (result) {
                    showTips("取消成功");
                    virtualGidMatched = false;
                    refreshDriverView();
                } else {
                    showTips("取消失败");
                }
                getRightButton().setEnabled(true);
                break;
            case DRIVER_ENTITY_MSG:
                this.hideLoading();
                if (message != null) {
                    DriverEntity driverEntity = (DriverEntity) message;
                    driverUid = driverEntity.getUid();
                    String virtualGidListStr = driverEntity.getVirtualGidList();
                    try {
                        // virtualGidList is read as a JSON array of strings, and a match needs the
                        // current user's secretKey to equal one entry; for example ["a","b"] with
                        // key "b" gives true. A missing user or null key ends the scan with false,
                        // while a null or malformed list throws into the empty catch and keeps the
                        // previous value.
                        if (!virtualGidListStr.equals("")) {
                            JSONArray array = new JSONArray(virtualGidListStr);
                            boolean find = false;
                            for (int i = 0; i < array.length(); i++) {
                                String secretKey = array.getString(i);
                                UserEntity user = BizManager.getInstance().getUserModule().getCurrentUser();
                                if (user != null) {
                                    if (user.getSecretKey() != null) {
                                        if (user.getSecretKey().equals(secretKey)) {
                                            find = true;
                                            break;
                                        }
                                    } else {
                                        find = false;
                                        break;
                                    }
                                } else {
                                    find = false;
                                    break;
                                }

                            }
                            virtualGidMatched = find;
                        } else {
                            virtualGidMatched = false;
                        }
                    } catch (Exception e) {
                    }
                    // The view refresh and pass type run even when the gid check failed, because
                    // the catch above swallows the error.
                    refreshDriverView();
                    showPassType(driverEntity.getPassType());
                }
                break;
            default:
                break;
        }
    }

    /**
     * A failed score lookup hides the tag chips, a failed invite resets the invite mode, and every
     * other failure shows the server message.
     */
    @Override
    public void onError(int command, String message, AsynEventException e) {
        super.onError(command, message, e);

        switch (command) {

            case 4881:
                tagLayout.setVisibility(View.GONE);
                break;
            case INVITE_DRIVER_MSG:
                showResultTips("收藏失败", false);
                virtualGidMatched = false;
                break;
            default:
                showTips(message);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Requested in onStart rather than onCreate, so the team groups are fetched again each
        // time the screen comes back into view.
        BizManager.getInstance().getDriverGroupModule().getTeamGroups(StatusCodes.Constants.groupType, TEAM_GROUPS_MSG, this);
    }

    /**
     * The mode is sent as its decimal string together with driverPhone, and the reply comes back
     * under INVITE_DRIVER_MSG.
     */
    final void inviteDriver(int mode) {
        BizManager.getInstance().getDriverGroupModule().inviteDriver(String.valueOf(mode), driverPhone, INVITE_DRIVER_MSG, this);
    }
}
