/*
 * Keeps an in-memory cache of chats, per-chat message lists, contacts and pending outgoing
 * messages, fed by DataManager requests and by pushed socket events, and republishes each change
 * through Rx subjects. setup must run first: it reads the stored user and opens a SocketClient
 * whose callbacks reload contacts and chats (loadData) and route each incoming event through
 * processSocketMessage. release tears the socket and pending subscriptions down again. Most
 * mutations are synchronized on the instance, and the subjects emit the live sparse arrays
 * themselves, so subscribers hold references that later changes keep modifying. Read receipts are
 * sent only for the active chat, and unread counts follow their outcome.
 */
package com.selmenia.onlinesadik.data.remote;

import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;

import com.google.gson.Gson;
import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.data.model.BaseModel;
import com.selmenia.onlinesadik.data.model.Chat;
import com.selmenia.onlinesadik.data.model.ChatMessage;
import com.selmenia.onlinesadik.data.model.ChatMessages;
import com.selmenia.onlinesadik.data.model.Message;
import com.selmenia.onlinesadik.data.model.News;
import com.selmenia.onlinesadik.data.model.NewsComment;
import com.selmenia.onlinesadik.data.model.NewsId;
import com.selmenia.onlinesadik.data.model.ReadMessage;
import com.selmenia.onlinesadik.data.model.SimpleMessageData;
import com.selmenia.onlinesadik.data.model.SocketMessage;
import com.selmenia.onlinesadik.data.model.SocketNewsComment;
import com.selmenia.onlinesadik.data.model.SocketRequest;
import com.selmenia.onlinesadik.data.model.SocketType;
import com.selmenia.onlinesadik.data.model.User;
import com.selmenia.onlinesadik.data.model.UserId;
import com.selmenia.onlinesadik.data.model.UserOnlineStatus;
import com.selmenia.onlinesadik.util.DateUtils;
import com.selmenia.onlinesadik.util.ListUtils;
import com.selmenia.onlinesadik.util.ProgressRequestBody;
import com.selmenia.onlinesadik.util.Utils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.functions.Action0;

@Singleton
public class MessagesProvider {
	private static final String TAG = MessagesProvider.class.getSimpleName();

	/**
	 * Keyed by chat id; addChat, addChats and setChats always put under chat.id.
	 */
	private final LongSparseArray<Chat> chats = new LongSparseArray<>();
	/**
	 * Message lists per chat id, sorted with Message.MessageComparator; index 0 is read as the
	 * chat's newest message by getLastMessage, getLastChatMessage and the preview logic.
	 */
	private final LongSparseArray<List<Message>> chatMessages = new LongSparseArray<>();
	/**
	 * Optimistic text messages shown before the server echoes them back; processChatMessage
	 * matches an echo to its entry by sendId.
	 */
	private final List<Message> tempMessages = new ArrayList<>();
	private final LongSparseArray<User> contacts = new LongSparseArray<>();

	/**
	 * Publish subjects give nothing to a late subscriber until the next change, unlike
	 * contactsRepo below.
	 */
	public final Subject<LongSparseArray<Chat>> chatsRepo = PublishSubject.create();
	public final Subject<LongSparseArray<List<Message>>> chatMessagesRepo = PublishSubject.create();
	public final Subject<News> newsIncoming = PublishSubject.create();
	public final Subject<News> newsUpdate = PublishSubject.create();
	public final Subject<Integer> newsRemoving = PublishSubject.create();
	public final Subject<Integer> newsLike = PublishSubject.create();
	public final Subject<NewsComment> newsCommentsIncoming = PublishSubject.create();
	public final Subject<NewsComment> newsCommentsRemoving = PublishSubject.create();
	/**
	 * Seeded with the contacts map, so a new subscriber immediately gets the current contacts.
	 */
	private final Subject<LongSparseArray<User>> contactsRepo = BehaviorSubject.createDefault(contacts);

	private final DataManager dataManager;
	private final Gson gson;

