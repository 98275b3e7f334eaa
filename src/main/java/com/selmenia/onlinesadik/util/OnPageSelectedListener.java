package com.selmenia.onlinesadik.util;

import androidx.viewpager.widget.ViewPager;

import rx.functions.Action1;

/**
 * Page change listener for callers that only care which page got selected.
 */
public class OnPageSelectedListener extends ViewPager.SimpleOnPageChangeListener {

    private final Action1<Integer> onPageSelected;

    public OnPageSelectedListener(Action1<Integer> onPageSelected) {
        this.onPageSelected = onPageSelected;
    }

    @Override
    public void onPageSelected(int position) {
        onPageSelected.call(position);
    }
}
