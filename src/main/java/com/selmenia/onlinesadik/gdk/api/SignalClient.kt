/*
 * Turns each backend call into a Signal by building a fresh Retrofit-backed SignalAPI per call,
 * carrying the stored token, a JSON Accept header and the identifier headers. Nothing is cached,
 * so each request rereads preferences and a changed token applies to the next call. Most methods
 * then hop to the main queue with deliverOnMainQueue. The event and calendar methods at the end
 * return the API's Signal untouched, and the list and search methods also route failures through
 * catch_.
 */
package com.selmenia.onlinesadik.gdk.api

import com.google.gson.GsonBuilder
import com.selmenia.onlinesadik.data.adapter.CameraStatusDeserializer
import com.selmenia.onlinesadik.data.adapter.TimeZoneAdapter
import com.selmenia.onlinesadik.data.local.Preferences
import com.selmenia.onlinesadik.data.model.BaseModel
import com.selmenia.onlinesadik.data.model.Camera
import com.selmenia.onlinesadik.data.model.Chat
import com.selmenia.onlinesadik.data.model.ComplaintType
import com.selmenia.onlinesadik.data.model.News
import com.selmenia.onlinesadik.data.remote.IdentifierHeaders
import com.selmenia.onlinesadik.gdk.api.models.EventModel
import com.selmenia.onlinesadik.gdk.api.models.InlineResponse200
import com.selmenia.onlinesadik.gdk.api.models.InlineResponse2001
import com.selmenia.onlinesadik.gdk.api.models.InlineResponse2002
import com.selmenia.onlinesadik.gdk.api.models.MarketAdvert
import com.selmenia.onlinesadik.gdk.api.models.MarketAdvertFavourites
import com.selmenia.onlinesadik.gdk.api.models.MarketCategory
import com.selmenia.onlinesadik.gdk.api.models.MarketOrder
import com.selmenia.onlinesadik.gdk.api.models.MarketOrderCreate
import com.selmenia.onlinesadik.gdk.api.models.MarketReviewCreate
import com.selmenia.onlinesadik.gdk.api.models.MarketSeller
import com.selmenia.onlinesadik.gdk.ssignalkit.Signal
import com.selmenia.onlinesadik.gdk.ssignalkit.catch_
import com.selmenia.onlinesadik.gdk.ssignalkit.deliverOnMainQueue
import com.selmenia.onlinesadik.gdk.ssignalkit.emptyDisposable
import com.selmenia.onlinesadik.gdk.ssignalkit.retrofit2.SSignalKitCallAdapterFactory
import kz.quanono.uikit.tool.UIKit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.TimeZone

class SignalClient
{
	// The value may be null; withHeaders drops such headers, so a missing token sends no
	// Authorization header at all.
	class Header(internal var name:String,internal var value:String?)
	companion object {
		val instance = SignalClient()
	}
	// The default argument reads UIKit.preferences at call time and throws if it is null. Headers
	// go in order: Authorization, Accept, then each identifier header. OkHttp's addHeader appends,
	// so an identifier header with an already used name adds a second value rather than replacing
	// it.
	private fun getAuthedApi(preferencesHelper: Preferences = UIKit.preferences!!): SignalAPI {
		var headers_final = ArrayList<Header>()
		val token = preferencesHelper.token
    headers_final.add(Header("Authorization", token))
		headers_final.add(Header("Accept", "application/json"))
		val headersHelper = IdentifierHeaders(preferencesHelper)
		for (header in headersHelper.get()){
			headers_final.add(Header(header.key,header.value))
		}

		return withHeaders(*headers_final.toTypedArray())
  	}

