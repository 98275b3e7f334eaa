/*
 * Wraps the REST ApiService in RxJava Single and Completable calls, turning app-level arguments
 * into the request parts, ids and bodies the service takes. It keeps the user cached in
 * Preferences in step with the server. Calls that return or change the user pass through
 * onUserSuccess, which stores the user and then emits it on userUpdate. Several calls hide errors
 * by returning an empty list or a blank BaseModel. The three PublishSubjects are public event
 * streams with no stored value.
 */
package com.selmenia.onlinesadik.data;

import android.text.TextUtils;

import com.selmenia.onlinesadik.data.local.Preferences;
import com.selmenia.onlinesadik.data.model.AppVersion;
import com.selmenia.onlinesadik.data.model.BaseModel;
import com.selmenia.onlinesadik.data.model.Camera;
import com.selmenia.onlinesadik.data.model.Chat;
import com.selmenia.onlinesadik.data.model.ComplaintType;
import com.selmenia.onlinesadik.data.model.Country;
import com.selmenia.onlinesadik.data.model.CreativityItem;
import com.selmenia.onlinesadik.data.model.FAQ;
import com.selmenia.onlinesadik.data.model.FAQCategory;
import com.selmenia.onlinesadik.data.model.Kid;
import com.selmenia.onlinesadik.data.model.Message;
import com.selmenia.onlinesadik.data.model.News;
import com.selmenia.onlinesadik.data.model.NewsComment;
import com.selmenia.onlinesadik.data.model.Notification;
import com.selmenia.onlinesadik.data.model.Offer;
import com.selmenia.onlinesadik.data.model.Payment;
import com.selmenia.onlinesadik.data.model.PaymentUrlRequestBody;
import com.selmenia.onlinesadik.data.model.Rate;
import com.selmenia.onlinesadik.data.model.RegistrationAddress;
import com.selmenia.onlinesadik.data.model.RegistrationCodeVerification;
import com.selmenia.onlinesadik.data.model.ShowNotifyResponse;
import com.selmenia.onlinesadik.data.model.TestPaymentRequestBody;
import com.selmenia.onlinesadik.data.model.UrlResponse;
import com.selmenia.onlinesadik.data.model.User;
import com.selmenia.onlinesadik.data.model.ViewNewsRequest;
import com.selmenia.onlinesadik.data.remote.ApiService;
import com.selmenia.onlinesadik.util.ListUtils;
import com.selmenia.onlinesadik.util.ProgressRequestBody;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

import rx.functions.Action1;

@Singleton
public class DataManager {

    private static final int OS_ARG = 1;

    private final ApiService apiService;
    private final Preferences preferences;

    /**
     * A PublishSubject emits only to subscribers present at the time and never replays, so a
     * screen that subscribes late misses earlier values.
     */
    public final PublishSubject<Boolean> showHideMainTabs = PublishSubject.create();
    public final PublishSubject<Boolean> onBackPress = PublishSubject.create();
    public final PublishSubject<User> userUpdate = PublishSubject.create();

