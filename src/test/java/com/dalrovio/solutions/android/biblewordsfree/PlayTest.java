/*
 * Robolectric tests of the play screen. setUp enters the main screen and taps the fourth index
 * word, which opens PlayActivity inside main's play tab. The tests then walk the word list, toggle
 * the favourite, play the word's audio and open web pages for the word.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	private MainActivity main;
	private PlayActivity play;

	@Before
	public void setUp() {
		AppHost.reset();
		main = AppHost.enterMain();
		ListView list = AppHost.wordList(main.indexTab);
		// Position 3 is the fourth index word, Beth-El, so the walk test below starts at index 3.
		list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
		ShadowLooper.idleMainLooper();
		// The play screen is a child activity of main, so it is fetched from main's
		// LocalActivityManager rather than from a started intent.
		play = (PlayActivity) main.getLocalActivityManager().getCurrentActivity();
	}

	@Test
	public void tappingAWordOpensThePlayTabAndRecordsItAsRecent() {
		assertEquals(4, main.tabHost.getCurrentTab());
		assertEquals("Beth-El", ((TextView) play.findViewById(R.id.word)).getText().toString());
		// Recents store the lower-case key, while the screen shows the title-cased word.
		assertEquals("beth-el", WordStore.wordSource.getRecents()[0]);
		main.tabHost.setCurrentTab(2);
		assertEquals("Beth-El", AppHost.shown(main.recentTab));
	}

	@Test
	public void previousAndNextWalkTheListAndHideAtTheEnds() {
		View prev = play.findViewById(R.id.prev_word);
		View next = play.findViewById(R.id.next_word);
		assertTrue(prev.getWidth() > 0 && next.getWidth() > 0);
		AppHost.click(next);
		AppHost.click(next);
		// Two steps from index 3 reach index 5, the last word, so Next hides; five steps back then
		// reach abel at index 0, where Prev hides.
		assertEquals("david", play.currentWord);
		assertEquals(View.GONE, next.getVisibility());
		for (int i = 0; i < 5; i++) {
			AppHost.click(prev);
		}
		assertEquals("abel", play.currentWord);
		assertEquals(View.GONE, prev.getVisibility());
		assertEquals(View.VISIBLE, next.getVisibility());
	}

	@Test
	public void starTogglesTheStoredFavorite() {
		View star = play.findViewById(R.id.favorite);
		AppHost.click(star);
		assertTrue(WordStore.wordSource.isFavorite("beth-el"));
		assertEquals(R.drawable.btn_star_big_on, shadowOf(((android.widget.ImageView) star).getDrawable()).getCreatedFromResId());
		AppHost.click(star);
		assertFalse(WordStore.wordSource.isFavorite("beth-el"));
	}

	@Test
	public void playChecksTheToggleUntilTheWordsAudioCompletes() {
		List<DataSource> played = new ArrayList<DataSource>();
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			// Each data source the player prepares reports a 200 ms clip.
			return new ShadowMediaPlayer.MediaInfo(200, 0);
		});
		android.widget.ToggleButton toggle = (android.widget.ToggleButton) play.findViewById(R.id.play);
		toggle.performClick();
		assertTrue(toggle.isChecked());
		assertEquals(1, played.size());
		// Running the looper for 300 ms passes the clip's end, and completion unchecks the toggle.
		ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertFalse(toggle.isChecked());
	}

	@Test
	public void googleAndWikipediaOpenTheWord() {
		assertTrue(play.findViewById(R.id.google).getWidth() > 0 && play.findViewById(R.id.wikipedia).getWidth() > 0);
		AppHost.click(play.findViewById(R.id.google));
		// Read from the application's shadow, where the intents started from the embedded play
		// activity are looked up.
		Intent google = shadowOf(main.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, google.getAction());
		assertTrue(google.getDataString(), google.getDataString().endsWith("beth-el"));
		AppHost.click(play.findViewById(R.id.wikipedia));
		Intent wiki = shadowOf(main.getApplication()).getNextStartedActivity();
		// Wikipedia gets the title-cased word, unlike the search URL checked above.
		assertEquals("https://en.wikipedia.org/wiki/Beth-El", wiki.getDataString());
	}
}
