/*
 * Stores dates in JSON as whole Unix seconds. Writing divides milliseconds by 1000, so 1500 ms is
 * written as 1, and reading multiplies by 1000, so a round trip drops the sub-second part.
 */
package com.selmenia.onlinesadik.data.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

public class UnixTimestampDateAdapter extends TypeAdapter<Date> {
	@Override
	public void write(JsonWriter out, Date value) throws IOException {
		if (value != null) {
			out.value(value.getTime() / 1000L);
		} else {
			out.nullValue();
		}
	}

	@Override
	public Date read(JsonReader in) throws IOException {
		if (in != null) {
			return new Date(in.nextLong() * 1000L);
		}
		return null;
	}
}