    @Inject
    public DataManager(ApiService apiService, Preferences preferences) {
        this.apiService = apiService;
        this.preferences = preferences;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    /**
     * Uses whatever token Preferences already holds. A successful reply is cached and emitted;
     * errors pass through unchanged.
     */
    public Single<User> getUser() {
        return apiService.getUser()
                .doOnSuccess(this::onUserSuccess);
    }

    public Single<User> getUser(String login, String password) {
        if (!TextUtils.isEmpty(login) && !TextUtils.isEmpty(password)) {
            // The token is stored when this method is called, before any subscription. doOnError
            // clears it if the request fails, so a rejected login leaves no stored token.
            preferences.setToken(Credentials.basic(login, password));
            return apiService.getUser()
                    .doOnSuccess(this::onUserSuccess)
                    .doOnError(throwable -> preferences.setToken(null));
        } else {
            // With an empty login or password, no request is made and no token is stored. The
            // caller gets a blank User instead of an error.
            return Single.just(new User());
        }
    }

    /**
     * file must be non-null here, since exists() is called on it directly. A missing file leaves
     * the part null. On success the returned user is cached and only its avatar value is emitted.
     * doFinally deletes the local file whether the call succeeds, fails or is disposed.
     */
    public Single<String> changeAvatar(File file) {
        MultipartBody.Part filePart = null;
        if (file.exists()) {
            RequestBody request = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            filePart = MultipartBody.Part.createFormData("avatar", file.getName(), request);
        }
        return apiService.changeAvatar(filePart)
                .doOnSuccess(this::onUserSuccess)
                .map(User::getAvatar)
                .doFinally(file::delete);
    }

    /**
     * A null kidId creates a kid, any other id edits it. The server's kid is then merged into the
     * cached user, and the user is stored and emitted. With no cached user, nothing is merged.
     */
    public Single<Kid> addOrEditKid(Long kidId, String name, String birthDate, File file) {
        return addOrEditKid_(kidId, name, birthDate, file)
                .doOnSuccess(kid -> {
                    User user = preferences.getUser();
                    if (user != null) {
                        // kids list may be missing in the stored user
                        if (user.kids == null) {
                            user.kids = new ArrayList<>();
                        }
                        // indexOf matches through Kid.equals: a match is replaced in place,
                        // otherwise the kid is appended at the end of the list.
                        int index = user.kids.indexOf(kid);
                        if (index != -1) {
                            user.kids.set(index, kid);
                        } else {
                            user.kids.add(kid);
                        }
                        onUserSuccess(user);
                    }
                });
    }

    private Single<Kid> addOrEditKid_(Long kidId, String name, String birthDate, File file) {
        MultipartBody.Part filePart = null;

        // Unlike changeAvatar, a null file is accepted: both a null file and a missing file send
        // no photo part.
        if (file != null && file.exists()) {
            RequestBody request = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            filePart = MultipartBody.Part.createFormData("photo", file.getName(), request);
        }
        RequestBody nameRequest = RequestBody.create(MediaType.parse("text/plain"), name);
        RequestBody birthDateRequest = RequestBody.create(MediaType.parse("text/plain"), birthDate);
        if (kidId == null) {
            return apiService.addKid(nameRequest, birthDateRequest, filePart);
        } else {
            return apiService.editKid(kidId, nameRequest, birthDateRequest, filePart);
        }
    }

    /**
     * After a successful delete, removes the first cached kid whose id matches and re-emits the
     * user. The user is emitted even when no kid matched.
     */
    public Single<BaseModel> removeKid(Long kidId) {
        return removeKid_(kidId).doOnSuccess(baseModel -> {
            User user = preferences.getUser();
            if (user != null && user.kids != null) {
                for (int i = 0; i < user.kids.size(); i++) {
                    if (user.kids.get(i).id == kidId) {
                        user.kids.remove(i);
                        break;
                    }
                }
                onUserSuccess(user);
            }
        });
    }

    private Single<BaseModel> removeKid_(Long kidId) {
        return apiService.deleteKid(kidId);
    }

    /**
     * The fields are set on the object Preferences returns before any request is made. Only a
     * successful response is stored through onUserSuccess. preferences.getUser() must return a
     * user here.
     */
    public Single<User> editUser(String firstName, String lastName, String patronymic, int gender, boolean hidePhone, String about) {
        User user = preferences.getUser();
        user.firstName = firstName;
        user.lastName = lastName;
        user.patronymic = patronymic;
        user.gender = gender;
        user.hidePhone = hidePhone;
        user.about = about;
        return saveUser(user);
    }

    /**
     * editProfile takes every profile field, so all of them are sent each time, not only the
     * changed ones. Phone and email come from the user as given.
     */
    private Single<User> saveUser(User user) {
        return apiService.editProfile(
                user.firstName,
                user.lastName,
                user.patronymic,
                user.gender,
                user.phone,
                user.hidePhone,
                user.email,
                user.about
        )
                .doOnSuccess(this::onUserSuccess);
    }

    /**
     * Stores first, then notifies, so a userUpdate subscriber that reads Preferences already sees
     * the new user.
     */
    private void onUserSuccess(User user) {
        preferences.setUser(user);
        userUpdate.onNext(user);
    }

    public Single<List<Country>> getLocations() {
        return apiService.getLocations();
    }

    public Single<List<RegistrationAddress>> getKindergartenAddressesForCity(String kindergartenCity) {
        return apiService.getAddressesForCity(kindergartenCity);
    }

    /**
     * From here to register and the other lookups, calls pass through unchanged: no caching and no
     * error mapping.
     */
    public Single<RegistrationCodeVerification> phoneVerify(String phone) {
        return apiService.phoneVerify(phone);
    }

    public Single<List<RegistrationAddress>> getKindergartenGroup(String kindergartenId) {
        return apiService.getKindergartenGroup(kindergartenId);
    }

    public Single<BaseModel> register(String phone, String lastName, String firstName,
                                      String patronymic, int groupId, int gender, String password,
                                      String repeatedPassword, String regCode) {
        return apiService.register(phone, lastName, firstName, patronymic, groupId, gender, password, repeatedPassword, regCode);
    }

    public Single<BaseModel> verify(String phone, String verifyCode) {
        return apiService.verify(phone, verifyCode);
    }

    public Single<BaseModel> sendSms(String phone) {
        return apiService.sendSms(phone);
    }

    public Single<BaseModel> remindPassword(String phone, String password, String passwordConfirmation, String code) {
        return apiService.remindPassword(phone, password, passwordConfirmation, code);
    }

    public Single<RegistrationCodeVerification> remindPasswordPhoneCheck(String phone) {
        return apiService.remindPasswordPhoneCheck(phone);
    }

    public Single<Offer> getOffer(int offerId) {
        return apiService.getOffer(offerId);
    }

    public Single<RegistrationCodeVerification> verifyGroupCode(String code, int kindergartenGroupId) {
        return apiService.verifyGroupCode(code, kindergartenGroupId);
    }

    /**
     * Errors become a blank BaseModel, so subscribers never see a failure from this call.
     */
    public Single<BaseModel> setPushToken(String deviceToken) {
        return apiService.setPushToken(deviceToken).onErrorReturnItem(new BaseModel());
    }

    /**
     * Unlike most calls here, this one subscribes on the io scheduler itself. Errors are likewise
     * replaced by a blank BaseModel.
     */
    public Single<BaseModel> deletePushToken(String deviceToken) {
        return apiService.deletePushToken(deviceToken)
                .subscribeOn(Schedulers.io())
                .onErrorReturnItem(new BaseModel());
    }

    /**
     * Null dates are passed on as they are; getNewsAndPolls calls this with both null.
     */
    public Single<List<News>> getNews(String dateFrom, String dateTo) {
        return apiService.getNews(dateFrom, dateTo);
    }

    public Single<List<News>> getPolls() {
        return apiService.getPolls();
    }

    public Completable removeNewsComment(long commentId) {
        return apiService.removeNewsComment(commentId);
    }

    public Single<News> getNewsById(int newsId) {
        return apiService.getNewsById(newsId);
    }

    public Single<BaseModel> likeNews(int newsId) {
        return apiService.likeNews(newsId);
    }

    public Single<News> vote(int newsId) {
        return apiService.vote(newsId);
    }

    public Single<News> unVote(long newsId) {
        return apiService.unVote(newsId);
    }

    /**
     * A failed request yields an empty list, so an error looks the same as having no chats.
     */
    public Single<ArrayList<Chat>> getChats() {
        return apiService.getChats().onErrorReturnItem(new ArrayList<>());
    }

    public Single<Chat> getChat(long chatId) {
        return apiService.getChat(chatId);
    }

    /**
     * Both overloads turn any error into an empty list.
     */
    public Single<List<Message>> getChatMessages(long chatId) {
        return apiService.getChatMessages(chatId).onErrorReturnItem(new ArrayList<>());
    }

    public Single<List<Message>> getChatMessages(long chatId, long lastId) {
        return apiService.getChatMessages(chatId, lastId).onErrorReturnItem(new ArrayList<>());
    }

    /**
     * The sendId part is always sent. The text, reply id and file parts are null when absent, and
     * the callback only reports progress of the file upload.
     */
    public Completable sendMessage(long chatId, String sendId, String text, File file, ProgressRequestBody.UploadCallback callback, Long replyTo) {

        RequestBody sendIdBody = RequestBody.create(MediaType.parse("text/plain"), sendId);
        // A null or empty text sends no text part, so a file-only message carries just sendId and
        // the attachment.
        RequestBody textBody = !TextUtils.isEmpty(text) ? RequestBody.create(MediaType.parse("text/plain"), text) : null;

        RequestBody replyToBody = replyTo != null ? RequestBody.create(MediaType.parse("text/plain"), String.valueOf(replyTo)) : null;
        MultipartBody.Part filePart = null;
        // Without a file, the callback is never attached to any body.
        if (file != null) {
            ProgressRequestBody fileBody = new ProgressRequestBody(file, "multipart/form-data");
            fileBody.setUploadCallback(callback);
            filePart = MultipartBody.Part.createFormData("attachment", file.getName(), fileBody);
        }

        return apiService.sendMessage(chatId, sendIdBody, textBody, filePart, replyToBody);
    }

    public Completable editMessage(long chatId, long messageId, String text) {
        return apiService.editMessage(chatId, messageId, text);
    }

    public Completable deleteMessage(long chatId, long messageId) {
        return apiService.deleteMessage(chatId, messageId);
    }

    /**
     * Only ids are sent: each user's id becomes a chat id, and message ids keep the list's order.
     * Empty lists are sent as empty lists.
     */
    public Completable forwardMessages(List<Message> messages, List<User> chats) {
        List<Long> messageIds = new ArrayList<>();
        List<Long> chatIds = new ArrayList<>();
        for (User user : chats) {
            chatIds.add(user.id);
        }
        for (Message message : messages) {
            messageIds.add(message.id);
        }
        return apiService.forwardMessages(chatIds, messageIds);
    }

    public Single<ShowNotifyResponse> changeChatNotifyState(long chatId, boolean notifyState) {
        return apiService.changeChatNotifyState(chatId, notifyState);
    }

    public Completable deleteChat(long chatId) {
        return apiService.deleteChat(chatId);
    }

    public Single<NewsComment> addCommentToNews(long newsId, String text) {
        return apiService.addCommentToNews(newsId, text);
    }

    public Single<List<Notification>> getNotifications() {
        return apiService.getNotifications();
    }

    /**
     * Fetches the full list and counts entries whose isView is false. For isView values [true,
     * false, false], the count is 2.
     */
    public Single<Integer> getUnreadNotificationsCount() {
        return apiService.getNotifications()
                .map(notifications -> {
                    int i = 0;
                    for (Notification notification : notifications) {
                        if (!notification.isView) {
                            i++;
                        }
                    }
                    return i;
                });
    }

    /**
     * An empty list returns at once without any request. Otherwise one delete request is made per
     * id, and the responses are collected. flatMapSingle can interleave the requests, so the
     * result order may differ from ids. Any single failure fails the whole Single.
     */
    public Single<List<BaseModel>> deleteNotifications(List<Integer> ids) {
        if (ids.size() == 0) {
            return Single.just(new ArrayList<>());
        }
        return Observable.fromIterable(ids)
                .flatMapSingle(apiService::deleteNotification)
                .toList();
    }

    public Single<ArrayList<Camera>> getCamerasList() {
        return apiService.getCamerasList();
    }

    public Single<Camera> getCamera(long cameraId, String date, Action1<Camera> onNext) {
        Single<Camera> cameraSingle;
        // A non-null date selects the per-day request; null selects the plain camera request.
        if (date != null) {
            cameraSingle = apiService.getCameraByDay(cameraId, date);
        } else {
            cameraSingle = apiService.getCamera(cameraId);
        }

        return cameraSingle;
    }

    public Single<Camera> getCamera(long cameraId) {
        return apiService.getCamera(cameraId);
    }

    public Single<List<User>> getContacts() {
        return apiService.getContacts();
    }

    /**
     * The server returns the updated user, which replaces the cached one and is emitted.
     */
    public Single<User> saveChatNotifyEnabled(boolean notifyStateEnabled) {
        return apiService.saveChatNotifyEnabled(notifyStateEnabled)
                .doOnSuccess(this::onUserSuccess);
    }

    public Single<BaseModel> sendComplaint(String text, ComplaintType contentType, long userId) {
        return apiService.sendComplaint(text, contentType, userId);
    }

    public Single<BaseModel> blockUser(boolean block, long userId) {
        return apiService.blockUser(block, userId);
    }

    public Single<BaseModel> changePassword(String oldPassword, String newPassword, String newPasswordConf) {
        return apiService.changePassword(oldPassword, newPassword, newPasswordConf);
    }

    public Single<BaseModel> readNotification(int id) {
        return apiService.readNotification(id);
    }

    public Single<BaseModel> readAllNotifications() {
        return apiService.readAllNotifications();
    }

    /**
     * Both requests must succeed. The result lists all news first, then the polls that news/ did
     * not already hold, so each item is counted once.
     */
    public Single<List<News>> getNewsAndPolls() {
        return Single.zip(
                getNews(null, null),
                getPolls(),
                (newsAll, polls) -> {
                    List<News> result = new ArrayList<>(newsAll);
                    // For news ids [1, 2] and poll ids [2, 3], the result is [1, 2, 3]: poll 2 is
                    // skipped because a news item already has that id.
                    for (News poll : polls) {
                        if (ListUtils.firstOrNull(newsAll, n -> n.id == poll.id) == null) result.add(poll);
                    }
                    return result;
                });
    }

    public Single<List<FAQCategory>> getFaqCategories() {
        return apiService.getFaqCategories();
    }

    public Single<FAQ> getFaqDetails(long faqId) {
        return apiService.getFaqDetails(faqId);
    }

    public Single<BaseModel> viewNews(int id) {
        return viewNews(Collections.singletonList(id));
    }

    /**
     * The ids go into a JSON array string in list order, so [5, 7] becomes "[5,7]" and an empty
     * list becomes "[]". viewNews(int) wraps a single id into this same path.
     */
    public Single<BaseModel> viewNews(List<Integer> ids) {
        ViewNewsRequest viewNewsRequest = new ViewNewsRequest();
        JSONArray array = new JSONArray();
        for (int i = 0; i < ids.size(); i++) {
            array.put(ids.get(i));
        }
        viewNewsRequest.newsList = array.toString();
        return apiService.viewNews(viewNewsRequest);
    }

    public Single<List<CreativityItem>> getCreativityItems(String category, boolean onlyPhoto) {
        // false is passed as null, not as false, so only true is ever passed as a value.
        return apiService.getCreativityItems(category, onlyPhoto ? true : null);
    }

    public Single<List<Payment>> getPayments() {
        return apiService.getPayments();
    }

    public Single<UrlResponse> getPaymentUrl(int paymentMethod, String price) {
        return apiService.getPaymentUrl(new PaymentUrlRequestBody(paymentMethod, price));
    }

    public Single<List<Rate>> getRates(String baseCurrencyCode) {
        return apiService.getRates(baseCurrencyCode);
    }

    public Single<BaseModel> testPayment(String price) {
        return apiService.testPayment(new TestPaymentRequestBody(price, "TEST_PAYMENT_SECRET"));
    }

    public Single<BaseModel> changePhone(String newPhone) {
        return apiService.changePhone(newPhone);
    }

    public Single<BaseModel> changePhoneResend() {
        return apiService.changePhoneResend();
    }

    /**
     * newPhone is not sent; only the code is verified. On success, the cached user's phone is set
     * to newPhone, and the user is stored and emitted. A cached user must exist, because getUser()
     * is used without a null check.
     */
    public Single<BaseModel> verifyNewPhone(String newPhone, String verifyCode) {
        return apiService.verifyNewPhone(verifyCode)
                .doOnSuccess(baseModel -> {
                    User user = getPreferences().getUser();
                    user.phone = newPhone;
                    onUserSuccess(user);
                });
    }

    /**
     * Fetches another user's profile; unlike getUser, it never touches the cache or userUpdate.
     */
    public Single<User> getProfile(long userId) {
        return apiService.getProfile(userId);
    }

    public Single<List<AppVersion>> getAppVersions() {
        return apiService.getAppVersions(OS_ARG);
    }
}
