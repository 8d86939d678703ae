package com.elsator.android.views.widgets;

import android.util.Log;

import d0.g_2;

import kb.k_2;

import wb.l_2;

import xb.i_2;

/**
 * Logs errors from the progress ticks without rethrowing them; a null message is printed as
 * "null".
 */
final class ErrorLogger extends i_2 implements l_2 {
  public static final ErrorLogger INSTANCE;

  public final void invoke(Throwable throwable) {
    g_2.r(throwable, "throwable");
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
    invoke((Throwable) value);
    return k_2.a;
  }
}
