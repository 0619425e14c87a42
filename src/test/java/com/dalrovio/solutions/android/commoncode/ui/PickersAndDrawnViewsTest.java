/*
 * Checks the date and time picker buttons and several custom-drawn views inside a Robolectric host
 * activity. The picker tests tie a button to the host under a number and put the button's
 * getDialog into the host's creators map under that number. They then click the button, change the
 * platform picker, press its positive button and read the button's formatted text before restoring
 * the saved state into a new button. The drawing tests build views from attribute sets, render
 * them with draw at a fixed size and sample single pixels. The last test measures an
 * OffsetSlidingDrawer in both orientations.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dalrovio.solutions.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Native graphics mode makes Canvas drawing write real pixels into the Bitmap, and every pixel
 * assertion below depends on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickersAndDrawnViewsTest {
	private DialogHostActivity host;

	@Before
	public void setUp() {
		host = Robolectric.buildActivity(DialogHostActivity.class).setup().get();
	}

	/**
	 * Drains the main looper after the click, so the picker's set-callback has updated the button
	 * before the test reads it.
	 */
	private static void press(android.app.AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Lays the view out at the given size and draws it on a bitmap. */
	private static Bitmap draw(View view, int width, int height) {
		// EXACTLY specs force the measured size to width by height, whatever the view would ask
		// for, so the pixel coordinates sampled in the tests are fixed.
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
		// ARGB_8888 keeps the alpha channel, so any pixel the view leaves untouched reads back as
		// Color.TRANSPARENT.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void datePickerButtonTakesThePickedDateAndRestoresIt() {
		AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.date_format, "yyyy-MM-dd").build();
		DatePickerButton button = new DatePickerButton(host, attrs);
		button.attachToActivity(host, 1);
		// The button is tied to the host under number 1, and the host's creators map gets
		// getDialog under the same key; the click is expected to show the DatePickerDialog that
		// getDialog builds.
		host.creators.put(1, button::getDialog);
		// The month is zero-based: 0 here is rendered as "01" by the yyyy-MM-dd pattern.
		button.setDate(2020, 0, 5);
		assertEquals("2020-01-05", button.getText().toString());
		button.performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The dialog opens on the button's current date.
		assertEquals(2020, dialog.getDatePicker().getYear());
		// Month 1 is February; 2024 is a leap year, so day 29 is valid and the text becomes
		// "2024-02-29".
		dialog.updateDate(2024, 1, 29);
		press(dialog);
		assertEquals("2024-02-29", button.getText().toString());
		// getMonth also reports the zero-based month.
		assertEquals(1, button.getMonth());

		Parcelable saved = button.onSaveInstanceState();
		// The new button is built from the same attributes, so it formats the restored date with
		// the same pattern.
		DatePickerButton restored = new DatePickerButton(host, attrs);
		restored.onRestoreInstanceState(saved);
		assertEquals("2024-02-29", restored.getText().toString());
		assertEquals(29, restored.getDay());
	}

	@Test
	public void timePickerButtonTakesThePickedTimeAndRestoresIt() {
		TimePickerButton button = new TimePickerButton(host, Robolectric.buildAttributeSet().addAttribute(R.attr.time_format, "HH:mm").build());
		button.setDialogHost(host, 2);
		host.creators.put(2, button::getDialog);
		List<String> heard = new ArrayList<String>();
		// The listener records the hour and minute it is handed together with the button's own
		// getHour at that moment.
		button.addOnTimeSetListener((view, hour, minute) -> heard.add(hour + ":" + minute + " " + button.getHour()));
		button.performClick();
		TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateTime(14, 5);
		press(dialog);
		// The pattern pads the minute to "05".
		assertEquals("14:05", button.getText().toString());
		// The listener gets the raw minute (5, not "05"), and the button already reports hour 14
		// when listeners run.
		assertEquals("[14:5 14]", heard.toString());

		TimePickerButton restored = new TimePickerButton(host);
		// This button is built without attributes, so the format is set in code before the state
		// is restored; the restored text then uses the same pattern.
		restored.setTimeFormat("HH:mm");
		restored.onRestoreInstanceState(button.onSaveInstanceState());
		assertEquals("14:05", restored.getText().toString());
		assertEquals(5, restored.getMinute());
	}

	@Test
	public void customButtonDrawsItsFillBorderAndPressedColours() {
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.fillColor, "#0000FF")
				.addAttribute(R.attr.pressedFillColor, "#FF0000")
				.addAttribute(R.attr.textColor, "#FFFFFF")
				.addAttribute(R.attr.pressedTextColor, "#000000")
				.addAttribute(R.attr.borderColor, "#00FF00")
				.addAttribute(R.attr.pressedBorderColor, "#00FF00")
				.addAttribute(R.attr.borderThickness, "4")
				.addAttribute(R.attr.borderRounding, "12")
				.build();
		CustomButton button = new CustomButton(host, attrs);
		// The button is rendered at 100 by 40, so (50,20) is its centre.
		Bitmap normal = draw(button, 100, 40);
		// The centre lies inside the border, so it shows the blue fill.
		assertEquals(Color.BLUE, normal.getPixel(50, 20));
		// y=1 is within the 4-pixel border along the top edge, so it shows the green border
		// colour.
		assertEquals(Color.GREEN, normal.getPixel(50, 1));
		// The corner pixel lies outside the 12-pixel rounding, so nothing is drawn there.
		assertEquals(Color.TRANSPARENT, normal.getPixel(0, 0));
		assertEquals(Color.WHITE, button.getCurrentTextColor());
		// Pressing switches the fill to red and the text to black; the border is green in both
		// states.
		button.setPressed(true);
		assertEquals(Color.RED, draw(button, 100, 40).getPixel(50, 20));
		assertEquals(Color.BLACK, button.getCurrentTextColor());
	}

	@Test
	public void borderLayoutDrawsItsFillAndBorder() {
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.fillColor, "#FFFF00")
				.addAttribute(R.attr.borderColor, "#FF0000")
				.addAttribute(R.attr.borderThickness, "6")
				.addAttribute(R.attr.borderRounding, "10")
				.build();
		BorderLayout layout = new BorderLayout(host, attrs);
		// At 80 by 60, (40,30) is the centre, so it shows the yellow fill, and (40,1) falls inside
		// the 6-pixel red border along the top.
		Bitmap bitmap = draw(layout, 80, 60);
		assertEquals(Color.YELLOW, bitmap.getPixel(40, 30));
		assertEquals(Color.RED, bitmap.getPixel(40, 1));
		// The corner lies outside the 10-pixel rounding, so it stays transparent.
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));
	}

	@Test
	public void centerTextDrawsItsTextInItsColour() {
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.text, "W")
				.addAttribute(R.attr.textColor, "#FF0000")
				.addAttribute(R.attr.textSize, "40")
				.addAttribute(R.attr.textStyle, "bold")
				.build();
		CenterText text = new CenterText(host, attrs);
		// getText returns the text set by the attribute.
		assertEquals("W", text.getText());
		Bitmap bitmap = draw(text, 60, 60);
		// Only exact red pixels are counted over the whole 60 by 60 bitmap, since blended edge
		// pixels are not pure red; more than 50 of them show that a solid 40-size bold glyph was
		// drawn in the attribute colour.
		int red = 0;
		for (int x = 0; x < 60; x++) {
			for (int y = 0; y < 60; y++) {
				red += bitmap.getPixel(x, y) == Color.RED ? 1 : 0;
			}
		}
		assertTrue("solid red glyph pixels: " + red, red > 50);
		// A pixel near the corner stays transparent, so the view draws its text without any
		// background.
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(1, 1));
		// Built in code, it draws before any text is set.
		draw(new CenterText(host), 60, 60);
	}

	@Test
	public void choiceItemsDrawClippedToTheirRoundedCorners() {
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.options, "On|Off")
				.addAttribute(R.attr.fillColor, "#0000FF")
				.addAttribute(R.attr.borderRounding, "-1")
				.build();
		ChoiceGroup group = new ChoiceGroup(host, attrs);
		// Only the first choice item is rendered, at 80 by 30.
		Bitmap bitmap = draw(group.getChildAt(0), 80, 30);
		// A rounding of -1 is resolved when the item is drawn: the assertion expects 15, which is
		// half the 30-pixel height.
		assertEquals(15, group.cornerRadius);
		// The corner is clipped away by the rounding, while (40,2) sits mid-width near the top
		// edge and still shows the blue fill.
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));
		assertEquals(Color.BLUE, bitmap.getPixel(40, 2));
		// Without choices, built in code or from a layout, the group is an empty row.
		assertEquals(0, new ChoiceGroup(host).getChildCount());
		// A layout-style constructor that gets an empty attribute set also yields no children.
		assertEquals(0, new ChoiceGroup(host, Robolectric.buildAttributeSet().build()).getChildCount());
	}

	@Test
	public void offsetSlidingDrawerGivesTheContentWhatTheHandleAndOffsetLeave() throws Exception {
		View content = openDrawer("vertical");
		// The parent is the drawer, which takes the full 800-pixel height given by draw.
		assertEquals(800, ((View) content.getParent()).getMeasuredHeight());
		// Vertically the content gets 800 - 60 (handle) - 40 (topOffset) = 700 pixels of height.
		assertEquals(700, content.getMeasuredHeight());
		content = openDrawer("horizontal");
		// Horizontally the same subtraction applies to the 200-pixel width: 200 - 60 - 40 = 100,
		// while the height stays at 800.
		assertEquals(100, content.getMeasuredWidth());
		assertEquals(800, content.getMeasuredHeight());
	}

	private View openDrawer(String orientation) throws Exception {
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(android.R.attr.handle, "@id/ok")
				.addAttribute(android.R.attr.content, "@id/list")
				.addAttribute(android.R.attr.orientation, orientation)
				.addAttribute(android.R.attr.topOffset, "40px")
				.build();
		OffsetSlidingDrawer drawer = new OffsetSlidingDrawer(host, attrs);
		TextView handle = new TextView(host);
		handle.setId(R.id.ok);
		handle.setHeight(60);
		handle.setWidth(60);
		View content = new View(host);
		content.setId(R.id.list);
		content.setBackgroundColor(Color.GREEN);
		drawer.addView(handle);
		drawer.addView(content);
		// SlidingDrawer finds its handle and content by id in onFinishInflate, which runs only
		// during inflation; a drawer built in code needs it called by reflection after its
		// children are added.
		java.lang.reflect.Method finish = android.widget.SlidingDrawer.class.getDeclaredMethod("onFinishInflate");
		finish.setAccessible(true);
		finish.invoke(drawer);
		drawer.open();
		// draw measures and lays out the drawer at 200 by 800, so the content's measured size
		// reflects that space.
		draw(drawer, 200, 800);
		assertTrue(drawer.isOpened());
		return content;
	}
}
