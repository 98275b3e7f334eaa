package com.selmenia.onlinesadik.gdk.api

import com.selmenia.onlinesadik.data.model.BaseModel
import com.selmenia.onlinesadik.data.model.Camera
import com.selmenia.onlinesadik.data.model.Chat
import com.selmenia.onlinesadik.data.model.ComplaintType
import com.selmenia.onlinesadik.data.model.News
import com.selmenia.onlinesadik.data.model.ViewNewsRequest
import com.selmenia.onlinesadik.gdk.api.models.EventModel
import com.selmenia.onlinesadik.gdk.api.models.InlineResponse200
import com.selmenia.onlinesadik.gdk.api.models.InlineResponse2001
import com.selmenia.onlinesadik.gdk.api.models.InlineResponse2002
import com.selmenia.onlinesadik.gdk.api.models.MarketAdvert
import com.selmenia.onlinesadik.gdk.api.models.MarketAdvertFavourites
import com.selmenia.onlinesadik.gdk.api.models.MarketCategory
import com.selmenia.onlinesadik.gdk.api.models.MarketOrder
import com.selmenia.onlinesadik.gdk.api.models.MarketOrderCreate
import com.selmenia.onlinesadik.gdk.api.models.MarketOrderItemUpdate
import com.selmenia.onlinesadik.gdk.api.models.MarketReviewCreate
import com.selmenia.onlinesadik.gdk.api.models.MarketSeller
import com.selmenia.onlinesadik.gdk.ssignalkit.Signal
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths start with "/", so Retrofit resolves them against the host of the base URL and drops any
 * path segment the base URL carries. Every method returns Signal, so the Retrofit instance needs a
 * call adapter that produces it. Without one, calling any method here throws.
 */
interface SignalAPI {
    /**
     * Создает новый или возвращает существующий чат с пользователем.
     */
    @FormUrlEncoded
    @POST("/api_v3/chat/add/")
    fun getOrCreateChat(
        @Field("visitor") userId: Long
    ): Signal<Chat, Throwable>

    /**
     * Получает список новостей
     */
    @GET("/api_v3/news/")
    fun getNews(
        @Query("address") companyId: Long,
        @Query("type") types: String,
        @Query("sort") sort: String
    ): Signal<ArrayList<News>, Throwable>

    /**
     * Возвращает список событий за выбранный период.
     */
    @GET("/api_v3/event/")
    @Headers("Content-type: application/json")
    fun getEvents(
        @Query("month") month: Int? = null,
        @Query("year") year: Int? = null,
        @Query("day") day: Int? = null,

        @Query("from") from: String? = null,
        @Query("to") to: String? = null
    ): Signal<ArrayList<EventModel>, Throwable>

    /**
     * Возвращает календарь событий за месяц.
     */
    @GET("/api_v3/event/calendar/")
    @Headers("Content-type: application/json")
    fun getCalendarEvents(
        @Query("month") month: Int? = null,
        @Query("year") year: Int? = null,
    ): Signal<HashMap<String, ArrayList<String>>, Throwable>

    /**
     * The id goes into the path URL-encoded, and day is sent as a query parameter.
     */
    @GET("/api_v3/camera/{id}/")
    @Headers("Content-type: application/json")
    fun getCalendarCamera(@Path("id") cameraID: Int, @Query("day") day: String): Signal<Camera, Throwable>

    @FormUrlEncoded
    @POST("/api_v3/complain/")
    fun sendComplaint(
        @Field ("text") text: String?,
        @Field ("type") complainType: ComplaintType,
        @Field("relation_id") relationId: Long,
    ): Signal<BaseModel, Throwable>

    /**
     * Shares /api_v3/vote/ with unVote(). Renaming the "question" field turns this request into a
     * different action.
     */
    @FormUrlEncoded
    @POST("/api_v3/vote/")
    fun vote(
        @Field("question") answerId: Long
    ): Signal<News, Throwable>

    /**
     * Same endpoint as vote(). Only the field name ("quiz" here, "question" there) tells the two
     * requests apart.
     */
    @FormUrlEncoded
    @POST("/api_v3/vote/")
    fun unVote(
        @Field("quiz") pollId: Long
    ): Signal<News, Throwable>

    /**
     * The body goes through the JSON converter rather than form encoding, so the converter sets
     * its content type.
     */
    @POST("/api_v3/news/view/")
    fun viewNews(
        @Body request: ViewNewsRequest
    ): Signal<BaseModel, Throwable>

    /**
     * Sends a single form field with the news id, which is an Int here while other ids in this
     * interface are Long.
     */
    @FormUrlEncoded
    @POST("/api_v3/news/like/")
    fun likeNews(
        @Field("news") id: Int
    ): Signal<BaseModel, Throwable>

    /**
     * Method get list of all categories (using for create or edit advertisement)
     *
     * Возвращает список всех категорий (используется при редактировании объявлений)
     */
    @GET("/api_v3/market/category/")
    @Headers("Content-type: application/json")
    fun marketCategoryList(): Signal<Array<MarketCategory>, Throwable>

    /**
     * Method get info about item
     * Возвращает информация о конкретном объявлении
     *
     * @param ID Advert ID
     */
    @GET("/api_v3/market/{ID}/")
    @Headers("Content-type: application/json")
    fun getMarketItem(
            @Path("ID") ID: Int
    ): Signal<MarketAdvert, Throwable>

    /**
     * Method list items using search
     * Поиск товаров
     *
     * @param name Search
     * @param category Advertisement category or null
     */
    @GET("/api_v3/market/")
    @Headers("Content-type: application/json")
    fun marketListSearch(
            @Query("name") name: String,
            @Query("category") category: Int? = null
    ): Signal<InlineResponse200, Throwable>

