/*
 * Base MVP presenter that holds the attached view, runs RxJava work off the main thread and turns
 * failures into error dialogs. subscribe runs a Single or Completable on the io scheduler,
 * delivers results on the main thread, and optionally brackets the work with the activity
 * indicator. Each subscription is added to a CompositeDisposable that detachView disposes. Single
 * results that are BaseModel errors go to onError as a DetailedError. showError picks the message
 * from the throwable: its detail text, a connectivity message for an IOException, or the first of
 * three JSON error shapes that yields text for an HttpException, otherwise the unknown-error
 * dialog.
 */
package com.selmenia.onlinesadik.ui.base;

import android.text.TextUtils;

import androidx.annotation.CallSuper;

import com.google.gson.Gson;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.data.model.BaseModel;
import com.selmenia.onlinesadik.data.model.ErrorModel1;
import com.selmenia.onlinesadik.data.model.ErrorModel2;
import com.selmenia.onlinesadik.data.model.ErrorModel3;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Objects;

import javax.inject.Inject;

import retrofit2.HttpException;

import rx.functions.Action1;

public class BasePresenter<T extends MvpView> implements Presenter<T> {

    /**
     * Null while detached. View access goes through ifViewAttached, so results arriving after
     * detach are dropped.
     */
    private T mMvpView;

    @Inject protected DataManager dataManager;
    /**
     * Once detachView has disposed it, RxJava disposes anything added later straight away, so work
     * started after detaching is cancelled.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();
    private Gson gson = new Gson();

    /**
     * Carries server-supplied error text as its message, which parseThrowable shows unchanged.
     */
    public static class DetailedError extends Throwable {
        DetailedError(String detailedMessage) {
            super(detailedMessage);
        }
    }

    @Override
    public void attachView(T mvpView) {
        mMvpView = mvpView;
    }

    @CallSuper
    @Override
    public void detachView() {
        mMvpView = null;
        disposeDisposables();
    }

    protected void ifViewAttached(Action1<T> action) {
        if (mMvpView != null)
            action.call(mMvpView);
    }

    private void disposeDisposables() {
        if (!disposables.isDisposed())
            disposables.dispose();
    }

