package com.elsator.android.views.onboarding;

import com.elsator.android.data.model.Occupation;
import com.elsator.android.data.model.UserResponse;
import com.elsator.android.views.base.BaseActivity;
import com.elsator.android.views.base.BaseViewModel;

import g.c.b.a.a;

import k.d;
import k.o.c.i_2;

/**
 * Passes update results from the module straight through to the activity. The activity must
 * implement OccupationModule.IModuleListener, or the constructor's cast throws ClassCastException.
 */
public final class OccupationViewModel extends BaseViewModel implements OccupationModule.IModuleListener {
   private final OccupationModule module;
   private final OccupationModule.IModuleListener viewListener;

   public OccupationViewModel(BaseActivity baseActivity) {
      super();
      i_2.f(baseActivity, "baseActivity");
      // The module reports to this view model, and from here results go on to viewListener.
      this.module = new OccupationModule((OccupationModule.IModuleListener)this);
      this.viewListener = (OccupationModule.IModuleListener)baseActivity;
   }

   public final OccupationModule getModule() {
      return this.module;
   }

   public final OccupationModule.IModuleListener getViewListener() {
      return this.viewListener;
   }

   @Override
   public void onGetOccupationsSuccess(UserResponse response) {
      i_2.f(response, "response");
      throw new d(a.y("An operation is not implemented: ", "Not yet implemented"));
   }

   @Override
   public void onGetOccupatiosnFailure(int statusCode, String message) {
      i_2.f(message, "message");
      throw new d(a.y("An operation is not implemented: ", "Not yet implemented"));
   }

   @Override
   public void onUpdateOccupationFailure(int statusCode, String message) {
      i_2.f(message, "message");
      this.viewListener.onUpdateOccupationFailure(statusCode, message);
   }

   @Override
   public void onUpdateOccupationSuccess(UserResponse response) {
      i_2.f(response, "response");
      this.viewListener.onUpdateOccupationSuccess(response);
   }

   /**
    * Nothing is returned; the outcome arrives later through onUpdateOccupationSuccess or
    * onUpdateOccupationFailure.
    */
   public final void updateOccupation(Occupation occupation) {
      i_2.f(occupation, "occupation");
      this.module.updateOccupation(occupation);
   }
}
