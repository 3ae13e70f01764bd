/*
 * Animator listener that StateViewSwitcher attaches to the view it fades out; when that fade ends
 * or is cancelled it hides the old view and makes the target the switcher's current view, writing
 * its package-level fields.
 */
package com.alsalio.normandie.utils;

import android.animation.Animator;
import android.view.View;

class HideOldViewListener implements Animator.AnimatorListener
{
	final StateViewSwitcher owner;

	HideOldViewListener(StateViewSwitcher switcher)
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
		// Skipped when current already equals target, since hiding it would hide the view just
		// shown.
		if (owner.currentView == owner.targetView)
			return;
		owner.currentView.setVisibility(View.GONE);
		owner.currentView = owner.targetView;
	}

	@Override
	public void onAnimationCancel(Animator animation)
	{
		owner.currentView.setVisibility(View.GONE);
		owner.currentView = owner.targetView;
	}

	@Override
	public void onAnimationRepeat(Animator animation)
	{
	}
}
