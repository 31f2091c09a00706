package com.talsazo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * Transparent layer laid over the board. A moving card is shown as a copy that slides from one
 * cell to another and is removed when it arrives; a new card scales in to full size.
 */
public class AnimLayer extends FrameLayout {

	public AnimLayer(Context context) {
		super(context);
	}

	public AnimLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Called before the numbers change, so the copy shows the value of from while it moves from
	 * cell (fromX, fromY) to cell (toX, toY).
	 */
	public void createMoveAnim(final Card from, final Card to, int fromX, int toX, int fromY, int toY) {
		final Card c = from.clone();
		LayoutParams lp = new LayoutParams(Config.CARD_WIDTH, Config.CARD_WIDTH);
		lp.leftMargin = fromX * Config.CARD_WIDTH;
		lp.topMargin = fromY * Config.CARD_WIDTH;
		addView(c, lp);
		to.getLabel().setVisibility(View.INVISIBLE);

		TranslateAnimation ta = new TranslateAnimation(0, Config.CARD_WIDTH * (toX - fromX),
				0, Config.CARD_WIDTH * (toY - fromY));
		ta.setDuration(100);
		ta.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				to.getLabel().setVisibility(View.VISIBLE);
				removeView(c);
			}
		});
		c.startAnimation(ta);
	}

	public void createScaleTo1(Card target) {
		ScaleAnimation sa = new ScaleAnimation(0.1f, 1, 0.1f, 1,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		sa.setDuration(100);
		target.setAnimation(null);
		target.getLabel().startAnimation(sa);
	}
}
