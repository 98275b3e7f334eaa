/*
 * Plays the archived camera recordings for one calendar event and, while the event is in progress,
 * the camera's live HLS stream. onCreateView binds the views and posts loadView, then loadVideo:
 * loadView builds the player, list and scrubber, and loadVideo asks SignalClient for the camera's
 * archive on the event's day. partLoaded trims the returned parts to the event's time range,
 * stores them in intervals and starts the first one. The list, the scrubber lookups and
 * updateVideoFragment all share intervals, and the archive and live paths share one player. Each
 * path runs its own 300 ms Timer, and each path cancels the other's before it starts.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.calendar_events

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.data.model.Camera
import com.selmenia.onlinesadik.gdk.LayoutHelper
import com.selmenia.onlinesadik.gdk.api.SignalClient
import com.selmenia.onlinesadik.gdk.api.models.EventModel
import com.selmenia.onlinesadik.gdk.ui.components.BaseInflateView
import com.selmenia.onlinesadik.gdk.widget.Helper.RecyclerListView
import com.selmenia.onlinesadik.gdk.widget.LinearLayoutManager
import com.selmenia.onlinesadik.gdk.widget.RecyclerView
import com.selmenia.onlinesadik.ui.base.BaseActivity
import com.selmenia.onlinesadik.ui.base.BaseFragment
import com.selmenia.onlinesadik.ui.base.Presenter
import com.selmenia.onlinesadik.ui.home.rates.RatesFragment
import com.selmenia.onlinesadik.ui.home.scrubber.PreviewBar
import com.selmenia.onlinesadik.ui.home.scrubber.PreviewLoader
import com.selmenia.onlinesadik.ui.home.scrubber.PreviewSeekBar
import com.selmenia.onlinesadik.ui.main.MainActivity
import com.selmenia.onlinesadik.util.DateUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer

import kz.quanono.uikit.tool.UIKit

/**
 * Bundle key under which the secondary constructor stores the event and from which item reads it
 * back.
 */
private const val ARG_ITEM = "ARG_ITEM"

@SuppressLint("SetTextI18n")
class CalendarVideoFragment() : BaseFragment() {

    /**
     * Puts the event into the arguments rather than a field, so item can read it from there;
     * bundleOf needs EventModel to be Serializable for getSerializable to return it.
     */
    constructor(item: EventModel) : this() {
        arguments = bundleOf(ARG_ITEM to item)
    }

    // Kept in the arguments, which the fragment that the system rebuilds gets back.
    val item get() = requireArguments().getSerializable(ARG_ITEM) as EventModel

    @BindView(R.id.backImageView)
    lateinit var backImageView: ImageView
    @BindView(R.id.payButton)
    lateinit var payButton: Button
    @BindView(R.id.appBarGroup)
    lateinit var appBarGroup: Group
    @BindView(R.id.titleTextView)
    lateinit var titleTextView: TextView
    @BindView(R.id.next_btn)
    lateinit var nextButton: ImageView
    @BindView(R.id.fullscrean_btn)
    lateinit var fullScreenSwitch: ImageView
    @BindView(R.id.prev_btn)
    lateinit var prevButton: ImageView
    @BindView(R.id.archiveRecycler)
    lateinit var archiveRecycler: RecyclerListView
    @BindView(R.id.scrubber)
    lateinit var scrubber: PreviewSeekBar
    @BindView(R.id.previewImageView)
    lateinit var previewImageView: ImageView
    @BindView(R.id.playerView)
    lateinit var playerView: PlayerView
    @BindView(R.id.controlView)
    lateinit var calendarContainer: LinearLayout
    @BindView(R.id.onlineVideoFragment)
    lateinit var onlineVideoFragment: LinearLayout
    @BindView(R.id.scrubber_holder)
    lateinit var scrubberHolder: View
    @BindView(R.id.videoImagePreview)
    lateinit var videoImagePreview: ImageView
    @BindView(R.id.videoPlayer)
    lateinit var videoPlayerHolder: FrameLayout
    @BindView(R.id.fullScreenContainer)
    lateinit var fullScreenContainer: FrameLayout
    @BindView(R.id.fullScreenContainerParent)
    lateinit var fullScreenContainerParent: FrameLayout
    @BindView(R.id.minimizedContainer)
    lateinit var minimizedContainer: FrameLayout
    @BindView(R.id.videoViewHolder)
    lateinit var videoViewHolder: FrameLayout
    /**
     * Assigned only in loadView, which runs in a post after onCreateView, so onPause, onDestroy,
     * updateVideoFragment and the sound toggle all rely on that post having run first.
     */
    lateinit var player: SimpleExoPlayer
    @BindView(R.id.emptyView)
    lateinit var emptyView: LinearLayout
    @BindView(R.id.emptyTextView)
    lateinit var emptyTextView: TextView
    @BindView(R.id.zoom_in)
    lateinit var plusImageView: ImageView
    @BindView(R.id.zoom_out)
    lateinit var minusImageView: ImageView
    @BindView(R.id.soundImageView)
    lateinit var toggleSoundImageView: ImageView