  	// Builds a new OkHttpClient and Retrofit on every call; the interceptor captures this headers
  	// array and stamps it onto each request the returned API makes.
  	private fun withHeaders(vararg headers: Header): SignalAPI {
		val httpClientBuilder = OkHttpClient.Builder()
		httpClientBuilder.addInterceptor { chain ->
  		val requestBuilder = chain.request().newBuilder()
  		for (header in headers) {
  			if (header.value != null) requestBuilder.addHeader(header.name,header.value!!)
  		}
  		return@addInterceptor chain.proceed(requestBuilder.build())
  	}
      // The base URL comes from the system property onlinesadik.api.url, with a default. Retrofit
      // rejects a base URL that does not end in "/", so an overriding value needs the trailing
      // slash.
      val retrofit = Retrofit.Builder()
          .baseUrl(System.getProperty("onlinesadik.api.url", "https://api.example/"))
          .client(httpClientBuilder.build())
          .addCallAdapterFactory(SSignalKitCallAdapterFactory.create())
          // Camera.status comes as a number, which only CameraStatusDeserializer maps; a user's
          // timezone as a string, which only TimeZoneAdapter maps.
          .addConverterFactory(GsonConverterFactory.create(GsonBuilder().registerTypeAdapter(Camera.Status::class.java, CameraStatusDeserializer())
              .registerTypeAdapter(TimeZone::class.java, TimeZoneAdapter()).create()))
          .build()
      return retrofit.create(SignalAPI::class.java)
  }



	fun getMarketItem(id: Int): Signal<MarketAdvert, Throwable> {
		return getAuthedApi().getMarketItem(id).deliverOnMainQueue()
	}

	fun getCategoryList(): Signal<Array<MarketCategory>, Throwable> {
		return getAuthedApi().marketCategoryList().deliverOnMainQueue()
	}

	// Sort codes map as 0 to "price-asc" and 1 to "created-desc". Any other value, null included,
	// leaves sortString null, and Retrofit then omits that query parameter. For example, sort = 1
	// sends "created-desc", while sort = 5 sends no sort.
	fun getMarketList(sort: Int? = null,authorID: Int? = null,page:Int?=null,advert:Int?=null,categoryID:Int?=null): Signal<InlineResponse200, Throwable> {
		val api = getAuthedApi()
		var sortString: String? = null
		when (sort) {
			0 -> sortString = "price-asc"
			1 -> sortString = "created-desc"
		}
		return api.marketList(sortString,authorID,page,advert,categoryID)
			.catch_ {
				Signal<InlineResponse200, Throwable> { subscribeFn ->
					subscribeFn.putError(it)
					return@Signal emptyDisposable
				}.deliverOnMainQueue()

			}.deliverOnMainQueue()
	}

	// Errors pass through catch_ the same way as in getMarketList, without the inner main-queue
	// hop.
	fun marketListSearch(searchText: String,categoryID:Int? = null): Signal<InlineResponse200, Throwable> {
		val api = getAuthedApi()
		return api.marketListSearch(searchText,categoryID).catch_ {
			Signal<InlineResponse200, Throwable> { subscribeFn ->
				subscribeFn.putError(it)
				return@Signal emptyDisposable
			}
		}.deliverOnMainQueue()
	}

	fun getMarketFavoriteList(sort: Int? = null,page: Int? = null): Signal<InlineResponse200, Throwable> {
		val api = getAuthedApi()
		var sortString: String? = null
		when (sort) {
			0 -> sortString = "price-asc"
			1 -> sortString = "created-desc"
		}
		// Sort codes map exactly as in getMarketList. Page is passed by name here rather than by
		// position.
		return api.marketFavoritesList(sortString,page = page).catch_ {
			Signal<InlineResponse200, Throwable> { subscribeFn ->
				subscribeFn.putError(it)
				return@Signal emptyDisposable
			}
		}.deliverOnMainQueue()
	}

	fun marketFavouritesAddCreate(favoriteID: Int): Signal<MarketAdvert, Throwable> {
		val api = getAuthedApi()
		// The bare id is wrapped in a MarketAdvertFavourites request body.
		return api.marketFavouritesAddCreate(MarketAdvertFavourites(favoriteID)).deliverOnMainQueue()
	}

	fun marketDeleteFavorite(favoriteID: Int): Signal<Any, Throwable> {
		val api = getAuthedApi()
		return api.deleteFavorite(favoriteID).deliverOnMainQueue()
	}

