/*
 * When a series row's animation ends, posts a SwitchRunnable on its animatedView after 3000 ms;
 * start, cancel and repeat do nothing. The holder's binding must be ItemSeriesBinding2, or the
 * cast throws.
 */
package com.elsator.android.views.commonAdapter

import android.animation.Animator

import app.adapters.SwitchRunnable
import app.viewbinding.ItemSeriesBinding2

class DelayedAnimatorListener(private val holder: PagedAdapter.BindingViewHolder) : Animator.AnimatorListener{
  override fun onAnimationStart(animation: Animator) {
  }

  override fun onAnimationEnd(animation: Animator) {
    val binding = holder.binding as ItemSeriesBinding2
    binding.animatedView.postDelayed(SwitchRunnable(holder, 2), 3000)
  }

  override fun onAnimationCancel(animation: Animator) {
  }

  override fun onAnimationRepeat(animation: Animator) {
  }

}
