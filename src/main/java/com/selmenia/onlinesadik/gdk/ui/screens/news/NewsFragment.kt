/*
 * Declares the news screen's views as ButterKnife-bound fields: a header with back, title and a
 * right icon button, a bar with sort, search and favorites controls, the list, and empty-state and
 * modal-background layers. The fragment has no behavior of its own, and the base fragment gets a
 * presenter whose attach and detach are empty.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.news

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView

import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.gdk.widget.Helper.RecyclerListView
import com.selmenia.onlinesadik.gdk.ui.PlaceholderMVPView
import com.selmenia.onlinesadik.ui.base.BaseFragment
import com.selmenia.onlinesadik.ui.base.Presenter

class NewsFragment : BaseFragment() {
    /**
     * Each call builds a new presenter whose attach and detach do nothing, so nothing is kept
     * between calls.
     */
    override fun getPresenter(): Presenter<PlaceholderMVPView?>
        = object : Presenter<PlaceholderMVPView?> {
            override fun attachView(mvpView: PlaceholderMVPView?) {
            }

            override fun detachView() {
            }
        }

    /**
     * Each lateinit view throws UninitializedPropertyAccessException if it is read before
     * ButterKnife has bound it from the inflated layout.
     */
    @BindView(R.id.back)
    lateinit var backButton: FrameLayout

    @BindView(R.id.title)
    lateinit var titleTextView: TextView

    @BindView(R.id.right)
    lateinit var rightButtonHolder: FrameLayout

    @BindView(R.id.rightIcon)
    lateinit var rightIcon: ImageView

    @BindView(R.id.expand_elements)
    lateinit var holder: LinearLayout

    @BindView(R.id.sort_type_button)
    lateinit var sortButton: TextView

    @BindView(R.id.search_button)
    lateinit var searchButton: FrameLayout

    @BindView(R.id.search_button_icon)
    lateinit var searchButtonIcon: ImageView

    @BindView(R.id.favorites_button)
    lateinit var favoritesButton: FrameLayout

    /**
     * The field's type is the project's RecyclerListView, so the layout's recycler view must be
     * that class or a subclass for the binding cast to succeed.
     */
    @BindView(R.id.recycler)
    lateinit var recyclerView: RecyclerListView

    @BindView(R.id.emptyHolder)
    lateinit var emptyHolder: FrameLayout

    @BindView(R.id.modalBackground)
    lateinit var modalBackground: FrameLayout
}
