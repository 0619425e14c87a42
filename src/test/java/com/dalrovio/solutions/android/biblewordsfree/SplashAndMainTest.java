/*
 * Robolectric tests of the splash, the main screen and the menus. They cover the Enter button
 * waiting for the words, main's redirect when no words are loaded, the rate prompt on the third
 * start and the start count each answer stores. They also cover the hard-keyboard toasts and both
 * menu forms.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashAndMainTest {

	@Before
	public void setUp() {
		AppHost.reset();
	}

	@Test
	public void enterAppearsOnceWordsLoadAndOpensMainWithHiddenPlayTab() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Enter stays invisible until the splash thread has loaded the words.
		assertEquals(View.INVISIBLE, splash.enterButton.getVisibility());
		AppHost.waitForWords(splash);
		assertEquals(View.VISIBLE, splash.enterButton.getVisibility());
		splash.enterButton.performClick();
		MainActivity main = (MainActivity) AppHost.startNext(splash);
		assertEquals(5, main.tabHost.getTabWidget().getTabCount());
		// The play tab at index 4 has a hidden indicator, yet it still counts among the five tabs.
		assertEquals(View.GONE, main.tabHost.getTabWidget().getChildAt(4).getVisibility());
		assertEquals(0, main.tabHost.getCurrentTab());
	}

	@Test
	public void mainWithoutWordsGoesBackToSplash() {
		// Only create runs, and after the reset no words are loaded, so MainActivity starts the
		// splash again and finishes itself.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
		Intent back = shadowOf((android.app.Activity) main).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), back.getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void thirdStartAsksToRateAndEachAnswerSetsTheCount() {
		// The application's launch under Robolectric counted one start.
		assertEquals(1, WordStore.startCount);
		BibleWordsApplication.setStartAppCount(2);
		RuntimeEnvironment.getApplication().onCreate();
		// A stored count of 2 plus this start gives 3, the start at which the splash asks the user
		// to rate.
		assertEquals(3, WordStore.startCount);
		SplashActivity splash = AppHost.startSplash().get();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(rate);
		assertTrue(rate.isShowing());

		AppHost.click(rate.getButton(DialogInterface.BUTTON_NEGATIVE));
		// The default of 99 makes a missing key show up as a failure; the negative answer stores
		// 0.
		assertEquals(0, WordStore.prefs.getInt("startAppCount", 99));

		splash.showRateDialog();
		// showRateDialog shows the dialog held in rate again, so its buttons still act; the
		// neutral answer stores -1.
		AppHost.click(rate.getButton(DialogInterface.BUTTON_NEUTRAL));
		assertEquals(-1, WordStore.prefs.getInt("startAppCount", 99));

		BibleWordsApplication.clearStartCount();
		splash.showRateDialog();
		AppHost.click(rate.getButton(DialogInterface.BUTTON_POSITIVE));
		// The positive answer also stores -1 and opens this package's store page.
		assertEquals(-1, WordStore.prefs.getInt("startAppCount", 99));
		assertEquals("market://details?id=com.dalrovio.solutions.android.biblewordsfree",
				shadowOf(splash).getNextStartedActivity().getDataString());
		// Counting stopped: the next start records nothing.
		RuntimeEnvironment.getApplication().onCreate();
		assertEquals(-1, WordStore.prefs.getInt("startAppCount", 99));
		// With -1 stored, a new start leaves the stored count at -1 and startCount at 0.
		assertEquals(0, WordStore.startCount);
		// Without a store app, Yes just closes the dialog.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		splash.showRateDialog();
		AppHost.click(rate.getButton(DialogInterface.BUTTON_POSITIVE));
		assertFalse(rate.isShowing());
	}

	@Test
	public void hardKeyboardChangesAreToasted() {
		MainActivity main = AppHost.enterMain();
		Configuration config = new Configuration(main.getResources().getConfiguration());
		config.hardKeyboardHidden = Configuration.HARDKEYBOARDHIDDEN_NO;
		main.onConfigurationChanged(config);
		// onConfigurationChanged is called directly; the toast text follows hardKeyboardHidden.
		assertEquals("keyboard visible", ShadowToast.getTextOfLatestToast());
		config.hardKeyboardHidden = Configuration.HARDKEYBOARDHIDDEN_YES;
		main.onConfigurationChanged(config);
		assertEquals("keyboard hidden", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void mainMenuOpensIndexAndFavoritesAndToastsMore() {
		// Loads the words, so the MainActivity that the menu starts does not go back to the
		// splash.
		AppHost.startSplash();
		android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
		host.setContentView(R.layout.menu);
		// A plain activity hosts the menu layout, so setupMenu is tested apart from MainActivity.
		MainMenu.setupMenu(host);
		ShadowLooper.idleMainLooper();
		// A positive width shows the menu was laid out once the looper ran.
		assertTrue(host.findViewById(R.id.more_menu).getWidth() > 0);
		host.findViewById(R.id.favorites_menu).performClick();
		// Favorites opens MainActivity on tab 1.
		assertEquals(1, ((MainActivity) AppHost.startNext(host)).tabHost.getCurrentTab());
		host.findViewById(R.id.index_menu).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		host.findViewById(R.id.more_menu).performClick();
		assertEquals("More", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void menuAdapterOpensIndexAndMarksMoreSelected() {
		android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
		MenuAdapter adapter = new MenuAdapter(host);
		ListView list = new ListView(host);
		list.setAdapter(adapter);
		list.setOnItemClickListener(adapter);
		assertEquals("Favorites", ((TextView) adapter.getView(1, null, list).findViewById(R.id.menu_text)).getText().toString());
		list.performItemClick(null, 0, 0);
		Intent index = shadowOf(host).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), index.getComponent().getClassName());
		// Index passes position 0 in the currentPosition extra.
		assertEquals(0, index.getIntExtra("currentPosition", -1));
		list.performItemClick(null, 3, 3);
		assertEquals("More", ShadowToast.getTextOfLatestToast());
		// More is now the selected item, so tapping it again does nothing.
		list.performItemClick(null, 3, 3);
		// There is one toast in all, from the first More tap.
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