    /**
     * Method get list of all advertisements
     *
     * Возвращает список всех объявлений
     *
     * @param sort Order, -cost for desc and cost for asc
     * @param page Pagination page number
     * @param category Advertisement category or null
     * @param authorID Author of the listed ads or null
     * @param advert Advert filter or null
     */
    @GET("/api_v3/market/")
    @Headers("Content-type: application/json")
    fun marketList(
            @Query("sort") sort: String?,
            @Query("author") authorID: Int?,
            @Query("page") page: Int? = null,
            @Query("advert") advert: Int? = null,
            @Query("category") category: Int? = null
    ): Signal<InlineResponse200, Throwable>

    /**
     * Method list of favorites
     * Возвращает список избранных
     *
     * @param sort Order, -cost for desc and cost for asc
     * @param page Pagination page number
     * @param isFavorite Show favorites
     */
    @GET("/api_v3/market/")
    @Headers("Content-type: application/json")
    fun marketFavoritesList(
            @Query("sort") sort: String?,
            @Query("favourites") isFavorite: Boolean = true,
            @Query("page") page: Int? = null
    ): Signal<InlineResponse200, Throwable>

    /**
     * Returns Any, so callers only check that the call succeeded. The body's shape is left to the
     * converter.
     */
    @DELETE("/api_v3/market/favourites/{ID}/")
    @Headers("Content-type: application/json")
    fun deleteFavorite(
        @Path("ID") ID: Int
    ): Signal<Any, Throwable>

    /**
     * Returns a MarketAdvert, not the posted favourites model.
     */
    @POST("/api_v3/market/favourites/add/")
    @Headers("Content-type: application/json")
    fun marketFavouritesAddCreate(
        @Body() model: MarketAdvertFavourites
    ): Signal<MarketAdvert, Throwable>

    /**
     * A null page is omitted from the query, and the server's default page applies.
     */
    @GET("/api_v3/market/order/")
    @Headers("Content-type: application/json")
    fun marketOrders(
            @Query("page") page: Int? = null
    ): Signal<InlineResponse2001, Throwable>

    /**
     * Method add item to order
     * Добавляем позицию в заказ
     *
     * @param id Order ID
     * @param body Order item
     */
    @POST("/api_v3/market/order/{id}/item/")
    @Headers("Content-type: application/json")
    fun marketOrderItemCreate(
        @Path("id") id: Int,
        @Body body: MarketOrderCreate
    ): Signal<MarketOrderCreate, Throwable>

    /**
     * Method add item to cart
     * Кладем заказ в корзину
     *
     * @param model Order items
     */
    @POST("/api_v3/market/order/add/")
    @Headers("Content-type: application/json")
    fun marketOrderAddCreate(
            @Body() model: List<MarketOrderCreate>
    ): Signal<List<MarketOrderCreate>, Throwable>

    /**
     * Has the same name and path as the DELETE overload below. Passing a body selects this PUT,
     * while passing only the id removes the item.
     */
    @PUT("/api_v3/market/order/item/{id}/")
    @Headers("Content-type: application/json")
    fun marketOrderItemUpdate(
            @Path("id") id: Int,
            @Body model: MarketOrderItemUpdate
    ): Signal<MarketOrderItemUpdate, Throwable>

    /**
     * Удаляет позицию заказа.
     */
    @DELETE("/api_v3/market/order/item/{id}/")
    @Headers("Content-type: application/json")
    fun marketOrderItemUpdate(
            @Path("id") id: Int
    ): Signal<Any, Throwable>

    /**
     * Reads the order at the same path that marketOrderUpdate writes and marketOrderDelete
     * removes.
     */
    @GET("/api_v3/market/order/{id}/")
    @Headers("Content-type: application/json")
    fun marketOrderRead(
            @Path("id") id: Int
    ): Signal<MarketOrder, Throwable>

    /**
     * Method updates order
     * Выполняем изменение заказа
     *
     * @param body Order
     * @param id Order ID
     */
    @PUT("/api_v3/market/order/{id}/")
    @Headers("Content-type: application/json")
    fun marketOrderUpdate(
            @Path("id") id: Int,
            @Body() body: MarketOrder
    ): Signal<MarketOrder, Throwable>

    /**
     * Uses the same path as marketOrderRead. Only the HTTP method decides that the order is
     * deleted.
     */
    @Headers("Content-type: application/json")
    @DELETE("/api_v3/market/order/{id}/")
    fun marketOrderDelete(
        @Path("id") id: Int
    ): Signal<Any, Throwable>

    /**
     * The response is parsed back into the same create model that was sent.
     */
    @POST("/api_v3/market/review/add/")
    @Headers("Content-type: application/json")
    fun marketReviewAddCreate(
            @Body() body: MarketReviewCreate
    ): Signal<MarketReviewCreate, Throwable>

    /**
     * The id is the seller's, the same one marketSellerRead takes.
     */
    @GET("/api_v3/market/seller/{id}/reviews/")
    @Headers("Content-type: application/json")
    fun marketSellerReviewsList(
            @Path("id") id: Int
    ): Signal<InlineResponse2002, Throwable>

    /**
     * The response is a MarketSeller, with reviews fetched separately by marketSellerReviewsList.
     */
    @GET("/api_v3/market/seller/{id}/")
    @Headers("Content-type: application/json")
    fun marketSellerRead(
            @Path("id") id: Int
    ): Signal<MarketSeller, Throwable>
}
