/*
 * Fetches one course's details from the API and reports the result to a Listener. getCourseDetail
 * builds a language query, runs the request on the IO scheduler and delivers the outcome on the
 * main thread, calling either the success callback or the failure callback. The subscription is
 * registered with the module's AppDisposable.
 */
package com.elsator.android.views.courses;

import com.elsator.android.data.api.AppDisposable;
import com.elsator.android.data.api.CallbackWrapper;
import com.elsator.android.data.api.IAPIService;
import com.elsator.android.data.model.Course;
import com.elsator.android.data.model.CourseApiResponse;
import com.elsator.android.views.base.BaseModule;

import java.util.HashMap;
import java.util.Objects;

import io.reactivex.observers.DisposableObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import retrofit2.Response;

public final class CoursesModule extends BaseModule {

    private final Listener listener;

    public CoursesModule(Listener listener) {
        super();
        this.listener = listener;
    }

    public final Listener getListener() {
        return this.listener;
    }

    public final void getCourseDetail(Course course) {
        HashMap<String, String> queryMap = new HashMap<>();
        String mLanguage = this.getMLanguage();
        // Throws before any request is made if no language is set.
        Objects.requireNonNull(mLanguage);
        queryMap.put("lang", mLanguage);
        AppDisposable mAppDisposable = this.getMAppDisposable();
        IAPIService mApiService = this.getMApiService();
        String slug;
        // A null course or null slug is sent as an empty slug rather than skipping the call.
        if (course == null || (slug = course.getSlug()) == null) {
            slug = "";
        }
        DisposableObserver subscription = mApiService.getCourseDetails(slug, queryMap).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CallbackWrapper<Response<CourseApiResponse>>() {
            public void onSuccess(Response<CourseApiResponse> t) {
                // A non-2xx response or a null body is reported as a failure with the HTTP code
                // and "empty body", so the success callback always gets a non-null response.
                if (t.isSuccessful() && t.body() != null) {
                    CoursesModule.this.getListener().onGetCourseApiResponseSuccess(t.body());
                } else {
                    CoursesModule.this.getListener().onGetCourseApiResponseFailure(t.code(), "empty body");
                }

            }

            public void onFailure(int code, String message) {
                CoursesModule.this.getListener().onGetCourseApiResponseFailure(code, message);
            }
        });
        // Keeps the subscription with the module's other disposables so it can be disposed along
        // with them.
        mAppDisposable.add((Disposable) subscription);
    }

    public interface Listener {

        void onGetCourseApiResponseSuccess(CourseApiResponse courseApiResponse);

        void onGetCourseApiResponseFailure(int responseCode, String message);

        // No-op default implementations for implementers
        final class DefaultImpls {
            public static void onGetCourseApiResponseSuccess(CoursesModule.Listener listener, CourseApiResponse response) {
            }

            public static void onGetCourseApiResponseFailure(CoursesModule.Listener listener, int responseCode, String message) {
            }
        }
    }
}
