package com.elsator.android.views.onboarding;

import com.elsator.android.data.api.AppDisposable;
import com.elsator.android.data.api.CallbackWrapper;
import com.elsator.android.data.model.Occupation;
import com.elsator.android.data.model.User;
import com.elsator.android.data.model.UserResponse;
import com.elsator.android.enums.RxEventType;
import com.elsator.android.rx.RxBus;
import com.elsator.android.rx.RxEvent;
import com.elsator.android.sharedpreference.SharedPreferenceManager;
import com.elsator.android.views.base.BaseModule;

import h.a.b0.a.a;
import h.a.c0.c;
import h.a.u;

import k.o.c.i_2;

import l.c0;
import l.h0;

import retrofit2.Response;

/**
 * Sends the chosen occupation through the user-update call. On success, it stores the returned
 * user, publishes LOGGED_IN and notifies the listener.
 */
public final class OccupationModule extends BaseModule {
   private final OccupationModule.IModuleListener iModuleListener;

   public OccupationModule(OccupationModule.IModuleListener iModuleListener) {
      super();
      i_2.f(iModuleListener, "iModuleListener");
      this.iModuleListener = iModuleListener;
   }

   public final OccupationModule.IModuleListener getIModuleListener() {
      return this.iModuleListener;
   }

   public final void updateOccupation(Occupation occupation) {
      i_2.f(occupation, "occupation");
      c0.a mediaTypeCompanion = c0.f;
      // The occupation id goes as a text/plain request body. Every other updateMe argument is
      // passed as null.
      h0 occupationBody = h0.Companion.c(c0.a.b("text/plain"), occupation.getId());
      AppDisposable appDisposable = this.getMAppDisposable();
      u disposable = this.getMApiService().updateMe(null, null, null, null, occupationBody, null, null, null).subscribeOn(h.a.h0.a.c).observeOn(a.b()).subscribeWith(new CallbackWrapper<Response<UserResponse>>() {
         @Override
         public void onFailure(int statusCode, String message) {
            i_2.f(message, "message");
            OccupationModule.this.getIModuleListener().onUpdateOccupationFailure(statusCode, message);
         }

         @Override
         public void onSuccess(Response<UserResponse> response) {
            i_2.f(response, "t");
            boolean hasUser;
            // Success needs an HTTP success code, a body and a non-null user. Anything else falls
            // through to onUpdateOccupationFailure with the response code and "empty body",
            // including non-2xx responses.
            if(response.isSuccessful() && response.body() != null) {
               UserResponse userResponse = (UserResponse)response.body();
               User user;
               if((userResponse != null?userResponse.getUser():null) != null) {
                  hasUser = true;
               } else {
                  hasUser = false;
               }

               if(hasUser) {
                  UserResponse latestResponse = (UserResponse)response.body();
                  if(latestResponse != null) {
                     user = latestResponse.getUser();
                  } else {
                     user = null;
                  }

                  SharedPreferenceManager preferenceManager = SharedPreferenceManager.INSTANCE;
                  if(user == null) {
                     i_2.k();
                     throw null;
                  }

                  // The user is stored before LOGGED_IN is published and before the listener is
                  // called, so code reacting to either can read the updated user from
                  // SharedPreferenceManager.
                  preferenceManager.setUser(user);
                  RxBus.INSTANCE.publish(new RxEvent.Action(RxEventType.LOGGED_IN));
                  OccupationModule.IModuleListener moduleListener = OccupationModule.this.getIModuleListener();
                  Object body = response.body();
                  if(body == null) {
                     i_2.k();
                     throw null;
                  }

                  i_2.b(body, "t.body()!!");
                  moduleListener.onUpdateOccupationSuccess((UserResponse)body);
                  // Returning here skips the failure report below.
                  return;
               }
            }

            OccupationModule.this.getIModuleListener().onUpdateOccupationFailure(response.code(), "empty body");
         }
      });
      i_2.b(disposable, "mApiService.updateMe(nul…         }\n            })");
      appDisposable.add((c)disposable);
   }

   public interface IModuleListener {
      void onGetOccupationsSuccess(UserResponse response);

      void onGetOccupatiosnFailure(int statusCode, String message);

      void onUpdateOccupationFailure(int statusCode, String message);

      void onUpdateOccupationSuccess(UserResponse response);
   }
}
