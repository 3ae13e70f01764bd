/*
 * Switches a screen between content, loading, error and empty states by cross-fading between views
 * over 300 ms. currentView and targetView are shared with HideOldViewListener, which finishes a
 * switch by hiding the old view. Each show method, after its null checks, cancels running fades
 * and picks a target, then makes the target fully visible if it is already current or animates to
 * it. The empty view may be the state view itself, and showEmpty then reuses the reload text.
 */
package com.alsalio.normandie.utils;

import android.view.View;
import android.widget.TextView;

import com.alsalio.android.user.R;
import com.alsalio.normandie.ui.widget.UIMaterialProgressDrawableImageView;

public class StateViewSwitcher
{

	/**
	 * stateView holds the loading indicator and the reload text, both found by id; emptyView may
	 * be the same view as stateView.
	 */
	private View contentView, stateView, emptyView;
	private UIMaterialProgressDrawableImageView loadingIndicator;
	private TextView reloadButton;
	private String emptyMessage;
	/**
	 * When true the content view is never hidden, and leaving it switches currentView at once
	 * without a fade.
	 */
	private boolean keepContentVisible;

	/**
	 * currentView is the view shown or fading out, and targetView the one being shown; both are
	 * package-visible for the animation listeners.
	 */
	View currentView, targetView;

	/**
	 * @param keepContentVisible
	 *            是否始终保持contentView是Visible状态
	 */
	public StateViewSwitcher(View contentView, View stateView, View emptyView, boolean initialShowContent,
			boolean keepContentVisible)
	{
		// With no content view nothing is bound, currentView stays null and every show method
		// returns at once.
		if (contentView == null)
			return;

		this.keepContentVisible = keepContentVisible;
		bindViews(contentView, stateView, emptyView, initialShowContent);
	}

	private void bindViews(View contentView, View stateView, View emptyView, boolean showContent)
	{
		if (contentView == null)
			return;

		this.contentView = contentView;
		this.stateView = stateView;
		this.emptyView = emptyView;

		if (showContent)
		{
			this.contentView.setVisibility(View.VISIBLE);
			this.contentView.setAlpha(1f);

			if (this.stateView != null)
			{
				this.stateView.setEnabled(false);
				this.stateView.setVisibility(View.GONE);
				this.stateView.setAlpha(0f);
			}

			if (this.emptyView != null)
			{
				this.emptyView.setVisibility(View.GONE);
				this.emptyView.setAlpha(0f);
			}

			currentView = this.contentView;
		}
		else
		{
			// The state view or, failing that, the empty view becomes current; with neither,
			// currentView stays null and the switcher does nothing.
			if (!keepContentVisible)
			{
				this.contentView.setVisibility(View.GONE);
				this.contentView.setAlpha(0f);
			}

			if (this.stateView != null)
			{
				this.stateView.setEnabled(false);
				this.stateView.setVisibility(View.VISIBLE);
				this.stateView.setAlpha(1f);

				if (this.emptyView != null)
				{
					this.emptyView.setVisibility(View.GONE);
					this.emptyView.setAlpha(0f);
				}

				currentView = this.stateView;
			}
			else if (this.emptyView != null)
			{
				this.emptyView.setVisibility(View.VISIBLE);
				this.emptyView.setAlpha(1f);

				currentView = this.emptyView;
			}
		}

		// Lookups happen only when there is a state view, so setEmptyMessage requires one.
		if (stateView != null)
		{
			reloadButton = (TextView) this.stateView
					.findViewById(R.id.reload_button);

			loadingIndicator = (UIMaterialProgressDrawableImageView) this.stateView
					.findViewById(R.id.loading_view);
		}
	}

	/**
	 * The message also replaces the default empty text that showEmpty uses.
	 */
	public void setEmptyMessage(String message)
	{
		emptyMessage = message;
		reloadButton.setText(emptyMessage);
	}

