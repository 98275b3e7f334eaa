/*
 * Gson-bound reply holding one URL string from the "url" key.
 */
package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

public class UrlResponse extends BaseModel {

	@SerializedName("url")
	public String url;
}
