/*
 * Robolectric tests that drive MainActivity's index, favorites and recent tabs through the AppHost
 * helpers and check the words kept in the shared WordStore.wordSource. setUp calls AppHost.reset
 * before AppHost.enterMain. Each test reads a tab back with AppHost.shown, which yields the
 * visible words joined by commas in display order. Changes made straight to the store reach a tab
 * only after that tab reloads or is switched to.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.dalrovio.solutions.android.biblewordsfree.store.RecentFavoritesStore;
import com.dalrovio.solutions.android.commoncode.ui.CenterText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WordListsTest {
	/**
	 * A fresh activity is entered for every test in setUp.
	 */
	private MainActivity main;

	@Before
	public void setUp() {
		// reset runs before enterMain so the activity is built on the reset state rather than on
		// what an earlier test left.
		AppHost.reset();
		main = AppHost.enterMain();
	}

	@Test
	public void indexListsTitleCaseWordsAndSearchNarrowsThem() {
		assertEquals("Abel,Abraham,Adam,Beth-El,Bethlehem,David", AppHost.shown(main.indexTab));
		EditText search = (EditText) main.indexTab.getRootView().findViewById(Id.search_text);
		// "beth" keeps only the words that start with Beth, whatever their case, and the search
		// text stays black.
		search.setText("beth");
		assertEquals("Beth-El,Bethlehem", AppHost.shown(main.indexTab));
		assertEquals(Color.BLACK, search.getCurrentTextColor());

		// "bethx" matches nothing, so the text turns red and the list keeps the last matching
		// result instead of going empty.
		search.setText("bethx");
		assertEquals(Color.RED, search.getCurrentTextColor());
		assertEquals("Beth-El,Bethlehem", AppHost.shown(main.indexTab));

		// The close button clears the search text and brings back the full list.
		AppHost.click(main.indexTab.getRootView().findViewById(Id.close));
		assertEquals("", search.getText().toString());
		assertEquals("Abel,Abraham,Adam,Beth-El,Bethlehem,David", AppHost.shown(main.indexTab));
	}

	@Test
	public void fastScrollPopupShowsTheSectionWhileScrolling() {
		ListView list = AppHost.wordList(main.indexTab);
		CenterText popup = (CenterText) main.indexTab.getRootView().findViewById(Id.index_popup);
		assertEquals(View.GONE, popup.getVisibility());
		main.indexTab.scrollListener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		// First visible item 3 of 6, with 2 visible: in index order 0 Abel, 1 Abraham, 2 Adam, 3
		// Beth-El, so the popup shows "B". It is shown only while the touch-scroll state is active
		// and is hidden again at idle.
		main.indexTab.scrollListener.onScroll(list, 3, 2, 6);
		assertEquals(View.VISIBLE, popup.getVisibility());
		assertEquals("B", popup.getText());
		main.indexTab.scrollListener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(View.GONE, popup.getVisibility());
	}

	@Test
	public void rowStarTogglesTheFavoriteAndTheTabsReload() {
		ListView list = AppHost.wordList(main.indexTab);
		// Position 2 in index order is "Adam".
		View row = list.getAdapter().getView(2, null, list);
		AppHost.click(row.findViewById(Id.favorite_marker));
		assertTrue(WordStore.wordSource.isFavorite("adam"));
		// Tab 1 is the favorites tab, and switching to it is enough for the new favorite to show,
		// with no reload call.
		main.tabHost.setCurrentTab(1);
		assertEquals("Adam", AppHost.shown(main.favoritesTab));
		assertEquals(View.VISIBLE, main.favoritesTab.getRootView().findViewById(Id.not_empty_list).getVisibility());

		// The same star clicked again clears the favorite, so it toggles.
		AppHost.click(row.findViewById(Id.favorite_marker));
		assertFalse(WordStore.wordSource.isFavorite("adam"));
	}

	@Test
	public void clearFavoritesAsksFirstAndOkEmptiesThem() {
		WordStore.wordSource.addFavorite("david");
		WordStore.wordSource.addFavorite("abel");
		// The favorites were added to the store directly rather than through the UI, so the tab
		// must reload to show them.
		main.favoritesTab.reload();
		// Favorites are shown alphabetically, not in the order they were added (david came first).
		assertEquals("Abel,David", AppHost.shown(main.favoritesTab));
		View clear = main.favoritesTab.getRootView().findViewById(Id.clear_favorites);

		AppHost.click(clear);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(confirm.isShowing());
		// The negative button dismisses the dialog and leaves both favorites in place.
		AppHost.click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
		assertEquals(2, WordStore.wordSource.getFavorites().length);

		AppHost.click(clear);
		AppHost.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals(0, WordStore.wordSource.getFavorites().length);
		assertEquals(View.VISIBLE, main.favoritesTab.getRootView().findViewById(Id.empty_list).getVisibility());
	}

	@Test
	public void clearRecentsAsksFirstAndOkEmptiesThem() {
		WordStore.wordSource.addRecent("adam");
		main.recentTab.reload();
		AppHost.click(main.recentTab.getRootView().findViewById(Id.clear_recents));
		AppHost.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals(0, WordStore.wordSource.getRecents().length);
		assertEquals(View.VISIBLE, main.recentTab.getRootView().findViewById(Id.empty_list).getVisibility());
	}

	@Test
	public void listsSurviveARestartNewestRecentFirst() {
		WordStore.wordSource.addRecent("abel");
		WordStore.wordSource.addRecent("david");
		WordStore.wordSource.addRecent("abel");
		WordStore.wordSource.addFavorite("david");
		WordStore.wordSource.addFavorite("adam");
		RecentFavoritesStore before = WordStore.wordSource;
		// Running Application.onCreate again builds a new store, which must load the lists that
		// were saved before.
		RuntimeEnvironment.getApplication().onCreate();
		assertFalse(before == WordStore.wordSource);
		// "abel" was added twice but appears once, at the front as the newest entry.
		assertArrayEquals(new String[] {"abel", "david"}, WordStore.wordSource.getRecents());
		// Favorites come back sorted, adam before david, although david was added first.
		assertArrayEquals(new String[] {"adam", "david"}, WordStore.wordSource.getFavorites());
	}
}
