/*
 * Connects an activity to OccupationModule: it creates the module with itself as the module's
 * listener and keeps the activity, cast to IModuleListener, as the view listener. updateOccupation
 * hands the chosen occupation to the module. The update's success and failure results come back
 * here and are passed unchanged to the activity. The activity must implement IModuleListener, or
 * the constructor fails with ClassCastException.
 */
package com.elsator.android.views.onboarding;

import com.elsator.android.data.model.Occupation;
import com.elsator.android.data.model.UserResponse;
import com.elsator.android.views.base.BaseActivity;
import com.elsator.android.views.base.BaseViewModel;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

public final class OccupationViewModel extends BaseViewModel implements OccupationModule.IModuleListener {
   private final OccupationModule module;
   private final OccupationModule.IModuleListener viewListener;

   public OccupationViewModel(BaseActivity baseActivity) {
      super();
      Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
      this.module = new OccupationModule((OccupationModule.IModuleListener)this);
      // The cast happens once, here, so an activity of the wrong type fails at construction rather
      // than when a result arrives.
      this.viewListener = (OccupationModule.IModuleListener)baseActivity;
   }

   /**
    * Exposes the module, so callers can reach it directly instead of going through this view
    * model.
    */
   public final OccupationModule getModule() {
      return this.module;
   }

   public final OccupationModule.IModuleListener getViewListener() {
      return this.viewListener;
   }

   @Override
   public void onGetOccupationsSuccess(UserResponse response) {
      Intrinsics.checkNotNullParameter(response, "response");
      throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
   }

   @Override
   public void onGetOccupatiosnFailure(int statusCode, String message) {
      Intrinsics.checkNotNullParameter(message, "message");
      throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
   }

   @Override
   public void onUpdateOccupationFailure(int statusCode, String message) {
      Intrinsics.checkNotNullParameter(message, "message");
      this.viewListener.onUpdateOccupationFailure(statusCode, message);
   }

   @Override
   public void onUpdateOccupationSuccess(UserResponse response) {
      Intrinsics.checkNotNullParameter(response, "response");
      this.viewListener.onUpdateOccupationSuccess(response);
   }

   public final void updateOccupation(Occupation occupation) {
      Intrinsics.checkNotNullParameter(occupation, "occupation");
      this.module.updateOccupation(occupation);
   }
}
