/*
 * Hosts a four-page marketplace pager with its own bottom tab bar of four buttons. onCreateView
 * binds the views, attaches the pager adapter and then wires the tabs. A tab tap moves the pager,
 * and both taps and swipes end in updateTabBar, which repaints the bar from pager.currentItem
 * alone. The button and icon lists, the click mapping and the adapter positions must keep the same
 * order: home 0, cart 1, favorites 2, search 3.
 */
package com.selmenia.onlinesadik.gdk.ui.screens

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.gdk.ui.PlaceholderMVPView
import com.selmenia.onlinesadik.gdk.ui.screens.cart.CartGoodsListFragment
import com.selmenia.onlinesadik.gdk.ui.screens.favorites.FavoriteListFragment
import com.selmenia.onlinesadik.gdk.ui.screens.goods.GoodsListFragment
import com.selmenia.onlinesadik.gdk.ui.screens.search.SearchListFragment
import com.selmenia.onlinesadik.ui.base.BaseActivity
import com.selmenia.onlinesadik.ui.base.BaseFragment
import com.selmenia.onlinesadik.ui.base.Presenter
import com.selmenia.onlinesadik.ui.main.MainActivity
import kz.quanono.uikit.tool.UIKit

/**
 * selectedIndex is the pager position shown first, numbered the same way as the tabs, 0 to 3.
 */
class MarketplaceAppFragment(val selectedIndex:Int = 0) : BaseFragment() {

    /**
     * bindViews fills these in onCreateView, and reading any of these lateinit views before that
     * throws.
     */
    @BindView(R.id.fragment_pager) lateinit var pager: ViewPager
    @BindView(R.id.tabCartButton) lateinit var tabCartButton: FrameLayout
    @BindView(R.id.tabFavoriteButton) lateinit var tabFavoriteButton: FrameLayout
    @BindView(R.id.tabHomeButton) lateinit var tabHomeButton: FrameLayout
    @BindView(R.id.tabSearchButton) lateinit var tabSearchButton: FrameLayout
    /**
     * Each icon sits at the same list index as its button, so one index picks both the background
     * and the tint.
     */
    @BindView(R.id.tabCartButtonIcon) lateinit var tabCartButtonIcon: ImageView
    @BindView(R.id.tabFavoriteButtonIcon) lateinit var tabFavoriteButtonIcon: ImageView
    @BindView(R.id.tabHomeButtonIcon) lateinit var tabHomeButtonIcon: ImageView
    @BindView(R.id.tabSearchButtonIcon) lateinit var tabSearchButtonIcon: ImageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.gdk_screen_marketplace_main, container, false)
        (activity as BaseActivity?)?.activityComponent()?.inject(this)
        (activity as? MainActivity)?.showHideTopAppBar(false)
        // Must run before the pager and tab fields are used below.
        bindViews(rootView)
        // The adapter is set before loadView, so the pager already has its four pages when
        // selectedIndex is applied.
        pager.adapter = PagerAdapter(childFragmentManager)
        loadView()
        return rootView
    }

    private fun loadView() {
        tabHomeButton.setOnClickListener { buttonAction(tabHomeButton) }
        tabCartButton.setOnClickListener { buttonAction(tabCartButton) }
        tabFavoriteButton.setOnClickListener { buttonAction(tabFavoriteButton) }
        tabSearchButton.setOnClickListener { buttonAction(tabSearchButton) }
        // This is applied before the page listener exists, so no onPageSelected arrives for it,
        // and the updateTabBar call at the end of loadView paints the first tab state instead.
        pager.setCurrentItem(selectedIndex, false)
        pager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // This fires on swipes and on tab taps that change the page, so the bar follows either
            // kind of move.
            override fun onPageSelected(position: Int) { updateTabBar() }
        })
        updateTabBar()
    }

    private fun updateTabBar() {
        (this.context ?: UIKit.appContext)?.let { context ->
            val tabBarSelectedTextColor = context.resources.getColor(R.color.colorAccent)
            val tabButtons = listOf(tabHomeButton, tabCartButton, tabFavoriteButton, tabSearchButton)
            val tabIcons = listOf(tabHomeButtonIcon, tabCartButtonIcon, tabFavoriteButtonIcon, tabSearchButtonIcon)
            // For example, with currentItem 2 the favorites button gets the selected background
            // and an accent-tinted icon. The other three get no background and a white tint.
            tabButtons.forEachIndexed { index, frameLayout -> frameLayout.background = if (index == pager.currentItem) ContextCompat.getDrawable(context, R.drawable.marketplace_selected_bg) else null }
            tabIcons.forEachIndexed { index, imageView -> imageView.setColorFilter(if (index == pager.currentItem) tabBarSelectedTextColor else Color.WHITE) }
        }
    }

    private fun buttonAction(v: View) {
        when(v) {
            // Without a smooth scroll the page switches at once, and any page between is not
            // scrolled through.
            tabHomeButton -> pager.setCurrentItem(0, false)
            tabCartButton -> pager.setCurrentItem(1, false)
            tabFavoriteButton -> pager.setCurrentItem(2, false)
            tabSearchButton -> pager.setCurrentItem(3, false)
        }
        // This repaints even when the tapped tab is already current and the pager reports no page
        // change.
        updateTabBar()
    }

    /**
     * Leaves the main tabs shown for the screen below (showHideTopAppBar(false) shows them, as
     * onCreateView does).
     */
    override fun onDestroy() {
        super.onDestroy()
        (activity as? MainActivity)?.showHideTopAppBar(false)
    }

    override fun getPresenter(): Presenter<*> {
        // The presenter does nothing, because attach and detach hold no state for this screen.
        return object: Presenter<PlaceholderMVPView> {
            override fun attachView(mvpView: PlaceholderMVPView?) {

            }

            override fun detachView() {
            }
        }
    }

    /**
     * FragmentPagerAdapter keeps created pages in the child manager, so getItem only runs for
     * positions not yet added. Only the selected page is resumed, so a page can load its list as
     * it is selected.
     */
    private class PagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            // Position 0, and any position outside 1 to 3, falls to the goods list of the home
            // tab.
            return when (position) {
                1 -> CartGoodsListFragment()
                2 -> FavoriteListFragment()
                3 -> SearchListFragment()
                else -> GoodsListFragment()
            }
        }

        override fun getCount(): Int {
            // This must equal the number of tab buttons, because updateTabBar and buttonAction
            // both treat pager positions as tab indexes.
            return 4
        }
    }
}
