/*
 * Draws slices as arcs around the view centre. onDraw sums the slice values, then walks the slices
 * from startAngle, drawing each one in its colour through drawRing and advancing the angle by its
 * sweep. The setters store sizes and scales and redraw. setPieData copies the list and either
 * redraws at once or runs a ValueAnimator whose fraction scales every sweep from 0 to 1.
 * animatedFlag and animatorDuration take effect only at the next setPieData call.
 */
package io.seldatra.android.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.chart.PieSlice;
import app.content.Logger;

/**
 * Pie or donut chart. Each slice gets an arc proportional to its value. The ring from
 * radiusScaleTransparent to the outer radius is drawn in the slice colours, the ring from
 * radiusScaleInside to radiusScaleTransparent in the same colours at half alpha, and the middle is
 * left empty. The outer radius is widthScaleRadius times half the smaller side.
 */
public class PieChart extends View {

	/**
	 * Set to stroke in init, so each ring is one arc whose stroke width spans the ring.
	 */
	private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Reused by drawRing for every arc, so drawing allocates no rectangle.
	 */
	private final RectF oval = new RectF();

	private List<PieSlice> slices = new ArrayList<>();
	private double widthScaleRadius = 1;
	private double radiusScaleTransparent = 0;
	private double radiusScaleInside = 0;
	private float centerTextSize = 0;
	private float percentTextSize = 0;
	private boolean animatedFlag = false;
	private long animatorDuration = 0;
	private float startAngle = 0;

	/**
	 * Share of every sweep that is drawn, from 0 to 1; 1 draws the whole pie.
	 */
	private float animatedFraction = 1;
	private ValueAnimator animator;

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeCap(Paint.Cap.BUTT);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setWidthScaleRadius(double widthScaleRadius) {
		this.widthScaleRadius = widthScaleRadius;
		invalidate();
	}

	public void setRadiusScaleTransparent(double radiusScaleTransparent) {
		this.radiusScaleTransparent = radiusScaleTransparent;
		invalidate();
	}

	public void setRadiusScaleInside(double radiusScaleInside) {
		this.radiusScaleInside = radiusScaleInside;
		invalidate();
	}

	public void setCenterTextSize(float centerTextSize) {
		this.centerTextSize = centerTextSize;
		invalidate();
	}

	public void setPercentTextSize(float percentTextSize) {
		this.percentTextSize = percentTextSize;
		invalidate();
	}

	public void setAnimatedFlag(boolean animatedFlag) {
		this.animatedFlag = animatedFlag;
	}

	public void setAnimatorDuration(long animatorDuration) {
		this.animatorDuration = animatorDuration;
	}

	public void setStartAngle(float startAngle) {
		this.startAngle = startAngle;
		invalidate();
	}

	/**
	 * Sets the slices and redraws them, sweeping in from the start angle when animated.
	 */
	public void setPieData(List<PieSlice> data) {
		Logger.logFormat("slices: %d", data.size());
		// Copied, so later changes to the caller's list don't show until the next call.
		this.slices = new ArrayList<>(data);
		// A running sweep is stopped first so two animators never both write animatedFraction.
		if (animator != null) {
			animator.cancel();
		}
		if (animatedFlag) {
			animator = ValueAnimator.ofFloat(0f, 1f);
			animator.setDuration(animatorDuration);
			animator.addUpdateListener(animation -> {
				animatedFraction = (float) animation.getAnimatedValue();
				invalidate();
			});
			// Set before start so the sweep grows from zero rather than from the previous
			// fraction.
			animatedFraction = 0;
			animator.start();
		} else {
			animatedFraction = 1;
			invalidate();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (animator != null) {
			animator.cancel();
		}
		// The cancelled sweep won't resume, so the chart is left fully drawn if it is attached
		// again.
		animatedFraction = 1;
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float total = 0;
		for (PieSlice slice : slices) {
			total += slice.getValue();
		}
		// With no slices, or with values summing to zero or less, there is nothing to divide by,
		// so nothing is drawn, not even the centre text.
		if (total <= 0) {
			return;
		}

		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		float cx = getPaddingLeft() + width / 2f;
		float cy = getPaddingTop() + height / 2f;
		// Example: a 300 by 200 content area with widthScaleRadius 0.9 gives radius 100 × 0.9 =
		// 90.
		float radius = (float) (Math.min(width, height) / 2f * widthScaleRadius);
		float inside = (float) (radius * radiusScaleInside);
		// The solid ring starts at the larger scale, so a transparent scale below the inside scale
		// leaves no half-alpha ring. Example: radius 90, inside 0.5 and transparent 0.7 give a
		// half-alpha ring from 45 to 63 and a solid one from 63 to 90.
		float solid = (float) (radius * Math.max(radiusScaleInside, radiusScaleTransparent));

		float angle = startAngle;
		for (PieSlice slice : slices) {
			// Example: values 75 and 25 give sweeps of 270 and 90 degrees at full fraction, and
			// 135 and 45 halfway through the animation.
			float sweep = slice.getValue() / total * 360f * animatedFraction;
			drawRing(canvas, cx, cy, solid, radius, angle, sweep, slice.getColor(), 255);
			if (solid > inside) {
				drawRing(canvas, cx, cy, inside, solid, angle, sweep, slice.getColor(), 128);
			}
			if (percentTextSize > 0 && sweep > 0) {
				double middle = Math.toRadians(angle + sweep / 2);
				float textRadius = (solid + radius) / 2;
				textPaint.setTextSize(percentTextSize);
				// The label is the slice's rounded percentage, placed at the slice's middle angle
				// halfway across the solid ring. Adding a third of the text size to y lowers the
				// baseline so the text sits about centred on that point.
				canvas.drawText(Math.round(slice.getValue() / total * 100) + "%",
						cx + (float) (textRadius * Math.cos(middle)),
						cy + (float) (textRadius * Math.sin(middle)) + percentTextSize / 3, textPaint);
			}
			angle += sweep;
		}

		// The centre shows the share of the first slice, e.g. 75 for slices of 75 and 25.
		if (centerTextSize > 0 && !slices.isEmpty()) {
			textPaint.setTextSize(centerTextSize);
			textPaint.setColor(slices.get(0).getColor());
			canvas.drawText(String.valueOf(Math.round(slices.get(0).getValue() / total * 100)),
					cx, cy + centerTextSize / 3, textPaint);
			// Restores white because textPaint is shared with the percentage labels of the next
			// draw.
			textPaint.setColor(Color.WHITE);
		}
	}

	/**
	 * Draws the part of a ring between two radii as a stroked arc.
	 */
	private void drawRing(Canvas canvas, float cx, float cy, float from, float to, float angle,
			float sweep, int color, int alpha) {
		// A stroke is centred on its path, so an arc at the mean radius with width to − from
		// covers exactly from to to; e.g. 63 to 90 gives radius 76.5 and width 27.
		float middle = (from + to) / 2;
		oval.set(cx - middle, cy - middle, cx + middle, cy + middle);
		arcPaint.setColor(color);
		// Combines the colour's own alpha with the ring's, e.g. an opaque colour at 128 gives 255
		// × 128 / 255 = 128.
		arcPaint.setAlpha(Color.alpha(color) * alpha / 255);
		arcPaint.setStrokeWidth(to - from);
		canvas.drawArc(oval, angle, sweep, false, arcPaint);
	}
}
