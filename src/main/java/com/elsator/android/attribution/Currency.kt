/*
 * Lists currencies with their code strings; INR is the only constant.
 */
package com.elsator.android.attribution

enum class Currency(val slug: String) {
    INR("INR");
}
