/*
 * Presents a single chat by keeping the view in sync with the shared chat and message stores in
 * MessagesProvider, while sending edits, deletions, complaints and notification changes to the
 * server. Attaching with a chat registers it as active, subscribes to both stores and loads the
 * first page; each store update is filtered to this chat's id before reaching the view. New
 * messages and files go through MessagesProvider.sendInChat, which reports upload progress back to
 * the view. The chat id, the last loaded message id and the pending reply target are shared by the
 * loading and sending paths.
 */
package com.selmenia.onlinesadik.ui.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.Chat;
import com.selmenia.onlinesadik.data.model.ComplaintType;
import com.selmenia.onlinesadik.data.model.Message;
import com.selmenia.onlinesadik.data.model.ShowNotifyResponse;
import com.selmenia.onlinesadik.data.model.User;
import com.selmenia.onlinesadik.data.remote.MessagesProvider;
import com.selmenia.onlinesadik.data.remote.SendInChatException;
import com.selmenia.onlinesadik.ui.base.BasePresenter;
import com.selmenia.onlinesadik.util.ProgressRequestBody;

import id.zelory.compressor.Compressor;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class ChatFragmentPresenter extends BasePresenter<ChatFragmentMvpView> {

    /**
     * Images are scaled so neither side exceeds these bounds in pixels and are re-encoded as JPEG
     * at this quality.
     */
    private static final int IMAGE_MAX_WIDTH = 960;
    private static final int IMAGE_MAX_HEIGHT = 960;
    private static final int IMAGE_COMPRESSION_QUALITY = 75;

    private final MessagesProvider messagesProvider;
    private Chat chat;
    /**
     * Id of the newest message shown so far, or -1 before any message has arrived; it selects
     * which page loadMore requests.
     */
    private long lastMessageId = -1;
    /**
     * Created on first compressed upload because it needs a Context, then reused for later
     * uploads.
     */
    private Compressor compressor;
    /**
     * Kept apart from the shared disposables so cancelSendFile can stop only the file upload.
     */
    private Disposable uploadFileDisposable;
    /**
     * Message being replied to; it is passed along with every send until replaced.
     */
    private Message toAnswer = null;

    @Inject
    ChatFragmentPresenter(MessagesProvider messagesProvider) {
        this.messagesProvider = messagesProvider;
    }

    /**
     * The plain attach is blocked because the presenter cannot work without a chat: later calls
     * read chat.id.
     */
    @Override
    @Deprecated
    public void attachView(ChatFragmentMvpView mvpView) {
        throw new RuntimeException("You shouldn't use deprecated attach method");
    }

    /**
     * The chat must be set before observing, because both store callbacks and loadMore read
     * chat.id.
     */
    void attachView(ChatFragmentMvpView mvpView, Chat chat) {
        super.attachView(mvpView);
        this.chat = chat;
        messagesProvider.setActiveChatId(chat.id);
        observe(messagesProvider.chatsRepo, this::onChatsUpdate);
        observe(messagesProvider.chatMessagesRepo, this::onChatMessagesUpdate);
        loadMore();
    }

    @Override
    public void detachView() {
        // The active chat id is cleared before the base detach, while the presenter still owns it.
        messagesProvider.removeActiveChatId();
        super.detachView();
    }

    /**
     * Store updates for other chats are ignored, and a missing entry leaves the cached chat
     * unchanged.
     */
    private void onChatsUpdate(LongSparseArray<Chat> chats) {
        Chat updatingChat = chats.get(chat.id);
        if (updatingChat == null) {
            return;
        }
        chat = updatingChat;
        ifViewAttached(view -> {
            if (chat.user != null) {
                view.updateUserStatus(chat.user.online);
            }
            view.updateNotifyState(chat.showNotify);
        });
    }

    /**
     * lastMessageId is updated only while a view is attached, so updates that arrive while
     * detached do not move the paging point.
     */
    private void onChatMessagesUpdate(LongSparseArray<List<Message>> chatMessages) {
        List<Message> messages = chatMessages.get(chat.id);
        if (messages == null) {
            return;
        }

        ifViewAttached(view -> {
            view.showMessages(messages);

            if (!messages.isEmpty()) {
                lastMessageId = messages.get(messages.size() - 1).id;
            }
        });
    }

    /**
     * With lastMessageId -1 the first page is requested; otherwise the request continues from that
     * id. Loaded messages go into the provider, and reach the view through onChatMessagesUpdate
     * rather than directly.
     */
    void loadMore() {
        ifViewAttached(view -> view.showEndlessProgressBar(true));
        Single<List<Message>> getChatMessages = lastMessageId != -1
                ? dataManager.getChatMessages(chat.id, lastMessageId)
                : dataManager.getChatMessages(chat.id);
        subscribe(getChatMessages, messages -> {
            ifViewAttached(view -> view.showEndlessProgressBar(false));
            messagesProvider.addMessages(chat.id, messages);
        }, e -> {
            showError(e);
            ifViewAttached(view -> view.showEndlessProgressBar(false));
        }, false);
    }

    void sendMessage(String message) {
        sendMessage(message, null);
    }

    /**
     * The view is reset even when there is no running upload, so this also clears a stale progress
     * bar.
     */
    void cancelSendFile() {
        if (uploadFileDisposable != null && !uploadFileDisposable.isDisposed()) {
            uploadFileDisposable.dispose();
        }
        ifViewAttached(view -> {
            view.isFileUploading(false);
            view.updateUploadingProgress(0);
        });
    }

    /**
     * The local object gets the new text right away, but the provider is told only after the
     * server confirms.
     */
    void editMessage(Message message, String newText) {
        message.message = newText;
        subscribe(dataManager.editMessage(message.id, chat.id, newText), () -> {
            messagesProvider.updateMessage(chat.id, message);
        }, false);
    }

    void deleteMessage(Message message) {
        subscribe(dataManager.deleteMessage(message.id, chat.id), () -> {
            messagesProvider.deleteMessage(chat.id, message);
        }, false);
    }

    public void setAnswerMessage(Message message) {
        toAnswer = message;
    }

    /**
     * The complaint is filed against this single message's id as a chat post.
     */
    void onSendComplaintButtonClick(Message message, String reason) {
        subscribe(dataManager.sendComplaint(reason, ComplaintType.CHATPOST, message.id),
                object -> ifViewAttached(ChatFragmentMvpView::onSendComplaint));
    }

    /**
     * The view closes before the chat is removed from the provider, once the server has confirmed
     * the deletion.
     */
    void deleteChat() {
        subscribe(dataManager.deleteChat(chat.id), () -> {
            ifViewAttached(ChatFragmentMvpView::close);
            messagesProvider.deleteChat(chat.id);
        });
    }

    /**
     * The new state is the inverse of the cached chat's flag; the view and provider change only
     * after the server replies, so a failed request leaves both as they were.
     */
    void changeNotifyState() {
        boolean newState = !chat.showNotify;
        Single<ShowNotifyResponse> changeNotifyState = dataManager.changeChatNotifyState(chat.id, newState);
        subscribe(changeNotifyState, response -> {
            ifViewAttached(view -> view.updateNotifyState(newState));
            messagesProvider.changeChatNotifyState(chat.id, newState);
        });
    }

    /**
     * The file info is shown before compression starts, so the user sees the file while it is
     * being compressed; the compressed copy, not the original, is what gets sent.
     */
    void setFileToUpload(Context context, File file, boolean compressFile) {
        ifViewAttached(view -> view.updateUploadingFileInfo(file));
        if (compressFile) {
            if (compressor == null) {
                initCompressor(context);
            }

            Single<File> compressImage = compressor.compressToFileAsFlowable(file)
                    .firstOrError();
            subscribe(compressImage, compressedFile -> sendMessage(null, compressedFile), false);
        } else {
            sendMessage(null, file);
        }
    }

    private void initCompressor(Context context) {
        compressor = new Compressor(context)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setMaxWidth(IMAGE_MAX_WIDTH)
                .setMaxHeight(IMAGE_MAX_HEIGHT)
                .setQuality(IMAGE_COMPRESSION_QUALITY);
    }

    /**
     * The public callers pass either text with no file or a file with no text. A block in either
     * direction shows an error and sends nothing; if the contact is unknown, the send goes ahead.
     */
    private void sendMessage(String message, File file) {
        User contact = chat.user == null ? null : messagesProvider.getContact(chat.user.id);
        if (contact != null && contact.blockedByMe) {
            ifViewAttached(view -> view.showErrorDialog(R.string.user_is_blocked));
        } else if (contact != null && contact.blockedByHim) {
            ifViewAttached(view -> view.showErrorDialog(R.string.user_blocked_you));
        } else {
            if (file != null) {
                // Stored in its own field so a later cancelSendFile can stop it.
                uploadFileDisposable = sendInChat(message, file);
            }
            if (!TextUtils.isEmpty(message)) {
                disposables.add(sendInChat(message, file));
            }
        }
    }

    /**
     * Work runs on the io scheduler and results come back on the main thread, because the
     * completion and error handlers touch the view.
     */
    private Disposable sendInChat(String message, File file) {
        if (file != null) {
            ifViewAttached(view -> view.isFileUploading(true));
        }
        return messagesProvider.sendInChat(chat.id, message, file, uploadCallback(), toAnswer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSendComplete, this::onSendError);
    }

    private void onSendComplete() {
        ifViewAttached(view -> {
            view.isFileUploading(false);
            view.updateUploadingProgress(0);
            view.clearAnswer();
        });
    }

    /**
     * SendInChatException wraps the real cause together with the message already added locally;
     * that message is removed from the provider so a failed send does not stay on screen.
     */
    private void onSendError(Throwable e) {
        if (e instanceof SendInChatException) {
            showError(e.getCause());
            messagesProvider.deleteMessage(chat.id, ((SendInChatException) e).getChatMessage());
        } else {
            showError(e);
        }
        ifViewAttached(view -> {
            view.isFileUploading(false);
            view.updateUploadingProgress(0);
        });
    }

    /**
     * Each progress value from the request body is forwarded straight to the view.
     */
    private ProgressRequestBody.UploadCallback uploadCallback() {
        return progress -> ifViewAttached(view -> view.updateUploadingProgress(progress));
    }

    /**
     * The profile is fetched first so navigation happens only once it loads; the response itself
     * is ignored and only userId is passed on.
     */
    void onUserAvatarClick(long userId) {
        subscribe(dataManager.getProfile(userId), user -> ifViewAttached(view -> view.openProfile(userId)));
    }

}
