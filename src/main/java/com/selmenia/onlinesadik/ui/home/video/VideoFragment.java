/*
 * Shows a two-column grid of cameras and plays the chosen one in an ExoPlayer view, either as a
 * live HLS stream or as archive recording files laid out along a 24-hour scrubber. The presenter
 * delivers the camera list to onCameras, which opens one camera through onItemClick and
 * getCameraInfo. The presenter's reply reaches cameraWithInfoLoaded, which stores the day's dates
 * and sorted archive files, labels the camera, and then starts live playback or an archive file
 * through showVideo and showVideoFragment. These steps share selectedCamera, selectedDate,
 * activeCamera, intervals, timer and player, and the code cancels any running Timer before it
 * creates a new one. A sensor listener and the full-screen switch both go through
 * syncOrientationState, which requests the orientation and resizes the player by rewriting
 * ConstraintLayout ratios. The player is built in onViewCreated and released in onDestroy, and the
 * playback methods use it between those two calls.
 */
package com.selmenia.onlinesadik.ui.home.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliumujib.swipetorefresh.SwipeToRefreshLayout;
import com.bumptech.glide.Glide;
import com.github.florent37.shapeofview.shapes.ArcView;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pedromassango.doubleclick.DoubleClick;
import com.pedromassango.doubleclick.DoubleClickListener;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.event.PaymentEvent;
import com.selmenia.onlinesadik.data.model.Camera;
import com.selmenia.onlinesadik.ui.base.BaseActivity;
import com.selmenia.onlinesadik.ui.base.BaseFragment;
import com.selmenia.onlinesadik.ui.base.Presenter;
import com.selmenia.onlinesadik.ui.dialogs.CameraComplainDialog;
import com.selmenia.onlinesadik.ui.home.calendar.CalendarDialog;
import com.selmenia.onlinesadik.ui.home.rates.RatesFragment;
import com.selmenia.onlinesadik.ui.home.scrubber.PreviewBar;
import com.selmenia.onlinesadik.ui.home.scrubber.PreviewSeekBar;
import com.selmenia.onlinesadik.ui.main.MainActivity;
import com.selmenia.onlinesadik.util.DateUtils;
import com.selmenia.onlinesadik.util.ViewUtil;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

/**
 * Acts as the presenter's view and also listens to the HLS media source and to the player. Load
 * start and load completion flip the playing flag; the other listener callbacks here have empty
 * bodies.
 */
public class VideoFragment extends BaseFragment implements VideoFragmentMvpView, MediaSourceEventListener, Player.EventListener {

    @BindView(R.id.playerView)
    PlayerView playerView;
    @BindView(R.id.camerasRecyclerView)
    RecyclerView camerasRecyclerView;
    @BindView(R.id.videoStatusTextView)
    TextView videoStatusTextView;
    @BindView(R.id.cameraNumberTextView)
    TextView cameraNumberTextView;
    @BindView(R.id.videoNameTextView)
    TextView videoNameTextView;
    @BindView(R.id.favoriteIcon)
    ImageView favoriteIcon;
    @BindView(R.id.soundImageView)
    ImageView toggleSoundImageView;
    @BindView(R.id.exo_play)
    View playButton;
    @BindView(R.id.exo_pause)
    View pauseButton;
    @BindView(R.id.exo_video_name)
    TextView playerVideoNameTextView;
    @BindView(R.id.exo_video_status)
    TextView playerVideoStatusTextView;
    @BindView(R.id.videoPlaceholderTextView)
    TextView videoPlaceholderTextView;
    @BindView(R.id.videoPlaceholderPrev)
    View videoPlaceholderPrev;
    @BindView(R.id.videoPlaceholderNext)
    View videoPlaceholderNext;
    @BindView(R.id.scrubber)
    PreviewSeekBar scrubber;
    @BindView(R.id.videoInfoGroup)
    Group videoInfoGroup;
    @BindView(R.id.placeholderGroup)
    Group placeholderGroup;
    @BindView(R.id.payButton)
    Button payButton;
    @BindView(R.id.view_layout)
    ConstraintLayout viewLayout;
    @BindView(R.id.previewImageView)
    ImageView previewImageView;
    @BindView(R.id.playerBackgroundImageView)
    ImageView playerBackgroundImageView;
    @BindView(R.id.placeholderTextView)
    TextView placeholderTextView;
    @BindView(R.id.controlView)
    LinearLayout calendarContainer;
    @BindView(R.id.calendar_icon)
    ImageView calendarIcon;
    @BindView(R.id.swipeToRefreshLayout)
    SwipeToRefreshLayout swipeToRefreshLayout;
    @BindView(R.id.calendar_text)
    TextView calendarTextView;
    @BindView(R.id.fullscrean_btn)
    ImageView fullScreenSwitch;
    @BindView(R.id.zoom_in)
    ImageView plusImageView;
    @BindView(R.id.zoom_out)
    ImageView minusImageView;
    @BindView(R.id.appBarGroup)
    Group appBarGroup;
    @BindView(R.id.scrubber_holder)
    View scrubberHolder;
    @BindView(R.id.rew_container)
    ArcView rewView;
    @BindView(R.id.fwd_container)
    ArcView fwdView;
    @BindView(R.id.options)
    View optionsButton;
    /**
     * Created in onViewCreated, enabled in onResume and disabled in onPause.
     */
    private OrientationEventListener orientationEventListener;
    private CamerasAdapter camerasAdapter;
    private boolean playing = false;
    /**
     * Static, so every instance of this fragment shares it, and it outlives a recreated instance.
     * syncOrientationState stamps it, and the sensor listener ignores readings until
     * ORIENTATION_CHANGE_DELAY milliseconds have passed. Readings taken right after a change
     * therefore cannot request another rotation at once.
     */
    private static long lastOrientationChangeTime = 0;
    private static final long ORIENTATION_CHANGE_DELAY = 1000;

