/*
 * Shows a read-only list of event recipients handed to the fragment when it is built. The
 * secondary constructor puts the list into the arguments bundle, and the `users` getter reads it
 * back whenever it is needed. `onCreateView` inflates the layout, hides the main app bar, injects,
 * binds the views and then calls `loadView`. `loadView` sets up the header and the recycler, and
 * the inner adapter binds one `CalendarUserCell` per recipient.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.calendar_events

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import butterknife.BindView
import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.gdk.api.models.RecipientList
import com.selmenia.onlinesadik.gdk.ui.PlaceholderMVPView
import com.selmenia.onlinesadik.gdk.ui.components.CalendarUserCell
import com.selmenia.onlinesadik.gdk.widget.Helper.RecyclerListView
import com.selmenia.onlinesadik.gdk.widget.LinearLayoutManager
import com.selmenia.onlinesadik.gdk.widget.RecyclerView
import com.selmenia.onlinesadik.ui.base.BaseActivity
import com.selmenia.onlinesadik.ui.base.BaseFragment
import com.selmenia.onlinesadik.ui.base.Presenter
import com.selmenia.onlinesadik.ui.main.MainActivity

private const val ARG_USERS = "ARG_USERS"

class CalendarUsersFragment() : BaseFragment() {

    /**
     * The system rebuilds fragments through the no-argument constructor, so the list has to travel
     * in the arguments rather than in a field.
     */
    constructor(users: ArrayList<RecipientList>) : this() {
        arguments = bundleOf(ARG_USERS to users)
    }

    // Kept in the arguments, which the fragment that the system rebuilds gets back.
    val users get() = requireArguments().getSerializable(ARG_USERS) as ArrayList<RecipientList>

    /**
     * A no-op presenter: nothing is attached or released, and the screen keeps no presenter state.
     */
    override fun getPresenter() = object : Presenter<PlaceholderMVPView> {
        override fun attachView(mvpView: PlaceholderMVPView) { }
        override fun detachView() { }
    }

    @BindView(R.id.back) lateinit var back: FrameLayout
    @BindView(R.id.title) lateinit var title: TextView
    @BindView(R.id.right) lateinit var right: FrameLayout
    @BindView(R.id.recycler) lateinit var recyclerView: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.gdk_screen_calendar_users, container, false)
        val mActivity = activity
        // Only a `MainActivity` host gets its top app bar hidden; other hosts keep theirs.
        if(mActivity is MainActivity)
            mActivity.showHideTopAppBar(false)
        (mActivity as BaseActivity?)?.activityComponent()?.inject(this)
        // Must run before `loadView`, which touches the `lateinit` bound views; reversing the
        // order throws `UninitializedPropertyAccessException`.
        bindViews(view)
        loadView()
        return view
    }

    private fun loadView() {

        back.setOnClickListener {
            activity?.onBackPressed()
        }

        right.visibility = View.GONE
        title.text = "Пользователи"
        recyclerView.clipToPadding = false
        recyclerView.isHorizontalScrollBarEnabled = false
        recyclerView.isVerticalScrollBarEnabled = false


        recyclerView.layoutManager = LinearLayoutManager(context)
        // `context!!` holds here because `onCreateView` runs while the fragment is attached.
        recyclerView.adapter = Adapter(context!!)
        recyclerView.setBackgroundColor(Color.parseColor("#F2F6F8"))
        recyclerView.adapter.notifyDataSetChanged()
        Log.e("USSS", users.toString())
    }

    private inner class Adapter(val mContext: Context) : RecyclerListView.SelectionAdapter() {
        override fun getItemCount(): Int {
            // Reads the list from the arguments on every call; an empty list shows no rows.
            return users.size
        }

        /**
         * Returning false for every holder marks each row as not enabled for selection.
         */
        override fun isEnabled(holder: RecyclerView.ViewHolder?): Boolean {
            return false
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return RecyclerListView.Holder(CalendarUserCell(mContext))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            // A holder whose view is not a `CalendarUserCell` is left unbound.
            val cell = holder?.itemView as? CalendarUserCell
            cell?.let {
                users[position].let {
                    cell.update(it)
                }
            }
        }
    }
}