	/**
	 * Null before setup and after release; the background loaders check it before adding work, so
	 * nothing is loaded while disconnected.
	 */
	private CompositeDisposable disposable;
	private SocketClient socketClient;
	private final Random random = new Random();

	/**
	 * -1 means no user yet for userId and no open chat for activeChatId.
	 */
	private long userId = -1;
	private long activeChatId = -1;

	@Inject
	MessagesProvider(DataManager dataManager, Gson gson) {
		this.dataManager = dataManager;
		this.gson = gson;
	}

	/**
	 * Does nothing without a stored token, and nothing when a socket is already connected or
	 * connecting, so repeated calls are harmless; otherwise any stale state is released before a
	 * new socket is built.
	 */
	public void setup() {
		User user = dataManager.getPreferences().getUser();
		if (user == null || TextUtils.isEmpty(user.token))
			return;

		userId = user.id;

		if (socketClient != null && socketClient.isConnectedOrConnecting())
			return;

		release();

		disposable = new CompositeDisposable();
		// The endpoint can be overridden with a system property, and the user's token travels as a
		// query parameter.
		String socketUrl = System.getProperty("onlinesadik.ws.url", "wss://chat-service.example/ws/") + "?token=" + user.token;
		socketClient = new SocketClient(socketUrl, this::loadData, this::processSocketMessage, gson, dataManager.getPreferences());
		socketClient.connect();
	}

	private void loadData() {
		updateContacts();
		updateChats();
	}

	/**
	 * Clears chats and messages and cancels loads and the socket; contacts and temp messages are
	 * left as they are.
	 */
	public void release() {
		chats.clear();
		chatMessages.clear();
		if (disposable != null) {
			disposable.clear();
			disposable = null;
		}
		if (socketClient != null) {
			socketClient.release();
			socketClient = null;
		}
	}

	/**
	 * Synchronized, so socket events and public mutators never interleave; event types without a
	 * branch are ignored.
	 */
	private synchronized void processSocketMessage(SocketMessage socketMessage) {
		SocketType type = socketMessage.type;
		Log.d(TAG, "processSocketMessage: " + type);
		if (type == SocketType.ChatDelete) {
			processChatDelete(socketMessage);

		} else if (type == SocketType.ChatMessage || type == SocketType.ChatMessageAttachment) {
			processChatMessage(socketMessage);

		} else if (type == SocketType.ChatMessageDelete) {
			processChatMessageDelete(socketMessage);

		} else if (type == SocketType.ChatMessageList) {
			processChatMessagesList(socketMessage);

		} else if (type == SocketType.ChatMessageView) {
			processChatMessageView(socketMessage);

		} else if (type == SocketType.News) {
			processNews(socketMessage);

		} else if (type == SocketType.NewsComment) {
			processNewsComment(socketMessage);

		} else if (type == SocketType.NewsDelete) {
			processNewsDelete(socketMessage);

		} else if (type == SocketType.UserStatus) {
			processUserStatus(socketMessage);

		} else if (type == SocketType.block) {
			processBlock(socketMessage, true);

		} else if (type == SocketType.unblock) {
			processBlock(socketMessage, false);

		}
	}

	private void processChatDelete(SocketMessage socketMessage) {
		ChatMessages data = (ChatMessages) socketMessage.getData(gson);
		if (data != null)
			deleteChat(data.chatId);
	}

	private void processChatMessage(SocketMessage socketMessage) {
		ChatMessage data = (ChatMessage) socketMessage.getData(gson);
		// An echo of our own message replaces its optimistic placeholder, so the chat doesn't show
		// both copies.
		if (data.message.getAuthorId() == userId)
			deleteTempMess(data.chatId, data.message);
		addMessage(data.chatId, data.message);
	}

	private void processChatMessagesList(SocketMessage socketMessage) {
		ChatMessages data = (ChatMessages) socketMessage.getData(gson);
		addMessages(data.chatId, data.list);
	}

	private void processChatMessageDelete(SocketMessage socketMessage) {
		ChatMessage data = (ChatMessage) socketMessage.getData(gson);
		// The cached instance is used rather than the event payload, because deleteMessage removes
		// by equality and reads isView and author from it.
		Message message = getMessage(data.chatId, data.message.id);
		if (message != null)
			deleteMessage(data.chatId, message);
	}