    /**
     * Repeating timer for the live stream task; cancelled whenever archive playback starts and in
     * onDestroy.
     */
    private var stopOnlineTimer: Timer? = null

    /**
     * Every assignment, even of the same value, moves the player views through updateFullScreen.
     */
    private var isFullScreen = false
        set(value) {
            field = value

            updateFullScreen()
        }

    private lateinit var adapter: Adapter
    private var emptyDrawable: Drawable? = null
    /**
     * Source for the adapter rows, the scrubber lookups in getVideoPlaceholder and the first-part
     * fallbacks; every assignment posts a full list refresh.
     */
    var intervals: List<Camera.ArchiveFile> = emptyList()
        set(value) {
            field = value
            UIKit.post(Runnable {
                adapter.notifyDataSetChanged()
            })
        }

    /**
     * Read by showOnlineCamera for the stream link and by partLoaded for the live preview image;
     * while it is null, both skip that work.
     */
    var camera: Camera? = null

    /**
     * Archive part currently chosen for playback; null means nothing from the archive is playing.
     */
    var videoFragment: Camera.ArchiveFile? = null
    private var dataSourceFactory: DataSource.Factory? = null
    /**
     * Repeating timer for the archive task of the current part; replaced each time a new part
     * starts.
     */
    var timer: Timer? = null

    /**
     * Kept so the listener for the previous part can be removed before the next one is added,
     * leaving one attached at a time.
     */
    private var archivePlayerListener: Player.EventListener? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Binding follows injection and inflation, and loadView and loadVideo are posted so they
        // run only after this view has been returned and bound; loadView must come first because
        // loadVideo's results use the player and adapter it creates.
        val view = inflater.inflate(R.layout.gdk_screen_calendar_video, container, false)

        (activity as? MainActivity)?.showHideTopAppBar(false)
        (activity as BaseActivity?)?.activityComponent()?.inject(this)
        ButterKnife.bind(this, view)


        UIKit.post(Runnable {
            loadView()
            loadVideo()
        })


