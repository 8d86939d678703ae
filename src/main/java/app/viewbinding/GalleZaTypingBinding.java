/*
 * Pairs a GalleZaTypingView root with its Lottie animation view. The constructor stores both as
 * passed and performs no lookup, so the caller must supply the animation view already found.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.elsator.android.creatorgpt.adapter.GalleZaTypingView;

public final class GalleZaTypingBinding implements ViewBinding {
  @NonNull
  public final GalleZaTypingView rootView;

  @NonNull
  public final LottieAnimationView animationView;

  public GalleZaTypingBinding(@NonNull GalleZaTypingView rootView,
      @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