	/**
	 * Linear scan; null when the chat's messages aren't loaded or the id is absent.
	 */
	private Message getMessage(long chatId, long messageId) {
		List<Message> messages = chatMessages.get(chatId);
		if (messages != null) {
			for (Message modelMessage : messages) {
				if (modelMessage.id == messageId)
					return modelMessage;
			}
		}
		return null;
	}

	/**
	 * A view receipt updates both the chat preview and the cached message; each loop stops at its
	 * first match and emits only when something changed.
	 */
	private void processChatMessageView(SocketMessage socketMessage) {
		ReadMessage readMessage = gson.fromJson(socketMessage.dataJson, ReadMessage.class);

		for (int i = 0; i < chats.size(); i++) {
			Chat chat = chats.valueAt(i);
			if (chat.lastMassage != null && chat.lastMassage.id == readMessage.messageId) {
				chat.lastMassage.isView = true;
				chatsRepo.onNext(chats);
				break;
			}
		}

		for (int i = 0; i < chatMessages.size(); i++) {
			List<Message> messages = chatMessages.valueAt(i);
			for (Message message : messages) {
				if (message.id == readMessage.messageId) {
					message.isView = true;
					chatMessagesRepo.onNext(chatMessages);
					return;
				}
			}
		}
	}

	private void processNews(SocketMessage socketMessage) {
		SimpleMessageData simpleMessageData = gson.fromJson(socketMessage.dataJson, SimpleMessageData.class);
		// The event carries only an id, so the full news item is fetched on an io thread and
		// published as unviewed; skipped while not set up.
		if (disposable != null && !disposable.isDisposed()) {
			disposable.add(dataManager.getNewsById(simpleMessageData.message.id)
								.subscribeOn(Schedulers.io())
								.subscribe(news -> {
									news.isView = false;
									newsIncoming.onNext(news);
								}));
		}
	}

	private void processNewsComment(SocketMessage socketMessage) {
		SocketNewsComment simpleMessageData = gson.fromJson(socketMessage.dataJson, SocketNewsComment.class);
		NewsComment comment = Utils.getNewsCommentFromSocket(simpleMessageData);
		newsCommentsIncoming.onNext(comment);
	}

	private void processNewsDelete(SocketMessage socketMessage) {
		NewsId newsId = gson.fromJson(socketMessage.dataJson, NewsId.class);
		newsRemoving.onNext(newsId.id);
	}

	private void processUserStatus(SocketMessage socketMessage) {
		UserOnlineStatus data = gson.fromJson(socketMessage.dataJson, UserOnlineStatus.class);

		// Only the first chat whose companion has this id is updated, along with the author flag
		// of every message cached for it.
		for (int i = 0; i < chats.size(); i++) {
			Chat chat = chats.valueAt(i);
			if (chat.user != null && chat.user.id == data.id) {
				chat.user.online = data.online;
				chatsRepo.onNext(chats);

				List<Message> messages = chatMessages.get(chat.id);
				if (messages != null) {
					for (Message message : messages) {
						if (message.author != null)
							message.author.online = data.online;
					}
				}
				break;
			}
		}
	}

	/**
	 * blockedByHim is true for a block event and false for unblock; unknown contacts are ignored.
	 */
	private void processBlock(SocketMessage socketMessage, boolean blockedByHim) {
		UserId id = gson.fromJson(socketMessage.dataJson, UserId.class);

		User contact = getContact(id.id);
		if (contact != null) {
			contact.blockedByHim = blockedByHim;
			contactsRepo.onNext(contacts);
		}
	}

	public long getActiveChatId() {
		return activeChatId;
	}

	/**
	 * Opening a chat sends a read receipt right away if it has unread messages already loaded.
	 */
	public void setActiveChatId(long activeChatId) {
		this.activeChatId = activeChatId;
		readChatIfNeeded(activeChatId);
	}

	public void removeActiveChatId() {
		activeChatId = -1;
	}

