/*
 * Shows RegistrationAddress items as upper-cased names in item_city_search rows, and bolds each
 * place where the current search text appears. setSearchRequest only stores the text, and every
 * later bind reads it. Setting the text does not rebind rows by itself, so rows already on screen
 * keep their old look until they are bound again.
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

public class CodeGroupGroupAdapter extends BaseAdapter<RegistrationAddress, CodeGroupGroupAdapter.ViewHolder> {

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
            // Both strings are upper-cased with the same default locale, so the match ignores
            // case, and String.replace marks every occurrence. For example, name "Riga" with query
            // "ri" becomes "<b>RI</b>GA", which shows RI in bold. The name is parsed as HTML, so a
            // & or < in it is read as markup. A null name throws at toUpperCase.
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
