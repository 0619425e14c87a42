/*
 * Shows the about screen with two icon credit lines. Each line is built as HTML: a quoted icon
 * name linked to its page, then " courtesy of ", then the author's name linked to the author's
 * site. Each line is rendered with Html.fromHtml into its own TextView, and LinkMovementMethod
 * makes the anchors respond to taps.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.about);
		
		String link1_url1 = "http://www.softicons.com/free-icons/toolbar-icons/fatcow-hosting-icons-by-fatcow/book-open-icon";
		// The escaped quotes are part of the link text, so the icon name shows in quotation marks.
		String link1_name = "\"Index icon\"";
		String link1_target = "<a href=\"" + link1_url1 + "\">" + link1_name + "</a>";
		
		String link1_url2 = "http://www.fatcow.com/";
		String link1_author = "FatCow";
		String link1_author_url = "<a href=\"" + link1_url2 + "\">" + link1_author + "</a>";
	        
		// The result has the form: an anchor around "Index icon", then " courtesy of ", then an
		// anchor around the author name, then a full stop.
		String link1_text = link1_target + " courtesy of " + link1_author_url + ".";
		
		String link2_url1 = "http://www.softicons.com/free-icons/toolbar-icons/history-icons/history-icon";
		String link2_name = "\"Recent icon\"";
		String link2_target = "<a href=\"" + link2_url1 + "\">" + link2_name + "</a>";
		
		String link2_url2 = "http://icon-author.example/";
		String link2_author = "Icon Author";
		String link2_author_url = "<a href=\"" + link2_url2 + "\">" + link2_author + "</a>";
	        
		String link2_text = link2_target + " courtesy of " + link2_author_url + ".";
		
		TextView indexLink = (TextView) findViewById(R.id.index_link);
		indexLink.setText(Html.fromHtml(link1_text));
		// Html.fromHtml only styles the anchors; without a movement method a tap on them does
		// nothing.
		indexLink.setMovementMethod(LinkMovementMethod.getInstance());
		
		TextView recentLink = (TextView) findViewById(R.id.recent_link);
		recentLink.setText(Html.fromHtml(link2_text));
		recentLink.setMovementMethod(LinkMovementMethod.getInstance());	
	}
}
