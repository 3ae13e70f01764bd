/*
 * Inflates a layout with two options, push and pull, that toggle on their own. Each option is a
 * clickable row with an icon, a label and a discount text. Tapping a row switches that option
 * between a blue selected look and a gray unselected look. The pushSelected and pullSelected flags
 * follow the look so callers can read the state back. setDiscounts shows or hides each discount
 * and selects exactly the options that have one, which overrides any earlier taps.
 */
package com.alsalio.android.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsalio.android.user.R;
import com.umbra.common.util.StringUtil;

/**
 * 长约推拉控件
 */
public class LongHoulPushAndPullView extends LinearLayout implements View.OnClickListener {

	private TextView pushText;
	private TextView pullText;
	private LinearLayout pushLayout;
	private LinearLayout pullLayout;
	private TextView pushDiscountText;
	private TextView pullDiscountText;

	private ImageView pullIcon;
	private ImageView pushIcon;
	/**
	 * These flags stay in step with the icon and label colour only because the select and deselect
	 * methods set both together; setting a flag anywhere else would let the look and the getters
	 * disagree.
	 */
	private boolean pushSelected;
	private boolean pullSelected;

	public LongHoulPushAndPullView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public LongHoulPushAndPullView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LongHoulPushAndPullView(Context context) {
		super(context);
		initView(context);
	}

	public LongHoulPushAndPullView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context);
	}

	private void initView(Context context) {
		// Passing this as the root makes the layout's rows children of this LinearLayout; if any
		// id below is absent from that layout, findViewById yields null and the setOnClickListener
		// calls throw.
		View view = LayoutInflater.from(context).inflate(R.layout.widget_longhoal_push_pull, this);
		pullLayout = (LinearLayout) view.findViewById(R.id.need_pull_layout);
		pushLayout = (LinearLayout) view.findViewById(R.id.need_push_layout);
		pullIcon = (ImageView) view.findViewById(R.id.need_pull_iv);
		pushIcon = (ImageView) view.findViewById(R.id.need_push_iv);
		pullText = (TextView) view.findViewById(R.id.need_pull_tv);
		pushText = (TextView) view.findViewById(R.id.need_push_tv);
		pushDiscountText = (TextView) view.findViewById(R.id.need_push_discount_tv);
		pullDiscountText = (TextView) view.findViewById(R.id.need_pull_discount_tv);
		pushLayout.setOnClickListener(this);
		pullLayout.setOnClickListener(this);

		// Both options start unselected, so the flags and the gray look agree before any tap or
		// setDiscounts call.
		deselectPull();
		deselectPush();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Each row is a toggle: a tap on an unselected row selects it, a tap on a selected row
		// clears it, and the two rows never affect each other.
		if (id == R.id.need_pull_layout) {
			if (!pullSelected) {
				selectPull();
			} else {
				deselectPull();
			}
		} else if (id == R.id.need_push_layout) {
			if (!pushSelected) {
				selectPush();
			} else {
				deselectPush();
			}
		}
	}

	/**
	 * 选中推
	 */
	public void selectPush() {
		pushIcon.setImageResource(R.drawable.selected_blue);
		pushText.setTextColor(getResources().getColor(R.color.light_blue));
		pushSelected = true;
	}

	/**
	 * 取消选中推
	 */
	public void deselectPush() {
		pushIcon.setImageResource(R.drawable.selected_gray);
		pushText.setTextColor(getResources().getColor(R.color.dark_gray));
		pushSelected = false;
	}

	/**
	 * 选中拉
	 */
	public void selectPull() {
		pullIcon.setImageResource(R.drawable.selected_blue);
		pullText.setTextColor(getResources().getColor(R.color.light_blue));
		pullSelected = true;
	}

	/**
	 * 取消选中拉
	 */
	public void deselectPull() {
		pullIcon.setImageResource(R.drawable.selected_gray);
		pullText.setTextColor(getResources().getColor(R.color.dark_gray));
		pullSelected = false;
	}

	/**
	 * 拉的状态
	 * 
	 * @return true是勾选状态，false是取消状态
	 */
	public boolean isPullSelected() {
		return pullSelected;
	}

	/**
	 * 推的状态
	 * 
	 * @return true是勾选状态，false是取消状态
	 */
	public boolean isPushSelected() {
		return pushSelected;
	}

	/**
	 * 设置长约推拉折扣
	 * 
	 * @param pushDiscount
	 *            推的折扣，如果传递的是空，则隐藏，不为空，则显示并且设置相应的状态为已选中
	 * @param pullDiscount
	 *            拉的折扣，如果传递的是空，则隐藏，不为空，则显示并且设置相应的状态为已选中
	 */
	public void setDiscounts(String pushDiscount, String pullDiscount) {
		// StringUtil.isEmpty decides each side: for example setDiscounts("9.5", null) shows the
		// push discount and selects push, while it hides the pull discount and deselects pull.
		if (StringUtil.isEmpty(pushDiscount)) {
			pushDiscountText.setVisibility(View.GONE);
			deselectPush();
		} else {
			pushDiscountText.setVisibility(View.VISIBLE);
			pushDiscountText.setText(pushDiscount);
			selectPush();
		}
		if (StringUtil.isEmpty(pullDiscount)) {
			pullDiscountText.setVisibility(View.GONE);
			deselectPull();
		} else {
			pullDiscountText.setVisibility(View.VISIBLE);
			pullDiscountText.setText(pullDiscount);
			selectPull();
		}
	}

}