	/**
	 * An existing chat with the same id is kept, and then nothing is emitted.
	 */
	public synchronized void addChat(Chat chat) {
		Chat repositoryChat = getChat(chat.id);
		if (repositoryChat == null) {
			chats.put(chat.id, chat);
			chatsRepo.onNext(chats);
		}
	}

	/**
	 * Emits once after the loop, even when every chat was already known.
	 */
	public synchronized void addChats(List<Chat> list) {
		for (Chat chat : list) {
			Chat repositoryChat = getChat(chat.id);
			if (repositoryChat == null) {
				chats.put(chat.id, chat);
			}
		}
		chatsRepo.onNext(chats);
	}

	public synchronized void deleteChat(long conversationId) {
		chats.remove(conversationId);
		chatMessages.remove(conversationId);
		chatsRepo.onNext(chats);
		chatMessagesRepo.onNext(chatMessages);
	}

	private Chat getChat(long conversationId) {
		for (int i = 0; i < chats.size(); i++) {
			Chat chat = chats.valueAt(i);
			if (chat.id == conversationId)
				return chat;
		}
		return null;
	}

	public LongSparseArray<Chat> getChats() {
		return chats;
	}

	/**
	 * Replaces the whole set; updateChats calls it with the server list on an io thread.
	 */
	public synchronized void setChats(List<Chat> list) {
		chats.clear();
		for (Chat chat : list) {
			chats.put(chat.id, chat);
		}
		chatsRepo.onNext(chats);
	}

	private void updateChats() {
		if (disposable != null && !disposable.isDisposed()) {
			disposable.add(dataManager.getChats()
								.subscribeOn(Schedulers.io())
								.subscribe(this::setChats));
		}
	}

	public synchronized void changeChatNotifyState(long conversationId, boolean show) {
		Chat chat = getChat(conversationId);
		if (chat != null) {
			chat.showNotify = show;
			chatsRepo.onNext(chats);
		}
	}

	/**
	 * Needs a known chat with unreadCount not zero and loaded messages; the receipt names the
	 * first list entry not written by the user, and only success clears the count, since no error
	 * action is given.
	 */
	private void readChatIfNeeded(long chatId) {
		Chat chat = chats.get(chatId);
		List<Message> messages = chatMessages.get(chatId);
		if (chat != null && chat.unreadCount != 0 && messages != null) {
			Message firstFromCompanion = ListUtils.firstOrNull(messages, m -> m.getAuthorId() != userId);
            if (firstFromCompanion != null)
                readMessage(firstFromCompanion, () -> onMessagesRead(chat, messages), null);
        }
	}

	/**
	 * Creates the list lazily; an entry equal to the incoming message is replaced at its own index
	 * before sorting. The preview becomes this message, and a companion's message adds one unread
	 * or is read at once in the active chat.
	 */
	private synchronized void addMessage(long conversationId, Message message) {
		if (chatMessages.get(conversationId) == null)
			chatMessages.put(conversationId, new ArrayList<>());

		List<Message> messages = chatMessages.get(conversationId);
		if (messages.contains(message)) {
			int index = messages.indexOf(message);
			messages.remove(index);
			messages.add(index, message);
		} else
			messages.add(message);

		Collections.sort(messages, new Message.MessageComparator());

		Chat chat = getChat(conversationId);
		if (chat != null) {
			chat.lastMassage = message;

			if (message.getAuthorId() != userId)
				readOrIncreaseUnreadCount(chat, messages, message, 1);
		}
		chatMessagesRepo.onNext(chatMessages);
	}

