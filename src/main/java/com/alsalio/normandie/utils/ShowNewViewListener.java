package com.alsalio.normandie.utils;

import android.animation.Animator;

/**
 * Once the new view's fade-in ends or is cancelled, leaves it fully shown.
 */
class ShowNewViewListener implements Animator.AnimatorListener
{
	final StateViewSwitcher owner;

	ShowNewViewListener(StateViewSwitcher switcher)
	{
		owner = switcher;
	}

	@Override
	public void onAnimationStart(Animator animation)
	{
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		if (owner.targetView != null)
			owner.targetView.setAlpha(1f);
	}

	@Override
	public void onAnimationCancel(Animator animation)
	{
		if (owner.targetView != null)
			owner.targetView.setAlpha(1f);
	}

	@Override
	public void onAnimationRepeat(Animator animation)
	{
	}
}
