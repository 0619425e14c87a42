/*
 * Draws a RelativeLayout clipped to a rounded rectangle, with an optional solid fill behind its
 * children and an optional stroked border over them. Fill color, border color, border width and
 * corner radius come from XML attributes. A radius of -1 switches to circular mode, in which draw
 * recomputes the radius from the view's size on every frame. In draw, the clip is set first, then
 * super.draw paints onDraw's fill and the children, and the border is stroked last so it sits on
 * top.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalrovio.solutions.android.Styleable;

@SuppressWarnings("deprecation")
public class BorderLayout extends RelativeLayout {
	/* variables for drawing border */
	private int borderColor;
	private int borderWidth;
	/**
	 * Shared by the fill in onDraw and the border in draw, so each use sets its own color and
	 * style first.
	 */
	private Paint paint = new Paint();
	private Rect bounds = new Rect();
	private RectF strokeBounds = new RectF();
	private int cornerRadius;
	private boolean circular;
	/**
	 * Kept as an Integer so that null means no fill is drawn at all.
	 */
	private Integer backgroundColor;
	/**
	 * Moves the border rectangle outward by 2 px past half the stroke width, so part of the stroke
	 * falls outside the clip.
	 */
	private static final int inset = 2;

	@SuppressLint("NewApi")
	public BorderLayout(Context context) {
		super(context);
		// A ViewGroup skips onDraw by default, so without this line the fill color would never be
		// painted.
		setWillNotDraw(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	@SuppressLint("NewApi")
	public BorderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(context.obtainStyledAttributes(attrs,
				Styleable.BorderLayout));
		setWillNotDraw(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}
	
	@SuppressLint("NewApi")
	public BorderLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(context.obtainStyledAttributes(attrs,
				Styleable.BorderLayout));
		setWillNotDraw(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	/**
	 * Indices are positions in Styleable.BorderLayout: 0 background, 1 border color, 2 border
	 * width, 3 corner radius. A color that Color.parseColor rejects throws, is caught, and leaves
	 * that field unchanged. The array is recycled afterwards.
	 */
	protected void applyAttributes(TypedArray attrs) {
		for (int i = 0; i < attrs.getIndexCount(); i++) {
			try {
				int attr = attrs.getIndex(i);
				switch (attr) {
				case Styleable.BorderLayout_fillColor:
					backgroundColor = Color.parseColor(attrs.getString(attr));
					break;

				case Styleable.BorderLayout_borderColor:
					borderColor = Color.parseColor(attrs.getString(attr));
					break;

				case Styleable.BorderLayout_borderThickness:
					borderWidth = attrs.getInt(attr, 0);
					break;

				case Styleable.BorderLayout_borderRounding:
					cornerRadius = attrs.getInt(attr, 0);
					// Only -1 turns on circular mode. Once set, it is never cleared, and the
					// stored radius is replaced in draw.
					if (cornerRadius == -1) {
						circular = true;
					}
					break;
				}
			} catch (Exception e) {

			}
		}
		attrs.recycle();
	}
	
	@Override
	public void draw(Canvas canvas) {
		// For a 100x60 view, the smaller side is 60, so the radius is 30, lowered to 29 because 60
		// is even. For a 61-pixel side, the radius stays at 30.
		if (circular) {
			int smallerSide = Math.min(getHeight(), getWidth());
			cornerRadius = smallerSide / 2;
			if (smallerSide % 2 == 0) {
				// The following line ensures that there will not be
				// an issue with drawing the corners incorrectly.
				cornerRadius -= 1;
			}
		}
		
		bounds.set(0, 0, getWidth(), getHeight());
		strokeBounds.set(0, 0, getWidth(), getHeight());
		
		// Clip so that the background will round into the padding border.
		Path clip = new Path();
		clip.addRoundRect(strokeBounds, cornerRadius, cornerRadius, Path.Direction.CW);
		Region clipped = new Region();
		clipped.set(bounds);
		clipped.setPath(clip, clipped);
		// The clip has to be in place before super.draw, so that both the onDraw fill and the
		// children stay inside the rounded outline.
		SafeCanvas.clipPath(canvas, clip);
		
		super.draw(canvas);
		
		// Manually draw a border if necessary.
		if (borderWidth > 0) {
			paint.setColor(borderColor);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(borderWidth);
			// For a border width of 6, the rectangle runs from 1 to width-1. The 6 px stroke is
			// centered on that edge and reaches out to -2, and the clip cuts that outer part away.
			strokeBounds.set(borderWidth / 2 - inset,
							borderWidth / 2 - inset,
							getWidth() - (borderWidth / 2) + inset,
							getHeight() - (borderWidth / 2) + inset
			);
			canvas.drawRoundRect(strokeBounds, cornerRadius, cornerRadius, paint);
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		bounds.set(0, 0, getWidth(), getHeight());
		strokeBounds.set(0, 0, getWidth(), getHeight());
		// Fills the full bounds. The rounding comes only from the clip that draw set earlier.
		if (backgroundColor != null) {
			paint.setColor(backgroundColor);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(bounds, paint);
		}
		
		int paddingTop = this.getPaddingTop();
		int paddingBottom = this.getPaddingBottom();
		int paddingLeft = this.getPaddingLeft();
		int paddingRight = this.getPaddingRight();

		int paddingTopOffset = this.getTopPaddingOffset();
		int paddingBottomOffset = this.getBottomPaddingOffset();
		int paddingLeftOffset = this.getLeftPaddingOffset();
		int paddingRightOffset = this.getRightPaddingOffset();
		
		super.onDraw(canvas);
	}
}
