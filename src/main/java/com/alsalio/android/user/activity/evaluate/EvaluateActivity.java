/*
 * Screen where a user rates a freight line for one order, or views the rating already given. It is
 * started through start() with a serialized Evaluater and requests the line's details under code
 * 1537. On that reply it shows the editable form when the order's status is 0; otherwise it
 * requests the saved evaluation under 1539 and switches to a read-only view. Stars, tag clicks and
 * comment text are handled by listener classes in this package that read and write the
 * package-visible fields. Submitting sends the rating and comment under 1538, and onError restores
 * the submit controls.
 */
package com.alsalio.android.user.activity.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alsalio.android.user.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.entity.Evaluater;
import com.alsalio.normandie.ui.round.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umbra.common.bridge.pool.AsynEventException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class EvaluateActivity extends BaseActivity {
    /**
     * Labels for the nine tag views, in the same order as tagViews, so a tag's index picks its
     * label; TagClickListener appends a label to the comment, and filterSelectedTags looks for it
     * in the text.
     */
    public static final String[] rateLabels = new String[]{"服务好", "发车准时", "完好无损", "便宜实惠", "提货及时", "送货及时",
            "线路丰富", "直达快速", "中国好专线"};

    View commentLayout;
    View rateView1;
    View rateView2;
    View rateView3;
    View rateView4;
    View rateView5;
    private View freightTagLayout;
    private TextView commentView1;
    private TextView commentView2;
    private TextView commentView3;
    private TextView commentView4;
    private TextView commentView5;
    private TextView commentView6;
    private TextView commentView7;
    private TextView commentView8;
    private TextView commentView9;
    /**
     * Indexes into rateLabels of the tags currently marked selected, kept in step with each tag
     * view's selected state and with the labels present in the comment.
     */
    ArrayList<Integer> selectedTagIndexes;
    private ArrayList<TextView> tagViews;
    ScrollView scrollView;
    private ImageView authenImage;
    private Evaluater evaluater;
    private Button submitButton;
    private TextView priceText;
    private TextView nameText;
    private TextView addressText;
    private TextView titleText;
    private TextView contentText;
    private TextView dateText;
    RatingBar ratingBar;
    private View ratingTipLayout;
    private RoundedImageView headerImage;
    private TextView spNameText;
    private TextView scoreText;
    EditText commentEdit;
    /**
     * Cached in memory and on disk; the same default head drawable is shown while loading, on
     * failure and for an empty URL.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.head2).showImageOnFail(R.drawable.head2).showImageOnLoading(R.drawable.head2)
            .build();

    /**
     * Views are bound before loadEvaluateInfo because that request's reply fills them.
     */
    @Override
    public void onCreate(Bundle saveInstancsBundle) {
        super.onCreate(saveInstancsBundle);
        this.setContentView(R.layout.activity_evaluate);
        this.initViews();
        this.loadEvaluateInfo();
    }

    private void initViews() {
        this.setTitleText("评价");
        this.priceText = (TextView) this.findViewById(R.id.driver_rating_price);
        this.headerImage = (RoundedImageView) this.findViewById(R.id.header_img);
        this.nameText = (TextView) this.findViewById(R.id.activity_evaluate_name);
        this.addressText = (TextView) this.findViewById(R.id.activity_evaluate_address);
        this.titleText = (TextView) this.findViewById(R.id.driver_rating_title);
        this.contentText = (TextView) this.findViewById(R.id.driver_rating_comments);
        this.freightTagLayout = this.findViewById(R.id.freight_rating_tag_layout);
        this.authenImage = (ImageView) this.findViewById(R.id.activity_evaluate_authen);
        this.scoreText = (TextView) this.findViewById(R.id.activity_evaluate_score);
        this.spNameText = (TextView) this.findViewById(R.id.activity_evaluate_sp_name);
        this.dateText = (TextView) this.findViewById(R.id.driver_rating_date);
        this.dateText.setVisibility(View.GONE);
        this.ratingBar = (RatingBar) this.findViewById(R.id.driver_rating_ratingbar);
        // Whole-star steps keep ratings at exact values from 1 to 5, which RatingChangeListener
        // compares with == and SubmitClickListener compares against 4.
        this.ratingBar.setStepSize(1f);

        this.ratingTipLayout = this.findViewById(R.id.driver_rating_tip_layout);
        this.rateView1 = this.findViewById(R.id.rate1);
        this.rateView2 = this.findViewById(R.id.rate2);
        this.rateView3 = this.findViewById(R.id.rate3);
        this.rateView4 = this.findViewById(R.id.rate4);
        this.rateView5 = this.findViewById(R.id.rate5);

        this.freightTagLayout.setVisibility(View.VISIBLE);

        this.commentLayout = this.findViewById(R.id.driver_rating_comment_layout);
        // INVISIBLE rather than GONE, so the comment area keeps its space until a rating change or
        // an unevaluated order shows it.
        this.commentLayout.setVisibility(View.INVISIBLE);
        this.scrollView = (ScrollView) this.findViewById(R.id.main_layout);
        this.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));

        this.commentEdit = (EditText) this.findViewById(R.id.driver_rating_edittext);
        this.submitButton = (Button) this.findViewById(R.id.driver_rating_submit_btn);
        this.submitButton.setOnClickListener(new SubmitClickListener(this));
        this.commentView1 = (TextView) this.findViewById(R.id.freight_rating_comment_1);
        this.commentView2 = (TextView) this.findViewById(R.id.freight_rating_comment_2);
        this.commentView3 = (TextView) this.findViewById(R.id.freight_rating_comment_3);
        this.commentView4 = (TextView) this.findViewById(R.id.freight_rating_comment_4);
        this.commentView5 = (TextView) this.findViewById(R.id.freight_rating_comment_5);
        this.commentView6 = (TextView) this.findViewById(R.id.freight_rating_comment_6);
        this.commentView7 = (TextView) this.findViewById(R.id.freight_rating_comment_7);
        this.commentView8 = (TextView) this.findViewById(R.id.freight_rating_comment_8);
        this.commentView9 = (TextView) this.findViewById(R.id.freight_rating_comment_9);

        this.tagViews = new ArrayList<TextView>();
        this.tagViews.add(this.commentView1);
        this.tagViews.add(this.commentView2);
        this.tagViews.add(this.commentView3);
        this.tagViews.add(this.commentView4);
        this.tagViews.add(this.commentView5);
        this.tagViews.add(this.commentView6);
        this.tagViews.add(this.commentView7);
        this.tagViews.add(this.commentView8);
        this.tagViews.add(this.commentView9);

        this.selectedTagIndexes = new ArrayList<Integer>();
        // The bound 9 matches the sizes of tagViews and rateLabels; each view carries its index as
        // its tag, so one listener type can tell which label a view stands for.
        for (int i = 0; i < 9; i++) {
            View v = this.tagViews.get(i);
            v.setTag(i);
            v.setOnClickListener(new TagClickListener(this));
        }

        this.commentEdit.addTextChangedListener(new CommentTextWatcher(this));
    }

    private void loadEvaluateInfo() {
        this.evaluater = (Evaluater) this.getIntent().getSerializableExtra("evaluateInfo");
        // Without an Evaluater or its line id no request can be made, so the screen shows an error
        // and closes, and return skips the request below.
        if (this.evaluater == null || this.evaluater.spUid == null) {
            this.showErrorMessage("专线id不能为null");
            this.finish();
            return;
        }

        // The reply arrives in onHandlerResult under 1537, or in onError on failure.
        BizManager.getInstance().getIntercityModule().getService().requestSpecialLineInfo(this.evaluater.spUid, 1537, this);
    }

    /**
     * Called only after the 1537 reply has merged the line details into evaluater.
     */
    private void bindEvaluateInfo() {
        this.priceText.setText(this.evaluater.price + "元");
        this.spNameText.setText(this.evaluater.spNodeName);
        this.nameText.setText(this.evaluater.name);
        this.addressText.setText(this.evaluater.address);
        ImageLoader.getInstance().displayImage(this.evaluater.imageUrl, this.headerImage, this.imageOptions);
        if (this.evaluater.shipperState == 1) {
            this.authenImage.setVisibility(View.VISIBLE);
        } else {
            this.authenImage.setVisibility(View.GONE);
        }

        // setRating also notifies RatingChangeListener when the value changes (with fromUser
        // false), so the comment layout may be shown and the view scrolled.
        this.ratingBar.setRating(this.evaluater.score);
        this.scoreText.setText("" + this.evaluater.spScore);
        // Status 0 opens the rating form; any other status fetches the saved evaluation under 1539
        // and later shows it read-only.
        if (this.evaluater.status == 0) {
            this.commentLayout.setVisibility(View.VISIBLE);
            this.ratingTipLayout.setVisibility(View.VISIBLE);
            this.contentText.setVisibility(View.GONE);
        } else {
            BizManager.getInstance().getEvaluateManager().requestEvaluateInfo(this.evaluater.orderId, 1539, this);
        }
    }

    // deselects tags whose label was removed from the comment text
    final void filterSelectedTags() {
        String comment = this.commentEdit.getText().toString();
        // Iterator.remove drops entries during the walk without a ConcurrentModificationException.
        // For example, with tags 0 and 2 selected and the text edited to "完好无损；", tag 0 is
        // deselected and removed while tag 2 stays.
        Iterator<Integer> iterator = this.selectedTagIndexes.iterator();
        while (iterator.hasNext()) {
            int i = iterator.next();
            if (!comment.contains(rateLabels[i])) {
                this.tagViews.get(i).setSelected(false);
                iterator.remove();
            }
        }
    }

    final void submitEvaluate() {
        this.showLoading("评价中");
        // Both controls stay disabled after a success; onError re-enables them so the user can
        // retry.
        this.ratingBar.setEnabled(false);
        this.submitButton.setEnabled(false);

        String content;
        // A blank or whitespace-only comment is sent as fixed text; otherwise the text is sent
        // untrimmed. The reply comes back under 1538.
        if (this.commentEdit.getText().toString().trim().length() == 0) {
            content = "未填写评价";
        } else {
            content = this.commentEdit.getText().toString();
        }

        BizManager.getInstance().getEvaluateManager().submitEvaluate(this.evaluater.orderId, content, "", this.ratingBar.getRating(), 1538, this);
    }

    /**
     * The Evaluater is put as a Serializable extra under the key that loadEvaluateInfo reads back.
     */
    public static void start(Context context, Evaluater evaluater) {
        Intent intent = new Intent(context, EvaluateActivity.class);
        intent.putExtra("evaluateInfo", evaluater);
        context.startActivity(intent);
    }

    @Override
    public void onHandlerResult(int what, Object result) {
        // Replies are told apart by the request code passed with each call: 1537 line details,
        // 1538 submit, 1539 saved evaluation.
        super.onHandlerResult(what, result);
        switch (what) {
            case 1537: {
                // parseToEvaluate receives the current evaluater along with the reply, and
                // bindEvaluateInfo may then issue the 1539 request.
                this.evaluater = Evaluater.parseToEvaluate(result, this.evaluater);
                this.bindEvaluateInfo();
                break;
            }
            case 1538: {
                this.showTips("评价成功！");
                this.titleText.setText("已打分");
                this.setTitleText("已评价");
                this.ratingBar.setEnabled(false);
                this.commentLayout.setVisibility(View.GONE);
                this.ratingTipLayout.setVisibility(View.GONE);
                this.contentText.setVisibility(View.VISIBLE);
                // Shows the same text that submitEvaluate sent, including the fixed text for a
                // blank comment.
                if (this.commentEdit.getText().toString().trim().length() == 0) {
                    this.contentText.setText("未填写评价");
                } else {
                    this.contentText.setText(this.commentEdit.getText().toString());
                }

                break;
            }
            case 1539: {
                Evaluater.addEvaluateInfo(this.evaluater, result);
                this.showEvaluatedState();
                // return has the same effect as break here, since nothing follows the switch.
                return;
            }
            default: {
                break;
            }
        }

    }

    /**
     * Read-only view for an order that already has an evaluation: the inputs and submit button are
     * hidden, and the saved text and date are shown.
     */
    private void showEvaluatedState() {
        this.ratingBar.setRating(this.evaluater.score);

        this.freightTagLayout.setVisibility(View.VISIBLE);
        this.dateText.setVisibility(View.VISIBLE);
        this.titleText.setText("已打分");
        this.ratingBar.setEnabled(false);
        this.commentLayout.setVisibility(View.GONE);
        this.ratingTipLayout.setVisibility(View.GONE);
        this.commentEdit.setVisibility(View.GONE);
        this.submitButton.setVisibility(View.GONE);
        this.contentText.setVisibility(View.VISIBLE);
        // Only an empty, non-null content gets fixed text: with a score of 4 it reads as a default
        // positive review, otherwise as no comment written.
        if (this.evaluater.content != null && this.evaluater.content.length() == 0) {
            if (this.evaluater.score == 4) {
                this.contentText.setText("默认好评");
            } else {
                this.contentText.setText("未填写评价");
            }
        } else {
            this.contentText.setText(this.evaluater.content);
        }

        // create is taken as seconds since the epoch; multiplying by 1000L makes the product a
        // long in milliseconds, so 1000000000 seconds becomes 1000000000000 ms without int
        // overflow. The date is formatted in the device's default time zone.
        String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date(this.evaluater.create * 1000L));
        this.dateText.setText(dateStr);
    }

    @Override
    public void onError(int type, String msg, AsynEventException exception) {
        super.onError(type, msg, exception);
        this.showErrorMessage(msg);
        this.ratingBar.setEnabled(true);
        this.submitButton.setEnabled(true);
    }
}