	public void showLoading()
	{
		if (currentView == null)
			return;

		if (stateView == null)
			return;
		
		cancelAnimations();

		stateView.setEnabled(false);
		targetView = stateView;

		// Loading hides the reload text and starts the indicator; the state view stays disabled so
		// taps do nothing meanwhile.
		reloadButton.setVisibility(View.GONE);
		loadingIndicator.setVisibility(View.VISIBLE);
		loadingIndicator.start();

		if (currentView == targetView)
		{
			if (currentView.getVisibility() != View.VISIBLE || currentView.getAlpha() != 1f)
			{
				currentView.setVisibility(View.VISIBLE);
				currentView.setAlpha(1f);
			}
		}
		else
			animateSwitch();
	}

	public void showError()
	{
		if (currentView == null)
			return;

		if (stateView == null)
			return;
		
		cancelAnimations();

		targetView = stateView;

		// The state view is made clickable, with tap-to-retry text, only when a click listener is
		// already set.
		if (!stateView.hasOnClickListeners())
		{
			stateView.setEnabled(false);
			reloadButton.setText("数据加载有误，请重试");
		}
		else
		{
			stateView.setEnabled(true);
			reloadButton.setText("数据加载有误，点此重试");
		}
		
		reloadButton.setVisibility(View.VISIBLE);
		loadingIndicator.stop();
		loadingIndicator.setVisibility(View.GONE);

		if (currentView == targetView)
		{
			if (currentView.getVisibility() != View.VISIBLE || currentView.getAlpha() != 1f)
			{
				currentView.setVisibility(View.VISIBLE);
				currentView.setAlpha(1f);
			}
		}
		else
			animateSwitch();
	}

	public void showContent()
	{
		if (currentView == null)
			return;

		if (contentView == null)
			return;
		
		cancelAnimations();

		targetView = contentView;
		if (currentView == targetView)
		{
			if (currentView.getVisibility() != View.VISIBLE || currentView.getAlpha() != 1f)
			{
				currentView.setVisibility(View.VISIBLE);
				currentView.setAlpha(1f);
			}
		}
		else
			animateSwitch();
	}

	public void showEmpty()
	{
		if (currentView == null)
			return;

		if (emptyView == null)
			return;

		cancelAnimations();

		targetView = emptyView;
		// When the empty and state views are the same, the reload text shows the custom message or
		// a default that offers a retry only if a click listener exists.
		if (emptyView == stateView)
		{
			if (!stateView.hasOnClickListeners())
			{
				stateView.setEnabled(false);
				if (emptyMessage != null)
					reloadButton.setText(emptyMessage);
				else
					reloadButton.setText("暂无数据");
			}
			else
			{
				stateView.setEnabled(true);
				if (emptyMessage != null)
					reloadButton.setText(emptyMessage);
				else
					reloadButton.setText("暂无数据，点此重试");
			}
			reloadButton.setVisibility(View.VISIBLE);
			loadingIndicator.stop();
			loadingIndicator.setVisibility(View.GONE);
		}

		if (currentView == targetView)
		{
			if (currentView.getVisibility() != View.VISIBLE)
			{
				currentView.setVisibility(View.VISIBLE);
				currentView.setAlpha(1f);
			}
		}
		else
			animateSwitch();
	}

	/**
	 * Stops any fade still running on either view before the next target is set.
	 */
	private void cancelAnimations()
	{
		if (currentView != null)
			currentView.animate().cancel();
		if (targetView != null)
			targetView.animate().cancel();
	}

	/**
	 * The target starts transparent and fades in; the old view fades out and HideOldViewListener
	 * hides it when done, unless it is the content view being kept visible.
	 */
	private void animateSwitch()
	{

		targetView.setAlpha(0f);
		targetView.setVisibility(View.VISIBLE);

		targetView.animate().alpha(1f).setDuration(300L)
				.setListener(new ShowNewViewListener(this));

		if (currentView == contentView && keepContentVisible)
		{
			currentView = targetView;
		}
		else
		{
			currentView.animate().alpha(0f).setDuration(300L)
					.setListener(new HideOldViewListener(this));
		}
	}

}