    /**
     * Index into the cameras list and the adapter position passed to onItemClick.
     * cameraWithInfoLoaded sets it once a camera is shown. newInstance stores its first argument
     * here, and onCameras then uses it as a list index.
     */
    private int selectedCamera = 0;
    /**
     * The listener of the archive file now playing. showVideoFragment removes it before attaching
     * a new one, so a file that ended earlier cannot advance the playlist a second time.
     */
    Player.EventListener archiveEventListener = null;
    /**
     * Holds either the 300 ms scrubber ticker from showVideoFragment or the 3 s fallback started
     * after scrubbing onto an empty spot. Every place that makes a new Timer cancels the old one
     * first.
     */
    Timer timer = null;
    /**
     * Day fraction from newInstance. It is compared against ArchiveFile start and end percentages,
     * so it uses the same 0..1 scale as progress/100. A value above zero makes onCameras open the
     * stored camera and makes cameraWithInfoLoaded start the matching file. It is then reset to 0,
     * so it applies once.
     */
    private float preloadArchiveProgress = 0f;

    /**
     * Reused for every ratio change. syncOrientationState clones the live layout into it first.
     * The controller visibility listener edits and applies it without cloning, so it builds on
     * whatever state was cloned last.
     */
    private ConstraintSet blockLayoutConstraintSet = new ConstraintSet();

    /*
     * Schedule Data
     * */
    Date selectedDate = null;
    /**
     * The camera last passed to cameraWithInfoLoaded; the scrub fallback and the 95% jump reload
     * it.
     */
    Camera activeCamera = null;
    /**
     * Days that have archive recordings for activeCamera, or null when it has no archive;
     * calendarClick does nothing while this is null.
     */
    List<Date> dates = null;
    /**
     * Archive files of the shown day, sorted by startPercentage in videoIntervals, or null when
     * there are none. Lookups by position and the step to the next file both depend on that order.
     */
    List<Camera.ArchiveFile> intervals = null;
    private CalendarDialog calendarDialog = null;

    private ArrayList<Camera> cameras;
    /**
     * Reassigned by each showVideoFragment call; showVideo builds its own local factory instead.
     */
    private DataSource.Factory dataSourceFactory;
    private SimpleExoPlayer player;
    /**
     * The unavailable-image drawable. The preview loader compares the preview's drawable with it
     * by reference before loading it again.
     */
    private Drawable emptyDrawable;

    /**
     * Filled by setupComponent before onCreateView attaches the view to it.
     */
    @Inject
    VideoFragmentPresenter presenter;

