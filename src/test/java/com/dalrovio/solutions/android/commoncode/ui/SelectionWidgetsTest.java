/*
 * Exercises the selection widgets: the spinner-style dialog, the multi-choice spinner and button,
 * the choice group, the radio group manager, the composite click listener and the text-size
 * adapter. Within each test, listeners append to heard in the order their notifications arrive, so
 * the assertions compare its whole contents. tapRow and click simulate a tap and then drain the
 * main looper, so dialogs and listeners have reacted before anything is checked. In single-select
 * mode a row tap commits at once. In multi-select mode the taps are only collected, and OK reports
 * one flag per item.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalrovio.solutions.android.Ids;
import com.dalrovio.solutions.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectionWidgetsTest {
	private DialogHostActivity host;
	/**
	 * JUnit makes a new test instance for each test method, so this list starts empty in every
	 * test.
	 */
	private final List<String> heard = new ArrayList<String>();

	@Before
	public void setUp() {
		host = Robolectric.buildActivity(DialogHostActivity.class).setup().get();
	}

	private static void tapRow(ListView list, int position) {
		// performItemClick needs a row view, so one is built from the adapter for that position;
		// the position is also passed as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		ShadowLooper.idleMainLooper();
	}

	private static void click(View view) {
		view.performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void spinnerDialogSingleSelectCommitsOnTap() {
		TextView label = new TextView(host);
		// The last argument is false here and true in the multi-select test below.
		SelectionSpinnerDialog spinner = new SelectionSpinnerDialog(host, label, 1, new String[] {"A", "B", "C"}, false);
		host.add(spinner);
		spinner.addSingleListener(new SingleSelectionListener() {
			@Override
			public void onSelectionChanged(int position, int old) {
				// old is -1 when nothing was selected before.
				heard.add(position + " from " + old);
			}

			@Override
			public void onCleared() {
			}
		});
		// Before any pick, the label shows "[None]".
		assertEquals("[None]", label.getText().toString());
		click(label);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// In single-select mode the button row is expected to be GONE, since a tap alone commits.
		assertEquals(View.GONE, dialog.findViewById(Ids.buttons).getVisibility());
		tapRow((ListView) dialog.findViewById(Ids.list), 1);
		assertEquals("B", label.getText().toString());
		assertEquals("B", spinner.getSelectedItem());
		assertEquals("[1 from -1]", heard.toString());
	}

	@Test
	public void spinnerDialogMultiSelectConfirmsOnOk() {
		TextView label = new TextView(host);
		// The items can also be given as a List instead of an array.
		SelectionSpinnerDialog spinner = new SelectionSpinnerDialog(host, label, 2, Arrays.asList("A", "B", "C"), true);
		host.add(spinner);
		spinner.addMultiListener(flags -> heard.add(Arrays.toString(flags)));
		click(label);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(Ids.list);
		tapRow(list, 0);
		tapRow(list, 2);
		// Nothing is committed until OK is pressed; the row taps only toggle the checks.
		click(dialog.findViewById(Ids.ok));
		// The chosen items are joined with ", " in list order.
		assertEquals("A, C", label.getText().toString());
		// The listener gets one flag per item, true where checked: A and C.
		assertEquals("[[true, false, true]]", heard.toString());
		assertArrayEquals(new String[] {"A", "C"}, spinner.getSelectedItems());

		spinner.setSelectedItems(new String[] {"A", "B", "C"});
		// When every item is selected, the summary collapses to "[All]" instead of a list.
		assertEquals("[All]", label.getText().toString());
		// Reopening reads the selection back from the label.
		spinner.setSelected(new boolean[3]);
		// The flags were just cleared, so the selection that reopening restores must come from
		// this label text, with "[All]" turning back into every item.
		label.setText("[All]");
		click(label);
		assertArrayEquals(new String[] {"A", "B", "C"}, spinner.getSelectedItems());
	}

	@Test
	public void multiChoiceSpinnerSummarisesTheCheckedItems() {
		MultiChoiceSpinner spinner = new MultiChoiceSpinner(host);
		spinner.bindActivity(host, 3);
		// As with the pickers, the number 3 passed to bindActivity is also the key for the
		// spinner's getDialog in the host's creators map.
		host.creators.put(3, spinner::getDialog);
		spinner.setItems(new String[] {"A", "B", "C"}, flags -> heard.add(Arrays.toString(flags)));
		// For this widget getSelectedItem returns the summary text, so it reads "[None]" before
		// any pick.
		assertEquals("[None]", spinner.getSelectedItem());
		spinner.performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		tapRow(dialog.getListView(), 0);
		tapRow(dialog.getListView(), 2);
		click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals("A, C", spinner.getSelectedItem());
		assertArrayEquals(new String[] {"A", "C"}, spinner.getSelectedItems());
		assertEquals("[[true, false, true]]", heard.toString());
		spinner.setSelectedItems(new String[] {"A", "B", "C"});
		assertEquals("[All]", spinner.getSelectedItem());
		spinner.setSelectedItems(new String[0]);
		// An empty array clears the selection back to "[None]".
		assertEquals("[None]", spinner.getSelectedItem());
		// A new list gets a new dialog.
		spinner.setItems(new String[] {"X", "Y"}, flags -> heard.add(Arrays.toString(flags)));
		spinner.performClick();
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// After setItems the click shows a dialog with two rows, not the earlier three.
		assertEquals(2, dialog.getListView().getCount());
		tapRow(dialog.getListView(), 1);
		click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		// A single checked item is shown as its own text, with no list formatting.
		assertEquals("Y", spinner.getSelectedItem());
	}

	private MultiChoiceButton multiChoiceButton() {
		// The attributes name the dialog layout, its list and row views and its OK button by
		// resource id; none_string replaces the "[None]" text, as the "Nothing" label below shows.
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.dialog_layout_id, "@layout/spinner")
				.addAttribute(R.attr.listview_id, "@id/list")
				.addAttribute(R.attr.item_layout_id, "@layout/multi_spinner_item")
				.addAttribute(R.attr.textview_id, "@id/text")
				.addAttribute(R.attr.checkable_id, "@id/check")
				.addAttribute(R.attr.ok_button_id, "@id/ok")
				.addAttribute(R.attr.none_string, "Nothing")
				.build();
		MultiChoiceButton button = new MultiChoiceButton(host, attrs);
		button.setValues(Arrays.asList("A", "B", "C"));
		button.attachToActivity(host, 4);
		// The button uses number 4 both for the host and as the key for its getDialog in the
		// creators map.
		host.creators.put(4, button::getDialog);
		return button;
	}

	@Test
	public void multiChoiceButtonSingleSelectNotifiesOnTap() {
		MultiChoiceButton button = multiChoiceButton();
		button.addSelectionListener(new SelectionCallback() {
			@Override
			public void onItemsChanged(int index, int old) {
				heard.add(index + " from " + old);
			}

			@Override
			public void onSelectionCleared() {
			}
		});
		click(button);
		Dialog dialog = ShadowDialog.getLatestDialog();
		tapRow((ListView) dialog.findViewById(Ids.list), 2);
		// With no multi-select mode set, a row tap closes the dialog and commits at once.
		assertFalse(dialog.isShowing());
		assertEquals("C", button.getText().toString());
		assertEquals("C", button.getSelectedItem());
		// Index 2 replaces nothing, so old is -1.
		assertEquals("[2 from -1]", heard.toString());
	}

	@Test
	public void multiChoiceButtonMultiSelectSummarises() {
		MultiChoiceButton button = multiChoiceButton();
		button.addSelectionsListener(flags -> heard.add(Arrays.toString(flags)));
		assertEquals("Nothing", button.getText().toString());
		click(button);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A caller's multiple-choice list layout puts the button in multi-select mode.
		button.multiSelectMode = true;
		ListView list = (ListView) dialog.findViewById(Ids.list);
		tapRow(list, 0);
		tapRow(list, 2);
		// In multi-select mode the cancel button is laid out with a real width, not hidden.
		assertTrue(dialog.findViewById(Ids.cancel).getWidth() > 0);
		click(dialog.findViewById(Ids.ok));
		assertEquals("A, C", button.getText().toString());
		assertEquals("[[true, false, true]]", heard.toString());
		button.setSelections(new String[] {"A", "B", "C"});
		// Selecting all three values collapses the text to "[All]".
		assertEquals("[All]", button.getText().toString());
	}

	@Test
	public void choiceGroupHighlightsAndNotifies() {
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.options, "Yes|No|Maybe")
				.addAttribute(R.attr.selection, "1")
				.addAttribute(R.attr.fillColor, "#0000FF")
				.addAttribute(R.attr.selectedFillColor, "#FF0000")
				.addAttribute(R.attr.offTextColor, "#000000")
				.addAttribute(R.attr.onTextColor, "#FFFF00")
				.addAttribute(R.attr.divider, "/")
				.build();
		ChoiceGroup group = new ChoiceGroup(host, attrs);
		group.addChoiceChangedListener(changed -> heard.add(changed.getSelectionText()));
		// Three options separated by two "/" dividers give 5 children; option i sits at child 2i,
		// so Maybe (index 2) is child 4.
		assertEquals(5, group.getChildCount());
		// The selection attribute of 1 picks "No", and the option text is padded with a space on
		// each side.
		assertEquals(" No ", group.getSelectionText());
		click(group.getChildAt(4));
		assertEquals(2, group.getSelection());
		// The click on child 4 selects option 2 and notifies the listener with its padded text.
		assertEquals("[ Maybe ]", heard.toString());
		TextView maybe = (TextView) group.getChildAt(4);
		TextView yes = (TextView) group.getChildAt(0);
		// The selected option takes the selected fill and the on text colour, while the others
		// keep the plain fill and the off text colour.
		assertEquals(Color.RED, ((ColorDrawable) maybe.getBackground()).getColor());
		assertEquals(Color.YELLOW, maybe.getCurrentTextColor());
		assertEquals(Color.BLUE, ((ColorDrawable) yes.getBackground()).getColor());
		assertEquals(Color.BLACK, yes.getCurrentTextColor());
	}

	@Test
	public void radioGroupManagerKeepsOneChecked() {
		RadioGroupManager manager = new RadioGroupManager();
		RadioButton a = new RadioButton(host);
		RadioButton b = new RadioButton(host);
		manager.register(a);
		manager.register(b);
		a.setChecked(true);
		// Checking b through the manager unchecks a, so at most one registered button stays
		// checked.
		b.setChecked(true);
		assertFalse(a.isChecked());
		assertTrue(b.isChecked());
	}

	@Test
	public void compositeClickListenerPassesEachEventToAll() {
		CompositeClickListener composite = new CompositeClickListener();
		composite.addClickListener(v -> heard.add("one"));
		composite.addClickListener(v -> heard.add("two"));
		composite.addCheckedChangeListener((button, checked) -> heard.add("checked " + checked));
		RadioButton radio = new RadioButton(host);
		radio.setOnClickListener(composite);
		radio.setOnCheckedChangeListener(composite);
		radio.performClick();
		// CompoundButton.performClick toggles the check before it calls the click listener, so the
		// checked change is heard first; the click listeners then run in the order they were
		// added.
		assertEquals("[checked true, one, two]", heard.toString());
	}

	@Test
	public void textSizeSpinnerAdapterSizesItsItems() {
		TextSizeSpinnerAdapter adapter = new TextSizeSpinnerAdapter(host, 30);
		adapter.add("Large");
		TextView item = (TextView) adapter.getView(0, null, new ListView(host));
		assertEquals("Large", item.getText().toString());
		// The size is given in sp, so the expected pixel size is 30 times the display's
		// scaledDensity.
		assertEquals(30 * host.getResources().getDisplayMetrics().scaledDensity, item.getTextSize(), 0.01);
	}
}
