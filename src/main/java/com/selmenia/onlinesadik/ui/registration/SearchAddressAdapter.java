/*
 * Lists RegistrationAddress results as upper-cased names in item_city_search rows, and bolds every
 * spot where the stored search text appears. setSearchRequest only records the text for later
 * binds. Rows already displayed keep their previous highlighting until the adapter binds them
 * again.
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

public class SearchAddressAdapter extends BaseAdapter<RegistrationAddress, SearchAddressAdapter.ViewHolder> {

    private String searchRequest;

    @Override
    protected ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.item_city_search, parent);
    }

    public void setSearchRequest(String searchRequest) {
        this.searchRequest = searchRequest;
    }

    class ViewHolder extends BaseViewHolder<RegistrationAddress> {

        @BindView(R.id.cityName)
        TextView cityName;

        public ViewHolder(int resource, ViewGroup parent) {
            super(resource, parent);
        }

        @Override
        public void updateView(RegistrationAddress data){
            super.updateView(data);
            // Upper-casing both strings makes the match case-insensitive, and replace wraps every
            // occurrence in bold tags. For example, name "Oslo" with query "sl" becomes
            // "O<b>SL</b>O", which shows SL in bold. Html.fromHtml reads any & or < in the name as
            // markup, and a null name throws at toUpperCase.
            if(!TextUtils.isEmpty(searchRequest)) {
                cityName.setText(
                        Html.fromHtml(
                                data.name
                                        .toUpperCase()
                                        .replace(searchRequest.toUpperCase(), "<b>" + searchRequest.toUpperCase() + "</b>")
                        )
                );
            }else{
                cityName.setText(
                        data.name.toUpperCase()
                );
            }
        }
    }
}
