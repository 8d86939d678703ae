/*
 * Runs the two network calls of the goal-selection step: it fetches the available objectives for
 * the current language and posts the objective the user picked. Each request runs on the RxJava io
 * scheduler and delivers its result on the Android main thread. The result goes to a
 * CallbackWrapper, which turns it into exactly one success or failure call on the IModuleListener
 * given at construction. The API service, language and AppDisposable used here come from
 * BaseModule.
 */
package com.elsator.android.views.selectGoal;

import com.elsator.android.data.api.AppDisposable;
import com.elsator.android.data.api.CallbackWrapper;
import com.elsator.android.data.model.ObjectivesApiResponse;
import com.elsator.android.data.model.SeriesApiResponse;
import com.elsator.android.data.model.UpdateOnboardingCategoryRequestBody;
import com.elsator.android.views.base.BaseModule;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;

import retrofit2.Response;

public final class SelectGoalModule extends BaseModule {

    /**
     * Receives every result of both calls, and always on the main thread because of observeOn.
     */
    private final IModuleListener iModuleListener;

    public SelectGoalModule(final IModuleListener iModuleListener) {
        this.iModuleListener = iModuleListener;
    }

    public final IModuleListener getIModuleListener() {
        return this.iModuleListener;
    }

    /**
     * Sends the language as the only query parameter, "lang". If BaseModule has no language yet,
     * this throws NullPointerException at once and makes no request.
     */
    public final void getObjectives() {
        HashMap<String, String> params = new HashMap<>();
        String mLanguage = this.getMLanguage();
        if (mLanguage == null) {
            throw new NullPointerException();
        }
        params.put("lang", mLanguage);

        AppDisposable disposable = this.getMAppDisposable();
        DisposableObserver disposableObserver = this.getMApiService().getOnboardingItemsV2(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackWrapper<Response<ObjectivesApiResponse>>() {
                    public void onSuccess(Response<ObjectivesApiResponse> response) {
                        // Counts as success only with a 2xx status and a non-null body. A 2xx
                        // reply with an empty body fails the same way a non-2xx one does.
                        if (response.isSuccessful() && response.body() != null) {
                            IModuleListener listener = SelectGoalModule.this.getIModuleListener();
                            Object body = response.body();
                            if (body == null) {
                                throw new NullPointerException();
                            }
                            listener.onObjectiveAPISuccess((ObjectivesApiResponse) body);
                        } else {
                            // Non-2xx replies are also reported with the "empty body" message, so
                            // only the status code tells the two cases apart.
                            SelectGoalModule.this.getIModuleListener().onObjectiveAPIFailure(response.code(), "empty body");
                        }

                    }

                    // Network or wrapper-level errors arrive here with whatever code and message
                    // the CallbackWrapper supplies.
                    public void onFailure(int code, String message) {
                        SelectGoalModule.this.getIModuleListener().onObjectiveAPIFailure(code, message);
                    }
                });
        // The subscription is registered with the module's AppDisposable and not discarded, so the
        // pending request can be disposed of together with the module's other calls.
        disposable.add((Disposable) disposableObserver);
    }

    /**
     * Wraps the chosen objective id in a request body. On success the response body is only
     * checked for presence, and nothing from it is passed on to the listener.
     */
    public final void postOnboardingItems(int objectiveId) {
        AppDisposable disposable = this.getMAppDisposable();
        DisposableObserver disposableObserver = this.getMApiService()
                .postOnboardingItemsV2(new UpdateOnboardingCategoryRequestBody(objectiveId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackWrapper<Response<SeriesApiResponse>>() {
                    public void onSuccess(Response<SeriesApiResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            SelectGoalModule.this.getIModuleListener().onPostOnboardingItemsSuccess();
                        } else {
                            SelectGoalModule.this.getIModuleListener().onPostOnboardingItemsFailure(response.code(), "empty body");
                        }

                    }

                    public void onFailure(int code, String message) {
                        SelectGoalModule.this.getIModuleListener().onPostOnboardingItemsFailure(code, message);
                    }
                });
        disposable.add((Disposable) disposableObserver);
    }

    /**
     * Each request produces exactly one of its success or failure calls, depending on the branch
     * taken in onSuccess or onFailure.
     */
    public interface IModuleListener {
        void onObjectiveAPISuccess(ObjectivesApiResponse objectivesApiResponse);

        void onObjectiveAPIFailure(int code, String message);

        void onPostOnboardingItemsSuccess();

        void onPostOnboardingItemsFailure(int code, String message);
    }
}
