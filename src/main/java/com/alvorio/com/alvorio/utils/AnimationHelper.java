/*
 * Builds and starts view animations: 600 ms alpha fades, 500 ms vertical slides measured in
 * pixels, and 600 ms vertical slides measured in parent heights. The show methods pick one variant
 * from isReverse, attach the caller's listener and start it. Fades run on a given view; slides run
 * on the activity's root layout, found through getActivityContent. Every animation sets
 * fill-after, so the view stays drawn in its end state after it stops.
 */
package com.alvorio.com.alvorio.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

public class AnimationHelper {

	/**
	 * 
	 * @param activity
	 * @param isReverse
	 *            true is slide down, false is slide up
	 * @param interpolator
	 * @param animationListener
	 */
	public static void showActivityAnimation(Activity activity, boolean isReverse, Interpolator interpolator,
	        AnimationListener animationListener, int slideDistance) {
		Animation animation;
		// isReverse true slides the layout down from its place by slideDistance pixels; false
		// slides it up from slideDistance pixels below into place, e.g. 400 starts it 400 px
		// lower.
		if (isReverse) {
			animation = slideDownAnimation(interpolator, slideDistance);
		} else {
			animation = slideUpAnimation(interpolator, slideDistance);
		}
		animation.setAnimationListener(animationListener);

		getActivityContent(activity).setAnimation(animation);
		getActivityContent(activity).startAnimation(animation);
	}

	/**
	 * 
	 * @param view
	 * @param isReverse
	 *            true is hide, false is show
	 * @param animationListener
	 */
	public static void showViewAnimation(View view, boolean isReverse, AnimationListener animationListener) {
		Animation animation;
		if (isReverse) {
			animation = fadeOutAnimation();
		} else {
			animation = fadeInAnimation();
		}
		animation.setAnimationListener(animationListener);
		view.setAnimation(animation);
		view.startAnimation(animation);
	}

	/**
	 * The content frame holds the layout set by setContentView, so child 0 is the activity's root
	 * view; before setContentView it has no child and this returns null.
	 */
	public static View getActivityContent(Activity activity) {
		return  ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	public static Animation fadeInAnimation() {
		AlphaAnimation inAnim = new AlphaAnimation(0f, 1.0f);
		inAnim.setFillAfter(true);
		inAnim.setDuration(600);
		return inAnim;
	}

	public static Animation fadeOutAnimation() {
		// Fill-after keeps the view drawn transparent, but its visibility is unchanged, so it
		// still takes layout space.
		AlphaAnimation outAnim = new AlphaAnimation(1.0f, 0f);
		outAnim.setFillAfter(true);
		outAnim.setDuration(600);
		return outAnim;
	}

	public static Animation slideUpAnimation(Interpolator interpolator, int slideDistance) {
		// Arguments are fromX, toX, fromY, toY in pixels, and positive Y points down, so the view
		// starts slideDistance below and ends at its laid-out place.
		TranslateAnimation animation = new TranslateAnimation(0, 0, slideDistance, 0);

		animation.setFillAfter(true);
		animation.setDuration(500);
		if (interpolator != null) {
			animation.setInterpolator(interpolator);
		}
		return animation;
	}

	public static Animation slideDownAnimation(Interpolator interpolator, int slideDistance) {
		TranslateAnimation animation = new TranslateAnimation(0, 0, 0, slideDistance);

		animation.setFillAfter(true);
		animation.setDuration(500);
		if (interpolator != null) {
			animation.setInterpolator(interpolator);
		}
		return animation;
	}

	public static void showActivityRelativeAnimation(Activity activity, boolean isReverse, Interpolator interpolator,
	        AnimationListener animationListener) {
		Animation animation;
		if (isReverse) {
			animation = slideDownRelativeAnimation(interpolator);
		} else {
			animation = slideUpRelativeAnimation(interpolator);
		}
		animation.setAnimationListener(animationListener);

		getActivityContent(activity).setAnimation(animation);
		getActivityContent(activity).startAnimation(animation);
	}

	public static Animation slideUpRelativeAnimation(Interpolator interpolator) {
		// RELATIVE_TO_PARENT values are fractions of the parent size: Y from 1 to 0 starts one
		// parent height below, e.g. 1920 px in a 1920 px tall parent, and rises into place.
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
		        Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);

		animation.setFillAfter(true);
		animation.setDuration(600);
		if (interpolator != null) {
			animation.setInterpolator(interpolator);
		}
		return animation;
	}

	public static Animation slideDownRelativeAnimation(Interpolator interpolator) {
		// Y from 0 to 1 moves the view down by a full parent height, to the parent's bottom edge.
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
		        Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1);

		animation.setFillAfter(true);
		animation.setDuration(600);
		if (interpolator != null) {
			animation.setInterpolator(interpolator);
		}
		return animation;
	}
}
