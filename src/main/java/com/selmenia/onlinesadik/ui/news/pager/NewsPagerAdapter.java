package com.selmenia.onlinesadik.ui.news.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selmenia.onlinesadik.ui.news.list.NewsListFragment;

import rx.functions.Func0;

/**
 * Pager with one page: getItem returns the same list fragment for every position, and getCount
 * fixes the page count at 1.
 */
public class NewsPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Created once, when the adapter is constructed, and reused for the adapter's lifetime.
     */
    public final NewsListFragment page = NewsListFragment.newInstance();

    NewsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return page;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Empty title, so any tab strip shows no label.
        return "";
    }

    private static class Page {
        final Func0<Fragment> getFragment;
        final Func0<CharSequence> getTitle;

        Page(Func0<Fragment> getFragment, Func0<CharSequence> getTitle) {
            this.getFragment = getFragment;
            this.getTitle = getTitle;
        }
    }
}
