/*
 * Declares the Retrofit contract for the app's REST backend and builds the client that implements
 * it. Each method maps to one HTTP call and returns an RxJava Single or Completable, so nothing is
 * sent until the caller subscribes. Creator.newApiService wires an OkHttp client whose interceptor
 * stamps every request with a JSON Accept header, the stored auth token and the identifier headers
 * from IdentifierHeaders. It then hands that client to Retrofit with a Gson converter. Preferences
 * is read again on each request, so a new token or unique id applies without rebuilding the
 * service.
 */
package com.selmenia.onlinesadik.data.remote;

import com.google.gson.Gson;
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

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * All paths begin with '/', so Retrofit resolves them from the host root of the base URL and drops
 * any path the base URL itself carries.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("/api_v3/sms/send/")
    Single<BaseModel> sendSms(@Field("phone") String phone);


    /**
     * Posts the same phone field as sendSms, together with the code.
     */
    @FormUrlEncoded
    @POST("/api_v3/sms/verify/")
    Single<BaseModel> verify(@Field("phone") String phone,
                             @Field("code") String code);

    /**
     * Posts to the same root endpoint as editProfile and changeAvatar. Each sends only its own
     * fields, and all three return a User.
     */
    @FormUrlEncoded
    @POST("/api_v3/")
    Single<User> saveChatNotifyEnabled(@Field("show_chat_notify") boolean show_chat_notify);


    @GET("/api_v3/location/")
    Single<List<Country>> getLocations();

    @GET("/api_v3/")
    Single<User> getUser();

    @GET("/api_v3/users/")
    Single<List<User>> getContacts();

    @GET("/api_v3/chat/")
    Single<ArrayList<Chat>> getChats();

    @FormUrlEncoded
    @POST("/api_v3/chat/add/")
    Single<Chat> getChat(@Field("visitor") long id);

    @GET("/api_v3/chat/{chatId}/")
    Single<List<Message>> getChatMessages(@Path("chatId") long chatId);

    /**
     * Overload on the same path as the one above, which sends no last_id. This one adds the query,
     * e.g. chatId 7 and lastId 120 give /api_v3/chat/7/?last_id=120.
     */
    @GET("/api_v3/chat/{chatId}/")
    Single<List<Message>> getChatMessages(@Path("chatId") long chatId, @Query("last_id") long lastId);


    /**
     * Retrofit skips a null part, so a null file or a null RequestBody is simply left out of the
     * multipart body, which lets a text-only message omit the file.
     */
    @Multipart
    @POST("/api_v3/chat/{chatId}/")
    Completable sendMessage(@Path("chatId") long chatId,
                            @Part("sendId") RequestBody sendId,
                            @Part("text") RequestBody text,
                            @Part MultipartBody.Part file,
                            @Part("forward") RequestBody forward);

    @DELETE("/api_v3/chat/{chatId}/")
    Completable deleteChat(@Path("chatId") long chatId);

    /**
     * The post id goes in the path and the message id in the pk query, e.g.
     * /api_v3/chat/post/5/?pk=42. editMessage sends the same pk as a form field instead.
     */
    @DELETE("/api_v3/chat/post/{id}/")
    Completable deleteMessage(@Path("id") long id,
                              @Query("pk") long messageId);

    @FormUrlEncoded
    @PUT("/api_v3/chat/{chatId}/")
    Single<ShowNotifyResponse> changeChatNotifyState(@Path("chatId") long chatId, @Field("show_notify") boolean show_notify);

    @FormUrlEncoded
    @POST("/api_v3/chat/post/{id}/")
    Completable editMessage(@Path("id") long id,
                            @Field("pk") long messageId,
                            @Field("text") String text);

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "/api_v3/push_token/", hasBody = true)
    Single<BaseModel> deletePushToken(@Field("push_token") String push_token);

    @FormUrlEncoded
    @POST("/api_v3/push_token/")
    Single<BaseModel> setPushToken(@Field("push_token") String push_token);

    /**
     * A null phone_hide is left out of the form entirely.
     */
    @FormUrlEncoded
    @POST("/api_v3/")
    Single<User> editProfile(@Field("first_name") String firstName,
                             @Field("last_name") String lastName,
                             @Field("patronymic") String patronymic,
                             @Field("gender") int gender,
                             @Field("phone") String phone,
                             @Field("phone_hide") Boolean hidePhone,
                             @Field("email") String email,
                             @Field("about") String about);

    /**
     * The part carries its own form name and file body, so the caller decides both.
     */
    @Multipart
    @POST("/api_v3/")
    Single<User> changeAvatar(@Part MultipartBody.Part userPhoto);


    /**
     * The field names are the server's: password holds the old value, while password1 and
     * password2 hold the new one and its repeat. remindPassword and register use the same pair.
     */
    @FormUrlEncoded
    @POST("/api_v3/password_change/")
    Single<BaseModel> changePassword(@Field("password") String oldPassword,
                                     @Field("password1") String newPassword,
                                     @Field("password2") String reTypeNewPassword);


    @GET("/api_v3/payment/")
    Single<List<Payment>> getPayments();

    @GET("/api_v3/profile/{id}/")
    Single<User> getProfile(@Path("id") long id);

    @FormUrlEncoded
    @POST("/api_v3/password-remind/")
    Single<BaseModel> remindPassword(@Field("phone") String phone,
                                     @Field("password1") String newPassword,
                                     @Field("password2") String reTypeNewPassword,
                                     @Field("code") String code);

    /**
     * kindergartengroup is the same field that verifyGroupCode sends alongside reg_code.
     */
    @FormUrlEncoded
    @POST("/api_v3/registration/")
    Single<BaseModel> register(@Field("phone") String phone,
                               @Field("last_name") String last_name,
                               @Field("first_name") String first_name,
                               @Field("patronymic") String patronymic,
                               @Field("kindergartengroup") int kindergartengroup,
                               @Field("gender") int gender,
                               @Field("password1") String password1,
                               @Field("password2") String password2,
                               @Field("reg_code") String reg_code);

    @FormUrlEncoded
    @POST("/api_v3/password-remind/phone/")
    Single<RegistrationCodeVerification> remindPasswordPhoneCheck(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("/api_v3/phone/verify/")
    Single<RegistrationCodeVerification> phoneVerify(@Field("phone") String phone);

    @GET("/api_v3/kindergarten/")
    Single<List<RegistrationAddress>> getAddressesForCity(@Query("division") String divisionCode);

    @GET("/api_v3/kindergarten/group/")
    Single<List<RegistrationAddress>> getKindergartenGroup(@Query("kindergarten") String kindergartenCode);

    @FormUrlEncoded
    @POST("/api_v3/group/verify/")
    Single<RegistrationCodeVerification> verifyGroupCode(@Field("reg_code") String code,
                                                         @Field("kindergartengroup") int kindergartengroup);

    @GET("/api_v3/payment/packet/")
    Single<List<Rate>> getRates(@Query("coupon_code") String coupon);

    /**
     * vote and unVote share one endpoint and differ only by form field: question for vote, quiz
     * for unVote.
     */
    @FormUrlEncoded
    @POST("/api_v3/vote/")
    Single<News> vote(@Field("question") int questionId);

    @FormUrlEncoded
    @POST("/api_v3/vote/")
    Single<News> unVote(@Field("quiz") long quizId);

    @FormUrlEncoded
    @POST("/api_v3/news/like/")
    Single<BaseModel> likeNews(@Field("news") int newsId);

    @GET("/api_v3/news/")
    Single<List<News>> getNews(@Query("sort") String sortBy,
                               @Query("type") String type);

    @GET("/api_v3/news/{newsId}/")
    Single<News> getNewsById(@Path("newsId") int id);

    /**
     * The query string is fixed in the path, and Retrofit keeps it, so the caller supplies no
     * parameters.
     */
    @GET("/api_v3/news/?type=4")
    Single<List<News>> getPolls();

    @FormUrlEncoded
    @POST("/api_v3/news/{newsId}/")
    Single<NewsComment> addCommentToNews(@Path("newsId") long newsId, @Field("text") String comment);

    @DELETE("/api_v3/news/comment/{id}/delete/")
    Completable removeNewsComment(@Path("id") long commentId);

    /**
     * ComplaintType is not a String. With only the Gson converter registered, Retrofit formats
     * this field with the value's toString().
     */
    @FormUrlEncoded
    @POST("/api_v3/complain/")
    Single<BaseModel> sendComplaint(@Field("text") String text,
                                    @Field("type") ComplaintType complaintType,
                                    @Field("relation_id") long relationId);

    @GET("/api_v3/faq/{id}/")
    Single<FAQ> getFaqDetails(@Path("id") long id);

    @GET("/api_v3/faq")
    Single<List<FAQCategory>> getFaqCategories();

    @POST("/api_v3/news/view/")
    Single<BaseModel> viewNews(@Body ViewNewsRequest viewNewsRequest);

    @Multipart
    @POST("/api_v3/kind/add/")
    Single<Kid> addKid(@Part("name") RequestBody name,
                       @Part("birth") RequestBody birth,
                       @Part MultipartBody.Part image);

    /**
     * Takes the same parts as addKid but uses PUT on the kid's id. A null image part is omitted.
     */
    @Multipart
    @PUT("/api_v3/kind/{id}/")
    Single<Kid> editKid(@Path("id") long id,
                        @Part("name") RequestBody name,
                        @Part("birth") RequestBody birth,
                        @Part MultipartBody.Part image);

    @DELETE("/api_v3/kind/{id}/")
    Single<BaseModel> deleteKid(@Path("id") long id);

    /**
     * Shares its path with verifyNewPhone. The two POSTs differ only by the field they send, and
     * the GET below takes no parameters.
     */
    @FormUrlEncoded
    @POST("/api_v3/phone_change/")
    Single<BaseModel> changePhone(@Field("new_phone") String newPhone);

    @GET("/api_v3/phone_change/")
    Single<BaseModel> changePhoneResend();

    @FormUrlEncoded
    @POST("/api_v3/phone_change/")
    Single<BaseModel> verifyNewPhone(@Field("verify_code") String verifyCode);

    @GET("/api_v3/camera/")
    Single<ArrayList<Camera>> getCamerasList();

    @GET("/api_v3/camera/{id}/")
    Single<Camera> getCamera(@Path("id") long id);

    @GET("/api_v3/camera/{cameraID}")
    Single<Camera> getCameraByDay(@Path("cameraID") long id, @Query("day") String date);

    @GET("/api_v3/versions/")
    Single<List<AppVersion>> getAppVersions(@Query("os") int platform);

    @POST("/api_v3/payment/test/")
    Single<BaseModel> testPayment(@Body TestPaymentRequestBody testPaymentRequestBody);

    /**
     * A null name or older leaves that query parameter out of the URL.
     */
    @GET("/api_v3/creation/")
    Single<List<CreativityItem>> getCreativityItems(@Query("name") String name,
                                                    @Query("older") Boolean older);

    @GET("/api_v3/offer/")
    Single<Offer> getOffer(@Query("division") int division);

    @GET("/api_v3/push_items/")
    Single<List<Notification>> getNotifications();

    /**
     * A PUT with no body on the same path where readNotification sends a message_id field.
     */
    @PUT("/api_v3/push_items/")
    Single<BaseModel> readAllNotifications();

    @FormUrlEncoded
    @PUT("/api_v3/push_items/")
    Single<BaseModel> readNotification(@Field("message_id") int id);

    @DELETE("/api_v3/push_items/{id}/")
    Single<BaseModel> deleteNotification(@Path("id") int id);

    @POST("/api_v3/payment/add/")
    Single<UrlResponse> getPaymentUrl(@Body PaymentUrlRequestBody paymentUrlRequestBody);

    /**
     * Retrofit repeats a form field once per List element, e.g. ids [3, 8] become
     * user_list=3&user_list=8.
     */
    @FormUrlEncoded
    @POST("/api_v3/chatpost_copy/")
    Completable forwardMessages(@Field("user_list") List<Long> targetUserIds,
                                @Field("chatpost_list") List<Long> messageIds);

    @FormUrlEncoded
    @POST("/api_v3/user/block/")
    Single<BaseModel> blockUser(@Field("block") boolean block,
                                @Field("user") long user);


    /**
     * Holds the factory, so callers get an implementation through
     * ApiService.Creator.newApiService.
     */
    class Creator {

        public static ApiService newApiService(final Preferences preferences, Gson gson) {
            // In OkHttp a timeout of zero means none, so the client never cuts off slow reads or
            // writes.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .readTimeout(0, TimeUnit.SECONDS)
                    .writeTimeout(0, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        // Runs for every call. The token is fetched from Preferences each time, so
                        // a change takes effect on the next request. OkHttp rejects a null header
                        // value, so getToken() must return non-null. addHeader appends rather than
                        // replaces.
                        Request.Builder builder = chain.request().newBuilder();
                        builder.addHeader("Accept", "application/json");
                        builder.addHeader("Authorization", preferences.getToken());

                        // A new IdentifierHeaders is built per request, so the unique id is
                        // re-read from Preferences every time.
                        for (Map.Entry<String, String> entry : new IdentifierHeaders(preferences).get()) {
                            builder.addHeader(entry.getKey(), entry.getValue());
                        }

                        Request request = builder.build();
                        return chain.proceed(request);
                    }).build();


            // The base URL comes from the onlinesadik.api.url system property, falling back to the
            // built-in default, and Retrofit requires it to end in '/'.
            // RxJava2CallAdapterFactory.create() runs calls synchronously on the subscribing
            // thread, so callers choose the scheduler.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("onlinesadik.api.url", "https://api.example/"))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(okHttpClient)
                    .build();

            // Retrofit returns a proxy that builds each request from the annotations above.
            return retrofit.create(ApiService.class);
        }
    }

}
