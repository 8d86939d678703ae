/*
 * Loads the topics under one objective for the current language and reports the outcome to the
 * IModuleListener passed in at construction. The request runs on the RxJava io scheduler and its
 * result is observed on the Android main thread. A CallbackWrapper sends either the parsed
 * response or a code and message to the listener. The subscription is stored in BaseModule's
 * AppDisposable.
 */
package com.elsator.android.views.selectGoal;

import com.elsator.android.data.api.AppDisposable;
import com.elsator.android.data.api.CallbackWrapper;
import com.elsator.android.data.model.ObjectivesApiResponse;
import com.elsator.android.views.base.BaseModule;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;

import retrofit2.Response;

public final class SelectGoalTopicsModule extends BaseModule {

    private final IModuleListener iModuleListener;

    public SelectGoalTopicsModule(final IModuleListener iModuleListener) {
        this.iModuleListener = iModuleListener;
    }

    public final IModuleListener getIModuleListener() {
        return this.iModuleListener;
    }

    /**
     * The objective id goes into the request path or arguments of getTopicsByObjective, and the
     * language goes in as the "lang" parameter. A null language throws before any request is made.
     */
    public final void getObjectiveTopics(final int objectiveId) {
        HashMap<String, String> params = new HashMap<>();
        String mLanguage = this.getMLanguage();
        if (mLanguage == null) {
            throw new NullPointerException();
        }
        params.put("lang", mLanguage);
        AppDisposable disposable = this.getMAppDisposable();
        DisposableObserver disposableObserver = this.getMApiService().getTopicsByObjective(objectiveId, params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackWrapper<Response<ObjectivesApiResponse>>() {
                    public void onSuccess(Response<ObjectivesApiResponse> response) {
                        // Requires both a 2xx status and a non-null body. Otherwise the listener
                        // gets the HTTP status code with the fixed message "empty body", even when
                        // the status is not 2xx.
                        if (response.isSuccessful() && response.body() != null) {
                            IModuleListener listener = SelectGoalTopicsModule.this.getIModuleListener();
                            Object body = response.body();
                            if (body == null) {
                                throw new NullPointerException();
                            }

                            listener.onObjectiveTopicsAPISuccess((ObjectivesApiResponse) body);
                        } else {
                            SelectGoalTopicsModule.this.getIModuleListener().onObjectiveTopicsAPIFailure(response.code(), "empty body");
                        }
                    }

                    // Transport or wrapper errors are passed on unchanged.
                    public void onFailure(int code, String message) {
                        SelectGoalTopicsModule.this.getIModuleListener().onObjectiveTopicsAPIFailure(code, message);
                    }
                });
        disposable.add((Disposable) disposableObserver);
    }

    /**
     * Both callbacks run on the Android main thread.
     */
    public interface IModuleListener {
        void onObjectiveTopicsAPISuccess(ObjectivesApiResponse objectivesApiResponse);

        void onObjectiveTopicsAPIFailure(int code, String message);
    }
}
