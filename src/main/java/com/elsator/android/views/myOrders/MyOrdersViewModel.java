/*
 * Sits between a fragment and MyOrdersModule: it creates the module with itself as the listener
 * and passes each order-fetch result unchanged to the fragment. The fragment must implement
 * MyOrdersModule.Listener, because the constructor casts it and a fragment that does not fails
 * with ClassCastException.
 */
package com.elsator.android.views.myOrders;

import com.elsator.android.data.model.MyOrdersApiResponse;
import com.elsator.android.views.base.BaseFragment;
import com.elsator.android.views.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class MyOrdersViewModel extends BaseViewModel implements MyOrdersModule.Listener {
   private final MyOrdersModule module;
   private final MyOrdersModule.Listener viewListener;

   public MyOrdersViewModel(BaseFragment fragment) {
      super();
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      this.module = new MyOrdersModule((MyOrdersModule.Listener)this);
      this.viewListener = (MyOrdersModule.Listener)fragment;
   }

   public final void fetchMyOrders(int page) {
      // The page number is handed to the module unchanged.
      this.module.fetchMyOrders(page);
   }

   @Override
   public void onMyOrdersAPIFailure(int statusCode, String message) {
      Intrinsics.checkNotNullParameter(message, "message");
      this.viewListener.onMyOrdersAPIFailure(statusCode, message);
   }

   @Override
   public void onMyOrdersAPISuccess(MyOrdersApiResponse response) {
      Intrinsics.checkNotNullParameter(response, "response");
      this.viewListener.onMyOrdersAPISuccess(response);
   }
}