	/**
	 * Counts only companion messages not yet viewed: a page of 5 with 3 unviewed from the
	 * companion passes 3. The receipt is for the first companion message in the page's order.
	 */
	public synchronized void addMessages(long conversationId, List<Message> list) {
		Chat chat = getChat(conversationId);
		if (chatMessages.get(conversationId) == null)
			chatMessages.put(conversationId, new ArrayList<>());

		List<Message> messages = chatMessages.get(conversationId);
		int newMessagesFromCompanion = 0;

		for (Message message : list) {
			if (messages.contains(message)) {
				int index = messages.indexOf(message);
				messages.remove(index);
				messages.add(index, message);
			} else
				messages.add(message);

			if (chat != null && message.getAuthorId() != userId && !message.isView)
				newMessagesFromCompanion++;
		}

		Collections.sort(messages, new Message.MessageComparator());

		if (chat != null && list.size() > 0) {
			// The preview is the newest of all the chat's messages, so an older page loaded
			// later leaves it as it is.
			chat.lastMassage = messages.get(0);
			Message firstFromCompanion = ListUtils.firstOrNull(list, m -> m.getAuthorId() != userId);
			if (firstFromCompanion != null)
				readOrIncreaseUnreadCount(chat, messages, firstFromCompanion, newMessagesFromCompanion);
		}

		chatMessagesRepo.onNext(chatMessages);
	}

	/**
	 * Outside the active chat the count just grows; inside it a receipt is sent, success clears
	 * the chat, and failure falls back to adding count.
	 */
	private void readOrIncreaseUnreadCount(Chat chat, List<Message> messages, Message message, int count) {
		if (chat.id != activeChatId)
			increaseUnreadCount(chat, count);
		else
			readMessage(message, () -> onMessagesRead(chat, messages),
						() -> increaseUnreadCount(chat, count));
	}

	private void increaseUnreadCount(Chat chat, int count) {
		chat.unreadCount += count;
		chatsRepo.onNext(chats);
	}

	/**
	 * Without a socket neither action runs, so unread counts stay unchanged.
	 */
	private void readMessage(Message message, Action0 onCompleted, Action0 onError) {
		if (socketClient != null)
			socketClient.sendMessage(SocketRequest.sendReadMessage(message.id, dataManager),
									 onCompleted, onError);
	}

	/**
	 * Parameter chatMessages is one chat's list and shadows the field; the emission uses the field
	 * via this.
	 */
	private void onMessagesRead(Chat chat, List<Message> chatMessages) {
		if (chat.unreadCount > 0) {
			chat.unreadCount = 0;
			chatsRepo.onNext(chats);
		}

		for (Message modelMessage : chatMessages) {
			if (modelMessage.getAuthorId() != userId)
				modelMessage.isView = true;
		}

		chatMessagesRepo.onNext(this.chatMessages);
	}

	/**
	 * Matches by id and swaps in the new instance; emits nothing when no match.
	 */
	public synchronized void updateMessage(long conversationId, Message message) {
		List<Message> messages = chatMessages.get(conversationId);
		if (messages != null) {
			for (int i = 0; i < messages.size(); i++) {
				if (messages.get(i).id == message.id) {
					messages.set(i, message);
					chatMessagesRepo.onNext(chatMessages);
					return;
				}
			}
		}
	}

	/**
	 * The preview is recomputed from the list's head after removal; unread drops by one only for
	 * an unviewed companion message and never below zero.
	 */
	public synchronized void deleteMessage(long conversationId, Message message) {
		if (message == null)
			return;

		List<Message> messages = chatMessages.get(conversationId);
		if (messages != null)
			messages.remove(message);

		Chat chat = chats.get(conversationId);
		if (chat != null) {
			chat.lastMassage = getLastMessage(conversationId);
			if (!message.isView && message.getAuthorId() != userId && chat.unreadCount > 0)
				chat.unreadCount--;
			chatsRepo.onNext(chats);
		}

		chatMessagesRepo.onNext(chatMessages);
	}

	private Message getLastMessage(long conversationId) {
		List<Message> list = chatMessages.get(conversationId);
		return list != null && list.size() > 0 ? list.get(0) : null;
	}

	/**
	 * Finds the placeholder by sendId, then removes it from both the pending list and the chat's
	 * messages.
	 */
	private synchronized void deleteTempMess(long conversationId, Message message) {
		Message tempMessage = null;
		for (Message tempMess : tempMessages) {
			if (tempMess.sendId.equals(message.sendId)) {
				tempMessage = tempMess;
				break;
			}
		}
		if (tempMessage != null) {
			tempMessages.remove(tempMessage);
			List<Message> messages = chatMessages.get(conversationId);
			if (messages != null)
				messages.remove(tempMessage);
		}
	}

