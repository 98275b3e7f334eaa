/*
 * Drives the chat message list. Each message is shown in one of four row layouts, chosen by
 * whether the signed-in user wrote it and whether it carries a forward payload shown as a reply
 * block. ViewHolder.updateView fills a ViewFlipper with text, image, file or audio content, plus
 * the reply preview, selection checkbox, read marks and group-chat author details. Rows sit under
 * sticky date headers keyed by local midnight. The adapter also owns one MediaPlayer: tapping an
 * audio message selects it, startPlaying prepares a player asynchronously, and a Handler loop
 * updates the seek bar and label of the selected row. stopPlayingAudioMessage releases the players
 * and ends that loop. The selection list is shared by all rows, and whenever it is non-empty every
 * row shows a checkbox.
 */
package com.selmenia.onlinesadik.ui.chat;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.data.model.Message;
import com.selmenia.onlinesadik.data.model.User;
import com.selmenia.onlinesadik.ui.base.BaseAdapter;
import com.selmenia.onlinesadik.ui.base.BaseViewHolder;
import com.selmenia.onlinesadik.util.Utils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.vanniktech.emoji.EmojiTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

public class ChatMessagesAdapter extends BaseAdapter<Message, ChatMessagesAdapter.ViewHolder>
        implements StickyRecyclerHeadersAdapter<ChatMessagesAdapter.HeaderViewHolder> {

    /**
     * Child indices used by both contentViewFlipper and replyFlipper. They must match the child
     * order in the row layouts.
     */
    private static final int VIEW_FLIPPER_TEXT = 0;
    private static final int VIEW_FLIPPER_IMAGE = 1;
    private static final int VIEW_FLIPPER_FILE = 2;
    private static final int VIEW_FLIPPER_AUDIO = 3;

    /**
     * View types produced by getItemViewType and turned into layouts by newViewHolder.
     */
    private static final int LAYOUT_MY_MESSAGE = 0;
    private static final int LAYOUT_OPPONENT_MESSAGE = 1;
    private static final int ANSWERED_BY_ME_MESSAGE = 2;
    private static final int ANSWERED_BY_OPPONENT_MESSAGE = 3;

    /**
     * Controls whether avatars and author names are shown. Change it through setGroupChat so every
     * row is rebound.
     */
    private boolean isGroupChat = false;

    /**
     * Called on a long press of a row or of its image.
     */
    private OnItemClickListener<Message> mOnLongItemClickListener;
    /**
     * Receives the number of selected messages after each selection change.
     */
    private Action1<Integer> onSelectMessageAction;
    private Action1<User> onAvatarClick;

    /**
     * Shared by all rows. Being non-empty is what puts every row into selecting mode.
     */
    private List<Message> mSelectedMessages = new ArrayList<>();

    @Inject
    ChatMessagesAdapter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void addItem(int index, Message message) {
        // Skips a message already in the list, judged by Message.equals, so a message delivered
        // twice appears once. The check scans the whole list.
        if (mItems.contains(message)) return;
        super.addItem(index, message);
    }

    @Override
    public int getItemViewType(int position) {
        Message message = getItem(position);
        if (isMyMessage(message)) {
            if (message.forward != null) {
                return ANSWERED_BY_ME_MESSAGE;
            }
            return LAYOUT_MY_MESSAGE;
        } else {
            if (message.forward != null) {
                return ANSWERED_BY_OPPONENT_MESSAGE;
            }
            return LAYOUT_OPPONENT_MESSAGE;
        }
    }

    @Override
    protected ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // An unknown view type returns null.
        switch (viewType) {
            case LAYOUT_MY_MESSAGE:
                return new ViewHolder(R.layout.list_item_my_message, parent);
            case LAYOUT_OPPONENT_MESSAGE:
                return new ViewHolder(R.layout.list_item_opponent_message, parent);
            case ANSWERED_BY_ME_MESSAGE:
                return new ViewHolder(R.layout.list_item_answered_message, parent);
            case ANSWERED_BY_OPPONENT_MESSAGE:
                return new ViewHolder(R.layout.list_item_answered_opponent_message, parent);
        }
        return null;
    }

    void setGroupChat(boolean groupChat) {
        isGroupChat = groupChat;
        // A full refresh is needed because the avatar and name visibility of every row depend on
        // this flag.
        notifyDataSetChanged();
    }

    private boolean isMyMessage(Message message) {
        // The user is read from preferences on every call, which happens at least once per row
        // bind. A stored user must exist, or the id comparison fails.
        User user = mDataManager.getPreferences().getUser();
        return user.id == message.getAuthorId();
    }

    void setOnSelectMessageAction(Action1<Integer> onSelectMessagesAction) {
        this.onSelectMessageAction = onSelectMessagesAction;
    }

    void onAvatarClick(Action1<User> action) {
        this.onAvatarClick = action;
    }

    @Override
    public long getHeaderId(int position) {
        // Truncates the timestamp to midnight in the default time zone, so all messages from one
        // calendar day share a header id. Example: a message at 14:35:12.500 maps to 00:00:00.000
        // of the same day.
        long millis = getItem(position).getMillis();
        Calendar cal = new GregorianCalendar();
        cal.setTimeInMillis(millis);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(R.layout.list_item_message_date_header, parent);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        // Any item under a header shares its day, so the item at this position yields that day's
        // date label.
        TextView dateTimeTextView = holder.itemView.findViewById(R.id.dateTimeTextView);
        dateTimeTextView.setText(getItem(position).getFormattedDate(dateTimeTextView.getContext(), false));
    }

    void initSelectedMessages(Message longClickMessage) {
        // Passing a message starts selecting mode with that message and reports a count of 1.
        // Passing null leaves the list empty, which ends selecting mode without calling the
        // callback. Either way every row is rebound to show or hide its checkbox.
        mSelectedMessages.clear();
        if (longClickMessage != null) {
            mSelectedMessages.add(longClickMessage);
        }
        if (onSelectMessageAction != null && mSelectedMessages.size() > 0) {
            onSelectMessageAction.call(mSelectedMessages.size());
        }
        notifyDataSetChanged();
    }

    ArrayList<Message> getSelectedMessages() {
        // Returns a copy, so callers cannot change the adapter's selection.
        return new ArrayList<>(mSelectedMessages);
    }

    class HeaderViewHolder extends BaseViewHolder<String> {

        HeaderViewHolder(@LayoutRes int layoutId, ViewGroup parent) {
            super(layoutId, parent);
        }
    }

    class ViewHolder extends BaseViewHolder<Message> {

        @BindView(R.id.messageTextView)
        TextView messageTextView;

        @BindView(R.id.attachmentImageView)
        ImageView attachmentImageView;

        @BindView(R.id.attachmentDocTextView)
        TextView attachmentDocTextView;

        @BindView(R.id.attachmentSizeTextView)
        TextView attachmentSizeTextView;

        @BindView(R.id.contentViewFlipper)
        ViewFlipper contentViewFlipper;

        @BindView(R.id.messageBodyLinearLayout)
        LinearLayout messageBodyLinearLayout;

        @BindView(R.id.audioImageView)
        ImageView audioImageView;

        @BindView(R.id.audioDurationTextView)
        TextView audioDurationTextView;

        @BindView(R.id.avatarImageView)
        @Nullable
        ImageView avatarImageView;

        @BindView(R.id.badgeOnlineView)
        @Nullable
        View badgeOnlineView;

        @BindView(R.id.checkBox)
        CheckBox checkBox;

        @BindView(R.id.forwardedFromTextView)
        TextView forwardedFromTextView;

        @BindView(R.id.audioProgressSeekBar)
        SeekBar audioProgressSeekBar;

        @BindView(R.id.attachmentDocImageView)
        View attachmentDocImageView;

        @BindView(R.id.userNameTextView)
        @Nullable
        TextView userNameTextView;

        @BindView(R.id.replyFlipper)
        @Nullable
        ViewFlipper replyFlipper;

        @BindView(R.id.authorTextViewAnswered)
        @Nullable
        EmojiTextView authorTextViewAnswered;

        @BindView(R.id.messageTextViewAnswered)
        @Nullable
        EmojiTextView messageTextViewAnswered;

        @BindView(R.id.attachmentImageViewAnswered)
        @Nullable
        RoundedImageView attachmentImageViewAnswered;

        @BindView(R.id.audioTextViewAnswered)
        @Nullable
        TextView audioTextViewAnswered;

        @BindView(R.id.audioDurationTextViewAnswered)
        @Nullable
        TextView audioDurationTextViewAnswered;

        @BindView(R.id.attachmentDocTextViewAnswered)
        @Nullable
        TextView attachmentDocTextViewAnswered;

        @BindView(R.id.attachmentSizeTextViewAnswered)
        @Nullable
        TextView attachmentSizeTextViewAnswered;

        /**
         * One time label per content type. All of them are updated, so whichever flipper child is
         * showing displays the correct time.
         */
        @BindViews({R.id.textMessageTimeTextView, R.id.imageTimeTextView, R.id.audioTimeTextView, R.id.fileTimeTextView})
        List<TextView> timeViews;

        @BindViews({R.id.textMessageUserNameTextView, R.id.imageUserNameTextView, R.id.audioUserNameTextView, R.id.fileUserNameTextView})
        List<TextView> userNameViews;

        ViewHolder(@LayoutRes int layoutId, ViewGroup parent) {
            super(layoutId, parent);
        }

        @Override
        public void updateView(final Message message) {
            super.updateView(message);

            // The reply block is filled only when the message has a forward payload and the layout
            // has a replyFlipper, which only the answered layouts do.
            if (message.forward != null && replyFlipper != null) {
                if (!TextUtils.isEmpty(message.forward.attachment)) {
                    if (Utils.isImage(message.forward.attachmentExtension)) {

                    } else if (Utils.isAudioFileExtension(message.forward.attachmentExtension)) {

                    } else {

                    }
                } else {
                    String messageText = message.forward.message;
                }
                if (authorTextViewAnswered != null) {
                    authorTextViewAnswered.setText(message.forward.getAuthorFullName());
                }
                // An empty attachment name means a text reply. Otherwise the extension decides
                // between image, audio and file, checked in that order.
                if (TextUtils.isEmpty(message.forward.attachmentName)) {
                    if (messageTextViewAnswered != null) {
                        messageTextViewAnswered.setText(message.forward.message);
                        replyFlipper.setDisplayedChild(VIEW_FLIPPER_TEXT);
                    }
                } else if (Utils.isImage(message.forward.getAttachmentExtension())) {
                    if (attachmentImageViewAnswered != null) {
                        // A tap on the reply image reports the forward payload, not the row's own
                        // message.
                        attachmentImageViewAnswered.setOnClickListener(view -> mOnItemClickListener.onItemClick(getAdapterPosition(), message.forward, view));
                    }
                    // The thumbnail link is preferred, with the full attachment link as fallback.
                    String url = message.forward.getAttachmentThumbLink();
                    if (url == null) url = message.forward.getAttachmentLink();
                    // When this forward payload is the photo being uploaded, its last loaded
                    // drawable serves as both placeholder and error image, so the picture stays
                    // visible while it loads or if loading fails.
                    if (lastUploadingPhotoMessage != null && lastUploadingPhotoMessage.sendId.equals(message.forward.sendId)) {
                        Glide.with(getContext())
                                .load(url)
                                .placeholder(lastUploadingDrawable)
                                .error(lastUploadingDrawable)
                                .into(attachmentImageViewAnswered);
                    } else {
                        Glide.with(getContext())
                                .load(url)
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        // The drawable is cached only while uploading. Returning
                                        // false lets Glide still set it on the view.
                                        if (message.forward.isUploading) {
                                            lastUploadingDrawable = resource;
                                        }
                                        return false;
                                    }

                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        return false;
                                    }
                                })
                                .into(attachmentImageViewAnswered);
                        // Remembered by sendId, so the next bind of this payload takes the
                        // placeholder branch above.
                        if (message.forward.isUploading) lastUploadingPhotoMessage = message.forward;
                    }
                    replyFlipper.setDisplayedChild(VIEW_FLIPPER_IMAGE);
                } else if (Utils.isAudioFileExtension(message.forward.getAttachmentExtension())) {
                    if (audioTextViewAnswered != null) {
                        // The reply audio preview always shows the play icon, whatever the
                        // playback state.
                        audioTextViewAnswered.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_audio_play_my, 0, 0, 0);
                    }
                    if (audioDurationTextViewAnswered != null) {
                        audioDurationTextViewAnswered.setText(message.forward.getDurationString());
                    }
                    replyFlipper.setDisplayedChild(VIEW_FLIPPER_AUDIO);
                } else {
                    if (attachmentDocTextViewAnswered != null)
                        attachmentDocTextViewAnswered.setText(message.forward.attachmentName);
                    if (attachmentSizeTextViewAnswered != null)
                        attachmentSizeTextViewAnswered.setText(message.forward.getFileSizeLabel());
                    replyFlipper.setDisplayedChild(VIEW_FLIPPER_FILE);
                }
            }

            boolean isMyMessage = isMyMessage(message);
            boolean isForwardMessage = message.forwardFrom != null;
            // forwardFrom, unlike forward, only adds a "forwarded from" label above the body.
            forwardedFromTextView.setVisibility(isForwardMessage ? View.VISIBLE : View.GONE);
            if (isForwardMessage) {
                forwardedFromTextView.setText(getContext().getString(R.string.forwarded_message, message.forwardFrom.getFullName()));
            }
            // The background is chosen by author. Non-forwarded image messages clear it further
            // down.
            messageBodyLinearLayout.setBackgroundResource(isMyMessage ? R.drawable.bg_message_my : R.drawable.bg_message_opponent);
            // Recomputed on every bind from the shared list, so a full refresh switches all rows
            // at once.
            boolean isSelectingMode = mSelectedMessages.size() > 0;
            checkBox.setVisibility(isSelectingMode ? View.VISIBLE : View.GONE);

            // Ставим слушатель на выделение
            itemView.setOnLongClickListener(v -> {
                if (mOnLongItemClickListener != null) {
                    mOnLongItemClickListener.onItemClick(getAdapterPosition(), message, itemView);
                }
                return false;
            });

            // В режиме выделения нажатия на сообщение должны отмечать сообщение
            if (isSelectingMode) {
                // A recycled holder may still carry the listener for its previous message.
                // Detaching it before setChecked keeps that listener from adding or removing the
                // wrong message.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(isSelectedMessage(message.id));
                // Adding and removing go by the message object, while isSelectedMessage matches by
                // id.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        mSelectedMessages.add(message);
                    } else {
                        mSelectedMessages.remove(message);
                    }
                    if (onSelectMessageAction != null)
                        onSelectMessageAction.call(mSelectedMessages.size());
                });
            }

            boolean isImage;
            // A message with no attachment name is shown as text. isImage later picks the photo
            // style of read mark.
            if (TextUtils.isEmpty(message.attachmentName)) {
                isImage = false;
                messageTextView.setText(message.message);
                contentViewFlipper.setDisplayedChild(VIEW_FLIPPER_TEXT);
            } else {
                if (Utils.isImage(message.getAttachmentExtension())) {
                    isImage = true;

                    // The image takes taps for actionClick, so it needs its own long-press handler
                    // to report selection like the rest of the row.
                    attachmentImageView.setOnLongClickListener(v -> {
                        if (mOnLongItemClickListener != null) {
                            mOnLongItemClickListener.onItemClick(getAdapterPosition(), message, itemView);
                        }
                        return false;
                    });

                    // Pixel margins are computed once, with 0 marking "not yet computed". Example:
                    // at density 2.0, photoMargin is 20 px and photoMarginStart is 160 px.
                    if (photoMargin == 0)
                        photoMargin = (int) (getContext().getResources().getDisplayMetrics().density * 10);
                    if (photoMarginStart == 0)
                        photoMarginStart = (int) (getContext().getResources().getDisplayMetrics().density * 80);
                    RelativeLayout.LayoutParams attachmentImageViewLayoutParams = (RelativeLayout.LayoutParams) attachmentImageView.getLayoutParams();
                    // setMargins takes left, top, right, bottom. A forwarded image gets
                    // photoMargin on every side. Otherwise only the far side gets
                    // photoMarginStart: the left for the user's own messages, the right for the
                    // opponent's.
                    int margin = isForwardMessage ? photoMargin : 0;
                    if (isMyMessage) {
                        attachmentImageViewLayoutParams.setMargins(isForwardMessage ? margin : photoMarginStart, margin, margin, margin);
                    } else {
                        attachmentImageViewLayoutParams.setMargins(margin, margin, isForwardMessage ? margin : photoMarginStart, margin);
                    }
                    attachmentImageView.setLayoutParams(attachmentImageViewLayoutParams);

                    String url = message.getAttachmentThumbLink();
                    if (url == null) url = message.getAttachmentLink();
                    // Same uploading-placeholder logic as the reply image, keyed by this message's
                    // sendId.
                    if (lastUploadingPhotoMessage != null && lastUploadingPhotoMessage.sendId.equals(message.sendId)) {
                        Glide.with(getContext())
                                .load(url)
                                .placeholder(lastUploadingDrawable)
                                .error(lastUploadingDrawable)
                                .into(attachmentImageView);
                    } else {
                        Glide.with(getContext())
                                .load(url)
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        if (message.isUploading) {
                                            lastUploadingDrawable = resource;
                                        }
                                        return false;
                                    }

                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        return false;
                                    }
                                })
                                .into(attachmentImageView);
                        if (message.isUploading) lastUploadingPhotoMessage = message;
                    }
                    // A non-forwarded image is shown without a bubble background.
                    if (!isForwardMessage)
                        messageBodyLinearLayout.setBackground(null);// Фоновое изображение
                    contentViewFlipper.setDisplayedChild(VIEW_FLIPPER_IMAGE);
                } else {
                    isImage = false;
                    if (Utils.isAudioFileExtension(message.getAttachmentExtension())) {
                        int iconId = R.drawable.ic_audio_play_my;
                        // Pause icon only when this is the selected audio message and the player
                        // is playing. Otherwise play. Example: an opponent's message that is not
                        // selected gets ic_audio_play, and the user's own gets ic_audio_play_my.
                        if (isSelectedAudioMessage(message.id) && mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                            iconId = isMyMessage ? R.drawable.ic_audio_pause_my : R.drawable.ic_audio_pause;
                        } else if (!isMyMessage) {
                            iconId = R.drawable.ic_audio_play;
                        }
                        audioImageView.setImageResource(iconId);

                        // Only the row of the selected audio message claims the current seek bar
                        // and label, which the Handler loop then updates. The identity check keeps
                        // the same bar from being re-registered on each rebind.
                        if (isSelectedAudioMessage(message.id)) {
                            audioProgressSeekBar.setEnabled(true);
                            if (mMediaPlayer != null && currentAudioProgressSeekBar != audioProgressSeekBar) {
                                currentAudioProgressSeekBar = audioProgressSeekBar;
                                currentAudioDurationTextView = audioDurationTextView;
                                audioProgressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                                    @Override
                                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                        // Only user drags seek. A seek while paused also resumes
                                        // playback.
                                        if (mMediaPlayer != null && fromUser) {
                                            mMediaPlayer.seekTo(progress);
                                            if (!mMediaPlayer.isPlaying()) {
                                                playPauseAudio();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onStartTrackingTouch(SeekBar seekBar) {

                                    }

                                    @Override
                                    public void onStopTrackingTouch(SeekBar seekBar) {

                                    }
                                });
                            }
                        } else {
                            // Other audio rows disable their bar. If this recycled holder held the
                            // current slot it gives it up, so the loop stops writing into a row
                            // now showing another message.
                            audioProgressSeekBar.setOnSeekBarChangeListener(null);
                            audioProgressSeekBar.setEnabled(false);
                            if (currentAudioProgressSeekBar == audioProgressSeekBar) {
                                currentAudioProgressSeekBar = null;
                                currentAudioDurationTextView = null;
                            }
                        }
                        // The static duration. For the playing row, the loop overwrites it with
                        // "position/total".
                        audioDurationTextView.setText(message.getDurationString());
                        contentViewFlipper.setDisplayedChild(VIEW_FLIPPER_AUDIO);
                    } else {
                        attachmentDocTextView.setText(message.attachmentName);
                        attachmentSizeTextView.setText(message.getFileSizeLabel());
                        contentViewFlipper.setDisplayedChild(VIEW_FLIPPER_FILE);
                    }
                }
            }

            // Only the user's own messages get a read mark. isView picks mark_3 over mark_1, with
            // photo variants for images. Opponent messages get 0, meaning no drawable.
            for (TextView timeTextView : timeViews) {
                int markDrawable = 0;
                if (isMyMessage)
                    markDrawable = isImage ? (message.isView ? R.drawable.ic_mark_3_photo_my : R.drawable.ic_mark_1_photo_my)
                            : (message.isView ? R.drawable.ic_mark_3_my : R.drawable.ic_mark_1_my);
                timeTextView.setCompoundDrawablesWithIntrinsicBounds(markDrawable, 0, 0, 0);
                timeTextView.setText(message.getFormattedTime());
            }

            if (userNameViews != null) {
                for (TextView userNameTextView : userNameViews) {
                    if (userNameTextView != null) {
                        userNameTextView.setVisibility(isGroupChat ? View.VISIBLE : View.GONE);
                    }
                }
            }
            if (avatarImageView != null)
                avatarImageView.setVisibility(isGroupChat ? View.VISIBLE : View.GONE);

            // Consecutive messages from the same author collapse. Example: if rows 4 and 5 share
            // an author id, row 5 keeps its avatar space but makes it INVISIBLE, and hides its
            // name with GONE.
            if (isGroupChat) {

                Message prevMessage = getAdapterPosition() > 0 ? getItem(getAdapterPosition() - 1) : null;

                if (avatarImageView != null) {
                    Glide.with(avatarImageView)
                            .load(message.getAuthorIcon())
                            .error((message.author != null) ? message.author.getPlaceholderRes() : R.drawable.ic_male_placeholder)
                            .into(avatarImageView);
                    avatarImageView.setVisibility(prevMessage != null && message.getAuthorId() == prevMessage.getAuthorId() ? View.INVISIBLE : View.VISIBLE);
                }

                for (TextView userNameTextView : userNameViews) {
                    if (userNameTextView != null) {
                        userNameTextView.setText(message.getAuthorFullName());
                        userNameTextView.setVisibility(prevMessage != null && message.getAuthorId() == prevMessage.getAuthorId() ? View.GONE : View.VISIBLE);
                    }
                }

                if (badgeOnlineView != null) {
                    badgeOnlineView.setBackgroundResource(message.isAuthorOnline() ? R.drawable.bg_online : R.drawable.bg_offline_reverse);
                }
            }

        }

        @OnClick({R.id.attachmentDocTextView, R.id.attachmentDocImageView, R.id.attachmentImageView})
        void actionClick(View v) {
            // Reports the row's message and the tapped view, shared by the document link, document
            // icon and image.
            mOnItemClickListener.onItemClick(getAdapterPosition(), getItem(getAdapterPosition()), v);
        }

        @OnClick(R.id.audioImageView)
        @Optional
        void onAudioImageViewClick(View v) {
            // The click is reported first. If a prepared player exists for this message it toggles
            // play and pause, otherwise it selects the message and starts a new player. While
            // preparing, mMediaPlayer is still null, so a tap then starts over.
            mOnItemClickListener.onItemClick(getAdapterPosition(), getItem(getAdapterPosition()), v);
            final Message message = getItem(getAdapterPosition());
            if (mMediaPlayer != null && isSelectedAudioMessage(message.id)) {
                playPauseAudio();
            } else {
                setSelectedMessage(message);
                startPlaying(selectedAudioMessage);
            }
        }

        @OnClick(R.id.avatarImageView)
        @Optional
        void onAvatarClick() {
            // Ignored when no callback is set, the author is missing, or the message is the user's
            // own.
            if (onAvatarClick == null) return;
            Message message = getItem(getAdapterPosition());
            if (message != null && message.author != null && !isMyMessage(message)) {
                onAvatarClick.call(message.author);
            }
        }

        private void resetForwardLayout() {
        }
    }

    // Плеер для аудио сообщения
    private MediaPlayer mMediaPlayer = null;
    /**
     * mPreparingMediaPlayer holds a player from creation until it is prepared, when it moves to
     * mMediaPlayer. stopPlayingAudioMessage releases both.
     */
    private MediaPlayer mPreparingMediaPlayer = null;
    private Message selectedAudioMessage = null;
    /**
     * These point into the row currently bound to the selected audio message. updateView writes
     * them and the Handler loop reads them.
     */
    private TextView currentAudioDurationTextView;
    private SeekBar currentAudioProgressSeekBar;
    private Handler mHandler = new Handler();
    /**
     * Cached pixel margins for image messages. 0 means not yet computed.
     */
    private int photoMargin = 0;
    private int photoMarginStart = 0;

    private void setSelectedMessage(Message message) {
        // Rebinds the previously and newly selected rows so their icons and seek bars update.
        // prevPos stays -1 when nothing was selected.
        int prevPos = -1;
        if (selectedAudioMessage != null) {
            prevPos = getSelectedAudioMessagePosition();
        }
        selectedAudioMessage = message;
        int currentPos = getSelectedAudioMessagePosition();
        if (prevPos != currentPos) {
            notifyItemChanged(prevPos);
            notifyItemChanged(currentPos);
        }
    }

    private int getSelectedAudioMessagePosition() {
        // Linear scan by id. Returns NO_POSITION when the selected message is not in the list.
        for (int i = 0; i < getItems().size(); i++) {
            if (isSelectedAudioMessage(getItem(i).id))
                return i;
        }
        return RecyclerView.NO_POSITION;
    }

    private boolean isSelectedAudioMessage(long id) {
        if (selectedAudioMessage == null) return false;
        else return selectedAudioMessage.id == id;
    }

    private boolean isSelectedMessage(long id) {
        // Matches by id, not by object equality.
        for (Message message : mSelectedMessages) {
            if (message.id == id)
                return true;
        }
        return false;
    }

    void setOnLongItemClickListener(OnItemClickListener<Message> onLongItemClickListener) {
        mOnLongItemClickListener = onLongItemClickListener;
    }

    private void playPauseAudio() {
        // Toggles playback and rebinds every row, so play and pause icons follow the state.
        if (mMediaPlayer == null) return;
        if (!mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        } else {
            mMediaPlayer.pause();
        }
        notifyDataSetChanged();
    }

    private void startPlaying(final Message message) {
        // A message without an attachment link is ignored and any current playback continues.
        if (message.getAttachmentLink() == null) return;
        // The old player and progress loop are torn down before a new player is created.
        stopPlayingAudioMessage();
        mPreparingMediaPlayer = new MediaPlayer();
        try {
            mPreparingMediaPlayer.setDataSource(message.getAttachmentLink());
            // Once ready, the player moves to mMediaPlayer and starts, and the refresh shows the
            // pause icon and enables the seek bar.
            mPreparingMediaPlayer.setOnPreparedListener(mp -> {
                mPreparingMediaPlayer = null;
                mMediaPlayer = mp;
                mMediaPlayer.start();
                notifyDataSetChanged();
            });
            // Returning true marks the error handled. The failure clears the selection.
            mPreparingMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                onAudioLoadFailed();
                return true;
            });
            mPreparingMediaPlayer.prepareAsync();

            // On completion the player is paused, not released, so a later tap on this message
            // plays it again through playPauseAudio.
            mPreparingMediaPlayer.setOnCompletionListener(mp -> {
                mMediaPlayer.pause();
                notifyItemChanged(getSelectedAudioMessagePosition());
            });

            // Every 300 ms, while a player and a current seek bar exist, this sets the bar's max
            // and progress in milliseconds and the label from whole seconds. Example: 65,400 ms
            // passes 65. The loop reposts itself until stopPlayingAudioMessage removes it.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mMediaPlayer != null && currentAudioProgressSeekBar != null) {
                        currentAudioProgressSeekBar.setMax(mMediaPlayer.getDuration());
                        currentAudioProgressSeekBar.setProgress(mMediaPlayer.getCurrentPosition());
                        currentAudioDurationTextView.setText(String.format("%s/%s", Utils.getDurationString(mMediaPlayer.getCurrentPosition() / 1000), Utils.getDurationString(mMediaPlayer.getDuration() / 1000)));
                    }
                    mHandler.postDelayed(this, 300);
                }
            }, 300);

        } catch (IOException e) {
            Log.e("TEST", "prepare() failed");
            // A setDataSource failure ends up in the same reset as an asynchronous playback error.
            onAudioLoadFailed();
        }
    }

    void pauseIfPlayAudio() {
        // Pauses but keeps the player, so playback can resume from the same point.
        if (mMediaPlayer == null) return;
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
        notifyDataSetChanged();
    }

    void stopPlayingAudioMessage() {
        // Removing all Handler callbacks ends the progress loop before the players are released.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mPreparingMediaPlayer != null) {
            mPreparingMediaPlayer.release();
            mPreparingMediaPlayer = null;
        }
    }

    private void onAudioLoadFailed() {
        // Clears the selection along with the players, so no row still shows itself as selected.
        stopPlayingAudioMessage();
        selectedAudioMessage = null;
        notifyDataSetChanged();
    }

    /**
     * Shared by all rows. Holds the photo being uploaded and its last loaded drawable, used as
     * placeholder when that message's row is bound again.
     */
    private Message lastUploadingPhotoMessage = null;
    private Drawable lastUploadingDrawable = null;
    private final DataManager mDataManager;
}
