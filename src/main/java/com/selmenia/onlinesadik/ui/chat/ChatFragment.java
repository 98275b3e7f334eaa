/*
 * Shows one chat conversation and lets the user send, edit, reply to, forward, complain about and
 * delete messages, and attach camera photos, gallery images, documents or recorded MP3 audio. The
 * chat passed to newInstance is read in onCreateView and handed to the injected presenter. The
 * presenter loads and uploads data and reports back through the view callbacks such as
 * showMessages, isFileUploading and updateUploadingProgress. Message actions arrive as
 * MessageActionEvent objects on the EventBus, which is registered between onAttach and onDetach,
 * and also as the result of the full-image screen. Every attachment passes through the shared
 * pending field fileToUpload: permission check, picker or camera, activity result, then sendFile
 * gives it to the presenter and clears it.
 */
package com.selmenia.onlinesadik.ui.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.ibbhub.mp3recorderlib.Mp3Recorder;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.event.MessageActionEvent;
import com.selmenia.onlinesadik.data.local.Preferences;
import com.selmenia.onlinesadik.data.model.Chat;
import com.selmenia.onlinesadik.data.model.Message;
import com.selmenia.onlinesadik.ui.base.BaseActivity;
import com.selmenia.onlinesadik.ui.base.BaseFragment;
import com.selmenia.onlinesadik.ui.base.Presenter;
import com.selmenia.onlinesadik.ui.contacts.ContactsFragment;
import com.selmenia.onlinesadik.ui.dialogs.AlertDialog;
import com.selmenia.onlinesadik.ui.dialogs.ComplainDialog;
import com.selmenia.onlinesadik.ui.main.MainActivity;
import com.selmenia.onlinesadik.ui.profile.ProfileFragment;
import com.selmenia.onlinesadik.util.BlurTransformation;
import com.selmenia.onlinesadik.util.Constants;
import com.selmenia.onlinesadik.util.DateUtils;
import com.selmenia.onlinesadik.util.FileUtils;
import com.selmenia.onlinesadik.util.FilesUtils;
import com.selmenia.onlinesadik.util.Utils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.vanniktech.emoji.EmojiPopup;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Chat screen that acts as the view of ChatFragmentPresenter. The bottom panel is a ViewFlipper
 * that switches between typing, recording and forwarding modes.
 */
public class ChatFragment extends BaseFragment implements ChatFragmentMvpView {

