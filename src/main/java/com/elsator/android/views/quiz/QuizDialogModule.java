/*
 * Fetches quiz details and submits a quiz answer through the API service, reporting each result to
 * the one Listener given at construction. The fetch sends the current language under the key
 * "lang". The submit sends a SubmitQuizRequestBody built from the question id, skip flag and
 * option id. When offline, each call reports CONNECTION_OFF at once. A reply with no body becomes
 * a NO_CONTENT failure, so each call produces one callback. Both kinds of success hand the
 * listener the whole QuizAPIResponse.
 */
package com.elsator.android.views.quiz;

import com.elsator.android.data.api.CallbackWrapper;
import com.elsator.android.data.model.QuizAPIResponse;
import com.elsator.android.data.model.SubmitQuizRequestBody;
import com.elsator.android.network.ConnectivityReceiver;
import com.elsator.android.network.HTTPStatus;
import com.elsator.android.views.base.BaseModule;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public final class QuizDialogModule extends BaseModule {
    private final Listener listener;

    /**
     * Every method has an empty default body, so an implementer overrides only the callbacks it
     * needs.
     */
    public interface Listener {
        default void onQuizAPISuccess(final QuizAPIResponse response) {
        }

        default void onQuizAPIFailure(final int code, final String message) {

        }

        default void onQuizSubmitAPISuccess(final QuizAPIResponse response) {
        }

        default void onQuizSubmitAPIFailure(final int code, final String message) {
        }
    }

    public final void fetchQuizDetails() {

        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {

            // Parameters for the fetch request. The only entry is the language from BaseModule,
            // stored under the key "lang".
            final HashMap<String, String> params = new HashMap<>();

            params.put("lang", getMLanguage());
            getMAppDisposable().add(getMApiService()
                    .fetchQuizDetails(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new CallbackWrapper<Response<QuizAPIResponse>>() {
                        @Override
                        public void onSuccess(Response<QuizAPIResponse> t) {

                            // Any non-null body counts as success. Its fields are not checked
                            // here, so the listener receives the response exactly as parsed.
                            if (t.body() != null) {
                                getListener().onQuizAPISuccess(t.body());
                            } else {
                                getListener().onQuizAPIFailure(HTTPStatus.NO_CONTENT.getCode(),
                                        HTTPStatus.NO_CONTENT.getMessage());
                            }

                        }

                        @Override
                        public void onFailure(int code, String message) {
                            getListener().onQuizAPIFailure(code, message);
                        }
                    }));
        } else {
            getListener().onQuizAPIFailure(HTTPStatus.CONNECTION_OFF.getCode(),
                    HTTPStatus.CONNECTION_OFF.getMessage());
        }
    }

    /**
     * The skip flag and option id are sent together exactly as given. The code does not link them,
     * so, for example, skip true with optionId 0 goes out unchanged.
     */
    public final void submitQuizDetails(final int questionId, final boolean skip,
                                  final int optionId) {

        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {

            final Map<String, String> params = new HashMap();

            params.put("lang", getMLanguage());

            getMAppDisposable().add(getMApiService()
                    .submitQuizDetails(new SubmitQuizRequestBody(questionId, skip, optionId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new CallbackWrapper<Response<QuizAPIResponse>>() {
                        @Override
                        public void onSuccess(Response<QuizAPIResponse> t) {

                            // Same rule as in the fetch: a null body becomes a NO_CONTENT failure.
                            // It is reported through the submit callback, so the listener can tell
                            // which request failed.
                            if (t.body() != null) {
                                getListener().onQuizSubmitAPISuccess(t.body());
                            } else {
                                getListener().onQuizSubmitAPIFailure(HTTPStatus.NO_CONTENT.getCode(),
                                        HTTPStatus.NO_CONTENT.getMessage());
                            }

                        }

                        @Override
                        public void onFailure(int code, String message) {
                            getListener().onQuizSubmitAPIFailure(code, message);
                        }
                    }));
        } else {
            getListener().onQuizSubmitAPIFailure(HTTPStatus.CONNECTION_OFF.getCode(),
                    HTTPStatus.CONNECTION_OFF.getMessage());
        }
    }

    public final Listener getListener() {
        return listener;
    }

    /**
     * The listener is fixed for the module's lifetime and receives the results of both requests.
     */
    public QuizDialogModule(final Listener l) {
        super();

        this.listener = l;
    }

}
