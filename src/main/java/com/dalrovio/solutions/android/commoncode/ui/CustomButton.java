/*
 * A Button with a rounded or circular clip, colors that change with the enabled and pressed state,
 * and an optional border stroked over its content. Colors, border width and corner radius come
 * from XML attributes. A radius of -1 means circular, and draw recomputes the radius from the size
 * on every frame. State saving is final here and wraps the platform state together with a Bundle
 * from the overridable saveState and restoreState hooks.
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
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.dalrovio.solutions.android.Styleable;

@SuppressWarnings("deprecation")
public class CustomButton extends Button {
	private static final int inset = 2;
	private Paint paint = new Paint();
	private Rect bounds = new Rect();
	/**
	 * Null means the attribute was not given. Each pair is applied only when both its normal and
	 * pressed values are present.
	 */
	private Integer normalTextColor, pressedTextColor;
	private Integer pressedBackgroundColor, normalBackgroundColor;
	private RectF strokeBounds = new RectF();
	/**
	 * Border colors default to 0, which is fully transparent, so a border with no color set draws
	 * nothing visible.
	 */
	private int normalStrokeColor, pressedStrokeColor, strokeWidth, cornerRadius;
	private boolean circular;
	
	@SuppressLint("NewApi")
	public CustomButton(Context context) {
		super(context);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	@SuppressLint("NewApi")
	public CustomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(context.obtainStyledAttributes(attrs,
				Styleable.CustomButton));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	@SuppressLint("NewApi")
	public CustomButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(context.obtainStyledAttributes(attrs,
				Styleable.CustomButton));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}
	
	@Override
	public void draw(Canvas canvas) {
		if (circular) {
			int smallerSide = Math.min(getHeight(), getWidth());
			cornerRadius = smallerSide / 2;
			if (smallerSide % 2 == 0) {
				// The following line ensures that there will not be
				// an issue with drawing the corners incorrectly.
				cornerRadius -= 1;
			}
		}
		
		// Before the clip and the super call, the state decides which colors to push: light gray
		// background and dark gray text when disabled, otherwise the pressed or normal pair. For
		// example, if only fillColor is set, lacksBackgroundColor is true and the background is
		// never changed here, not even when disabled.
		if (!isEnabled()) {
			if (!lacksBackgroundColor()) {
				setBackgroundColor(Color.LTGRAY);
			}
			if (!lacksTextColor()) {
				setTextColor(Color.DKGRAY);
			}
		}
		else {
			if (isPressed()) {
				if (!lacksBackgroundColor()) {
					setBackgroundColor(pressedBackgroundColor);
				}
				if (!lacksTextColor()) {
					setTextColor(pressedTextColor);
				}
			}
			else {
				if (!lacksBackgroundColor()) {
					setBackgroundColor(normalBackgroundColor);
				}
				if (!lacksTextColor()) {
					setTextColor(normalTextColor);
				}
			}
		}
		bounds.set(0, 0, getWidth(), getHeight());
		strokeBounds.set(0, 0, getWidth(), getHeight());
		Path clip = new Path();
		clip.addRoundRect(strokeBounds, cornerRadius, cornerRadius, Path.Direction.CW);
		Region clipped = new Region();
		clipped.set(bounds);
		clipped.setPath(clip, clipped);
		// The clip is set before super.draw, so the background and text are confined to the
		// rounded outline, and onDraw's border is confined too.
		SafeCanvas.clipPath(canvas, clip);
		super.draw(canvas);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The border is drawn after super.onDraw, so it covers the text. Unlike the fill and text
		// colors, its color follows only the pressed state, not the enabled state.
		if (strokeWidth > 0) {
			if (this.isPressed()) {
				paint.setColor(pressedStrokeColor);
			}
			else {
				paint.setColor(normalStrokeColor);
			}
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(strokeWidth);
			// For a stroke width of 4, the rectangle runs from 0 to width-0 and height-0. Half of
			// the stroke lies outside the view and is removed by the clip.
			strokeBounds.set(strokeWidth / 2 - inset,
							strokeWidth / 2 - inset,
							getWidth() - (strokeWidth / 2) + inset,
							getHeight() - (strokeWidth / 2) + inset
			);
			canvas.drawRoundRect(strokeBounds, cornerRadius, cornerRadius, paint);
		}
	}

	/**
	 * Obtains a new TypedArray on every call, because applyAttributes recycles the array it is
	 * given.
	 */
	protected void loadAttributes(AttributeSet attrs) {
		applyAttributes(getContext().obtainStyledAttributes(attrs,
				Styleable.CustomButton));
	}
	
	/**
	 * Indices in Styleable.CustomButton: 0 normal text, 4 normal background, 5 normal stroke, 6
	 * stroke width, 7 corner radius, 8 pressed text, 9 pressed background, 10 pressed stroke. An
	 * unparseable color leaves that field unchanged. The array is recycled afterwards.
	 */
	protected void applyAttributes(TypedArray attrs) {
		for (int i = 0; i < attrs.getIndexCount(); i++) {
			try {
				int attr = attrs.getIndex(i);
				switch (attr) {
				case Styleable.CustomButton_textColor:
					normalTextColor = Color.parseColor(attrs.getString(attr));
					break;
					
				case Styleable.CustomButton_pressedTextColor:
					pressedTextColor = Color.parseColor(attrs.getString(attr));
					break;
					
				case Styleable.CustomButton_fillColor:
					normalBackgroundColor = Color.parseColor(attrs.getString(attr));
					break;
					
				case Styleable.CustomButton_pressedFillColor:
					pressedBackgroundColor = Color.parseColor(attrs.getString(attr));
					break;
					
				case Styleable.CustomButton_borderColor:
					normalStrokeColor = Color.parseColor(attrs.getString(attr));
					break;
					
				case Styleable.CustomButton_pressedBorderColor:
					pressedStrokeColor = Color.parseColor(attrs.getString(attr));
					break;
					
				case Styleable.CustomButton_borderThickness:
					strokeWidth = attrs.getInt(attr, 0);
					break;
					
				case Styleable.CustomButton_borderRounding:
					cornerRadius = attrs.getInt(attr, 0);
					if (cornerRadius == -1){
						circular = true;
					}
					break;
				}
			} catch (Exception e) {
			}
		}
		attrs.recycle();
	}

	/**
	 * True when either value is missing, so a pressed color without a normal color, or the
	 * reverse, is ignored.
	 */
	private boolean lacksBackgroundColor() {
		return (normalBackgroundColor == null || pressedBackgroundColor == null);
	}

	private boolean lacksTextColor() {
		return (normalTextColor == null || pressedTextColor == null);
	}

    /**
     * Override this method to restore the state of this view. The default
     * implementation does zero work.
     */
    protected void restoreState(Bundle state) {
    }

    /**
     * Override this method to save the text state of this view. The default
     * Bundle has no content and should be overridden.
     */
    protected Bundle saveState () {
    	return new Bundle();
    }
    
    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        // The state must be the Bundle built by onSaveInstanceState. The subclass state is
        // restored before the platform state under "super".
        Bundle childState = bundle.getParcelable("this");
        if (childState != null) {
        	restoreState(childState);
        }
    	super.onRestoreInstanceState(bundle.getParcelable("super"));
    }

    @Override
    public final Parcelable onSaveInstanceState() {
    	// saveState is called before the platform save. Its Bundle is stored under "this" next to
    	// the platform state under "super".
    	Bundle childState = saveState();
        Parcelable parentState = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        bundle.putParcelable("super", parentState);
        bundle.putParcelable("this", childState);
        return bundle;
    }
}