    public VideoFragment() {
    }

    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    /**
     * Opens a given camera at a point of an archive day. onCameras uses the stored index once the
     * list arrives. Because selectedDate is set, onItemClick requests that day rather than today.
     */
    public static VideoFragment newInstance(int cameraId, Date archiveDate, float percentage) {
        VideoFragment fragment = new VideoFragment();
        fragment.selectedCamera = cameraId;
        fragment.selectedDate = archiveDate;
        fragment.preloadArchiveProgress = percentage;
        return fragment;
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.fragment_video, container, false);
        // Injection must come first, because presenter is null until setupComponent fills it and
        // attachView is called on it next. ButterKnife binds the @BindView fields after that, so
        // none of them can be used before this method returns.
        setupComponent();
        presenter.attachView(this);
        ButterKnife.bind(this, view);
        return view;
    }

    private void setupComponent() {
        // Injects only when the host activity is a BaseActivity; with any other host the @Inject
        // field is left unset.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).activityComponent().inject(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the favorite id from presenter, so it runs after injection has taken place in
        // onCreateView.
        initRecyclerView();
        playerView.setEnabled(false);
        // The view can be recreated while this fragment instance survives, so an earlier player is
        // released before a new one replaces it.
        if (player != null) {
            player.release();
        }
        // Built with the default renderers, track selector and load control. The same player
        // serves both live streams and archive files, each prepared in turn.
        player = new SimpleExoPlayer.Builder(getContext(), new DefaultRenderersFactory(getContext())).setTrackSelector(new DefaultTrackSelector()).setLoadControl(new DefaultLoadControl()).build();
        playerView.setPlayer(player);
        playerView.setControllerHideOnTouch(true);
        // Copies the controller's visibility onto the scrubber and resizes the player. Example:
        // the controller is shown in landscape on a 1920×1080 screen, with a 120 px calendar bar
        // and a 60 px scrubber, so the ratio becomes "1920:900". When the controller hides in
        // landscape, the bar is hidden and the ratio is the full "1920:1080". Hiding the
        // controller in portrait leaves the layout as it is.
        playerView.setControllerVisibilityListener(visibility -> {
            scrubberHolder.setVisibility(visibility);
            if (scrubberHolder.getVisibility() == View.VISIBLE) {
                calendarContainer.setVisibility(View.VISIBLE);
                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    blockLayoutConstraintSet.setDimensionRatio(R.id.videoViewHolder, "16:9");
                    blockLayoutConstraintSet.setDimensionRatio(R.id.playerView, "16:9");
                    blockLayoutConstraintSet.applyTo(viewLayout);
                } else {
                    // The larger and smaller of the two screen sides are used, so the result is
                    // the same whichever side currently reports as the width.
                    int width = Math.max(ViewUtil.getScreenWidth(VideoFragment.this.getContext()), ViewUtil.getScreenHeight(VideoFragment.this.getContext()));
                    int height = Math.min(ViewUtil.getScreenWidth(VideoFragment.this.getContext()), ViewUtil.getScreenHeight(VideoFragment.this.getContext())) - calendarContainer.getMeasuredHeight() - scrubber.getMeasuredHeight();
                    String ratioString = String.format("%d:%d", width, height);
                    blockLayoutConstraintSet.setDimensionRatio(R.id.videoViewHolder, ratioString);
                    blockLayoutConstraintSet.setDimensionRatio(R.id.playerView, ratioString);
                    blockLayoutConstraintSet.applyTo(viewLayout);
                }
            } else {
                if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                    calendarContainer.setVisibility(View.GONE);
                    int width = Math.max(ViewUtil.getScreenWidth(VideoFragment.this.getContext()), ViewUtil.getScreenHeight(VideoFragment.this.getContext()));
                    int height = Math.min(ViewUtil.getScreenWidth(VideoFragment.this.getContext()), ViewUtil.getScreenHeight(VideoFragment.this.getContext()));
                    String ratioString = String.format("%d:%d", width, height);
                    blockLayoutConstraintSet.setDimensionRatio(R.id.videoViewHolder, ratioString);
                    blockLayoutConstraintSet.setDimensionRatio(R.id.playerView, ratioString);
                    blockLayoutConstraintSet.applyTo(viewLayout);
                }
            }
        });
        orientationEventListener = new OrientationEventListener(getActivity()) {
            @Override
            public void onOrientationChanged(int orientation) {
                long currentTime = System.currentTimeMillis();
                // Rotation is blocked while the no-camera placeholder group is visible, and for
                // ORIENTATION_CHANGE_DELAY ms after the last change. A change stamped at 5000 ms
                // lets the next reading act only after 6000 ms.
                boolean canRotate = placeholderGroup.getVisibility() != View.VISIBLE && lastOrientationChangeTime + ORIENTATION_CHANGE_DELAY < currentTime;
                if (!canRotate) return;
                // Near 0 degrees the device is upright; around 270 and 90 it is turned sideways
                if (orientation <= 345 && orientation >= 15) {
                    // Only the 30-degree windows around 270 and 90 switch the orientation;
                    // readings between them, such as 200, change nothing. ORIENTATION_UNKNOWN,
                    // reported as -1 when the device lies flat, falls to the else branch and
                    // requests portrait.
                    if (255 < orientation && orientation < 285) {
                        syncOrientationState(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else if (75 < orientation && orientation < 105) {
                        syncOrientationState(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }
                } else {
                    syncOrientationState(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        };
        // Pull-to-refresh asks the presenter to reload the cameras; onCameras stops the spinner.
        swipeToRefreshLayout.setOnRefreshListener(refreshDirection -> presenter.updateCameras());
        fullScreenSwitch.setOnClickListener(v -> {
            // The switch's selected state stands for landscape: each tap flips it and requests the
            // matching orientation.
            v.setSelected(!v.isSelected());
            syncOrientationState(v.isSelected() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        });
        // The pay button opens the rates screen.
        payButton.setOnClickListener(v -> navigate(RatesFragment.newInstance()));
        // The options sheet is built again on each tap, so its sound label matches the volume at
        // the moment it opens.
        optionsButton.setOnClickListener(v -> {
            BottomSheetDialog dialog = new BottomSheetDialog(v.getContext());
            dialog.setContentView(R.layout.dialog_player_options);
            TextView soundOptionView = dialog.findViewById(R.id.soundView);
            updateSoundOptionView(soundOptionView);
            soundOptionView.setOnClickListener(soundView -> {
                // Volume flips between muted and full.
                if (this.player.getVolume() == 0) {
                    this.player.setVolume(1.0f);
                } else {
                    this.player.setVolume(0);
                }
                dialog.dismiss();
            });
            dialog.findViewById(R.id.complainView).setOnClickListener(complainView -> {
                // A complaint is sent only for a valid selected index; otherwise the sheet stays
                // open.
                if (cameras != null && selectedCamera >= 0 && selectedCamera < cameras.size()) {
                    presenter.onComplainClick(cameras.get(selectedCamera));
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.cancelView).setOnClickListener(cancelView -> dialog.dismiss());
            dialog.show();
        });

        // Only double taps act; single taps do nothing. The arc fades in and back out over 250 ms
        // each while the player jumps back 30 s, clamped at the start, so from 12 s it goes to 0.
        rewView.setOnClickListener(new DoubleClick(new DoubleClickListener() {
            @Override
            public void onSingleClick(View v) {
            }

            @Override
            public void onDoubleClick(View view) {
                if (player == null) return;
                view.animate().alpha(1).setDuration(250).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The fade-out is skipped once the fragment's view is gone.
                        if (getView() != null) {
                            view.animate().alpha(0).setDuration(250);
                        }
                        animation.removeListener(this);
                    }
                });
                player.seekTo(Math.max(0, player.getCurrentPosition() - 30000));
            }
        }));
        fwdView.setOnClickListener(new DoubleClick(new DoubleClickListener() {
            @Override
            public void onSingleClick(View v) {

            }

            @Override
            public void onDoubleClick(View view) {
                if (player == null) return;
                view.animate().alpha(1).setDuration(250).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (getView() != null) {
                            view.animate().alpha(0).setDuration(250);
                        }
                        animation.removeListener(this);
                    }
                });
                // Jumps forward 30 s, clamped at the duration: at 85 s of a 100 s file it lands on
                // 100 s.
                player.seekTo(Math.min(player.getDuration(), player.getCurrentPosition() + 30000));
            }
        }));
        presenter.subscribeForBackPress();
        emptyDrawable = getContext().getResources().getDrawable(R.drawable.bg_unavailable);
        scrubber.addOnScrubListener(new PreviewBar.OnScrubListener() {
            @Override
            public void onScrubMove(PreviewBar previewBar, int progress, boolean fromUser) {
                Log.e("MOVE", "SCRUBBER MOVED");
            }

            @Override
            public void onScrubStart(PreviewBar previewBar) {

            }

            @Override
            public void onScrubStop(PreviewBar previewBar) {
                // Scrubber progress runs 0..100, so progress 50 becomes day fraction 0.5, the
                // scale that ArchiveFile percentages use.
                float percentage = previewBar.getProgress() / 100f;
                Camera.ArchiveFile videoPlaceholder = getVideoPlaceholder(percentage);
                // Releasing at 95% or later on a spot with no file returns to the camera's normal
                // view through cameraWithInfoLoaded. A spot inside a file plays that file from the
                // thumb position. Any other spot shows the unavailable placeholder and starts a 3
                // s fallback.
                if (percentage >= 0.95 && videoPlaceholder == null) {
                    cameraWithInfoLoaded(activeCamera, selectedCamera);
                    return;
                } else {
                    if (videoPlaceholder != null) {
                        showVideoFragment(percentage, videoPlaceholder);
                    } else {
                        showVideoFragment(0, null);

                        if (timer != null) {
                            timer.cancel();
                            timer.purge();
                        }

                        timer = new Timer();
                        // After 3 s, a past day restarts from its first file, while today or a day
                        // without files reloads the camera's normal view. TimerTask runs on a
                        // background thread, so this work is posted to the main looper.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                mainHandler.post(() -> {
                                    // Skips the fallback if the fragment has left its activity in
                                    // the meantime.
                                    if (getActivity() == null) return;
                                    if (intervals != null && intervals.size() > 0) {
                                        if (selectedDate == null || !DateUtils.isToday(selectedDate)) {
                                            showVideoFragment(0, intervals.get(0));
                                        } else {
                                            cameraWithInfoLoaded(activeCamera, selectedCamera);
                                        }
                                    } else {
                                        cameraWithInfoLoaded(activeCamera, selectedCamera);
                                    }
                                });

                            }
                        }, 3000);
                    }
                }
                Log.e("STOP", "STOP SCRUBBING");
                Log.e("STOP", String.valueOf(previewBar.getProgress()));
            }
        });
        // Runs while the thumb moves. The timer is cancelled so the 300 ms ticker stops pushing
        // the thumb, and playback pauses. The preview then shows the cover and start time of the
        // file under the thumb, or the unavailable image. Example: position 30 of max 100 gives
        // 0.3.
        scrubber.setPreviewLoader((currentScrubberPosition, max) -> {
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            player.setPlayWhenReady(false);
            player.getPlaybackState();
            float percentage = ((float) currentScrubberPosition) / max;
            Log.e("percentage", String.valueOf(percentage));
            Camera.ArchiveFile videoPlaceholder = getVideoPlaceholder(percentage);
            if (videoPlaceholder != null) {
                scrubber.setDate(videoPlaceholder.getStartTimeString());
                Glide.with(previewImageView).load(videoPlaceholder.coverURL).into(previewImageView);
            } else {
                if (previewImageView.getDrawable() != emptyDrawable) {
                    Glide.with(previewImageView).load(emptyDrawable).into(previewImageView);
                }
            }
        });
    }

    private void updateSoundOptionView(TextView soundOptionView) {
        // A muted player offers the enable-sound option with the sound-on icon; an audible player
        // offers the reverse.
        boolean soundOff = player.getVolume() == 0.0f;
        soundOptionView.setCompoundDrawablesWithIntrinsicBounds(soundOff ? R.drawable.ic_sound_on : R.drawable.ic_sound_off, 0, 0, 0);
        soundOptionView.setText(soundOff ? R.string.enable_sound : R.string.disable_sound);
    }

    @Override
    public void onResume() {
        // The screen stays on from resume until onDestroy; onPause leaves it on.
        if (getActivity() != null && getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).enableScreenAlwaysOn(true);
        super.onResume();
        // Sensor rotation is active only while the fragment is resumed.
        orientationEventListener.enable();
    }

    @Override
    public void onPause() {
        super.onPause();
        orientationEventListener.disable();
        if (player != null) {
            // Pauses playback but leaves the playing flag as it was.
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onDestroy() {
        if (getActivity() != null && getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).enableScreenAlwaysOn(false);
        super.onDestroy();
        // Stops the timer first, so it schedules no more ticks once the player is released.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        player.release();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered from attach to detach; a PaymentEvent reloads the camera list.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Subscribe
    public void onPaymentEvent(PaymentEvent event) {
        presenter.updateCameras();
    }

    private void initRecyclerView() {
        // A grid tap clears selectedDate, so the camera opens on today rather than on the day
        // chosen for the previous camera. A star tap is handed to the presenter.
        camerasAdapter = new CamerasAdapter((position, camera, view) -> {
            selectedDate = null;
            onItemClick(camera, position);
        }, camera -> presenter.onFavoriteIconClick(camera));
        camerasRecyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 2));
        camerasRecyclerView.setAdapter(camerasAdapter);
        // Marks the favorite in the grid using the presenter's stored id.
        camerasAdapter.setFavoriteId(presenter.getFavCamId());
    }

    @OnClick(R.id.controlView)
    void controlViewAction() {
        // Tapping the calendar bar reveals the controller, and through the visibility listener
        // this also shows the scrubber.
        playerView.showController();
        Log.e("DEBBB", "ACTION FOR CONTROL");
    }

    /**
     * Stamps lastOrientationChangeTime, requests the orientation and resizes the player. The
     * second half repeats the controller listener's sizing. It reads the current configuration,
     * which right after setRequestedOrientation may still be the old orientation.
     */
    private void syncOrientationState(int orientationState) {
        lastOrientationChangeTime = System.currentTimeMillis();
        getActivity().setRequestedOrientation(orientationState);
        if (orientationState != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            int width = Math.max(ViewUtil.getScreenWidth(VideoFragment.this.getContext()), ViewUtil.getScreenHeight(VideoFragment.this.getContext()));
            int height = Math.min(ViewUtil.getScreenWidth(VideoFragment.this.getContext()), ViewUtil.getScreenHeight(VideoFragment.this.getContext())) - calendarContainer.getMeasuredHeight() - scrubber.getMeasuredHeight();
            String ratioString = String.format("%d:%d", width, height);
            // Cloning first makes the set start from the layout as it is now, so only the two
            // ratios change.
            blockLayoutConstraintSet.clone(viewLayout);
            blockLayoutConstraintSet.setDimensionRatio(R.id.videoViewHolder, ratioString);
            blockLayoutConstraintSet.setDimensionRatio(R.id.playerView, ratioString);
            blockLayoutConstraintSet.applyTo(viewLayout);
            // Landscape hides the app bar and the main tabs. The tab call casts the host to
            // MainActivity, so any other host makes it throw.
            appBarGroup.setVisibility(View.GONE);
            calendarContainer.setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).showHideMainTabs(false);
        } else {
            blockLayoutConstraintSet.clone(viewLayout);
            blockLayoutConstraintSet.setDimensionRatio(R.id.videoViewHolder, "16:9");
            blockLayoutConstraintSet.setDimensionRatio(R.id.playerView, "16:9");
            blockLayoutConstraintSet.applyTo(viewLayout);
            appBarGroup.setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).showHideMainTabs(true);
        }
        // Reapplies the sizing that depends on the controller, so the layout matches whether or
        // not the scrubber is shown.
        if (scrubberHolder.getVisibility() == View.VISIBLE) {
            calendarContainer.setVisibility(View.VISIBLE);
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                blockLayoutConstraintSet.setDimensionRatio(R.id.videoViewHolder, "16:9");
                blockLayoutConstraintSet.setDimensionRatio(R.id.playerView, "16:9");
                blockLayoutConstraintSet.applyTo(viewLayout);
            } else {
                int width = Math.max(ViewUtil.getScreenWidth(VideoFragment.this.getContext()), ViewUtil.getScreenHeight(VideoFragment.this.getContext()));
                int height = Math.min(ViewUtil.getScreenWidth(VideoFragment.this.getContext()), ViewUtil.getScreenHeight(VideoFragment.this.getContext())) - calendarContainer.getMeasuredHeight() - scrubber.getMeasuredHeight();
                String ratioString = String.format("%d:%d", width, height);
                blockLayoutConstraintSet.setDimensionRatio(R.id.videoViewHolder, ratioString);
                blockLayoutConstraintSet.setDimensionRatio(R.id.playerView, ratioString);
                blockLayoutConstraintSet.applyTo(viewLayout);
            }
        } else {
            if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                calendarContainer.setVisibility(View.GONE);
                int width = Math.max(ViewUtil.getScreenWidth(VideoFragment.this.getContext()), ViewUtil.getScreenHeight(VideoFragment.this.getContext()));
                int height = Math.min(ViewUtil.getScreenWidth(VideoFragment.this.getContext()), ViewUtil.getScreenHeight(VideoFragment.this.getContext()));
                String ratioString = String.format("%d:%d", width, height);
                blockLayoutConstraintSet.setDimensionRatio(R.id.videoViewHolder, ratioString);
                blockLayoutConstraintSet.setDimensionRatio(R.id.playerView, ratioString);
                blockLayoutConstraintSet.applyTo(viewLayout);
            }
        }
    }

    @OnClick(R.id.back_button)
    void onBackClick() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Play shows the pause button and hides it again after 1 s if still playing; pause shows the
     * play button. Next and previous wrap around: with 3 cameras, next from index 2 opens 0 and
     * previous from 0 opens 2. The placeholder arrows act the same as the player's.
     */
    @OnClick({R.id.exo_play, R.id.exo_pause, R.id.next_btn, R.id.videoPlaceholderNext, R.id.prev_btn, R.id.videoPlaceholderPrev})
    void onPlayerButtonClick(View view) {
        switch (view.getId()) {
            case R.id.exo_play:
                playing = true;
                player.setPlayWhenReady(true);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.VISIBLE);
                // Handler() binds to the calling looper, which here is the main thread of the
                // click.
                new Handler().postDelayed(() -> {
                    if (playing) {
                        pauseButton.setVisibility(View.GONE);
                    }
                }, 1000);
                break;
            case R.id.exo_pause:
                playing = false;
                player.setPlayWhenReady(false);
                pauseButton.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                break;
            case R.id.next_btn:
            case R.id.videoPlaceholderNext:
                if (cameras != null && cameras.size() != 0) {
                    int camera = selectedCamera < cameras.size() - 1 ? selectedCamera + 1 : 0;
                    onItemClick(cameras.get(camera), camera);
                }
                break;
            case R.id.prev_btn:
            case R.id.videoPlaceholderPrev:
                if (cameras != null && cameras.size() != 0) {
                    int camId = selectedCamera > 0 ? selectedCamera - 1 : cameras.size() - 1;
                    onItemClick(cameras.get(camId), camId);
                }
                break;
        }
    }

    @OnClick(R.id.soundImageView)
    void clickToggleSound() {
        // The icon shows the action on offer: unmuting shows sound-off, muting shows sound-on.
        if (player.getVolume() == 0) {
            player.setVolume(1);
            toggleSoundImageView.setImageResource(R.drawable.ic_sound_off);
        } else {
            player.setVolume(0);
            toggleSoundImageView.setImageResource(R.drawable.ic_sound_on);
        }
    }

    @OnClick({R.id.calendar_text, R.id.calendar_icon})
    void calendarClick(View v) {
        // Without archive dates there is nothing to pick, so the tap is ignored.
        if (dates == null) return;

        // With no day chosen yet, the dialog opens on the current date.
        if (selectedDate == null) {
            selectedDate = new Date();
        }

        // The dialog is always shown in portrait.
        syncOrientationState(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Calendar currentDate = Calendar.getInstance();
        currentDate.setTime(selectedDate);
        List<Date> allDates = new ArrayList<>(dates);
        // Today is added to the selectable dates, so it can be picked even when it has no
        // recordings.
        allDates.add(new Date());
        calendarDialog = new CalendarDialog(getContext(), currentDate, allDates,
                (calendar -> {
                    selectedDate = null;
                    // The chosen day is shown and then requested as day.month.year with a
                    // two-digit day and month. The reply goes through cameraWithInfoLoaded for the
                    // selected index.
                    selectDate(calendar.getTime());
                    getCameraInfo(activeCamera, new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(calendar.getTime()), selectedCamera);
                }));
        calendarDialog.show();
    }

    @OnClick({R.id.zoom_in, R.id.zoom_out})
    void zoomClick(View v) {
        // Showing the controller also shows the scrubber that is being zoomed.
        playerView.showController();
        if (v.getId() == R.id.zoom_in)
            scrubber.setZoomIn();
        if (v.getId() == R.id.zoom_out)
            scrubber.setZoomOut();
    }

    /**
     * Null hides the calendar text and icon but keeps their space (INVISIBLE), and removes the
     * zoom buttons (GONE). A date is shown as day, short month name and year in the device's
     * default locale.
     */
    private void selectDate(Date date) {
        selectedDate = date;
        calendarIcon.setVisibility(date == null ? View.INVISIBLE : View.VISIBLE);
        calendarTextView.setVisibility(date == null ? View.INVISIBLE : View.VISIBLE);
        plusImageView.setVisibility(date == null ? View.GONE : View.VISIBLE);
        minusImageView.setVisibility(date == null ? View.GONE : View.VISIBLE);
        if (date == null) {
            calendarTextView.setText(R.string.select_date);
        } else {
            DateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
            calendarTextView.setText(sdf.format(date));
        }
    }

    private void videoIntervals(List<Camera.ArchiveFile> archiveFiles) {
        // The scrubber receives the same list object that is then sorted in place, so the camera's
        // archive list is reordered as well.
        scrubberHolder.setVisibility(archiveFiles == null ? View.GONE : View.VISIBLE);
        scrubber.setIntervals(archiveFiles);
        intervals = archiveFiles;
        if (archiveFiles == null) return;
        // Sorts by ascending startPercentage. Equal starts compare as 0, and Collections.sort is
        // stable, so such files keep their original order.
        Collections.sort(archiveFiles, (o1, o2) -> {
            if (o1.startPercentage() < o2.startPercentage()) return -1;
            if (o1.startPercentage() > o2.startPercentage()) return 1;
            return 0;
        });
        intervals = archiveFiles;
        Log.e("INTERVALS", (intervals).toString());
    }

    private void onItemClick(Camera camera, int position) {
        // A day chosen earlier carries over to the newly selected camera; otherwise today is
        // requested.
        if (selectedDate != null) {
            String selectedDateString = new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(selectedDate);
            DateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
            calendarTextView.setText(sdf.format(selectedDate));

            getCameraInfo(camera, selectedDateString, position);
        } else {
            getCameraInfo(camera, null, position);
        }
    }

    private void getCameraInfo(Camera camera, String day, int selectedPosition) {
        // A null day means today, formatted as dd.MM.yyyy with the US locale, so the digits do not
        // vary with the device locale.
        String currentDay = day == null ? new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(new Date()) : day;
        Log.e("CURRENT_DAY", String.valueOf(day));
        // The presenter passes the loaded camera back. The position is carried through so that the
        // label and selectedCamera match the grid.
        presenter.getCamera(camera.id, currentDay, camera1 -> {
            cameraWithInfoLoaded(camera1, selectedPosition);
        });
    }

    /**
     * Handles a camera together with its archive info for one day. It resets zoom, cancels and
     * clears the timer, reapplies the layout for the activity's requested orientation, and stores
     * activeCamera and its dates. It then picks the day, hands the files to the scrubber and
     * starts playback.
     */
    private void cameraWithInfoLoaded(Camera camera, int selectedPosition) {
        scrubber.setDefaultZoom();
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        syncOrientationState(getActivity().getRequestedOrientation());
        Log.e("CAMERA", "CAMERA LOADED WITH INFO " + camera);
        this.activeCamera = camera;
        Log.e("camera.archive", String.valueOf(camera.archive));
        if (camera.archive != null) {
            dates = camera.archive.getDates();
        } else {
            dates = null;
        }
        // With no day chosen and an archive that reaches today, today is selected and requested
        // again. That second pass has selectedDate set, so it does not repeat. If the archive ends
        // earlier, the user is asked to pick a day and the zoom buttons are hidden.
        if (selectedDate == null && camera.archive != null && camera.archive.getDates().size() > 0) {
            Date maximumDate = camera.archive.getMaxDate();
            if (DateUtils.isToday(maximumDate)) {
                Log.e("MAX", maximumDate.toString());
                selectDate(maximumDate);
                getCameraInfo(camera, new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(maximumDate), selectedPosition);
                return;
            } else {
                calendarTextView.setText(R.string.select_date);
                plusImageView.setVisibility(View.GONE);
                minusImageView.setVisibility(View.GONE);
            }
        } else if (selectedDate != null && camera.archive != null && DateUtils.isToday(selectedDate) & camera.archive.getDates().size() > 0) {
            if (!DateUtils.isToday(camera.archive.getMaxDate())) {
                calendarTextView.setText(R.string.select_date);
                plusImageView.setVisibility(View.INVISIBLE);
                minusImageView.setVisibility(View.INVISIBLE);
            }
        } else if (camera.archive == null || camera.archive.files == null || camera.archive.files.size() == 0) {
            selectDate(null);
        }

        if (camera.archive != null && camera.archive.files != null && camera.archive.files.size() > 0) {
            videoIntervals(camera.archive.files);
            // A pending preload plays the file under the stored fraction and skips the live setup
            // below. The value is zeroed, so later loads behave normally.
            if (preloadArchiveProgress > 0) {
                Log.e("PRRR", String.valueOf(preloadArchiveProgress));
                Camera.ArchiveFile archiveFile = getVideoPlaceholder(preloadArchiveProgress);
                showVideoFragment(preloadArchiveProgress, archiveFile);
                preloadArchiveProgress = 0;
                return;
            }
        } else {
            videoIntervals(null);
        }

        // Stops any earlier playback before the new camera's labels and stream are set.
        player.stop();
        videoStatusTextView.setText(camera.isOnline ? R.string.live : R.string.archive);
        playerVideoStatusTextView.setText(camera.isOnline ? R.string.live : R.string.archive);
        // Labels are one-based: position 0 shows camera 1.
        cameraNumberTextView.setText(getString(R.string.camera_d, selectedPosition + 1));
        videoNameTextView.setText(camera.name);
        playerVideoNameTextView.setText(camera.name);
        // The star is computed here from the presenter's favorite id, so a change made through
        // setFavoriteCameraId shows on the next load.
        boolean favorite = camera.id == presenter.getFavCamId();
        favoriteIcon.setImageResource(favorite ? R.drawable.ic_star_filled : R.drawable.ic_star_empty);

        selectedCamera = selectedPosition;
        // A camera without a stream link, unless it is blocked or unavailable, has the link
        // requested from the presenter instead of being played now.
        boolean needToRequestLink = TextUtils.isEmpty(camera.link) && camera.status != Camera.Status.BLOCKED && camera.status != Camera.Status.UNAVAILABLE;
        if (needToRequestLink) {
            presenter.onLinkRequired(camera);
        } else {
            showVideo(camera);
            // For a day with files: if the first file starts today, the scrubber moves to the
            // current time of day, scaled by 100 and truncated, so 0.257 becomes 25. Otherwise the
            // first file plays from its start.
            Camera.ArchiveFile interval = getFirstInterval();
            if (interval != null) {
                if (DateUtils.isToday(interval.getStartDate())) {
                    float percentage = DateUtils.datePercentageIn24Hours(new Date()) * 100;
                    scrubber.setProgressWithDate((int) percentage, interval.getStartTimeString());
                } else {
                    showVideoFragment(0, interval);
                }
            }

        }
    }

    /**
     * Returns the first file whose range covers the fraction, with both ends inclusive, so in the
     * sorted list a shared boundary picks the earlier file. Returns null when intervals is null or
     * no file covers the fraction.
     */
    private Camera.ArchiveFile getVideoPlaceholder(float percentage) {
        if (intervals == null) return null;
        for (Camera.ArchiveFile interval : intervals) {
            if (interval.endPercentage() >= percentage && interval.startPercentage() <= percentage) {
                return interval;
            }
        }
        return null;
    }

    /**
     * The lowest startPercentage wins, and on ties the earlier file in the list; returns null for
     * a null or empty list.
     */
    private Camera.ArchiveFile getFirstInterval() {
        if (intervals == null) return null;
        Camera.ArchiveFile smallestInterval = null;
        for (Camera.ArchiveFile interval : intervals) {
            if (smallestInterval == null) {
                smallestInterval = interval;
            } else if (interval.startPercentage() < smallestInterval.startPercentage()) {
                smallestInterval = interval;
            }
        }
        return smallestInterval;
    }

    /**
     * Plays one archive file from a day fraction, or shows the unavailable placeholder. The
     * previous file's listener and timer are dropped first.
     */
    private void showVideoFragment(float percentage, final Camera.ArchiveFile file) {

        if (archiveEventListener != null) {
            player.removeListener(archiveEventListener);
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }

        // With no file or no record URL, playback is no longer marked as playing and the
        // placeholder with camera arrows appears. The scrubber stays visible so another spot can
        // be picked.
        if (file == null || TextUtils.isEmpty(file.recordURL)) {
            playing = false;
            scrubberHolder.setVisibility(View.VISIBLE);
            playerView.setVisibility(View.INVISIBLE);
            playerBackgroundImageView.setVisibility(View.VISIBLE);
            playerBackgroundImageView.setImageResource(R.color.transparent);
            videoPlaceholderTextView.setVisibility(View.VISIBLE);
            videoPlaceholderTextView.setText(R.string.archive_interval_unavailable);
            videoPlaceholderPrev.setVisibility(View.VISIBLE);
            videoPlaceholderNext.setVisibility(View.VISIBLE);
            payButton.setVisibility(View.GONE);
            return;
        }

        videoStatusTextView.setText(getContext().getString(R.string.archive));
        scrubberHolder.setVisibility(View.VISIBLE);
        playerView.setVisibility(View.VISIBLE);
        playerBackgroundImageView.setVisibility(View.INVISIBLE);
        playerBackgroundImageView.setImageResource(R.color.transparent);
        videoPlaceholderTextView.setVisibility(View.INVISIBLE);
        videoPlaceholderTextView.setText(R.string.camera_unavailable_full);
        videoPlaceholderPrev.setVisibility(View.INVISIBLE);
        videoPlaceholderNext.setVisibility(View.INVISIBLE);

        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        DefaultBandwidthMeter bandwidthMeterA = new DefaultBandwidthMeter();
        // The factory is kept in the field and also used locally for a progressive, non-HLS source
        // built from the file's record URL.
        DefaultDataSourceFactory dataSourceFactory = (DefaultDataSourceFactory) (this.dataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), "Exo2"), bandwidthMeterA));
        MediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(file.recordURL));

        Log.e("URL", file.recordURL);
        Log.e("DURATION", String.valueOf(file.duration));

        // Moves the scrubber along with archive playback
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The player and the views may be touched only on the main thread.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (VideoFragment.this.player == null) return;

                    // Converts the position to whole seconds: 90500 ms becomes 90.
                    long position = VideoFragment.this.player.getCurrentPosition();
                    position = position / 1000;
                    // Takes the day fraction where the file starts, adds the played seconds
                    // converted by secondToPercentage, then scales the sum to 0..100. Example: 0.5
                    // plus 0.01 gives 51.
                    float percentage = file.startPercentage() + file.secondToPercentage(position);
                    percentage *= 100;
                    scrubber.setProgressWithDate((int) percentage, file.getStartTimeString());
                });
            }
        }, 0, 300);

        archiveEventListener = new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // When the file ends, the ticker stops and the next file in sorted order plays
                // from its start. If this was the last file, or it is no longer in intervals, the
                // unavailable placeholder appears. With intervals null, nothing happens.
                if (Player.STATE_ENDED == playbackState) {
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                    }
                    if (intervals != null) {
                        int index = intervals.indexOf(file);
                        if (index != -1 && index + 1 < intervals.size()) {
                            Camera.ArchiveFile newFile = intervals.get(index + 1);
                            showVideoFragment(0, newFile);
                            Log.e("PLAY_N", "PLAY NEXT PART");
                        } else {
                            showVideoFragment(0, null);
                        }
                    }
                }
                Log.e("playbackState", String.valueOf(playbackState));
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        };
        player.addListener(this);
        player.addListener(archiveEventListener);
        // The order matters: prepare first, then seek to the requested point, then play.
        player.prepare(videoSource);
        // file.getSeekPosition turns the day fraction into seconds into the file, and seekTo takes
        // milliseconds. With percentage 0 the file starts from its beginning.
        long playbackPosition = file.getSeekPosition(percentage) * 1000;
        Log.e("SEEK_TIME", String.valueOf(playbackPosition));
        playing = true;
        player.setVolume(1);
        player.seekTo(playbackPosition);
        player.setPlayWhenReady(true);
    }

    @Override
    public void onCameras(List<Camera> cameras, boolean isEmpty) {
        // The placeholder text depends on isEmpty, while visibility depends on whether the list
        // actually holds cameras, and the two can differ. An empty list hides the player, controls
        // and arrows and shows the placeholder group, which also blocks sensor rotation.
        placeholderTextView.setText(isEmpty ? "Видеокамеры доступны только в разделе \"Календарь событий\"" : "По вашему садику/школе видеонаблюдение не подключено");
        boolean hasCameras = !cameras.isEmpty();
        playerView.setVisibility(hasCameras ? View.VISIBLE : View.GONE);
        rewView.setVisibility(hasCameras ? View.VISIBLE : View.GONE);
        fwdView.setVisibility(hasCameras ? View.VISIBLE : View.GONE);
        videoInfoGroup.setVisibility(hasCameras ? View.VISIBLE : View.GONE);
        calendarContainer.setVisibility(View.VISIBLE);

        if (!hasCameras) {
            playerBackgroundImageView.setVisibility(View.GONE);
            videoPlaceholderTextView.setVisibility(View.GONE);
            videoPlaceholderPrev.setVisibility(View.GONE);
            videoPlaceholderNext.setVisibility(View.GONE);
            calendarContainer.setVisibility(View.GONE);
            scrubber.setVisibility(View.INVISIBLE);
            payButton.setVisibility(View.GONE);
        }
        placeholderGroup.setVisibility(hasCameras ? View.GONE : View.VISIBLE);
        // Keeps its own list for next, previous and complaints; the adapter receives the list that
        // was passed in.
        this.cameras = new ArrayList<>();
        this.cameras.addAll(cameras);
        swipeToRefreshLayout.setRefreshing(false);
        // A pending preload opens the camera at the position given to newInstance. Otherwise -1
        // means no favorite, so the first camera opens. Otherwise every camera whose id matches
        // opens in turn, and if none matches nothing opens.
        if (preloadArchiveProgress > 0 && selectedCamera < cameras.size()) {
            onItemClick(cameras.get(selectedCamera), selectedCamera);
        } else if (presenter.getFavCamId() == -1 && hasCameras) {
            onItemClick(cameras.get(0), 0);
        } else {
            for (int i = 0; i < cameras.size(); i++) {
                Camera camera = cameras.get(i);
                if (camera.id == presenter.getFavCamId()) {
                    onItemClick(camera, i);
                }
            }
        }
        // The grid is filled only after a camera has been opened above.
        camerasAdapter.setItems(cameras);
    }

    @Override
    public void showVideo(Camera camera) {
        // Returns if the fragment is detached. Blocked shows a green background, the lock message
        // and the pay button. Unavailable shows a transparent background and its message without
        // the pay button. Both keep the camera arrows, and any other status plays camera.link as
        // HLS.
        if (getContext() == null) return;
        if (camera.status == Camera.Status.BLOCKED) {
            playing = false;
            playerView.setVisibility(View.INVISIBLE);
            playerBackgroundImageView.setVisibility(View.VISIBLE);
            playerBackgroundImageView.setImageResource(R.color.green_light);
            videoPlaceholderTextView.setVisibility(View.VISIBLE);
            videoPlaceholderTextView.setText(R.string.camera_locked);
            videoPlaceholderPrev.setVisibility(View.VISIBLE);
            videoPlaceholderNext.setVisibility(View.VISIBLE);
            payButton.setVisibility(View.VISIBLE);
        } else if (camera.status == Camera.Status.UNAVAILABLE) {
            playing = false;
            playerView.setVisibility(View.INVISIBLE);
            playerBackgroundImageView.setVisibility(View.VISIBLE);
            playerBackgroundImageView.setImageResource(R.color.transparent);
            videoPlaceholderTextView.setVisibility(View.VISIBLE);
            videoPlaceholderTextView.setText(R.string.camera_unavailable_full);
            videoPlaceholderPrev.setVisibility(View.VISIBLE);
            videoPlaceholderNext.setVisibility(View.VISIBLE);
            payButton.setVisibility(View.GONE);
        } else {
            playerView.setVisibility(View.VISIBLE);
            playerBackgroundImageView.setVisibility(View.GONE);
            videoPlaceholderTextView.setVisibility(View.GONE);
            videoPlaceholderPrev.setVisibility(View.GONE);
            videoPlaceholderNext.setVisibility(View.GONE);
            payButton.setVisibility(View.GONE);
            Uri videoUri = Uri.parse(camera.link);
            Context context = getContext();
            String userAgent = Util.getUserAgent(context, "Exo2");
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, userAgent);
            MediaSource videoSource = new HlsMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(videoUri);
            // This fragment listens to the stream's loads, so onLoadStarted and onLoadCompleted
            // toggle the playing flag. The Handler delivers those callbacks on the calling thread.
            videoSource.addEventListener(new Handler(), this);
            player.addListener(this);
            player.prepare(videoSource);
            // An online camera autoplays at full volume. An offline one is prepared paused and
            // switched to archive: today moves the scrubber to the current time, any other day
            // plays the first file.
            if (camera.isOnline) {
                playing = true;
                playerView.requestFocus();
                player.setPlayWhenReady(true);
                player.setVolume(1);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
            } else {
                playing = false;
                player.setPlayWhenReady(false);
                // The play button stays visible and the status reads as a recording.
                playButton.setVisibility(View.VISIBLE);
                videoStatusTextView.setText(R.string.record);
                if (intervals != null && intervals.size() > 0) {
                    if (selectedDate != null && DateUtils.isToday(selectedDate)) {
                        // getFirstInterval cannot return null here, since intervals is non-empty.
                        scrubber.setProgressWithDate((int) (DateUtils.datePercentageIn24Hours(new Date()) * 100), getFirstInterval().getStartTimeString());
                    } else {
                        showVideoFragment(0, intervals.get(0));
                    }
                }
            }
        }
    }

    @Override
    public void setFavoriteCameraId(long cameraId) {
        // Updates only the grid; the star beside the camera name changes on the next camera load.
        camerasAdapter.setFavoriteId(cameraId);
    }

    @Override
    public void showComplainDialog(Action1<String> onSendClick) {
        if (getContext() == null) return;
        // The dialog passes the entered text to onSendClick. Nothing opens once the fragment is
        // detached.
        new CameraComplainDialog(getContext(), onSendClick).show();
    }

    @Override
    public void onSendComplaint() {
        toast(R.string.complain_success);
    }

    @Override
    public void onBackPress() {
        // In landscape, back returns to portrait; in portrait this method does nothing.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            syncOrientationState(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onLoadStarted(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        // While a segment loads, the stream counts as not playing, so the play button's delayed
        // hide leaves the pause button visible.
        this.playing = false;
    }

    @Override
    public void onLoadCanceled(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

    }

    @Override
    public void onLoadCompleted(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        // Set back to true once a load finishes.
        this.playing = true;
    }

    @Override
    public void onLoadError(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException e, boolean b) {

    }

    @Override
    public void onUpstreamDiscarded(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {

    }

    @Override
    public void onDownstreamFormatChanged(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {

    }

    /**
     * The player callbacks from here on have empty bodies; end-of-file handling lives in the
     * per-file listener in showVideoFragment.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }
}
