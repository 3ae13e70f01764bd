/*
 * Panel that rests at a top margin of restMargin (open) and is dragged or animated up to a top
 * margin of -maxSlide (closed), moving only by rewriting its own MarginLayoutParams.
 * SlideTouchListener feeds drags into handleTouchMove and handleTouchUp. slideUp and slideDown
 * post handler messages, and stepUp and stepDown re-post theirs until a bound is reached, then set
 * open, clear animating and call slideListener. While the panel is open and attached, a 300 ms
 * timer rotates the arrow drawable ids.
 */
package com.alsalio.android.user.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.alsalio.android.user.R;
import com.alsalio.normandie.database.NoticeEntity;
import com.alsalio.normandie.ui.common.DriverRankView;

import java.util.Timer;

public class WelcomeLayout extends RelativeLayout {

	private VelocityTracker velocityTracker;
	/**
	 * The closed position is a top margin of -maxSlide, which is the display height minus
	 * restMargin; for example, 1920 px at density 3 gives a restMargin of 168 and a maxSlide of
	 * 1752.
	 */
	private int maxSlide;
	private int touchSlop;
	private ViewGroup.MarginLayoutParams layoutParams;
	/**
	 * Raw screen y at ACTION_DOWN, written by SlideTouchListener; raw coordinates keep the drag
	 * distance independent of the panel's own movement.
	 */
	float touchDownY;
	ImageView arrowIv1,arrowIv2,arrowIv3;
	
	private Timer timer;
	private boolean timerRunning;
	private boolean animating;
	private TextView slideText;
	private int restMargin;
	private TextView kuaiPointRangeTv;
	private TextView totalKuaiPointTv;
	private TextView todayIncomeTv;
	private TextView todayOrderNumTv;
	private DriverRankView rank1;
	private DriverRankView rank2;
	private DriverRankView rank3;
	private TextSwitcher newestNoticeTv;
	NoticeEntity notice;

