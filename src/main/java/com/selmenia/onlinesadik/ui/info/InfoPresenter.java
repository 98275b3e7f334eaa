/*
 * Reads an HTML resource stream into a string, fills in offer placeholders when asked, and pushes
 * the result to the attached view. Offer data is fetched for the division of the signed-in user
 * stored in preferences.
 */
package com.selmenia.onlinesadik.ui.info;

import com.selmenia.onlinesadik.ui.base.BasePresenter;

import io.reactivex.Single;

import java.io.InputStream;

import javax.inject.Inject;

public class InfoPresenter extends BasePresenter<InfoMvpView> {

    @Inject
    InfoPresenter() {

    }

    /**
     * Throws so that no caller can attach without supplying the content stream.
     */
    @Deprecated
    @Override
    public void attachView(InfoMvpView mvpView) {
        throw new RuntimeException("You shouldn't use deprecated attach method");
    }

    void attachView(InfoMvpView mvpView, InputStream inputStream, boolean isOffer) {
        super.attachView(mvpView);

        // The view is checked again when the result arrives, because it may have detached in the
        // meantime.
        subscribe(readContent(inputStream, isOffer), html -> ifViewAttached(v -> v.showContent(html)));
    }

    private Single<String> readContent(InputStream inputStream, boolean isOffer) {
        if (isOffer) {
            int division = dataManager.getPreferences().getUser().division;
            // Each placeholder is replaced at every occurrence: "Dear #name" with offer.name "Ann"
            // becomes "Dear Ann". When the offer request fails, the stream is closed here, because
            // readContentSync, which closes it otherwise, never runs.
            return dataManager.getOffer(division).doOnError(e -> inputStream.close()).map(offer -> readContentSync(inputStream)
                    .replace("#name", offer.name)
                    .replace("#partner_name", offer.partnerName)
                    .replace("#address", offer.address)
                    .replace("#ogrn", offer.ogrn)
                    .replace("#inn", offer.inn)
                    .replace("#offer_price", offer.offerPrice));
        } else {
            // fromCallable defers reading until subscription.
            return Single.fromCallable(() -> readContentSync(inputStream));
        }
    }

    private String readContentSync(InputStream inputStream) throws Exception {
        byte[] buffer;
        try {
            // The buffer is sized from available(), and finally closes the stream even if reading
            // throws. The bytes are decoded with the platform default charset.
            buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
        } finally {
            inputStream.close();
        }

        return new String(buffer);
    }

}