    /**
     * No subscribeOn is applied, so work runs where the source emits and only delivery moves to
     * the main thread.
     */
    protected <M> void observe(Observable<M> observable, Consumer<M> onSuccess) {
        disposables.add(observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess));
    }

    protected <M> void observe(Observable<M> observable, Consumer<M> onSuccess, Consumer<Throwable> onError) {
        disposables.add(observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError));
    }

    /**
     * The result is ignored, and only failures surface, as error dialogs.
     */
    protected <M> void subscribe(Single<M> single, boolean block) {
        subscribe(single, r -> {}, block);
    }

    /**
     * Defaults to blocking, so the activity indicator is shown.
     */
    protected <M> void subscribe(Single<M> single, Action1<M> onSuccess) {
        subscribe(single, onSuccess, true);
    }

    protected <M> void subscribe(Single<M> single, Action1<M> onSuccess,
                                 boolean block) {
        // The default error handler is showError, so failures show a dialog.
        subscribe(single, onSuccess, this::showError, block);
    }

    @SuppressWarnings("WeakerAccess")
    protected <M> void subscribe(Single<M> single, Action1<M> onSuccess,
                                 Action1<Throwable> onError, boolean block) {
        // The indicator is shown before subscribing and hidden on either success or error, so with
        // block true each show is followed by a hide.
        if (block) ifViewAttached(MvpView::showActivityIndicator);
        // doOnSuccess hides the indicator before checkResponse runs, so it is hidden even when a
        // BaseModel error reply is routed to onError.
        disposables.add(
                single
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(response -> hideActivityIndicatorIfNeeded(block))
                        .subscribe(response -> checkResponse(response, onSuccess, onError), error -> {
                            error.printStackTrace();
                            hideActivityIndicatorIfNeeded(block);
                            onError.call(error);
                        }));
    }

    protected void subscribe(Completable completable, boolean block) {
        subscribe(completable, () -> {}, block);
    }

    protected void subscribe(Completable completable, Action onSuccess) {
        subscribe(completable, onSuccess, true);
    }

    protected void subscribe(Completable completable, Action onSuccess,
                             boolean block) {
        // Unlike the Single variant, the default onError is a no-op, because the error path below
        // already calls showError.
        subscribe(completable, onSuccess, error -> {}, block);
    }

    @SuppressWarnings("WeakerAccess")
    protected void subscribe(Completable completable, Action onSuccess,
                             Action1<Throwable> onError, boolean block) {
        if (block) ifViewAttached(MvpView::showActivityIndicator);
        disposables.add(
                completable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(() -> hideActivityIndicatorIfNeeded(block))
                        .subscribe(onSuccess, error -> {
                            // Completable failures go through showError first, whatever onError
                            // the caller passes.
                            showError(error);
                            hideActivityIndicatorIfNeeded(block);
                            onError.call(error);
                        }));
    }

    private void hideActivityIndicatorIfNeeded(boolean block) {
        if (block) ifViewAttached(MvpView::hideActivityIndicator);
    }

    private <M> void checkResponse(M response, Action1<M> onSuccess, Action1<Throwable> onError) {
        // Only BaseModel responses are inspected for an error flag. Any other type goes straight
        // to onSuccess.
        if (response instanceof BaseModel && ((BaseModel) response).isError())
            onError.call(new DetailedError(((BaseModel) response).getErrorDetails()));
        else
            onSuccess.call(response);
    }

    protected void showError(Throwable error) {
        ifViewAttached(view -> {
            // A null or empty message falls back to the generic unknown-error dialog.
            String detailedMessage = parseThrowable(view, error);
            if (!TextUtils.isEmpty(detailedMessage))
                view.showErrorDialog(detailedMessage);
            else
                view.showUnknownErrorDialog();
        });
    }

    private String parseThrowable(MvpView view, Throwable throwable) {
        if (throwable instanceof DetailedError)
            return throwable.getMessage();

        if (throwable instanceof IOException)
            return getMessageForIOException(view);

        if (throwable instanceof HttpException)
            return parseHttpException((HttpException) throwable);

        // Other throwable types give null, which showError turns into the unknown-error dialog.
        return null;
    }

    private String getMessageForIOException(MvpView view) {
        // An IOException while a network is connected is shown as a connection error, and without
        // a connected network as no internet.
        return view.hasInternetConnection()
                ? view.getString(R.string.connection_error_message)
                : view.getString(R.string.no_internet_connection_message);
    }

    private String parseHttpException(HttpException httpException) {
        try {
            // requireNonNull turns a missing response or error body into an exception that the
            // catch below turns into null.
            String errorBody = Objects.requireNonNull(
                    Objects.requireNonNull(
                            httpException.response()).errorBody()).string();

            // Tries the three error shapes in order and keeps the first non-null text:
            // ErrorModel1's first errors.messages entry, then ErrorModel2's error.message, then
            // ErrorModel3's message. A body without errors.messages throws inside the lambda,
            // gives null and moves on to the next shape.
            String errorDetails = parseErrorBody(errorBody, ErrorModel1.class, errorModel -> errorModel.errors.messages.get(0));
            if (errorDetails == null)
                errorDetails = parseErrorBody(errorBody, ErrorModel2.class, errorModel -> errorModel.error.message);
            if (errorDetails == null)
                errorDetails = parseErrorBody(errorBody, ErrorModel3.class, errorModel -> errorModel.message);

            return errorDetails;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Any parse or extraction failure, such as a null field on the path or an empty messages list,
     * returns null so the caller tries the next shape.
     */
    private <E> String parseErrorBody(String intoJson, Class<E> intoModel, Function<E, String> andGetString) {
        try {
            E model = gson.fromJson(intoJson, intoModel);
            return andGetString.apply(model);
        } catch (Exception e) {
            return null;
        }
    }
}
