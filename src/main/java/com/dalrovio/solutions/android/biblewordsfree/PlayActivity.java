/*
 * Word detail screen hosted by the hidden player tab. showWord makes a word current, records it as
 * recent, finds its index by binary search, and updates the star, title and previous/next buttons.
 * The sibling listener classes read and change the package-private fields. playAudio loads the
 * word's clip from assets into one MediaPlayer that is reused across taps and released on pause.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.io.FileDescriptor;
import java.util.Arrays;

public class PlayActivity extends Activity {
	
	/**
	 * Appended to the word to form the asset name; current word "faith" gives "words/faith.mp3".
	 */
	private final static String AUDIO_EXTENSION = ".mp3";
	
	/**
	 * Created on first play and released in onPause, so null means no player exists yet.
	 */
	private MediaPlayer mediaPlayer;
	
	private TextView wordText;
	private View googleButton;
	private View wikipediaButton;
	private View prevWordButton;
	private View nextWordButton;
	
	/**
	 * Index into WordStore.words; package-private so the previous and next listeners can step it.
	 */
	int wordIndex;
	String currentWord;
	ToggleButton playToggle;
	boolean favorite;
	ImageView favoriteIcon;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		favoriteIcon = (ImageView) findViewById(R.id.favorite);
		favoriteIcon.setOnClickListener(new FavoriteClickListener(this));
		playToggle = (ToggleButton) findViewById(R.id.play);
		playToggle.setOnClickListener(new PlayClickListener(this));
		wordText = (TextView) findViewById(R.id.word);
		googleButton = findViewById(R.id.google);
		googleButton.setOnClickListener(new GoogleClickListener(this));
		wikipediaButton = findViewById(R.id.wikipedia);
		wikipediaButton.setOnClickListener(new WikipediaClickListener(this));
		prevWordButton = findViewById(R.id.prev_word);
		// wordIndex is still 0 here, so the button stays hidden until showWord sets a real index.
		prevWordButton.setVisibility(wordIndex > 0 ? View.VISIBLE : View.GONE);
		prevWordButton.setOnClickListener(new PrevWordClickListener(this));
		nextWordButton = findViewById(R.id.next_word);
		nextWordButton.setOnClickListener(new NextWordClickListener(this));
	}

	@Override
	protected void onPause() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			// Nulling the field makes the next playAudio build a new player.
			mediaPlayer = null;
		}
		super.onPause();
	}
	
	void showWord(String word) {
		currentWord = word;
		WordStore.wordSource.addRecent(currentWord);
		// Raising this flag makes MainActivity reload the Recent panel on resume.
		WordStore.favoritesChanged = true;
		// binarySearch needs WordStore.words sorted. A missing word gives a negative index, which
		// hides the previous button and shows the next button.
		wordIndex = Arrays.binarySearch(WordStore.words, word);
		favorite = WordStore.wordSource.isFavorite(word);
		favoriteIcon.setImageResource(favorite ? R.drawable.btn_star_big_on : R.drawable.btn_star_big_empty2);
		wordText.setText(WordStore.toTitleCase(word));
		prevWordButton.setVisibility(wordIndex > 0 ? View.VISIBLE : View.GONE);
		// With 10 words, index 9 hides the next button and index 0 hides the previous one.
		nextWordButton.setVisibility(wordIndex < WordStore.words.length - 1 ? View.VISIBLE : View.GONE);
	}
	
	//-- User Actions -----------------------------------------------------------------------
	
	
	final void playAudio() {
		// The toggle is checked before loading, and PlaybackCompletionListener clears it when the
		// clip ends. If loading fails, it is cleared again.
		playToggle.setChecked(true);
		try {
			AssetFileDescriptor descriptor = WordStore.assets.openFd("words/" + currentWord + AUDIO_EXTENSION);
			FileDescriptor fd = descriptor.getFileDescriptor();
			// reset returns an existing player to the idle state so setDataSource can be called
			// again.
			if (mediaPlayer != null) {
				mediaPlayer.reset();
			} else {
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.setLooping(false);
			}
			// The asset descriptor can cover a larger file, so the offset and length select only
			// this clip's bytes.
			mediaPlayer.setDataSource(fd, descriptor.getStartOffset(), descriptor.getLength());
			descriptor.close();
			// prepare is synchronous and blocks the calling thread until the clip is ready.
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
			playToggle.setChecked(false);
		}
	}
}
