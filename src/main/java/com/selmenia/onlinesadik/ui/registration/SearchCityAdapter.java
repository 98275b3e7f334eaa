/*
 * Shows City search results, with each name upper-cased and the part that matches the current
 * query in bold. The adapter holds the query and every holder reads it when it binds a row.
 * setSearchRequest only stores the new text and does not redraw anything, so rows change only when
 * they are next bound.
 */
package com.selmenia.onlinesadik.ui.registration;

import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.City;
import com.selmenia.onlinesadik.ui.base.BaseAdapter;
import com.selmenia.onlinesadik.ui.base.BaseViewHolder;

public class SearchCityAdapter extends BaseAdapter<City, SearchCityAdapter.ViewHolder> {


  private String searchRequest;

  @Override
  protected ViewHolder newViewHolder(ViewGroup viewGroup, int position) {
    return new ViewHolder(R.layout.item_city_search, viewGroup);
  }

  public void setSearchRequest(String searchRequest) {
    this.searchRequest = searchRequest;
  }

  class ViewHolder extends BaseViewHolder<City> {
    @BindView(R.id.cityName) TextView cityName;

    public ViewHolder(int layoutId, ViewGroup viewGroup) {
      super(layoutId, viewGroup);
    }

    @Override public void updateView(City city) {
      super.updateView(city);
      if(!TextUtils.isEmpty(searchRequest)){
        // Both strings are upper-cased before replace, so matching ignores case and every
        // occurrence is wrapped. For example, name "Minsk" with query "in" becomes "M<b>IN</b>SK",
        // which Html.fromHtml shows with IN in bold.
        cityName.setText(Html.fromHtml(city.name.toUpperCase().replace(searchRequest.toUpperCase(),"<b>"+searchRequest.toUpperCase()+"</b>")));
      }
      else {
        // A null or empty query means no highlight, just the upper-cased name.
        cityName.setText(city.name.toUpperCase());
      }
    }
  }
}