    /**
     * Request codes for startActivityForResult; onActivityResult tells the three pickers apart by
     * these values.
     */
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 4657;
    private static final int REQUEST_CODE_IMAGE_PICK = 4658;
    private static final int REQUEST_CODE_FILE_PICK = 4659;
    /**
     * Permission request codes; onRequestPermissionsResult maps each granted code back to the
     * action that needed it.
     */
    private static final int REQUEST_PERMISSION_CAMERA = 6444;
    private static final int REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE_FOR_DOWNLOAD = 6445;
    private static final int REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE_FOR_UPLOAD_DOCUMENT = 6446;
    private static final int REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE_FOR_UPLOAD_IMAGE = 6447;
    private static final int REQUEST_PERMISSION_AUDIO_RECORD = 6448;
    /**
     * Bundle key under which newInstance stores the Chat and onCreateView reads it back.
     */
    private static final String BUNDLE_CHAT = "onlinedom_chat";
    private static final int REQUEST_CODE_MESSAGE_IMAGE_ACTION = 7543;
    private static final String TAG = ChatFragment.class.getName();
    /**
     * Child indexes of bottomViewFlipper: the typing panel, the recording panel and the forwarding
     * panel.
     */
    private static final int VIEW_FLIPPER_SEND_MESSAGE = 0;
    private static final int VIEW_FLIPPER_RECORD_MESSAGE = 1;
    private static final int VIEW_FLIPPER_FORWARD_MESSAGES = 3;
    @BindView(R.id.userNameTextView)
    TextView userNameTextView;
    @BindView(R.id.statusTextView)
    TextView statusTextView;
    @BindView(R.id.messagesRecyclerView)
    RecyclerView messagesRecyclerView;
    @BindView(R.id.moreImageView)
    ImageView moreImageView;
    @BindView(R.id.soundImageView)
    ImageView soundImageView;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.avatarImageView)
    ImageView avatarImageView;
    @BindView(R.id.attachmentMenu)
    View attachmentMenu;
    @BindView(R.id.photoView)
    View photoView;
    @BindView(R.id.scaleImageView)
    SubsamplingScaleImageView scaleImageView;
    @BindView(R.id.endlessIndicator)
    View endlessIndicator;
    @BindView(R.id.messageEditText)
    EditText messageEditText;
    @BindView(R.id.attachImageView)
    ImageView attachImageView;
    @BindView(R.id.mainContainer)
    FrameLayout mainContainer;
    @BindView(R.id.uploadingMessage)
    View uploadingMessage;
    @BindView(R.id.attachAudioTextView)
    ImageView attachAudioTextView;
    @BindView(R.id.messageEditTextView)
    TextView messageEditTextView;
    @BindView(R.id.fileProgress)
    View fileProgress;
    @BindView(R.id.imageProgress)
    ProgressBar imageProgress;
    @BindView(R.id.imageDonutProgress)
    DonutProgress imageDonutProgress;
    @BindView(R.id.fileDonutProgress)
    DonutProgress fileDonutProgress;
    @BindView(R.id.bottomViewFlipper)
    ViewFlipper bottomViewFlipper;
    @BindView(R.id.recordChronometer)
    Chronometer recordChronometer;
    @BindView(R.id.recordAudioImageView)
    ImageView recordAudioImageView;
    @BindView(R.id.selectedMessagesAmountTextView)
    TextView selectedMessagesAmountTextView;
    @BindView(R.id.audioProgressSeekBar)
    AppCompatSeekBar audioProgressSeekBar;
    @BindView(R.id.playPauseImageView)
    ImageView playPauseImageView;
    @BindView(R.id.durationTextView)
    TextView durationTextView;
    @BindView(R.id.answerTitle)
    TextView answerTitle;
    @BindView(R.id.answerContent)
    TextView answerContent;
    @BindView(R.id.answerContainer)
    View answerView;
    @BindView(R.id.fileNameTextView)
    TextView fileNameTextView;
    @BindView(R.id.fileSizeTextView)
    TextView fileSizeTextView;
    @BindView(R.id.fileTimeTextView)
    TextView fileTimeTextView;
    @BindView(R.id.uploadingImageLayout)
    View uploadingImageLayout;
    @BindView(R.id.uploadingImage)
    ImageView uploadingImage;
    @BindView(R.id.uploadingTime)
    TextView uploadingTime;
    /**
     * Injected in onCreateView before any of these is used, so they are null until then.
     */
    @Inject
    ChatFragmentPresenter presenter;
    @Inject
    ChatMessagesAdapter chatMessagesAdapter;
    @Inject
    Preferences preferences;
    private Chat mChat;
    /**
     * Pending attachment; set by the camera intent, the document picker or the recorder, and
     * consumed and cleared by sendFile.
     */
    private File fileToUpload;
    /**
     * MP3 file the current recording writes to; it becomes fileToUpload only when the recording is
     * sent.
     */
    private File audioToUpload;
    private PopupMenu popupMenu;
    private EmojiPopup mEmojiPopup;
    /**
     * Non-null only while a recording is running; stopRecording sets it back to null.
     */
    private Mp3Recorder recorder = null;
    private Animation indicatorAnimation;
    private Animation recordAnimation;
    /**
     * Message being edited; while non-null, the send button edits this message instead of sending
     * a new one.
     */
    private Message mEdittableMessage;

    /**
     * Stores the chat in the arguments so that onCreateView can recover it; a fragment built any
     * other way fails the requireNonNull check there.
     */
    public static ChatFragment newInstance(Chat chat) {
        ChatFragment instance = new ChatFragment();
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_CHAT, chat);
        instance.setArguments(args);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection has to come before presenter.attachView, because the presenter field is only
        // filled by the activity component. It only happens when the host is a BaseActivity.
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).activityComponent().inject(this);
        }
        ButterKnife.bind(this, view);
        // Throws if the arguments or the stored chat are missing, so the rest of the fragment can
        // treat mChat as non-null.
        mChat = Objects.requireNonNull((Chat) Objects.requireNonNull(getArguments()).getSerializable(BUNDLE_CHAT));
        presenter.attachView(this, mChat);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builds the overflow menu once per view. Both clear history and delete chat lead to the
        // same confirmation dialog.
        popupMenu = new PopupMenu(getContext(), moreImageView);
        popupMenu.inflate(R.menu.chat_menu);
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.clearHistoryMenuItem:
                case R.id.deleteChatMenuItem:
                    clickDeleteChat();
                    break;
                case R.id.notificationsMenuItem:
                    clickChangePushEnable();
                    break;
            }
            return true;
        });
        // Group chats cannot be cleared or deleted from here, so both items are hidden.
        if (mChat.isGroup) {
            popupMenu.getMenu().findItem(R.id.clearHistoryMenuItem).setVisible(false);
            popupMenu.getMenu().findItem(R.id.deleteChatMenuItem).setVisible(false);
        }
        // The emoji popup is attached to the root view and inserts into messageEditText;
        // smileImageViewClick toggles it.
        mEmojiPopup = EmojiPopup.Builder.fromRootView(view).build(messageEditText);
        initFields();
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    /**
     * A camera photo is stored in fileToUpload by onActivityResult without being sent. It is
     * uploaded here, because results are delivered before the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (fileToUpload != null) {
            sendFile();
        }
    }

    @Override
    public void onAttach(Context context) {
        // Paired with the unregister in onDetach, so events are only received while the fragment
        // is attached.
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        // Detaching cancels any recording without sending it and stops audio playback in the list.
        stopRecording(false);
        chatMessagesAdapter.stopPlayingAudioMessage();
        super.onDetach();
    }

    /**
     * Fills the header and message list from mChat; it does nothing if the fragment has no
     * context.
     */
    private void initFields() {
        if (getContext() == null) {
            return;
        }
        chatMessagesAdapter.setGroupChat(mChat.isGroup);
        chatMessagesAdapter.onAvatarClick(user -> presenter.onUserAvatarClick(user.id));
        // Loads the chat icon. On failure it falls back to a male placeholder when the chat has no
        // user, or to that user's own placeholder.
        Glide.with(getContext())
                .load(mChat.getIcon())
                .error((mChat.user == null) ?
                        R.drawable.ic_male_placeholder :
                        mChat.user.getPlaceholderRes())
                .into(avatarImageView);
        userNameTextView.setText(mChat.isGroup ? getString(R.string.general_chat) : mChat.name);
        updateUserStatus(mChat.isAuthorOnline());
        initRecyclerView();
        // The sound icon acts as a muted marker: it is visible only when notifications are off
        // (showNotify false).
        soundImageView.setVisibility(mChat.showNotify ? View.GONE : View.VISIBLE);
        initKeyboardFieldUpper(messageEditText);
        // An empty adapter means no messages have been shown yet, so the loading spinner runs
        // until showMessages or the presenter hides it.
        if (chatMessagesAdapter.getItemCount() == 0) {
            showEndlessProgressBar(true);
        }
    }

    private void initRecyclerView() {
        if (getActivity() == null) {
            return;
        }

        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(chatMessagesAdapter);
        // Taps inside a message row are dispatched by the id of the tapped view.
        chatMessagesAdapter.setOnItemClickListener((position, message, view) -> {
            switch (view.getId()) {
                case R.id.attachmentImageView:
                    showFullImage(message);
                    break;
                case R.id.attachmentDocImageView:
                case R.id.attachmentDocTextView:
                    // Documents are only downloaded once storage write permission is granted;
                    // without it, permission is requested from the activity instead and this tap
                    // does nothing else.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE_FOR_DOWNLOAD);
                    } else if (message.attachment != null) {
                        FileUtils.downloadFile(view.getContext(), message.attachment, message.attachmentName);
                    }
                    break;
                case R.id.audioImageView:
                    // Tapping an audio message's play control cancels any recording in progress,
                    // without sending it.
                    stopRecording(false);
                    break;
            }
        });
        // A long press clears any selection or edit mode and pauses audio, then lets the activity
        // show the action sheet. The chosen action comes back as a MessageActionEvent.
        chatMessagesAdapter.setOnLongItemClickListener((position, message, view) -> {
            if (getActivity() == null) {
                return;
            }
            resetAllMessageActions();
            chatMessagesAdapter.pauseIfPlayAudio();
            ((MainActivity) getActivity()).showMessageActions(message, mChat);
        });
        // Called with the number of selected messages. Zero returns to typing mode and redraws the
        // rows; any other count keeps the forwarding panel shown with a plural label.
        chatMessagesAdapter.setOnSelectMessageAction(integer -> {
            selectedMessagesAmountTextView.setText(getResources().getQuantityString(R.plurals.messages, integer, integer));
            if (integer == 0) {
                chatMessagesAdapter.notifyDataSetChanged();
                bottomViewFlipper.setDisplayedChild(VIEW_FLIPPER_SEND_MESSAGE);
            } else {
                bottomViewFlipper.setDisplayedChild(VIEW_FLIPPER_FORWARD_MESSAGES);
            }
        });
        messagesRecyclerView.addItemDecoration(headersDecor);
        messagesRecyclerView.setAdapter(chatMessagesAdapter);
        messagesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (getActivity() == null || messagesRecyclerView.getLayoutManager() == null) {
                    return;
                }
                // Any scroll state change hides the keyboard, before the idle check below.
                Utils.hideSoftKeyboard(getActivity());

                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // Paging: load more only when the last row is visible and the list holds at least
                // 20 items. For example, with 20 items and last visible position 19 loadMore runs;
                // with 19 items it never does.
                int last = ((LinearLayoutManager) messagesRecyclerView.getLayoutManager()).
                        findLastVisibleItemPosition();
                int amount = chatMessagesAdapter.getItemCount();
                boolean needUpdate = last == amount - 1 && amount >= 20;
                if (needUpdate) {
                    presenter.loadMore();
                }
            }
        });
    }

    /**
     * Each attachment type first checks its own permission. If the permission is missing it is
     * requested through the fragment, so the result returns to onRequestPermissionsResult, which
     * resumes the same action.
     */
    private void callAttach(int viewId) {
        if (getActivity() == null) {
            return;
        }

        switch (viewId) {
            case R.id.attachPhotoTextView:
                if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{android.Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
                } else {
                    pickPhoto();
                }
                break;
            case R.id.attachPictureTextView:
                if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE_FOR_UPLOAD_IMAGE);
                } else {
                    pickImage();
                }
                break;
            case R.id.attachDocumentTextView:
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE_FOR_UPLOAD_DOCUMENT);
                } else {
                    pickFile();
                }
                break;
            case R.id.attachAudioTextView:
                if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{android.Manifest.permission.RECORD_AUDIO}, REQUEST_PERMISSION_AUDIO_RECORD);
                } else {
                    recordAudio();
                }
        }
    }

    /**
     * Starts recording into a new temp MP3 in the cache dir. The chronometer is reset to zero and
     * the panel switches to recording mode. If the file cannot be created, nothing changes on
     * screen.
     */
    private void recordAudio() {
        if (getContext() == null) {
            return;
        }
        try {
            audioToUpload = createTempAudioFile(getContext());
            recorder = new Mp3Recorder();
            recorder.start(audioToUpload.getAbsolutePath());
            startRecordAnimation();
            recordChronometer.setBase(SystemClock.elapsedRealtime());
            recordChronometer.start();
            bottomViewFlipper.setDisplayedChild(VIEW_FLIPPER_RECORD_MESSAGE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the timer and blink animation at once. The recorder is only stopped and released if
     * one is running, so repeated calls are harmless.
     */
    private void stopRecording(boolean sendRecord) {
        recordChronometer.stop();
        stopRecordAnimation();
        if (recorder != null) {
            recorder.stop();
            recorder = null;
            // The send happens 500 ms after the recorder stops, not right away. When the delay
            // ends, the recorded file is copied into fileToUpload and sendFile uploads it. With
            // sendRecord false the file is simply left unsent.
            new Handler().postDelayed(() -> {
                if (sendRecord && audioToUpload != null) {
                    fileToUpload = audioToUpload;
                    sendFile();
                }
            }, 500);
        }
    }

    private void pickImage() {
        if (getContext() == null) {
            return;
        }
        // The picker is only launched if some app can handle the intent; otherwise the tap has no
        // effect.
        Intent intent = getImagePickIntent();
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CODE_IMAGE_PICK);
        }
    }

    private void pickFile() {
        if (getContext() == null) {
            return;
        }
        Intent intent = FilesUtils.createGetContentIntent();
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CODE_FILE_PICK);
        }
    }

    /**
     * getImageCaptureIntent may return null, for example with no camera or when the temp file
     * fails, and then nothing is launched.
     */
    private void pickPhoto() {
        Intent intent = getImageCaptureIntent();
        if (intent != null && getContext() != null && intent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CODE_IMAGE_CAPTURE);
        }
    }

    @NonNull
    private Intent getImagePickIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        return intent;
    }

    /**
     * Sets fileToUpload to a fresh temp JPEG as a side effect, before the camera runs. The camera
     * app writes into that file through a FileProvider URI, so onActivityResult gets no image
     * data, only the file already known here.
     */
    private Intent getImageCaptureIntent() {
        if (getContext() == null) {
            return null;
        }
        PackageManager packageManager = getContext().getPackageManager();
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        boolean cameraAvailable = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA);
        if (cameraAvailable && intent.resolveActivity(packageManager) != null) {
            try {
                fileToUpload = createTempImgFile(getContext());
                String authority = getContext().getString(R.string.fileprovider);
                if (fileToUpload != null) {
                    Uri imageUri = FileProvider.getUriForFile(getContext(), authority, fileToUpload);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    // The camera app runs in another package and needs write access to the
                    // provider URI.
                    grantUriPermission(intent, imageUri);
                    return intent;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    private void grantUriPermission(Intent intent, Uri imageUri) {
        if (getContext() == null) {
            return;
        }
        // Grants write access on the URI to every activity that can handle the capture intent,
        // since it is not known in advance which camera app the user will pick.
        List<ResolveInfo> resInfoList = getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            getContext().grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

    @NonNull
    private File createTempImgFile(Context context) throws IOException {
        // The millisecond timestamp prefix plus createTempFile's own random suffix keep names
        // unique in the cache dir.
        return File.createTempFile("img" + System.currentTimeMillis(), ".jpg", context.getCacheDir());
    }

    @NonNull
    private File createTempAudioFile(Context context) throws IOException {
        return File.createTempFile("audio" + System.currentTimeMillis(), ".mp3", context.getCacheDir());
    }

    /**
     * Consumes the pending fileToUpload. The preview depends on the extension, and the upload is
     * handed to the presenter, which reports progress through updateUploadingProgress.
     */
    private void sendFile() {
        if (getContext() == null) {
            return;
        }
        if (fileToUpload != null) {
            String fileName = fileToUpload.getName();
            // The extension is the text after the last dot, e.g. "img1700.jpg" gives "jpg". A name
            // without a dot yields the whole name.
            String imageFormat = fileName.substring(fileName.lastIndexOf(".") + 1);
            boolean uploadImage = Utils.isImage(imageFormat);
            if (uploadImage) {
                uploadingImageLayout.setVisibility(View.VISIBLE);
                fileProgress.setVisibility(View.GONE);
                // An image shows a blurred thumbnail of itself stamped with the current time in
                // the user's time zone; any other file shows the generic file progress row
                // instead.
                Glide.with(getContext())
                        .load(fileToUpload)
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(getContext(), Constants.BLUR_RADIUS)))
                        .into(uploadingImage);
                Date date = DateUtils.currentDate(preferences.getUser().timeZone);
                uploadingTime.setText(DateUtils.getDate("HH:mm", date));
            } else {
                uploadingImageLayout.setVisibility(View.GONE);
                fileProgress.setVisibility(View.VISIBLE);
            }
            presenter.setFileToUpload(getContext(), fileToUpload, uploadImage);
            // Cleared so that the next onResume does not upload the same file again.
            fileToUpload = null;
        }
    }

    /**
     * Clears the selection and leaves edit mode, emptying the text box only if a message was being
     * edited. It runs before every new action so that two modes never overlap.
     */
    private void resetAllMessageActions() {
        chatMessagesAdapter.initSelectedMessages(null);
        if (mEdittableMessage != null) {
            mEdittableMessage = null;
            messageEditTextView.setVisibility(View.GONE);
            messageEditText.setText("");
        }
    }

    private void initEndlessAnimation() {
        indicatorAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotation);
        indicatorAnimation.setInterpolator(new LinearInterpolator());
    }

    /**
     * The rotation animation is loaded lazily on first use and reused afterwards.
     */
    private void startEndlessAnimation() {
        if (indicatorAnimation == null) {
            initEndlessAnimation();
        }
        endlessIndicator.startAnimation(indicatorAnimation);

    }

    private void stopEndlessAnimation() {
        endlessIndicator.clearAnimation();
    }

    private void initRecordAnimation() {
        recordAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.blink);
        recordAnimation.setInterpolator(new LinearInterpolator());
    }

    /**
     * The blink animation on the record icon is loaded lazily on first use, the same way.
     */
    private void startRecordAnimation() {
        if (recordAnimation == null) {
            initRecordAnimation();
        }
        recordAudioImageView.startAnimation(recordAnimation);
    }

    private void stopRecordAnimation() {
        recordAudioImageView.clearAnimation();
    }

    /**
     * Handles actions chosen for a message, from the activity's action sheet or from the
     * full-image screen.
     */
    @Subscribe
    public void onActionMessageClick(final MessageActionEvent event) {
        String TAG = "EVENT";
        Log.e(TAG, "EVENT ACTION!!! " + event);
        if (event.getMessage() == null || event.getAction() == null) {
            return;
        }

        Message message = event.getMessage();
        // Events are ignored unless the message is in this chat's list. An event for a message not
        // shown here therefore changes nothing.
        if (!chatMessagesAdapter.getItems().contains(message)) {
            return;
        }

        resetAllMessageActions();
        switch (event.getAction()) {
            case REMOVE:
                presenter.deleteMessage(message);
                break;
            case COMPLAIN:
                if (getContext() == null) {
                    return;
                }
                new ComplainDialog(getContext(), complaintText -> presenter.onSendComplaintButtonClick(message, complaintText)).show();
                break;
            // Shows the reply preview. Attachments are summarised by a fixed label for image,
            // audio or document, chosen by the attachment extension.
            case ANSWER:
                answerView.setVisibility(View.VISIBLE);
                String content;
                if (TextUtils.isEmpty(message.attachment)) {
                    content = message.message;
                } else {
                    if (Utils.isImage(message.attachmentExtension)) {
                        content = "Картинка";
                    } else if (Utils.isAudioFileExtension(message.attachmentExtension)) {
                        content = "Аудио сообщение";
                    } else {
                        content = "Документ";
                    }
                }
                // Content shorter than 15 characters is shown whole. Anything longer goes through
                // the answer_content format with its first 15 characters: a 40-character text
                // shows characters 0 to 14.
                if (content.length() < 15) {
                    answerContent.setText(content);
                } else {
                    if (getContext() != null) {
                        answerContent.setText(getContext().getString(R.string.answer_content, content.substring(0, 15)));
                    }
                }
                answerTitle.setText(message.getAuthorFullName());
                // The presenter keeps the reply target until clickCloseAnswer or clearAnswer sets
                // it back to null.
                presenter.setAnswerMessage(message);
                break;
            case FORWARD:
                bottomViewFlipper.setDisplayedChild(VIEW_FLIPPER_FORWARD_MESSAGES);
                // Forwarding starts with the long-pressed message selected. Further selections
                // come through the adapter and setOnSelectMessageAction.
                chatMessagesAdapter.initSelectedMessages(message);
                break;
            case EDIT:
                // Switches back to the typing panel, loads the message text and puts the cursor at
                // its end.
                bottomViewFlipper.setDisplayedChild(VIEW_FLIPPER_SEND_MESSAGE);
                this.mEdittableMessage = message;
                messageEditTextView.setVisibility(View.VISIBLE);
                messageEditText.setText(message.message);
                messageEditText.setSelection(messageEditText.getText().length());
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result drops any pending file, including the temp file made for the camera,
        // so onResume uploads nothing.
        if (resultCode == Activity.RESULT_CANCELED) {
            fileToUpload = null;
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_IMAGE_CAPTURE:
                // On devices that Utils marks as needing it, the photo is re-saved rotated by 90.
                // The upload itself is left to onResume.
                if (Utils.isRequireRotatePhoto()) {
                    fileToUpload = FileUtils.resaveBitmap(fileToUpload, 90);
                }
                return;
            case REQUEST_CODE_FILE_PICK:
                if (data != null && data.getData() != null) {
                    Uri selectedFileUri = data.getData();
                    // The document URI is resolved to a file path. Only a file that exists on disk
                    // becomes pending, and onResume then sends it.
                    String selectedFilePath = FilesUtils.getPath(getContext(), selectedFileUri);
                    Log.e(TAG, "selectedFilePath " + selectedFilePath);
                    File file = new File(selectedFilePath);
                    if (file.exists()) {
                        fileToUpload = file;
                    } else {
                        toast(R.string.open_file_error_title, true);
                    }
                }
                return;
            // Gallery images break out of the switch and are copied in the block below.
            case REQUEST_CODE_IMAGE_PICK:
                break;
            case REQUEST_CODE_MESSAGE_IMAGE_ACTION:
                // The full-image screen returns flags for the chosen action. With neither flag
                // set, action stays null and onActionMessageClick ignores the event.
                boolean forward = data.getBooleanExtra("forward_message", false);
                boolean complain = data.getBooleanExtra("complain_message", false);
                Message message = (Message) data.getSerializableExtra("chat_message");
                MessageActionEvent.Action action = null;
                if (forward) {
                    action = MessageActionEvent.Action.FORWARD;
                } else if (complain) {
                    action = MessageActionEvent.Action.COMPLAIN;
                }
                onActionMessageClick(new MessageActionEvent(message, action));
                break;
            default:
                return;
        }

        // Copies the picked content URI into a new photo file on an io thread, then sets it as
        // pending and sends it on the main thread. If the copy fails the error is only printed and
        // nothing is sent.
        if (data != null && data.getData() != null) {
            Flowable.just(data.getData())
                    .map(uri -> {
                        File copiedImage = FileUtils.getPhotoFile();
                        if (copiedImage != null) {
                            try {
                                FileUtils.copy(data.getData(), copiedImage, getActivity());
                            } catch (Exception e) {
                                e.printStackTrace();
                                throw e;
                            }
                        }
                        return copiedImage;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(file -> {
                        fileToUpload = file;
                        sendFile();
                    }, Throwable::printStackTrace);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each request here asks for exactly one permission, so only a single granted result
        // resumes the matching action. A denial falls through to the superclass.
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case REQUEST_PERMISSION_CAMERA:
                    pickPhoto();
                    return;
                case REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE_FOR_UPLOAD_DOCUMENT:
                    pickFile();
                    return;
                case REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE_FOR_UPLOAD_IMAGE:
                    pickImage();
                    return;
                case REQUEST_PERMISSION_AUDIO_RECORD:
                    recordAudio();
                    return;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick(R.id.avatarImageView)
    void onAvatarClick() {
        // Only one-to-one chats with a known user open a profile; group avatars are ignored.
        if (!mChat.isGroup && mChat.user != null) {
            presenter.onUserAvatarClick(mChat.user.id);
        }
    }

    @OnClick({R.id.cancelSendImageImageView, R.id.cancelSendFileImageView})
    void clickCancelUploadFile() {
        presenter.cancelSendFile();
    }

    @OnClick(R.id.moreImageView)
    void clickMore() {
        // The notifications item's title is updated on every open to match the current mute state.
        popupMenu.getMenu().findItem(R.id.notificationsMenuItem).setTitle(mChat.showNotify ? R.string.turn_off_notifications : R.string.turn_on_notifications);
        popupMenu.show();
    }

    private void clickDeleteChat() {
        if (getContext() == null || mChat == null) {
            return;
        }
        // Deleting needs confirmation; the presenter is only called from the dialog's confirm
        // action.
        AlertDialog alertDialog = new AlertDialog(getContext(), getString(R.string.remove_chat), getString(R.string.attention), () -> {
            presenter.deleteChat();
        });
        alertDialog.setWithCancelButton(true);
        alertDialog.show();
    }

    @OnClick(R.id.soundImageView)
    void clickChangePushEnable() {
        presenter.changeNotifyState();
    }

    @OnClick({R.id.cancelForwardImageView, R.id.cancelForwardingTextView})
    void clickCloseForwarding() {
        resetAllMessageActions();
        bottomViewFlipper.setDisplayedChild(VIEW_FLIPPER_SEND_MESSAGE);
    }

    @OnClick(R.id.cancelReplyImageView)
    void clickCloseAnswer() {
        answerView.setVisibility(View.GONE);
        presenter.setAnswerMessage(null);
    }

    @Override
    public void clearAnswer() {
        clickCloseAnswer();
    }


    @OnClick(R.id.cancelRecordImageView)
    void clickCloseRecord() {
        // Cancels the recording without sending it.
        stopRecording(false);
        bottomViewFlipper.setDisplayedChild(VIEW_FLIPPER_SEND_MESSAGE);
    }

    @OnClick(R.id.cancelEditImageView)
    void clickCloseEditMessage() {
        mEdittableMessage = null;
        messageEditTextView.setVisibility(View.GONE);
        messageEditText.setText("");
    }

    @OnClick(R.id.backImageView)
    void clickBackButton() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @OnClick(R.id.sendMessageButton)
    void sendMessageButton() {
        // Empty text is ignored. In edit mode the edited message is sent through the presenter and
        // edit mode ends; the text box is cleared either way.
        String message = messageEditText.getText().toString();
        if (!TextUtils.isEmpty(message)) {
            if (mEdittableMessage == null) {
                presenter.sendMessage(message);
            } else {
                presenter.editMessage(mEdittableMessage, message);
                resetAllMessageActions();
            }
            messageEditText.setText("");
        }
    }

    @OnClick(R.id.sendAudioImageView)
    void sendAudioImageView() {
        // Stops the recording and sends it after the delay in stopRecording. Without a recording
        // file, the button only returns to the typing panel.
        if (audioToUpload != null) {
            stopRecording(true);
        }
        bottomViewFlipper.setDisplayedChild(VIEW_FLIPPER_SEND_MESSAGE);
    }


    @OnClick(R.id.attachImageView)
    void clickAttachmentMenu() {
        if (getActivity() == null) {
            return;
        }
        Utils.hideSoftKeyboard(getActivity());
        attachmentMenu.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.closeAttachmentMenuImageView)
    void clickCloseMenu() {
        attachmentMenu.setVisibility(View.GONE);
    }

    /**
     * Closes the full-size image. The scale view is reset to a transparent image and its spinner
     * made visible again for next time, and the background blur is removed.
     */
    @OnClick(R.id.cancelBigImageImageView)
    void clickCloseBigImage() {
        photoView.setVisibility(View.GONE);
        scaleImageView.setImage(ImageSource.resource(android.R.color.transparent));
        imageProgress.setVisibility(View.VISIBLE);
        Utils.deleteBlur(mainContainer);
    }

    @OnClick(R.id.okTextView)
    void forwardMessagesClick() {
        if (getView() == null) {
            return;
        }
        // The selection is read and passed to the contacts screen before clickCloseForwarding
        // clears it.
        navigate(ContactsFragment.newInstance(chatMessagesAdapter.getSelectedMessages()));
        clickCloseForwarding();
    }


    @OnClick({R.id.attachDocumentTextView, R.id.attachPhotoTextView, R.id.attachPictureTextView, R.id.attachAudioTextView})
    void onAttachItemClick(View view) {
        // The attachment menu is closed after each choice, whether or not a permission prompt
        // follows.
        callAttach(view.getId());
        attachmentMenu.setVisibility(View.GONE);
    }

    @OnClick(R.id.smileImageView)
    void smileImageViewClick() {
        mEmojiPopup.toggle();
    }

    /**
     * The flipper shows child 0, the list, when there are messages and child 1 when the chat is
     * empty.
     */
    @Override
    public void showMessages(List<Message> messages) {
        chatMessagesAdapter.setItems(messages);
        viewFlipper.setDisplayedChild(chatMessagesAdapter.getItemCount() > 0 ? 0 : 1);
    }

    private void showFullImage(Message message) {
        ImageMessageDetails.startActivityForResult(this, message, REQUEST_CODE_MESSAGE_IMAGE_ACTION);
    }

    /**
     * While a file uploads, the attach and audio buttons are hidden so that a second upload cannot
     * start, and the uploading row is shown.
     */
    @Override
    public void isFileUploading(boolean upload) {
        attachImageView.setVisibility(!upload ? View.VISIBLE : View.GONE);
        attachAudioTextView.setVisibility(!upload ? View.VISIBLE : View.GONE);
        uploadingMessage.setVisibility(upload ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateUploadingProgress(int progress) {
        // Both progress rings are updated because either the image or the file layout may be
        // visible.
        imageDonutProgress.setProgress(progress);
        fileDonutProgress.setProgress(progress);
    }

    @Override
    public void updateUploadingFileInfo(File media) {
        Date currentTime = DateUtils.currentDate(preferences.getUser().timeZone);
        boolean isAudio = Utils.isAudioFileExtension(media.getAbsolutePath().substring(media.getAbsolutePath().lastIndexOf(".") + 1));
        fileNameTextView.setText(isAudio ? getString(R.string.audio) : media.getName());
        fileSizeTextView.setText(getFileSizeLabel(media));
        fileTimeTextView.setText(DateUtils.getFormattedTime(currentTime));
    }

    /**
     * Sizes are whole kilobytes from integer division, then shown with two decimals. For example
     * 1536 bytes gives 1 and "1.00 Kb", and 3 145 728 bytes gives 3072 and "3.00 Mb". A null file
     * gives an empty label.
     */
    private static String getFileSizeLabel(File file) {
        if (file == null) {
            return "";
        }
        Double size = (double) (file.length() / 1024);
        return size >= 1024 ? String.format("%.2f Mb", size / 1024) : String.format("%.2f Kb", size);
    }

    @Override
    public void showEndlessProgressBar(boolean show) {
        endlessIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            startEndlessAnimation();
        } else {
            stopEndlessAnimation();
        }
    }

    @Override
    public void updateNotifyState(boolean showNotify) {
        // Stores the new state in the shared chat object so that clickMore's menu title and the
        // sound icon agree.
        mChat.showNotify = showNotify;
        soundImageView.setVisibility(mChat.showNotify ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSendComplaint() {
        toast(R.string.complain_success);
    }

    @Override
    public void openProfile(long userId) {
        navigate(ProfileFragment.newInstance(userId, false));
    }

    @Override
    public void close() {
        if (getActivity() == null) {
            return;
        }
        getActivity().onBackPressed();
    }

    @Override
    public void updateUserStatus(boolean isOnline) {
        if (!isAdded()) {
            return;
        }
        statusTextView.setText(mChat.isGroup ? mChat.name : getString(isOnline ? R.string.online : R.string.offline));
    }
}
