/*
 * Sends add-quiz and delete-quiz requests to the API service and reports each result to the one
 * Listener given at construction. Each call first checks connectivity. When offline it reports
 * CONNECTION_OFF straight away and sends no request. Otherwise the request runs on the io
 * scheduler, its result is observed on the Android main thread, and the subscription is added to
 * the disposable container from BaseModule. A reply with no usable body becomes a NO_CONTENT
 * failure, so each call ends in exactly one success or failure callback.
 */
package com.elsator.android.views.quiz;

import com.elsator.android.data.api.CallbackWrapper;
import com.elsator.android.data.model.AddQuizApiResponse;
import com.elsator.android.data.model.AddQuizRequestBody;
import com.elsator.android.data.model.BasicResponse;
import com.elsator.android.data.model.Quiz;
import com.elsator.android.data.model.QuizOption;
import com.elsator.android.network.ConnectivityReceiver;
import com.elsator.android.network.HTTPStatus;
import com.elsator.android.views.base.BaseModule;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public final class CreateQuizModule extends BaseModule {
    private final Listener listener;

    /**
     * Callbacks for both operations. Every method has an empty default body, so an implementer
     * overrides only the outcomes it needs.
     */
    public interface Listener {
        default void onAddQuizAPISuccess(final Quiz quiz){
        }

        default void onAddQuizAPIFailure(final int code, final String message){
        }

        default void onDeleteQuizAPISuccess(){

        }

        default void onDeleteQuizAPIFailure(final int code, final String message){

        }
    }

    /**
     * Builds an AddQuizRequestBody from the four arguments as given. Nothing is validated here, so
     * an empty question or an empty options list reaches the server unchanged.
     */
    public final void addQuiz(final int videoId, final int timestamp, final String question,
                        final ArrayList<QuizOption> options){

        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            getMAppDisposable().add(getMApiService()
                    .addQuiz(new AddQuizRequestBody(videoId, timestamp, question, options))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new CallbackWrapper<Response<AddQuizApiResponse>>() {
                        @Override
                        public void onSuccess(Response<AddQuizApiResponse> t) {

                            AddQuizApiResponse response = t.body();

                            // Success needs both a body and a quiz inside it. A reply with no
                            // body, or with a body whose quiz is null, is reported as a NO_CONTENT
                            // failure, so onAddQuizAPISuccess never receives null.
                            if (response == null || response.getQuiz() == null) {
                                getListener().onAddQuizAPIFailure(HTTPStatus.NO_CONTENT.getCode(),
                                        HTTPStatus.NO_CONTENT.getMessage());
                            } else {
                                getListener().onAddQuizAPISuccess(t.body().getQuiz());
                            }
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            getListener().onAddQuizAPIFailure(code, message);
                        }
                    }));
        } else {
            getListener().onAddQuizAPIFailure(HTTPStatus.CONNECTION_OFF.getCode(),
                    HTTPStatus.CONNECTION_OFF.getMessage());
        }
    }

    /**
     * Deletes by video slug, not by quiz id. It uses the same connectivity check, threading and
     * failure mapping as addQuiz.
     */
    public final void deleteQuiz(final String videoSlug){

        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            getMAppDisposable().add(getMApiService()
                    .deleteQuiz(videoSlug).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new CallbackWrapper<Response<BasicResponse>>() {
                        @Override
                        public void onSuccess(Response<BasicResponse> t) {

                            // Only a missing body counts as failure here. The body's contents are
                            // not inspected, so any non-null BasicResponse reports success.
                            if (t.body() == null) {
                                getListener().onDeleteQuizAPIFailure(HTTPStatus.NO_CONTENT.getCode(),
                                        HTTPStatus.NO_CONTENT.getMessage());
                            } else {
                                getListener().onDeleteQuizAPISuccess();
                            }
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            getListener().onDeleteQuizAPIFailure(code, message);
                        }
                    }));
        } else {
            getListener().onDeleteQuizAPIFailure(HTTPStatus.CONNECTION_OFF.getCode(),
                    HTTPStatus.CONNECTION_OFF.getMessage());
        }
    }

    public final Listener getListener() {
        return listener;
    }

    /**
     * The listener is fixed for the module's lifetime, and every result of both requests goes to
     * it.
     */
    public CreateQuizModule(final Listener l) {
        super();

        this.listener = l;
    }

}
