package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A named group of FAQ entries. It is Serializable because FAQ, which holds its category, is
 * passed to the details screen as a serializable argument.
 */
public class FAQCategory implements Serializable {

    @SerializedName("name")
    public String name;

    @SerializedName("faq_list")
    public List<FAQ> faqList;
}
