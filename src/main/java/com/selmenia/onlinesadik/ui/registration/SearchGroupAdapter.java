/*
 * Shows RegistrationAddress search results using the same row layout and cityName view as the city
 * search. Each name is upper-cased and the part matching the current query is bold.
 * setSearchRequest only stores the query, which each holder reads when it binds a row, so nothing
 * is redrawn until rows are bound again.
 */
package com.selmenia.onlinesadik.ui.registration;

import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.RegistrationAddress;
import com.selmenia.onlinesadik.ui.base.BaseAdapter;
import com.selmenia.onlinesadik.ui.base.BaseViewHolder;

public class SearchGroupAdapter extends BaseAdapter<RegistrationAddress, SearchGroupAdapter.ViewHolder> {


  private String searchRequest;

  @Override
  protected ViewHolder newViewHolder(ViewGroup viewGroup, int position) {
    return new ViewHolder(R.layout.item_city_search, viewGroup);
  }

  public void setSearchRequest(String searchRequest) {
    this.searchRequest = searchRequest;
  }

  class ViewHolder extends BaseViewHolder<RegistrationAddress> {
    @BindView(R.id.cityName) TextView cityName;

    public ViewHolder(int layoutId, ViewGroup viewGroup) {
      super(layoutId, viewGroup);
    }

    @Override public void updateView(RegistrationAddress city) {
      super.updateView(city);
      if(!TextUtils.isEmpty(searchRequest)){
        // Upper-casing both sides makes the match ignore case, and replace wraps every occurrence.
        // For example, name "School" with query "oo" gives "SCH<b>OO</b>L", and Html.fromHtml
        // makes OO bold.
        cityName.setText(Html.fromHtml(city.name.toUpperCase().replace(searchRequest.toUpperCase(),"<b>"+searchRequest.toUpperCase()+"</b>")));
      }
      else {
        // A null or empty query shows the plain upper-cased name.
        cityName.setText(city.name.toUpperCase());
      }
    }
  }
}
