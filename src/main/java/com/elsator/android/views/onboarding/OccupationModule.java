/*
 * Sends the user's chosen occupation to the server through the API service's updateMe call and
 * reports the result to an IModuleListener given at construction. The request runs on the io
 * scheduler, and its callbacks run on the Android main thread. On success, the returned user is
 * saved in SharedPreferenceManager and a LOGGED_IN action is published on RxBus before the
 * listener is told, so the saved user is already in place when that action goes out. The
 * subscription is added to the module's AppDisposable.
 */
package com.elsator.android.views.onboarding;

import com.elsator.android.data.api.AppDisposable;
import java.util.HashMap;
import com.elsator.android.data.api.CallbackWrapper;
import com.elsator.android.data.model.Occupation;
import com.elsator.android.data.model.User;
import com.elsator.android.data.model.UserResponse;
import com.elsator.android.enums.RxEventType;
import com.elsator.android.rx.RxBus;
import com.elsator.android.rx.RxEvent;
import com.elsator.android.sharedpreference.SharedPreferenceManager;
import com.elsator.android.views.base.BaseModule;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public final class OccupationModule extends BaseModule {
   private final OccupationModule.IModuleListener iModuleListener;

   public OccupationModule(OccupationModule.IModuleListener iModuleListener) {
      super();
      Intrinsics.checkNotNullParameter(iModuleListener, "iModuleListener");
      this.iModuleListener = iModuleListener;
   }

   public final OccupationModule.IModuleListener getIModuleListener() {
      return this.iModuleListener;
   }

   /**
    * Only the occupation's id is sent; its title, color and selection flag are not part of the
    * request.
    */
   public final void updateOccupation(Occupation occupation) {
      Intrinsics.checkNotNullParameter(occupation, "occupation");
      MediaType.Companion mediaTypeCompanion = MediaType.Companion;
      // The occupation id goes as the occupation_id text/plain part. The query map is empty and
      // every other part is null.
      RequestBody occupationBody = RequestBody.Companion.create(MediaType.get("text/plain"), occupation.getId());
      AppDisposable appDisposable = this.getMAppDisposable();
      // Argument order matters: occupationBody is the eighth of fourteen arguments, after the
      // empty map and six nulls.
      DisposableObserver disposable = this.getMApiService().updateMe(new HashMap<>(), null, null, null, null, null, null, occupationBody, null, null, null, null, null, null).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CallbackWrapper<Response<UserResponse>>() {
         @Override
         public void onFailure(int statusCode, String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            OccupationModule.this.getIModuleListener().onUpdateOccupationFailure(statusCode, message);
         }

         @Override
         public void onSuccess(Response<UserResponse> response) {
            Intrinsics.checkNotNullParameter(response, "t");
            boolean hasUser;
            // Success needs an HTTP 2xx status, a body and a user inside that body. Anything else
            // that reaches onSuccess, including a non-2xx status, falls through to the failure
            // call below.
            if(response.isSuccessful() && response.body() != null) {
               UserResponse userResponse = response.body();
               User user;
               if((userResponse != null?userResponse.getUser():null) != null) {
                  hasUser = true;
               } else {
                  hasUser = false;
               }

               if(hasUser) {
                  UserResponse latestResponse = response.body();
                  if(latestResponse != null) {
                     user = latestResponse.getUser();
                  } else {
                     user = null;
                  }

                  SharedPreferenceManager preferenceManager = SharedPreferenceManager.INSTANCE;
                  if(user == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  }

                  // The user is saved before the LOGGED_IN action is published, so the stored
                  // update comes first.
                  preferenceManager.setUser(user);
                  RxBus.INSTANCE.publish(new RxEvent.Action(RxEventType.LOGGED_IN));
                  OccupationModule.IModuleListener moduleListener = OccupationModule.this.getIModuleListener();
                  Object body = response.body();
                  if(body == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  }

                  Intrinsics.checkNotNullExpressionValue(body, "t.body()!!");
                  moduleListener.onUpdateOccupationSuccess((UserResponse)body);
                  return;
               }
            }

            // Failure carries the response's own code with the fixed message "empty body"; for
            // example, a 200 with no user inside gives failure(200, "empty body").
            OccupationModule.this.getIModuleListener().onUpdateOccupationFailure(response.code(), "empty body");
         }
      });
      Intrinsics.checkNotNullExpressionValue(disposable, "mApiService.updateMe(nul…         }\n            })");
      appDisposable.add((Disposable)disposable);
   }

   /**
    * updateOccupation reports only through onUpdateOccupationSuccess and
    * onUpdateOccupationFailure.
    */
   public interface IModuleListener {
      void onGetOccupationsSuccess(UserResponse response);

      void onGetOccupatiosnFailure(int statusCode, String message);

      void onUpdateOccupationFailure(int statusCode, String message);

      void onUpdateOccupationSuccess(UserResponse response);
   }
}
