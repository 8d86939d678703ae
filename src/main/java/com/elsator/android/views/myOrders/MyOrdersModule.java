/*
 * Loads one page of the current user's orders and reports the outcome through a Listener passed at
 * construction. fetchMyOrders checks connectivity first, and when offline it reports
 * CONNECTION_OFF at once without making a request. Otherwise it builds lang and page query
 * parameters and calls the API service inherited from BaseModule on the io scheduler. Success or
 * failure is then delivered to the listener on the Android main thread. The subscription is added
 * to the module's AppDisposable together with its other subscriptions.
 */
package com.elsator.android.views.myOrders;

import com.elsator.android.data.api.AppDisposable;
import com.elsator.android.data.api.CallbackWrapper;
import com.elsator.android.data.api.IAPIService;
import com.elsator.android.data.model.MyOrdersApiResponse;
import com.elsator.android.data.model.User;
import com.elsator.android.network.ConnectivityReceiver;
import com.elsator.android.network.HTTPStatus;
import com.elsator.android.sharedpreference.SharedPreferenceManager;
import com.elsator.android.views.base.BaseModule;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class MyOrdersModule extends BaseModule {
   /**
    * Set once in the constructor and never replaced; every outcome of fetchMyOrders, online or
    * offline, is reported to this same object.
    */
   private final MyOrdersModule.Listener listener;

   public MyOrdersModule(MyOrdersModule.Listener listener) {
      super();
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.listener = listener;
   }

   /**
    * The page is sent as its decimal string, so 3 becomes "3"; no range check is made on it here.
    */
   public final void fetchMyOrders(int page) {
      if(ConnectivityReceiver.Companion.isConnected(this.getMContext())) {
         HashMap<String, String> params = new HashMap<>();
         String language = this.getMLanguage();
         // A null language throws NullPointerException and no request is sent, so the base
         // module's language must be available before fetching.
         if(language != null) {
            params.put("lang", language);
            params.put("page", String.valueOf(page));
            AppDisposable appDisposable = this.getMAppDisposable();
            IAPIService apiService = this.getMApiService();
            // With no stored user, the id -1 is sent in place of a user id.
            User user = SharedPreferenceManager.INSTANCE.getUser();
            DisposableObserver disposable = apiService.fetchMyOrders(user != null?user.getId():-1, params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CallbackWrapper<Response<MyOrdersApiResponse>>() {
               @Override
               public void onFailure(int statusCode, String message) {
                  Intrinsics.checkNotNullParameter(message, "message");
                  MyOrdersModule.this.getListener().onMyOrdersAPIFailure(statusCode, message);
               }

               @Override
               public void onSuccess(Response<MyOrdersApiResponse> response) {
                  Intrinsics.checkNotNullParameter(response, "t");
                  // A response whose body is null is not passed on as data; it is reported as a
                  // failure carrying HTTPStatus.NO_CONTENT's code and message.
                  if(response.body() != null) {
                     MyOrdersModule.Listener resultListener = MyOrdersModule.this.getListener();
                     Object body = response.body();
                     if(body == null) {
                        Intrinsics.throwNpe();
                        throw null;
                     }

                     Intrinsics.checkNotNullExpressionValue(body, "t.body()!!");
                     resultListener.onMyOrdersAPISuccess((MyOrdersApiResponse)body);
                  } else {
                     MyOrdersModule.Listener resultListener = MyOrdersModule.this.getListener();
                     HTTPStatus status = HTTPStatus.NO_CONTENT;
                     resultListener.onMyOrdersAPIFailure(status.getCode(), status.getMessage());
                  }
               }
            });
            Intrinsics.checkNotNullExpressionValue(disposable, "mApiService.fetchMyOrder…     }\n                })");
            // Adds the running subscription to the shared AppDisposable so it is held with the
            // module's other subscriptions.
            appDisposable.add((Disposable)disposable);
         } else {
            Intrinsics.throwNpe();
            throw null;
         }
      } else {
         // The offline failure is reported synchronously on the caller's thread, while network
         // results arrive later on the main thread.
         MyOrdersModule.Listener resultListener = this.listener;
         HTTPStatus status = HTTPStatus.CONNECTION_OFF;
         resultListener.onMyOrdersAPIFailure(status.getCode(), status.getMessage());
      }

   }

   public final MyOrdersModule.Listener getListener() {
      return this.listener;
   }

   public interface Listener {
      void onMyOrdersAPIFailure(int statusCode, String message);

      void onMyOrdersAPISuccess(MyOrdersApiResponse response);

      /**
       * Static helpers that only null-check their object argument and do nothing else.
       */
      public final class DefaultImpls {
         public static void onMyOrdersAPIFailure(MyOrdersModule.Listener listener, int statusCode, String message) {
            Intrinsics.checkNotNullParameter(message, "message");
         }

         public static void onMyOrdersAPISuccess(MyOrdersModule.Listener listener, MyOrdersApiResponse response) {
            Intrinsics.checkNotNullParameter(response, "response");
         }
      }
   }
}
