/*
 * Tabbed home screen. If WordStore.words is not loaded yet, it opens the splash screen and builds
 * nothing. Otherwise it builds four visible tabs (Index, Favorites, Recent, More) and a hidden
 * fifth tab that hosts PlayActivity. The selected tab is kept in WordStore.tabIndex across pause
 * and resume. The change flags set by other screens decide which panels reload in onResume. The
 * More tab's buttons open the feedback dialog, store pages, the about screen and sharing.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.app.Dialog;
import android.app.TabActivity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrovio.solutions.android.commoncode.ui.CustomTabHost;
import com.dalrovio.solutions.android.commoncode.ui.MessageDialog2;
import com.dalrovio.solutions.android.commoncode.licensing.CrashReporter;

import androidx.annotation.Keep;
import keep.annotation.Exported;

public class MainActivity extends TabActivity {

	CustomTabHost tabHost;
	protected MessageDialog2 dialogs;
	LayoutInflater inflater;
	/**
	 * Parallel to tabTitles for indices 0 to 3; filled in onCreate.
	 */
	private int[] tabIcons;
	/**
	 * Each title is both the tab tag and the indicator text; index 4 has no entry because addTab
	 * handles it separately.
	 */
	private String[] tabTitles = new String[] { "Index", "Favorites", "Recent", "More" };

	FavoritesPanel favoritesTab;
	RecentsPanel recentTab;
	IndexTab indexTab;
	
	/**
	 * Managed dialog ids used with showDialog; DIALOG_CHOOSER is also handed to MessageDialog2.
	 */
	protected static final int DIALOG_CHOOSER = 1;
	protected static final int DIALOG_FEEDBACK = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Until the word list is loaded, the activity hands off to the splash screen and skips all
		// view setup.
		if (WordStore.words == null) {
			WordStore.openSplash(this);
			return;
		}
		
		setContentView(R.layout.main);
		
		// Same order as tabTitles: index, favorites, history, more.
		tabIcons = new int[] { R.drawable.index32, R.drawable.btn_star_big_on, R.drawable.history32, R.drawable.ic_menu_moreoverflow };
		
        inflater = LayoutInflater.from(this);
		
		// Hardware volume keys then adjust the music stream, the one word audio plays on.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		dialogs = new MessageDialog2(this, DIALOG_CHOOSER);
		
		tabHost = (CustomTabHost) findViewById(android.R.id.tabhost);
		tabHost.setOnTabChangedListener(new MainTabChangeListener(this));
		
		// Each create*Tab call also stores its panel in a field that onResume and the clear
		// methods use.
		addTab(tabHost, createIndexTab(), 0);
		addTab(tabHost, createFavoritesTab(), 1);
		addTab(tabHost, createRecentTab(), 2);
		addTab(tabHost, createMoreTab(), 3);
		
		// hidden tab that hosts the word player
		addTab(tabHost, null, 4);
		// Hides the player tab's indicator, so that tab is only selected from code.
		tabHost.getTabWidget().getChildAt(4).setVisibility(View.GONE);
		
		tabHost.setCurrentTab(0);
		// A menu names the tab to open in "currentPosition"; onResume selects it.
		WordStore.tabIndex = getIntent().getIntExtra("currentPosition", WordStore.tabIndex);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// A favorite toggle sets indexChanged, so all three panels reload. Showing a word sets
		// only favoritesChanged, so only the Recent panel reloads.
		if (WordStore.indexChanged) { 
			indexTab.reload();
			favoritesTab.reload(); 
		}
		if (WordStore.indexChanged || WordStore.favoritesChanged) { recentTab.reload();	}
		// Clearing both flags keeps the next resume from reloading again unless something changes.
		WordStore.favoritesChanged = false;
		WordStore.indexChanged = false;
		// Restores the tab saved in onPause.
		tabHost.setCurrentTab(WordStore.tabIndex);
	}
	
	@Override
	protected void onPause() {
		// Saved before pausing so that onResume, or a recreated activity, can reselect the same
		// tab.
		WordStore.tabIndex = tabHost.getCurrentTab();
		super.onPause();
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		switch (id) {
		case DIALOG_CHOOSER:
			// Each time the chooser is shown, its state is restored from the Bundle given to
			// showDialog.
			dialogs.restoreState(args);
			break;
		default:
			super.onPrepareDialog(id, dialog, args);
		}
	}
	
	@Keep
	@Exported
	public void clearRecents() {
		recentTab.clearRecents();
	}
	
	@Keep
	@Exported
	public void clearFavorites() {
		favoritesTab.clearFavorites();
	}
	
	final void sendFeedbackEmail(String subject) {
		Intent i = new Intent(Intent.ACTION_SEND);
    	// Three leading newlines leave blank space above the crash report text for the user to
    	// write in.
    	String message = CrashReporter.getInstance().getReportText();
        message = "\n\n\n" + message;
        
        i.putExtra(Intent.EXTRA_EMAIL, WordStore.supportEmails);
        i.putExtra(Intent.EXTRA_TEXT, message);
        i.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The message/rfc822 type steers the chooser toward email apps.
        i.setType("message/rfc822");
        // NO_HISTORY keeps the chosen app out of the back stack; CLEAR_WHEN_TASK_RESET drops it
        // when the task is reset.
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        startActivity(Intent.createChooser(i, "Select method:"));
	}
	
	/**
	 * Same chooser as sendFeedbackEmail, but with no recipients and an empty body; only the
	 * subject is set.
	 */
	private void shareText(String subject) {
		Intent i = new Intent(Intent.ACTION_SEND);
        String message = "";
        i.putExtra(Intent.EXTRA_TEXT, message);
        i.putExtra(Intent.EXTRA_SUBJECT, subject);
        i.setType("message/rfc822");
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        startActivity(Intent.createChooser(i, "Select method:"));
	}
	
	final void rateApp() {
		// A market URI built from this app's package name, so it opens this app's own store
		// listing.
		String url = "market://details?id=" + getPackageName();
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		// startActivity throws ActivityNotFoundException when no app handles market URIs.
		try {
			startActivity(i);
		} catch (ActivityNotFoundException e) {
			// No store app is installed; the tap does nothing.
		}
	}
	
	final void openAbout() {
		Intent intent = new Intent(this, AboutActivity.class);
		startActivity(intent);
	}
	
	final void openBibleWordsMarket() {
		// A fixed package id is used here instead of getPackageName().
		String url = "market://details?id=com.dalrovio.solutions.android.biblewords";
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		try {
			startActivity(i);
		} catch (ActivityNotFoundException e) {
			// No store app is installed; the tap does nothing.
		}
	}
	
	private Dialog createFeedbackDialog() {
		// The translucent theme lets the feedback layout draw over the tabs.
		Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
		dialog.setContentView(R.layout.feedback_dialog);
    	// Each button's listener is given both this activity and the dialog.
    	dialog.findViewById(R.id.problem).setOnClickListener(new ProblemReportListener(this, dialog));
    	dialog.findViewById(R.id.suggestion).setOnClickListener(new SuggestionReportListener(this, dialog));
    	dialog.findViewById(R.id.compliment).setOnClickListener(new ComplimentReportListener(this, dialog));
    	dialog.findViewById(R.id.other).setOnClickListener(new FeedbackReportListener(this, dialog));
    	dialog.findViewById(R.id.cancel).setOnClickListener(new DismissDialogListener(this, dialog));
    	dialog.setTitle("Feedback");
    	return dialog;
    }
	
	@Override
    protected Dialog onCreateDialog(int id, Bundle args) {
		// The framework calls this once per id and caches the dialog; per-show setup belongs in
		// onPrepareDialog.
		switch (id) {
		case DIALOG_CHOOSER:
			return dialogs.getDialog();
		case DIALOG_FEEDBACK:
			return createFeedbackDialog();
		default:
			return super.onCreateDialog(id, args);
		}
    }
	
	private void addTab(CustomTabHost host, View contentView, int index) {
		// Tab 4 takes an Intent for PlayActivity as its content, so contentView is ignored. A
		// WordTabCallback is registered for it.
		if (index == 4) {
			host.setTabHandler(4, new WordTabCallback(this));
			Intent playIntent = new Intent().setClass(this, PlayActivity.class);
			// This indicator is never seen, because onCreate hides tab 4's widget child.
			host.addTab(host.newTabSpec("home")
					.setIndicator("Groups", getResources().getDrawable(R.drawable.arrow_up))
					.setContent(playIntent));
			return;
		}
		
		View view = createTabIndicator(host.getContext(), index);
		// Wraps the prebuilt panel view so the tab host can request it as tab content.
		TabContentViewFactory factory = new TabContentViewFactory(this, contentView);
		TabHost.TabSpec tabSpec = host.newTabSpec(tabTitles[index])
				.setIndicator(view)
				.setContent(factory);
		host.addTab(tabSpec);
	}
	
	private View createTabIndicator(Context context, int index) {
		// Inflated with no parent; the tab host attaches the view when the tab is added.
		View view = inflater.inflate(R.layout.menu_item, null);
		((TextView) view.findViewById(R.id.menu_text)).setText(tabTitles[index]);
		((ImageView) view.findViewById(R.id.menu_image)).setImageResource(tabIcons[index]);
		return view;
	}
	
	private View createIndexTab() {
		indexTab = new IndexTab(this);
		return indexTab.getRootView();
	}
	
	private View createFavoritesTab() {
		favoritesTab = new FavoritesPanel(this);
		return favoritesTab.getRootView();
	}
	
	private View createRecentTab() {
		recentTab = new RecentsPanel(this);
		return recentTab.getRootView();
	}
	
	private View createMoreTab() {
		View tab = inflater.inflate(R.layout.more_tab, null);
		tab.findViewById(R.id.feedback).setOnClickListener(new ShowDialogClickListener(this));
		tab.findViewById(R.id.rate).setOnClickListener(new RateAppClickListener(this));
		tab.findViewById(R.id.about).setOnClickListener(new AboutClickListener(this));
		tab.findViewById(R.id.purchase).setOnClickListener(new BibleWordsMarketClickListener(this));
		tab.findViewById(R.id.share).setOnClickListener(new ShareAppListener(this));
		return tab;
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
	        Toast.makeText(this, "keyboard visible", Toast.LENGTH_SHORT).show();   
	    } else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
	        Toast.makeText(this, "keyboard hidden", Toast.LENGTH_SHORT).show();
	    }
	}
}
