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

import h.a.b0.a.a;
import h.a.c0.c;
import h.a.u;

import java.util.HashMap;

import k.o.c.i_2;

import retrofit2.Response;

/**
 * Fetches one page of the user's orders and reports the outcome through the Listener, including
 * the offline and empty-body cases.
 */
public final class MyOrdersModule extends BaseModule {
   private final MyOrdersModule.Listener listener;

   public MyOrdersModule(MyOrdersModule.Listener listener) {
      super();
      i_2.f(listener, "listener");
      this.listener = listener;
   }

   /**
    * page is sent as a string "page" parameter next to "lang"; when offline, no request is made
    * and CONNECTION_OFF is reported instead.
    */
   public final void fetchMyOrders(int page) {
      if(ConnectivityReceiver.Companion.isConnected(this.getMContext())) {
         HashMap<String, String> params = new HashMap<>();
         String language = this.getMLanguage();
         // A null language goes to the else branch, which throws, so no request is made and no
         // callback fires.
         if(language != null) {
            params.put("lang", language);
            params.put("page", String.valueOf(page));
            AppDisposable appDisposable = this.getMAppDisposable();
            IAPIService apiService = this.getMApiService();
            // With no stored user, -1 is sent in place of the user id.
            User user = SharedPreferenceManager.INSTANCE.getUser();
            u disposable = apiService.fetchMyOrders(user != null?user.getId():-1, params).subscribeOn(h.a.h0.a.c).observeOn(a.b()).subscribeWith(new CallbackWrapper<Response<MyOrdersApiResponse>>() {
               @Override
               public void onFailure(int statusCode, String message) {
                  i_2.f(message, "message");
                  MyOrdersModule.this.getListener().onMyOrdersAPIFailure(statusCode, message);
               }

               @Override
               public void onSuccess(Response<MyOrdersApiResponse> response) {
                  i_2.f(response, "t");
                  // A response without a body is reported as a NO_CONTENT failure, so
                  // onMyOrdersAPISuccess never receives null.
                  if(response.body() != null) {
                     MyOrdersModule.Listener resultListener = MyOrdersModule.this.getListener();
                     Object body = response.body();
                     if(body == null) {
                        i_2.k();
                        throw null;
                     }

                     i_2.b(body, "t.body()!!");
                     resultListener.onMyOrdersAPISuccess((MyOrdersApiResponse)body);
                  } else {
                     MyOrdersModule.Listener resultListener = MyOrdersModule.this.getListener();
                     HTTPStatus status = HTTPStatus.NO_CONTENT;
                     resultListener.onMyOrdersAPIFailure(status.getCode(), status.getMessage());
                  }
               }
            });
            i_2.b(disposable, "mApiService.fetchMyOrder…     }\n                })");
            // The subscription is kept in the module's AppDisposable together with its other
            // requests.
            appDisposable.add((c)disposable);
         } else {
            i_2.k();
            throw null;
         }
      } else {
         // Offline failure is reported synchronously, before fetchMyOrders returns.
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
       * These defaults only require a non-null message or response and otherwise do nothing.
       */
      public final class DefaultImpls {
         public static void onMyOrdersAPIFailure(MyOrdersModule.Listener listener, int statusCode, String message) {
            i_2.f(message, "message");
         }

         public static void onMyOrdersAPISuccess(MyOrdersModule.Listener listener, MyOrdersApiResponse response) {
            i_2.f(response, "response");
         }
      }
   }
}
