package com.dalrovio.solutions.android.commoncode.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;

import com.dalrovio.solutions.android.Styleable;

/**
 * A text view that is naturally centered. This widget will draw its text at the
 * center in both dimensions given whatever its layout parameters are.
 * 
 * @xml.attr string CenterText_text A text description of the view.
 * @xml.attr color CenterText_textColor A color for the text inside the view.
 * @xml.attr size CenterText_textSize The text size as a pixel size.
 * @xml.attr enum CenterText_textStyle The text style; one of <i>NORMAL</i>,
 *       <i>BOLD</i>, <i>ITALIC</i>, or <i>BOLD_ITALIC</i>.
 * @xml.attr enum CenterText_typeface The typeface style according to the enum
 *       in Typeface.
 * @xml.attr CenterText_background The background color of the view.
 * @xml.attr CenterText_strokeColor The border line color of the view.
 * @xml.attr CenterText_strokeWidth The width of the border line of the view as a
 *       pixel value.
 * @xml.attr CenterText_cornerRadius The corner circle radius as a pixel value.
 */
public class CenterText extends StatefulView {

	private int backgroundColor;
	private Paint paint = new Paint();
	private Rect textBounds = new Rect();
	private RectF bounds = new RectF();
	private int strokeColor, strokeWidth, cornerRadius;
	private String text;
	private Typeface typeface;
	private int textColor, textSize, textStyle;

	/**
	 * Create an invisible button.
	 * 
	 * @param context
	 */
	public CenterText(Context context) {
		super(context);
		this.setClickable(true);
	}

	/**
	 * Create a button.
	 * 
	 * @param context
	 * @param attrs
	 */
	public CenterText(Context context, AttributeSet attrs) {
		super(context, attrs, Styleable.CenterText);
		this.setClickable(true);
	}

	/**
	 * Create a button.
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public CenterText(Context context, AttributeSet attrs, int defStyle) {
		// defStyle is not used; this goes straight to the two-argument constructor.
		this(context, attrs);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
		// Forces a redraw so the new text is measured and centered again.
		this.invalidate();
	}

	/**
	 * The draw method for the text. This will display a centered text and a
	 * background color with corner brackets.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The preview always shows "?". Without text, only the fill and the border are drawn.
		if (isInEditMode()) {
			text = "?";
		}
		/*
		 * Draw button.
		 */
		paint.setColor(backgroundColor);
		bounds.set(0, 0, getWidth(), getHeight());
        paint.setStyle(Paint.Style.FILL);
        // Fill first so the stroke and text land on top of it.
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        
        if (strokeWidth > 0) {
       	 	paint.setColor(strokeColor);
	        paint.setStrokeWidth(strokeWidth);
        	// Inset by half the stroke width so the stroke stays inside the view, with one more
        	// pixel off the right and bottom. For strokeWidth 4 and width 100: left 2, right 97.
        	bounds.set(strokeWidth / 2, strokeWidth / 2, getWidth() - strokeWidth / 2 - 1, getHeight() - strokeWidth / 2 - 1);
	        paint.setStyle(Paint.Style.STROKE);
	        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        }
		
		/*
		 * Draw text.
		 */
		paint.setTextSize(textSize);
		paint.setColor(textColor);
		paint.setStyle(Paint.Style.FILL);
		// The command below will set the typeface for the standard Android view.
		if (!isInEditMode()) {
			// typeface is null when the attribute was not set. Typeface.create then uses the
			// default family with the requested style.
			Typeface font = Typeface.create(typeface, textStyle);
			paint.setTypeface(font);
		}
		if (text == null) {
			return;
		}
		// Obtain text size.
		paint.getTextBounds(text, 0, text.length(), textBounds);
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		int textWidth = textBounds.right - textBounds.left;
		int textHeight = textBounds.bottom - textBounds.top;
		// Bounds from getTextBounds are relative to the drawing origin, so left is subtracted. A
		// 200-wide view with 80-wide text whose left is 3 gives 60 - 3 = 57.
		int x = ((viewWidth - textWidth) / 2) - textBounds.left;
		textBounds.left += x;
		textBounds.right += x;
		// Baseline that centers the glyph box vertically. With height 100 and bounds top -30,
		// bottom 6 (height 36): 100 - 32 = 68, then 68 - 6 = 62, so the glyphs span 32 to 68.
		int y = viewHeight - (viewHeight - textHeight) / 2;
		y = y - textBounds.bottom;
		canvas.drawText(text, x, y, paint);
	}

	@Override
	protected void restoreState(Bundle state) {
		// Only the text survives a state save. Colors and sizes come from the attributes again.
		text = state.getString("text");
	}

	@Override
	protected Bundle saveState() {
		Bundle result = new Bundle();
		result.putString("text", text);
		return result;
	}

	@Override
	protected void applyAttributes(TypedArray attrs) {
		for (int i = 0; i < attrs.getIndexCount(); i++) {
			int attr = attrs.getIndex(i);
			switch (attr) {
			case Styleable.CenterText_text:
				text = attrs.getString(attr);
				break;

			case Styleable.CenterText_textColor:
				textColor = Color.parseColor(attrs.getString(attr));
				break;

			case Styleable.CenterText_textSize:
				textSize = attrs.getInt(attr, 0);
				break;

			case Styleable.CenterText_textStyle:
				// Matching ignores case. A missing or unknown name falls back to NORMAL.
				String textStyleName = attrs.getString(attr);
				if ("BOLD".equalsIgnoreCase(textStyleName)) {
					textStyle = Typeface.BOLD;
				} else if ("BOLD_ITALIC".equalsIgnoreCase(textStyleName)) {
					textStyle = Typeface.BOLD_ITALIC;
				} else if ("ITALIC".equalsIgnoreCase(textStyleName)) {
					textStyle = Typeface.ITALIC;
				} else if ("NORMAL".equalsIgnoreCase(textStyleName)) {
					textStyle = Typeface.NORMAL;
				} else {
					textStyle = Typeface.NORMAL;
				}
				break;

			case Styleable.CenterText_typeface:
				// Matching ignores case. A missing or unknown name falls back to DEFAULT.
				String typeface = attrs.getString(attr);
				if ("DEFAULT".equalsIgnoreCase(typeface)) {
					this.typeface = Typeface.DEFAULT;
				} else if ("DEFAULT_BOLD".equalsIgnoreCase(typeface)) {
					this.typeface = Typeface.DEFAULT_BOLD;
				} else if ("MONOSPACE".equalsIgnoreCase(typeface)) {
					this.typeface = Typeface.MONOSPACE;
				} else if ("SANS_SERIF".equalsIgnoreCase(typeface)) {
					this.typeface = Typeface.SANS_SERIF;
				} else if ("SERIF".equalsIgnoreCase(typeface)) {
					this.typeface = Typeface.SERIF;
				} else {
					this.typeface = Typeface.DEFAULT;
				}
				break;
				
			case Styleable.CenterText_fillColor:
				backgroundColor = Color.parseColor(attrs.getString(attr));
				break;
				
			case Styleable.CenterText_borderColor:
				strokeColor = Color.parseColor(attrs.getString(attr));
				break;
				
			case Styleable.CenterText_borderThickness:
				strokeWidth = attrs.getInt(attr, 0);
				break;
				
			case Styleable.CenterText_borderRounding:
				cornerRadius = attrs.getInt(attr, 0);
				break;
			}
		}
	}

	@Override
	protected void init() {
		System.out.println(text);
	}
}
