/*
 * Gives a list a fast-scroll index with one section per letter and, as a scroll listener, shows
 * the current section in an optional overlay while the list moves. Sections run from the first
 * item's initial to the last item's, uppercased, so items must be sorted. Letters that no item
 * starts with still get a section; for example, apple and cherry yield A, B and C. Lookups in both
 * directions use binary search on items and sections.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.view.View;
import android.widget.AbsListView;
import android.widget.SectionIndexer;

import com.dalrovio.solutions.android.commoncode.licensing.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SectionIndexHelper implements AbsListView.OnScrollListener, SectionIndexer {

    private String[] items;
    private String[] sections;
    private CenterText overlay;

    /**
     * @param items sorted, nonempty Strings
     * @param centerText the overlay - can be {@code null}, if you don't want one
     */
    public SectionIndexHelper(String[] items, CenterText centerText) {
        this.items = items;

        List<String> tmpSections = new ArrayList<String>();
        if (items != null && items.length > 0) {
            // Each char from the first initial to the last is added, both ends included; the first
            // and last items each need at least one character.
            for (char c = Character.toUpperCase(items[0].charAt(0));
                 c <= Character.toUpperCase(items[items.length - 1].charAt(0));
                 c++)
                tmpSections.add(String.valueOf(c));
        }
        sections = tmpSections.toArray(new String[0]);

        if (centerText != null) {
            this.overlay = centerText;
            // The overlay starts hidden until scrolling begins.
            overlay.setVisibility(View.GONE);
        }
    }

    public SectionIndexHelper(String[] items) {
        this(items, null);
    }


    /**
     *
     * @param items must be sorted
     */
    public void setItems(String[] items) {
        // Rebuilds sections the same way as the constructor, so the two must be changed together.
        this.items = items;
        List<String> sectionList = new ArrayList<String>();
        if (items != null && items.length > 0) {
            for (char c = Character.toUpperCase(items[0].charAt(0));
                 c <= Character.toUpperCase(items[items.length - 1].charAt(0));
                 c++)
                sectionList.add(String.valueOf(c));
        }
        sections = sectionList.toArray(new String[0]);
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    /**
     * @return if section doesn't exist in subject array, the index of the first item in the
     * array which would come after the section in indexical order.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        // Example: with apple and cherry, section B searches for b, which is absent. binarySearch
        // returns -2, which gives 1, the position of cherry.
        sectionIndex = CommonUtils.clamp(0, sections.length - 1, sectionIndex);

        String heading = sections[sectionIndex];
        int rawIndex = Arrays.binarySearch(items, heading.toLowerCase());
        return (rawIndex < 0) ? -rawIndex - 1 : rawIndex;
    }

    @Override
    public int getSectionForPosition(int position) {
        // An empty list maps every position to section 0.
        if (items.length == 0) return 0;
        position = CommonUtils.clamp(0, items.length - 1, position);

        String token = items[position].substring(0, 1).toUpperCase();
        return Arrays.binarySearch(sections, token);
    }

    // AbsListView.OnScrollListener methods

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (items.length > 0 && overlay != null) {
            // The overlay shows the section of the first visible row.
            String header = (String) getSections()[getSectionForPosition(firstVisibleItem)];
            overlay.setText(header);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (overlay == null) return;
        if (items.length == 0) {
            overlay.setVisibility(View.GONE);
        } else {
            // The overlay is visible during touch scrolling and flinging, and hidden once the list
            // is idle.
            if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
                overlay.setVisibility(View.VISIBLE);
            else
                overlay.setVisibility(View.GONE);
        }
    }
}