	//Market
	fun marketOrderAddCreate(items:ArrayList<MarketOrderCreate>): Signal<List<MarketOrderCreate>, Throwable> {
		return getAuthedApi().marketOrderAddCreate(items).deliverOnMainQueue()
	}

	fun marketOrders(page:Int? = null): Signal<InlineResponse2001, Throwable> {
		return getAuthedApi().marketOrders(page).deliverOnMainQueue()
	}

	fun deleteOrder(id:Int): Signal<Any, Throwable> {
		return getAuthedApi().marketOrderDelete(id).deliverOnMainQueue()
	}

	fun makeOrder(id:Int,description:String,userName:String,street:String,phone:String,houseNumber:String,apartmentNumber:String): Signal<MarketOrder, Throwable> {
		// Only the id and the text fields come from the caller; every other field is fixed to
		// null, "", 1, 0 or an empty array. The same id goes into both the request path and the
		// body.
		val order = MarketOrder(id, null, description, userName, street, phone,houseNumber, apartmentNumber, null,null, "",null, 1, 0, arrayOf())
		return getAuthedApi().marketOrderUpdate(id,order).deliverOnMainQueue()
	}

	fun getSellerInfo(id:Int): Signal<MarketSeller, Throwable> {
		return getAuthedApi().marketSellerRead(id).deliverOnMainQueue()
	}

	// Calls the same endpoint as getReviews below; both return identical results for the same id.
	fun getSellerReviews(id:Int): Signal<InlineResponse2002, Throwable> {
		return getAuthedApi().marketSellerReviewsList(id).deliverOnMainQueue()
	}

	fun reportUser(text:String?,userID:Long):Signal<BaseModel, Throwable>
  	{
    	// The complaint type is always ComplaintType.USER, with userID as the target.
    	return getAuthedApi().sendComplaint(text, ComplaintType.USER, userID).deliverOnMainQueue()
  	}

	fun getReviews(id:Int): Signal<InlineResponse2002, Throwable> {
		return getAuthedApi().marketSellerReviewsList(id).deliverOnMainQueue()
	}

	fun marketReviewAddCreate(text:String,sellerID:Int,rating:Int): Signal<MarketReviewCreate, Throwable> {
		// The first field is sent as null.
		return getAuthedApi().marketReviewAddCreate(MarketReviewCreate(null, text, sellerID, rating)).deliverOnMainQueue()
	}

	fun getOrCreateChat(userID:Long):Signal<Chat, Throwable>
	{
		return getAuthedApi().getOrCreateChat(userID).deliverOnMainQueue()
	}

	fun likeNews(id: Int): Signal<BaseModel, Throwable>
	{
		return getAuthedApi().likeNews(id).deliverOnMainQueue()
	}

	fun vote(answerId: Long): Signal<News, Throwable>
	{
		return getAuthedApi().vote(answerId).deliverOnMainQueue()
	}

	fun unVote(pollID: Long): Signal<News, Throwable>
	{
		return getAuthedApi().unVote(pollID).deliverOnMainQueue()
	}


	// This and the two methods below skip deliverOnMainQueue, so results arrive on whatever queue
	// the call adapter uses. Callers updating UI must switch queues themselves.
	fun getEventList(month: Int? = null, year: Int? = null, day: Int? = null, from:String? = null, to:String? = null): Signal<ArrayList<EventModel>, Throwable>
	{
		return getAuthedApi().getEvents(month, year, day, from, to)
	}
	fun getCalendarEvents(month: Int? = null, year: Int? = null):Signal<HashMap<String,ArrayList<String>>, Throwable>
	{
		return getAuthedApi().getCalendarEvents(month, year)
	}
	// The day string is passed through without any format check.
	fun getCalendarCamera(cameraID: Int, day: String):Signal<Camera, Throwable>
	{
		return getAuthedApi().getCalendarCamera(cameraID, day)
	}
}