	/**
	 * Text-only sends show a placeholder at once; file sends get one only for its sendId and the
	 * error, not the list. clientId stays empty when there was nothing to send. Failures are
	 * wrapped with the placeholder so the caller can find it.
	 */
	public Completable sendInChat(long conversationId, String messageText, File file,
								  ProgressRequestBody.UploadCallback uploadCallback, Message reply) {
		Message tempChatMessage = createUploadingMessage(conversationId, messageText, file, reply);
		String clientId = "";
		if (tempChatMessage != null) {
			if (file == null) {
				synchronized (this) {
					addMessage(conversationId, tempChatMessage);
					tempMessages.add(tempChatMessage);
				}
			}
			clientId = tempChatMessage.sendId;
		}

		Long forward = reply != null ? reply.id : null;
		return dataManager.sendMessage(conversationId, clientId, messageText, file, uploadCallback, forward)
							.onErrorResumeNext(e -> Completable.error(new SendInChatException(tempChatMessage, e)));
	}

	/**
	 * Returns null when there is neither text nor file. Requires a stored user for the time zone.
	 */
	private Message createUploadingMessage(long conversationId, String messageText, File file, Message reply) {
		if (TextUtils.isEmpty(messageText) && file == null)
			return null;

		TimeZone timeZone = dataManager.getPreferences().getUser().timeZone;
		Date currentDate = DateUtils.currentDate(timeZone);

		Message lastMessage = getLastChatMessage(conversationId);

		Message messageTemp = new Message();
		messageTemp.setAuthorId(userId);
		// A random long as 16 zero-padded hex digits, the client id the server echo is matched on.
		messageTemp.sendId = String.format("%016x", random.nextLong());
		messageTemp.forward = reply;
		// One past the newest cached id: newest id 41 gives 42, an empty chat gives 0.
		messageTemp.id = lastMessage != null ? lastMessage.id + 1 : 0;
		messageTemp.date = currentDate;
		messageTemp.message = messageText;
		messageTemp.isUploading = true;

		if (file != null) {
			String fileName = file.getAbsolutePath();
			messageTemp.attachment = file.getPath();
			messageTemp.attachmentName = file.getName();
			// For "/x/photo.jpg" this yields "jpg"; with no dot, lastIndexOf gives -1 and the
			// whole path is taken.
			messageTemp.attachmentExtension = fileName.substring(fileName.lastIndexOf(".") + 1);
		}

		return messageTemp;
	}

	private Message getLastChatMessage(long conversationId) {
		List<Message> messages = chatMessages.get(conversationId);
		return messages != null && messages.size() > 0 ? messages.get(0) : null;
	}

	/**
	 * Converts to a list under the instance lock, so each subscriber gets a snapshot taken while
	 * no update is running.
	 */
	public Observable<List<User>> contactsRepo() {
		return contactsRepo.map(c -> { synchronized (this) { return ListUtils.toList(c); } });
	}

	public synchronized User getContact(long id) {
		return contacts.get(id);
	}

	/**
	 * Replaces every contact with the server list and emits under the lock, so contactsRepo()
	 * never converts a half-filled map.
	 */
	public void updateContacts() {
		if (disposable != null && !disposable.isDisposed()) {
			disposable.add(dataManager.getContacts()
								.subscribeOn(Schedulers.io())
								.subscribe(users -> {
									synchronized (MessagesProvider.this) {
										contacts.clear();
										for (User user : users)
											contacts.put(user.id, user);
										contactsRepo.onNext(contacts);
									}
								}));
		}
	}

	/**
	 * The local blockedByMe flag changes only after the server call succeeds.
	 */
	public Single<BaseModel> blockContact(User user, boolean block) {
		return dataManager.blockUser(block, user.id)
							.doOnSuccess(baseModel -> {
								user.blockedByMe = block;
								contactsRepo.onNext(contacts);
							});
	}
}
