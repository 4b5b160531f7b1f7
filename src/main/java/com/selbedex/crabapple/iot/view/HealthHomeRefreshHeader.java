/*
 * Pull-to-refresh header for SmartRefreshLayout that shows a centred pill with an icon, status
 * text and an optional percentage. The layout calls onMoving while the header is pulled or
 * retracting, onStateChanged on each state transition, onStartAnimator when refreshing starts and
 * onFinish when it ends. These calls set isRefreshing, isFinished and shouldAnimate, which
 * showPill, hidePill and updateRotation read to decide visibility, alpha, scale and whether the
 * icon spins. The icon only spins while deviceConnected is true. pillVisibilityListener is told
 * each time the pill becomes visible or gone.
 */
package com.selbedex.crabapple.iot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selbedex.crabapple.R;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import java.util.Objects;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;




import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public final class HealthHomeRefreshHeader extends SimpleComponent implements RefreshHeader {

	/**
	 * Vertical offset applied whenever the pill is shown at rest.
	 */
	public final int pillOffsetY = getResources().getDimensionPixelSize(R.dimen.health_refresh_pill_offset_y);
	public final LinearLayout refreshPill;
	public final ImageView refreshIcon;
	public final TextView refreshText;
	public final TextView percentText;
	/**
	 * Rotation is wanted; it is set from deviceConnected when refreshing starts and cleared when
	 * refreshing ends or the pill hides.
	 */
	public boolean shouldAnimate;
	/**
	 * The refresh has ended and the pill should fade with the retracting header in onMoving.
	 * hidePill and any new pull clear it.
	 */
	public boolean isFinished;
	public boolean isRefreshing;
	public boolean deviceConnected;
	public Function1<? super Boolean, Unit> pillVisibilityListener;
	public Animation rotateAnimation;
	/**
	 * Null hides the percentage text.
	 */
	public Integer refreshPercent;

	public HealthHomeRefreshHeader(Context context) {
		this(context, null);
	}

	public HealthHomeRefreshHeader(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		LayoutInflater.from(context).inflate(R.layout.layout_health_home_refresh_header, this, true);
		View iLayoutRefreshPill = findViewById(R.id.layout_refresh_pill);
		refreshPill = (LinearLayout) iLayoutRefreshPill;
		View iIvRefreshIcon = findViewById(R.id.iv_refresh_icon);
		refreshIcon = (ImageView) iIvRefreshIcon;
		View iTvRefreshText = findViewById(R.id.tv_refresh_text);
		refreshText = (TextView) iTvRefreshText;
		View iTvRefreshPercent = findViewById(R.id.tv_refresh_percent);
		percentText = (TextView) iTvRefreshPercent;
		// -2 is WRAP_CONTENT, and rule 13 with -1 is CENTER_IN_PARENT set to true.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.addRule(13, -1);
        refreshPill.setLayoutParams(params);
        // A hardware layer for the spinning icon, released again in onDetachedFromWindow.
        refreshIcon.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        updateIconAndText();
        // The pill starts fully transparent.
        refreshPill.setAlpha(0.0F);
    }

	@Override
	public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
		// react to the refresh state by its ordinal
		int ordinal = newState.ordinal();
		// Ordinals follow the declaration order of RefreshState, so reordering that enum changes
		// which branch runs.
		if (ordinal == 0 || ordinal == 3) {
			isRefreshing = false;
			shouldAnimate = false;
			stopRotation();
			// In the non-None state of this branch, a finished pill stays visible so it can fade
			// with the retracting header in onMoving().
			if (newState == RefreshState.None || !isFinished) {
				hidePill();
				return;
			}
			return;
		}
		if (ordinal != 1) {
			if (ordinal == 5) {
				isFinished = false;
				// Current alpha is kept within 0.4..1 before showPill remaps it. From 0.0: coerced
				// to 0.4, times 2.2 gives 0.88, so alpha = 0.45+0.55*0.88 ≈ 0.934.
				showPill(RangesKt.coerceIn(refreshPill.getAlpha(), 0.4f, 1.0f));
				return;
			}
			// Does the same work as onStartAnimator.
			if (ordinal == 11) {
				isRefreshing = true;
				isFinished = false;
				shouldAnimate = deviceConnected;
				showPill(1.0f);
				updateRotation();
				return;
			}
			// Marks the pill finished without hiding it, so onMoving can fade it out.
			if (ordinal == 14) {
				isRefreshing = false;
				isFinished = true;
				shouldAnimate = false;
				stopRotation();
				return;
			}
			return;
		}
		isFinished = false;
		// Ordinal 1 gets the same handling as ordinal 5.
		showPill(RangesKt.coerceIn(refreshPill.getAlpha(), 0.4f, 1.0f));
	}

	@Override
	public int onFinish(RefreshLayout refreshLayout, boolean success) {
		isRefreshing = false;
		isFinished = true;
		shouldAnimate = false;
		stopRotation();
		// The returned value is the time in milliseconds the layout waits before closing the
		// header.
		return 380;
	}

	@Override
	public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {
		View refreshPill = this.refreshPill;
		// After release, a visible pill snaps to full alpha and scale at its resting offset.
		if (refreshPill.getVisibility() == View.VISIBLE) {
			refreshPill.setAlpha(1.0f);
			refreshPill.setTranslationY(0.0f + this.pillOffsetY);
			refreshPill.setScaleX(1.0f);
			refreshPill.setScaleY(1.0f);
			updateRotation();
		}
	}

	public final Function1<Boolean, Unit> getOnPillVisibilityChangedListener() {
		return (Function1<Boolean, Unit>) this.pillVisibilityListener;
	}

	public SpinnerStyle getSpinnerStyle() {
		return SpinnerStyle.FixedFront;
	}

	@Override
	public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
		isRefreshing = true;
		isFinished = false;
		shouldAnimate = deviceConnected;
		showPill(1.0f);
		updateRotation();
	}

	@Override
	public void onMoving(boolean isDragging, float rate, int offset, int height, int extendHeight) {
		// Rate is recomputed from the offset; if both heights are 0, the layout's own rate is
		// kept. Example: offset 60 with height 120 gives 0.5, and offset 240 gives 2, clamped to
		// 1.
		int safeHeight = height < 1 ? 1 : height;
		if (height > 0) {
			rate = (float) offset / safeHeight;
		} else if (extendHeight > 0) {
			rate = (float) offset / extendHeight;
		}
		float clampedRate = RangesKt.coerceIn(rate, 0.0f, 1.0f);
		View refreshPill = this.refreshPill;
		// Header fully closed: the pill is hidden.
		if (offset <= 0) {
			if (isFinished || refreshPill.getVisibility() == View.VISIBLE) {
				hidePill();
				return;
			}
			return;
		}
		// A finished pill fades with the header. Rate 0.5 gives alpha 0.5^0.85 ≈ 0.555, scale ≈
		// 0.956, and translation ≈ -4.45px plus pillOffsetY.
		if (isFinished) {
			boolean wasHidden = refreshPill.getVisibility() != View.VISIBLE;
			refreshPill.setVisibility(View.VISIBLE);
			if (wasHidden) {
				Function1<? super Boolean, Unit> listener = this.pillVisibilityListener;
				if (listener != null) {
					listener.invoke(Boolean.TRUE);
				}
			}
			float clampedRate2 = RangesKt.coerceIn(clampedRate, 0.0f, 1.0f);
			float alpha = (float) Math.pow(clampedRate2, 0.85);
			refreshPill.setAlpha(alpha);
			float factor = 0.1f * alpha;
			refreshPill.setScaleX(factor + 0.9f);
			refreshPill.setScaleY(refreshPill.getScaleX());
			refreshPill.setTranslationY((-(1.0f - alpha) * 10.0f) + this.pillOffsetY);
			return;
		}
		// During a normal pull, the pill follows the pull distance.
		showPill(clampedRate);
	}

	public final void updateIconAndText() {
		boolean isConnected = deviceConnected;
		TextView refreshText = this.refreshText;
		ImageView refreshIcon = this.refreshIcon;
		if (isConnected) {
			// The tag records which icon is loaded, so the same drawable is not set again on every
			// call.
			if (refreshIcon.getDrawable() == null || !Objects.equals(refreshIcon.getTag(), "loading")) {
				refreshIcon.setImageResource(R.drawable.home_loading_icon);
				refreshIcon.setTag("loading");
			}
			refreshText.setText(R.string.health_refresh_updating);
		} else {
			stopRotation();
			if (!Objects.equals(refreshIcon.getTag(), "disconnected")) {
				refreshIcon.setImageResource(R.drawable.not_connected_icon);
				refreshIcon.setTag("disconnected");
			}
			refreshText.setText(R.string.health_refresh_not_connected);
		}
		updatePercentText();
	}

	public final void updatePercentText() {
		Integer num = this.refreshPercent;
		boolean isConnected = this.deviceConnected;
		TextView textView = this.percentText;
		if (isConnected && num != null) {
			textView.setVisibility(View.VISIBLE);
			// Clamped to 0..100, so 130 shows " 100%"; the leading space separates it from the
			// status text.
			textView.setText(" " + RangesKt.coerceIn(num.intValue(), 0, 100) + "%");
		} else {
			textView.setVisibility(View.GONE);
		}
	}

	public final void hidePill() {
		View refreshPill = this.refreshPill;
		boolean wasVisible = refreshPill.getVisibility() == View.VISIBLE;
		// While refreshing, the percentage and shouldAnimate are kept, so hiding the pill
		// mid-refresh does not lose progress.
		if (!this.isRefreshing) {
			this.shouldAnimate = false;
			this.refreshPercent = null;
			updatePercentText();
		}
		stopRotation();
		refreshPill.setVisibility(View.GONE);
		refreshPill.setAlpha(0.0f);
		refreshPill.setTranslationY(0.0f);
		refreshPill.setScaleX(1.0f);
		refreshPill.setScaleY(1.0f);
		// Clearing isFinished means the finished fade runs only once per refresh.
		this.isFinished = false;
		if (wasVisible) {
			Function1<? super Boolean, Unit> listener = this.pillVisibilityListener;
			if (listener != null) {
				listener.invoke(Boolean.FALSE);
			}
		}
	}

	public final void showPill(float animateRate) {
		View refreshPill = this.refreshPill;
		boolean wasHidden = refreshPill.getVisibility() != View.VISIBLE;
		refreshPill.setVisibility(View.VISIBLE);
		if (wasHidden) {
			Function1<? super Boolean, Unit> listener = this.pillVisibilityListener;
			if (listener != null) {
				listener.invoke(Boolean.TRUE);
			}
			// A pill that reappears during a refresh restarts the rotation.
			if (this.isRefreshing) {
				this.shouldAnimate = this.deviceConnected;
				updateRotation();
			}
		}
		// Alpha runs from 0.45 to 1 and reaches 1 at rate 1/2.2 ≈ 0.45. Example: rate 0.2 gives
		// 0.44, so alpha = 0.45+0.242 = 0.692.
		float alpha = 0.45f + 0.55f * RangesKt.coerceIn(animateRate * 2.2f, 0.0f, 1.0f);
		refreshPill.setAlpha(alpha);
		refreshPill.setTranslationY(0.0f + this.pillOffsetY);
		refreshPill.setScaleX(1.0f);
		refreshPill.setScaleY(1.0f);
	}

	public final void stopRotation() {
		this.refreshIcon.clearAnimation();
	}

	@Override
	public void onDetachedFromWindow() {
		this.shouldAnimate = false;
		stopRotation();
		// Releases the hardware layer set in the constructor.
		this.refreshIcon.setLayerType(View.LAYER_TYPE_NONE, null);
		super.onDetachedFromWindow();
	}

	public final void updateRotation() {
		// All four conditions must hold; otherwise any rotation is stopped.
		if (this.shouldAnimate && this.deviceConnected && refreshPill.getVisibility() == View.VISIBLE && !this.isFinished) {
			Animation rotateAnimation = this.rotateAnimation;
			if (rotateAnimation == null) {
				rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_health_refresh_rotate);
				this.rotateAnimation = rotateAnimation;
			}
			ImageView refreshIcon = this.refreshIcon;
			// The animation is loaded once and reused. This check avoids restarting a rotation
			// that is already running, which would jump it back to its start angle.
			if (refreshIcon.getAnimation() != rotateAnimation) {
				refreshIcon.clearAnimation();
				rotateAnimation.reset();
				refreshIcon.startAnimation(rotateAnimation);
				return;
			}
			return;
		}
		stopRotation();
	}

	public final void setDeviceConnected(boolean connected) {
		// An unchanged value returns early, so the icon and text are not reset.
		if (this.deviceConnected == connected) {
			return;
		}
		this.deviceConnected = connected;
		if (this.isRefreshing) {
			// shouldAnimate only follows the connection while refreshing; otherwise it is left as
			// it was.
			this.shouldAnimate = connected;
		}
		updateIconAndText();
		updateRotation();
	}

	public final void setOnPillVisibilityChangedListener(Function1<? super Boolean, Unit> listener) {
		this.pillVisibilityListener = listener;
	}

	/**
	 * Null hides the percentage; it is shown only while the device is connected.
	 */
	public final void setRefreshProgress(Integer percent) {
		this.refreshPercent = percent;
		updatePercentText();
	}
}