	public WelcomeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public WelcomeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context);
	}

	/**
	 * Runs on the timer's thread at each tick: it rotates the ids one place (1,2,3 becomes 2,3,1)
	 * and hands the view update to handler. If the timer is flagged stopped or the panel is
	 * closed, the tick cancels the timer instead.
	 */
	final void rotateArrows() {
		if (timerRunning && isOpen()) {
		    int arrow1 = arrowIds[0];
		    arrowIds[0] = arrowIds[1];
		    arrowIds[1] = arrowIds[2];
		    arrowIds[2] = arrow1;
		    handler.post(new WelcomeImageUpdater(this));
		} else {
			stopTimer();
		}
	}

	/**
	 * Does nothing when there is no timer. The field is nulled because a cancelled Timer cannot
	 * schedule again, so startTimer must build a new one.
	 */
	private void stopTimer() {
		if (timer != null) {
			timerRunning = false;
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Posts 10086, the message stepDown re-posts, and drops any pending 10010, the one stepUp
	 * re-posts.
	 */
	public void slideDown() {
		animating = true;
		handler.sendEmptyMessage(10086);
		handler.removeMessages(10010);
	}

	public void slideUp() {
		animating = true;
		handler.sendEmptyMessage(10010);
		handler.removeMessages(10086);
	}

	/**
	 * One closing step, re-posted 1 ms later until the margin reaches -maxSlide. There it clamps,
	 * marks the panel closed, stops the timer and notifies; from 168 with a maxSlide of 1752, that
	 * takes 10 steps.
	 */
	final void stepUp() {
		if (animating) {
			if (layoutParams != null) {
				layoutParams.topMargin -= 200;
				if (layoutParams.topMargin <= -maxSlide) {
					layoutParams.topMargin = -maxSlide;
					open = false;
					animating = false;
					stopTimer();
					if (slideListener != null) {
						slideListener.onSlideFinished();
					}
				} else {
					handler.sendEmptyMessageDelayed(10010, 1);
				}
				setLayoutParams(layoutParams);
			} else {
				// Before the first layout there are no params, so the step is retried instead of
				// dropped.
				handler.sendEmptyMessageDelayed(10010, 1);
			}
		}
	}

	/**
	 * Mirror of stepUp: it clamps at restMargin, then marks the panel open and restarts the timer.
	 */
	final void stepDown() {
		if (animating) {
			if (layoutParams != null) {
				layoutParams.topMargin += 200;
				if (layoutParams.topMargin >= restMargin) {
					layoutParams.topMargin = restMargin;
					open = true;
					animating = false;
					startTimer();
					if (slideListener != null) {
						slideListener.onSlideFinished();
					}
				} else {
					handler.sendEmptyMessageDelayed(10086, 1);
				}
				setLayoutParams(layoutParams);
			} else {
				handler.sendEmptyMessageDelayed(10086, 1);
			}
		}
	}

	private OnSlideFinishedListener slideListener;

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Only the first layout captures params: the height is pinned to the current pixel height
		// and the panel is placed at restMargin. The parent must supply MarginLayoutParams, or the
		// cast throws.
		if (layoutParams == null) {
			layoutParams = (MarginLayoutParams) this.getLayoutParams();
			layoutParams.height = getHeight();
            Log.d("WelcomeLayout", "height:" + getHeight());
			layoutParams.topMargin = restMargin;
			setLayoutParams(layoutParams);
		}
		// Runs on every layout, but startTimer ignores repeats; if the panel is closed,
		// rotateArrows cancels the timer on its first tick.
		startTimer();
	}
	
	private void startTimer() {
		if (!timerRunning && timer == null) {
			timerRunning = true;
	        timer = new Timer();
	        timer.schedule(new SlideTimerTask(this), 300, 300);
        }
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Starts the timer again after a reattach that brings no new layout.
		startTimer();
	}

	@Override
	protected void onDetachedFromWindow() {
		stopTimer();
		super.onDetachedFromWindow();
	}

	private void initViews(Context context) {
    	LayoutInflater inflater = LayoutInflater.from(context);
    	View convertView = inflater.inflate(R.layout.welcome_layout, this);
    	
    	RelativeLayout welcomeScrollRl = (RelativeLayout)convertView.findViewById(R.id.welcome_scroll_rl);
    	convertView.findViewById(R.id.kuai_point_view).setOnClickListener(new KuaiPointClickForwarder(this));
    	convertView.findViewById(R.id.today_amount_view).setOnClickListener(new TodayAmountClickForwarder(this));
    	slideText = (TextView)convertView.findViewById(R.id.slide_text);
    	arrowIv1 = (ImageView)convertView.findViewById(R.id.arrow_iv1);
    	arrowIv2 = (ImageView)convertView.findViewById(R.id.arrow_iv2);
    	arrowIv3 = (ImageView)convertView.findViewById(R.id.arrow_iv3);
    	rank1 = (DriverRankView)convertView.findViewById(R.id.rank1);
    	rank2 = (DriverRankView)convertView.findViewById(R.id.rank2);
    	rank3 = (DriverRankView)convertView.findViewById(R.id.rank3);
    	kuaiPointRangeTv = (TextView)convertView.findViewById(R.id.kuai_point_range_tv);
    	totalKuaiPointTv = (TextView)convertView.findViewById(R.id.total_kuai_point_tv);
    	todayIncomeTv = (TextView)convertView.findViewById(R.id.today_income_tv);
    	todayOrderNumTv = (TextView)convertView.findViewById(R.id.today_order_num_tv);
    	newestNoticeTv = (TextSwitcher)convertView.findViewById(R.id.newest_notice_tv);
    	
    	// ViewSwitcher.setFactory makes its two child views at once, so createSlideView runs here
    	// while notice is still null, and both views start without a title.
    	newestNoticeTv.setFactory(new NoticeViewFactory(this, context));
    	// Set the in and out animations
    	Animation in = AnimationUtils.loadAnimation(context, R.anim.text_anim_in);
    	newestNoticeTv.setInAnimation(in);
    	Animation out = AnimationUtils.loadAnimation(context, R.anim.text_anim_out);
    	newestNoticeTv.setOutAnimation(out);

    	welcomeScrollRl.setOnTouchListener(new SlideTouchListener(this));
    	WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    	int bottomEdge = wm.getDefaultDisplay().getHeight();
    	restMargin = (int) (56f * getResources().getDisplayMetrics().density);
    	maxSlide = bottomEdge - restMargin;
    	touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    	this.setOnTouchListener(new TouchConsumeListener(this));
    	Log.d("WelcomeLayout","bottomEdge:" + maxSlide + ",touchSlop:" + touchSlop);
	}

	public interface OnSlideFinishedListener {

		public void onSlideFinished();

	}

	boolean open = true;
	int[] arrowIds = new int[] { R.drawable.main_arrow1, R.drawable.main_arrow2, R.drawable.main_arrow3 };

	public boolean isOpen() {
		return open;
	}
	
	View.OnClickListener clickListener;

	private Handler handler = new WelcomeHandler(this);

	/**
	 * Needs the tracker created by trackVelocity for this gesture, and recycles it at the end.
	 * After a move, a downward drag reopens the panel. An upward drag reopens only if it stays
	 * within a third of maxSlide with an absolute x velocity of at most 200 px/s, and closes
	 * otherwise; with a maxSlide of 1752, 500 px up slowly reopens and 700 px closes. Without a
	 * move, a release under touchSlop slides down while open, which clamps at once and still
	 * notifies.
	 */
	void handleTouchUp(MotionEvent event) {
		int distanceY = (int)(event.getRawY() - touchDownY);
		if (animating) {
			if (distanceY > 0) {
				slideDown();
			} else if (distanceY < 0){
				if (distanceY >= -maxSlide / 3 && getAbsVelocityX() <= 200) {
					slideDown();
				} else {
					slideUp();
				}
			}
		} else if (distanceY < touchSlop) {
			if (open) {
				slideDown();
			}
		}
		releaseVelocity();
	}

	/**
	 * The top margin follows the finger from restMargin and is clamped to [-maxSlide, restMargin],
	 * so a drag of -300 from 168 gives -132. Needs the first layout to have run.
	 */
	void handleTouchMove(MotionEvent event) {
		int distanceY = (int)(event.getRawY() - touchDownY);
		animating = true;
		layoutParams.topMargin = distanceY + restMargin;
		if (layoutParams.topMargin <= -maxSlide) {
			layoutParams.topMargin = -maxSlide;
		} else if (layoutParams.topMargin >= restMargin) {
			layoutParams.topMargin = restMargin;
		}
		setLayoutParams(layoutParams);
	}
	
	/**
	 * The title is copied once, so later changes to notice only show in views made afterwards.
	 */
	View createSlideView(Context context) {
		TextView tv = new TextView(context);
		if(notice!=null){
			tv.setText(notice.getTitle());
		}
		float density = getResources().getDisplayMetrics().density;
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.leftMargin = (int)(44f * density);
		tv.setTextSize(16);
		tv.setTextColor(Color.BLACK);
		tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		tv.setLayoutParams(layoutParams);
		tv.setOnClickListener(new NoticeClickListener(this));
		return tv;
	}

	final void trackVelocity(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
	}

	private int getAbsVelocityX() {
		velocityTracker.computeCurrentVelocity(1000);
		int xVelocity = (int) velocityTracker.getXVelocity();
		return Math.abs(xVelocity);
	}

	/**
	 * Leaves the field null so that the next gesture's first event obtains a fresh tracker.
	 */
	private void releaseVelocity() {
		velocityTracker.recycle();
		velocityTracker = null;
	}

}
