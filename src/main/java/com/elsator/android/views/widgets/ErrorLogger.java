/*
 * Logs a Throwable's localized message at error level under the PlayingPartsAdapter tag, as one
 * shared instance usable where a one-argument Kotlin function is expected.
 */
package com.elsator.android.views.widgets;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class ErrorLogger extends Lambda implements Function1 {
  public static final ErrorLogger INSTANCE;

  public final void invoke(Throwable throwable) {
    Intrinsics.checkNotNullParameter(throwable, "throwable");
    Log.e("PlayingPartsAdapter", " => " + throwable.getLocalizedMessage());
  }

  public ErrorLogger() {
    super(1);
  }

  static {
    INSTANCE = new ErrorLogger();
  }

  @Override
  public Object invoke(Object value) {
    // Generic entry point: casts the argument to Throwable and returns Unit.
    invoke((Throwable) value);
    return Unit.INSTANCE;
  }
}