        return view
    }

    /**
     * Keeps the screen awake while this screen is shown; it is only switched off again in
     * onDestroy, not in onPause.
     */
    override fun onResume() {
        if (activity != null && activity is MainActivity) {
            (activity as? MainActivity)?.enableScreenAlwaysOn(true)
        }
        super.onResume()
    }

    /**
     * Pauses without stopping, so the prepared source and position remain for when playback
     * resumes.
     */
    override fun onPause() {
        super.onPause()
        player.playWhenReady = false
    }

    /**
     * Both timers are cancelled before the player is released, so that a task that runs later does
     * not find a player that can no longer be used.
     */
    override fun onDestroy() {
        if (activity != null && activity is MainActivity) {
            (activity as? MainActivity)?.enableScreenAlwaysOn(false)
        }
        super.onDestroy()
        timer?.cancel()
        timer?.purge()
        stopOnlineTimer()
        player.release()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun loadView() {

        backImageView.setOnClickListener {
            activity?.onBackPressed()
        }

        // Falls back to a fixed Russian title when the event has no name; the event's start–stop
        // text is always appended in parentheses.
        titleTextView.text = (item.name ?: "Событие")  + " (${item.formattedStartStopTime})"

        adapter = Adapter(context!!)
        archiveRecycler.adapter = adapter
        archiveRecycler.layoutManager = LinearLayoutManager(context!!, RecyclerView.VERTICAL, false)
        // Tapping a row plays that part from its default start; positions outside the list are
        // ignored.
        archiveRecycler.setOnItemClickListener(object : RecyclerListView.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                intervals.getOrNull(position)?.let {
                    videoFragment = it
                    updateVideoFragment(videoFragment)
                }
            }
        })


        playerView.isEnabled = false

        val trackSelector = DefaultTrackSelector()
        val renderersFactory = DefaultRenderersFactory(requireContext())


        var loadControl = DefaultLoadControl()
        // The one player for both archive files and the live stream; which source it plays is
        // decided by updateVideoFragment or showOnlineCamera.
        player = SimpleExoPlayer.Builder(requireContext(), renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).build()
        playerView.player = player
        emptyDrawable = context!!.resources.getDrawable(R.drawable.bg_unavailable)

        // Progress runs from 0 to 10000, so progress divided by max gives a fraction of the
        // timeline; for example, 2500 gives 0.25.
        scrubber.setMax(10_000)
        scrubber.addOnScrubListener(object : PreviewBar.OnScrubListener {
            override fun onScrubMove(previewBar: PreviewBar, progress: Int, fromUser: Boolean) {
                Log.e("MOVE", "SCRUBBER MOVED")
            }

            // Decides what to play where the user released the scrubber. A release at 0.95 or
            // later with no part under it stops playback. A part found under the thumb whose time
            // is past the event's end restarts the first part. Any other found part is sought to
            // the offset inside it: a part that starts at 36000 s, released at a point mapped to
            // 36090 s, seeks to 90000 ms. With no part under the thumb, the live stream is tried
            // on the event's own day; on any other day, the first part plays.
            override fun onScrubStop(previewBar: PreviewBar) {
                val percent = previewBar.progress.toFloat() / scrubber.max.toFloat()

                val video = getVideoPlaceholder(percent)
                if (percent >= 0.95 && video == null) {
                    videoFragment = null
                    updateVideoFragment(videoFragment)
                    return
                }

                if (video != null) {
                    var date = Camera.ArchiveFile.percentageToDate(percent)


                    if (Camera.ArchiveFile.getSeconds(item.endTime) < Camera.ArchiveFile.getSeconds(date)) {
                        videoFragment = intervals.firstOrNull()
                        updateVideoFragment(videoFragment)
                    } else {
                        val localStart = video.startSeconds
                        val currentTime = Camera.ArchiveFile.getSeconds(date)
                        val seekTime = ((currentTime - localStart) * 1_000L).toLong()
                        videoFragment = video
                        updateVideoFragment(videoFragment, seekTime)
                    }

                } else {
                    if (DateUtils.isSameDay(Date(), item.getDate())) {
                        showOnlineCamera()
                    } else {
                        videoFragment = intervals.firstOrNull()
                        updateVideoFragment(videoFragment)
                    }
                }
            }
            override fun onScrubStart(previewBar: PreviewBar) {

            }
        })

        // Runs while the thumb is dragged: it cancels the archive timer and pauses playback, then
        // shows the cover of the part under the thumb, the placeholder drawable past the event's
        // end, or the placeholder in a gap. The timer is only recreated when a part starts again.
        scrubber.setPreviewLoader(object : PreviewLoader {
            override fun loadPreview(currentPosition: Long, max: Long) {

                if (timer != null) {
                    timer!!.cancel()
                    timer!!.purge()
                }

                this@CalendarVideoFragment.player.playWhenReady = false
                val playerState = this@CalendarVideoFragment.player.playbackState
                val percentage = currentPosition.toFloat() / max.toFloat()
                Log.e("percentage", percentage.toString())

                val video = getVideoPlaceholder(percentage)
                if (video != null) {
                    val date: Date = Camera.ArchiveFile.percentageToDate(percentage)


                    if (Camera.ArchiveFile.getSeconds(item.endTime) < Camera.ArchiveFile.getSeconds(date)) {
                        scrubber.setDate("Событие завершилось")
                        Glide.with(previewImageView)
                            .load(emptyDrawable)
                            .into(previewImageView)
                    } else {
                        scrubber.setDate(Camera.ArchiveFile.getStartTimeString(date))
                        Glide.with(previewImageView)
                            .load(video!!.coverURL)
                            .into(previewImageView)
                    }
                } else {
                    // Skips reloading when the view already holds that same placeholder drawable
                    // instance.
                    if (previewImageView.drawable != this@CalendarVideoFragment.emptyDrawable) {
                        Glide.with(previewImageView)
                            .load(emptyDrawable)
                            .into(previewImageView)
                    }
                }
            }
        })



        // Previous and next are hidden on this screen; the list and the scrubber are the only ways
        // to change part.
        prevButton.visibility = View.GONE
        nextButton.visibility = View.GONE



        onlineVideoFragment.setOnClickListener {
            showOnlineCamera()
        }

        playerView.controllerHideOnTouch = true
        // Shows and hides the list and the scrubber together with the player controls.
        playerView.setControllerVisibilityListener { visibility ->
            calendarContainer.visibility = visibility
            scrubberHolder.visibility = visibility
        }

        payButton.setOnClickListener {
            navigate(RatesFragment.newInstance())
        }

    }

    /**
     * Returns the first part whose start and end fractions, both inclusive, contain the given
     * fraction, so where parts overlap, the earlier one in the list wins; returns null for a gap
     * or an empty list.
     */
    private fun getVideoPlaceholder(currentInterval: Float): Camera.ArchiveFile? {
        for (interval in intervals) {
            if (interval.endPercentage() >= currentInterval && interval.startPercentage() <= currentInterval) {
                return interval
            }
        }
        return null
    }

    /**
     * Switches the volume between 0 and 1 and swaps the icon to match.
     */
    @OnClick(R.id.soundImageView)
    fun clickToggleSound() {
        if (player.volume == 0f) {
            player.volume = 1f
            toggleSoundImageView.setImageResource(R.drawable.ic_sound_off)
        } else {
            player.volume = 0f
            toggleSoundImageView.setImageResource(R.drawable.ic_sound_on)
        }
    }

    /**
     * Any of the three bound views shows the player controls; only the two zoom buttons change the
     * scrubber's scale.
     */
    @OnClick(R.id.zoom_in, R.id.zoom_out, R.id.backImageView)
    fun zoomClick(view: View) {
        playerView.showController()

        if (view.id == R.id.zoom_in) {
            scrubber.setZoomIn()
        }

        if (view.id == R.id.zoom_out) {
            scrubber.setZoomOut()
        }
    }

    @OnClick(R.id.fullscrean_btn)
    fun fullScreenClicked(view: View) {
        isFullScreen = !isFullScreen
    }

    /**
     * A cancelled Timer cannot be scheduled again, so a new one is created; its task runs at once
     * and then every 300 ms.
     */
    private fun startOnlineTimer() {
        stopOnlineTimer?.cancel()
        stopOnlineTimer?.purge()

        stopOnlineTimer = Timer()
        stopOnlineTimer?.schedule(StartOnlineTimerTask(this@CalendarVideoFragment), 0, 300)
    }

    /**
     * Leaves the field holding the cancelled timer; startOnlineTimer replaces it before any reuse.
     */
    private fun stopOnlineTimer() {
        stopOnlineTimer?.cancel()
        stopOnlineTimer?.purge()
    }

    /**
     * Goes live only while the current time lies inside the event's full start and end; outside
     * that range, it falls back to the first archive part. With no camera, nothing changes and
     * current playback continues.
     */
    fun showOnlineCamera() {
        var date = Date()
        var start = item.fullStartDate
        var end = item.fullEndDate
        if (date.before(start) || date.after(end)) {
            videoFragment = intervals.firstOrNull()
            updateVideoFragment(videoFragment)
            return
        }


        camera?.let {

            player!!.stop()

            val uri: Uri = Uri.parse(it.link)
            val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(requireContext(), Util.getUserAgent(requireContext(), "Exo2"))
            // The live link is played as HLS, unlike archive parts, which are played as single
            // progressive files.
            val mediaSource: MediaSource = HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            player!!.prepare(mediaSource)
            player!!.volume = 1f
            player!!.setPlayWhenReady(true)


            startOnlineTimer()
        }

    }

    /**
     * Stops the live timer and the player before anything else, so passing null simply leaves
     * playback stopped. For a part, it posts a scrubber zoom of 703 one second later, starts the
     * part's repeating task, swaps the player listener and plays from seek in milliseconds, or
     * from the part's calendarStartSeeking value when seek is null.
     */
    fun updateVideoFragment(fragmentVideo: Camera.ArchiveFile?, seek: Long? = null) {
        stopOnlineTimer()
        player.stop()

        if (fragmentVideo == null) {
            return
        }

        UIKit.post(Runnable {
            scrubber.setZoom(703)
        }, 1000)


        scrubberHolder.visibility = View.VISIBLE
        playerView.visibility = View.VISIBLE
        val bandwidthMeter = DefaultBandwidthMeter()
        dataSourceFactory = DefaultDataSourceFactory(
            requireContext(), Util.getUserAgent(
                requireContext(),
                "Exo2"
            ), bandwidthMeter
        )
        val mediaSource: MediaSource = ProgressiveMediaSource.Factory(dataSourceFactory!!)
            .createMediaSource(Uri.parse(fragmentVideo.recordURL))
        Log.e("URL", fragmentVideo.recordURL)
        Log.e("DURATION", fragmentVideo.duration.toString())
        timer?.cancel()
        timer?.purge()
        timer = Timer()
        timer?.schedule(UpdateVideoFragmentTask(this@CalendarVideoFragment, fragmentVideo), 0, 300)


        if (archivePlayerListener != null) {
            player.removeListener(archivePlayerListener!!)
        }
        archivePlayerListener = ArchivePlayerListener(this@CalendarVideoFragment, fragmentVideo)
        player.addListener(archivePlayerListener!!)

        player.prepare(mediaSource)
        // The listener is attached before prepare so it observes every state change of this
        // source.
        var seekStart = seek ?: fragmentVideo.calendarStartSeeking()
        player.volume = 1f
        player.seekTo(seekStart)
        player.setPlayWhenReady(true)
    }



    /**
     * Moves the video holder between the full-screen and minimized containers and locks the
     * orientation to match. The holder is removed from its current parent first because addView
     * throws when a view still has a parent; removal only happens when that parent is a
     * FrameLayout. The main tabs are hidden while in full screen.
     */
    private fun updateFullScreen() {
        (activity as MainActivity?)?.showHideMainTabs(!isFullScreen)

        if (videoPlayerHolder.parent != null) {
            val parent = videoPlayerHolder.parent as? FrameLayout
            parent?.removeView(videoPlayerHolder)
        }

        if (isFullScreen) {
            fullScreenContainerParent.visibility = View.VISIBLE
            videoViewHolder.layoutParams = LayoutHelper.createFrame(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
            fullScreenContainer.addView(videoPlayerHolder ,  LayoutHelper.createFrame(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
            (activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            fullScreenContainerParent.visibility = View.GONE
            videoViewHolder.layoutParams = LayoutHelper.createFrame(
                ViewGroup.LayoutParams.MATCH_PARENT,
                200)
            minimizedContainer.addView(videoPlayerHolder,  LayoutHelper.createFrame(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
            (activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }

    /**
     * Returns a new presenter on every call.
     */
    override fun getPresenter(): Presenter<*>? {
        return CalendarVideoPresenter()
    }

    /**
     * Without a camera id nothing is requested and the screen stays as loadView left it. The
     * event's day is sent as dd.MM.yyyy with Locale.US, so the digits stay ASCII whatever the
     * device language. A failed request only posts the empty view; success is handled by
     * CalendarVideoLoadSuccess.
     */
    private fun loadVideo() {
        val camera_id = item.camera
        if (camera_id == null) {
            return
        }

        var date = item.getDate()
        val dFormatter = SimpleDateFormat("dd.MM.yyyy", Locale.US)
        val strDate = dFormatter.format(date)

        emptyView.visibility = View.GONE
        payButton.visibility = View.GONE

        SignalClient.instance.getCalendarCamera(camera_id, strDate).start(CalendarVideoLoadSuccess(this@CalendarVideoFragment), {
            UIKit.post(Runnable {
                emptyView.visibility = View.VISIBLE
            })
        })
    }



    /**
     * Expects a non-null list; the `!!` throws on null. The event's bounds are compared with each
     * part in the same seconds that startSeconds and endSeconds use.
     */
    fun partLoaded(parts: List<Camera.ArchiveFile>?) {
        val start = Camera.ArchiveFile.getSeconds(item.fullStartDate)
        val stop = Camera.ArchiveFile.getSeconds(item.fullEndDate)

        // Keep only parts that begin or end inside the event's time range, or cover it whole
        var result = parts!!.filter {
            (start <= it.startSeconds && it.startSeconds <= stop) || (start <= it.endSeconds && it.endSeconds <= stop) ||
                (it.startSeconds <= start && stop <= it.endSeconds)
        }

        // Where the event starts or ends inside a part, the part's own local start or end time is
        // replaced by the event's, mutating the shared objects. For a part from 10:00 to 10:30 and
        // an event from 10:10 to 11:00, only the start becomes 10:10.
        for (part in result) {
            val startVideo = part.startSeconds
            val endVideo = part.endSeconds

            if (start in startVideo..endVideo) {
                part.customLocalStartTime = item.fullStartDate
            }

            if (stop in startVideo..endVideo) {
                part.customLocalEndTime = item.fullEndDate
            }

        }

        // The scrubber gets the list before the intervals setter posts the list refresh; the first
        // part then starts, or playback stops if no part is left.
        scrubber.setIntervals(result);
        intervals = result
        videoFragment = intervals.firstOrNull()
        updateVideoFragment(videoFragment)



        if (intervals.size == 0) {
            emptyView.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.GONE
        }


        // Before the event begins, the empty-view text says so and the method returns, leaving the
        // live button as the layout set it.
        var now = Date()
        if (now.compareTo(item.fullStartDate) < 0) {
            emptyTextView.text = "Событие еще не наступило"
            return
        }

        // The live button and its camera preview appear only while the current time is inside the
        // event; showing them also hides the empty view.
        if (item.fullStartDate.time > now.time || item.fullEndDate.time < now.time) {
            onlineVideoFragment.visibility = View.GONE
        } else {
            onlineVideoFragment.visibility = View.VISIBLE

            emptyView.visibility = View.GONE

            UIKit.post(Runnable {
                camera?.let {
                    it.fullUrl?.let {
                        Glide.with(context!!)
                            .load(it)
                            .into(videoImagePreview)
                    }
                }
            })
        }

    }



    /**
     * Reads the fragment's intervals directly, so it depends on the intervals setter to refresh it
     * after each change.
     */
    internal inner class Adapter(private val mContext: Context) : RecyclerListView.SelectionAdapter() {

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder? {
            val view = ArchiveView(mContext)
            view.layoutParams = LayoutHelper.createFrame(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            return RecyclerListView.Holder(view)
        }

        /**
         * Adds only a log of the row count to the standard refresh.
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            Log.e("NOTIFY", "ITEMS " + intervals.size)
        }



        override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            (holder?.itemView as? ArchiveView)?.let {
                Log.e("UPDATE", "UPDATE ITEM")
                it.update(intervals[position])
            }

        }

        override fun getItemCount(): Int {
            return intervals.size
        }

        /**
         * Every row is selectable, so the list's click listener fires for any position.
         */
        override fun isEnabled(holder: RecyclerView.ViewHolder?): Boolean {
            return true
        }

    }


    /**
     * One list row: a part's cover image and its time span, inflated from the row layout.
     */
    internal inner class ArchiveView(context: Context): BaseInflateView(context) {

        @BindView(R.id.videoImagePreview)
        lateinit var videoImagePreview: ImageView
        @BindView(R.id.videoFragmentTitle)
        lateinit var videoFragmentTitle: TextView

        override val layoutRes: Int
            get() = R.layout.gdk_calendar_archive_video_item

        /**
         * Loads the part's fullUrl image and sets the title to its formatted time distance; the
         * parameter shadows the fragment's item.
         */
        fun update(item: Camera.ArchiveFile) {
            Glide.with(getContext())
                .load(item.fullUrl)
                .into(videoImagePreview)

            videoFragmentTitle.text = item.formattedTimeDistance()
        }
    }

}
