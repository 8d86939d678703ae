package com.elsator.android.data.model

import ac.a_2
import g4.ViewAnimator
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import s8.h0_2
import s8.n_2
import s8.q_2
import s8.r_2
import s8.s_2
import s8.y_2

/**
 * Serialises TabsApiResponse as an object with a single tabs key.
 */
public class KotshiTabsApiResponseJsonAdapter(moshi: h0_2) : a_2<TabsApiResponse>("KotshiJsonAdapter(TabsApiResponse)") {
  @Volatile
  private var defaultConstructor: Constructor<TabsApiResponse>? = null

  private val tabsAdapter: n_2<List<ElsatorTab>> = moshi.c(ViewAnimator.listType(ElsatorTab::class.java), emptySet(), "tabs")

  private val options: q_2 = q_2.a("tabs")

  public override fun toJson(writer: y_2, root: TabsApiResponse?) {
    if (root == null) {
      writer.u()
      return
    }
    writer.d()
    writer.m("tabs"); tabsAdapter.toJson(writer, root.tabs)
    writer.i()
  }

  public override fun fromJson(reader: s_2): TabsApiResponse? {
    if (reader.O() == r_2.NULL) {
      reader.M()
      return null
    }
    reader.d()
    // A cleared bit marks that the property was present in the JSON.
    var mask = -1
    var _value_tabs: List<ElsatorTab>? = null
    while (reader.i()) {
      when (reader.R(options)) {
        0 -> {
          _value_tabs = tabsAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        -1 -> {
          reader.T()
          reader.U()
        }
      }
    }
    reader.g()
    // -2 means bit 0x1 is cleared, so the tabs key was present and whatever tabsAdapter returned
    // is used. Only an absent key leads to the default.
    val _result = if (mask == -2) {
      TabsApiResponse(tabs = _value_tabs)
    } else {
      // A missing property falls back to its default through the synthetic constructor.
      val constructor = this.defaultConstructor
          ?: TabsApiResponse::class.java.getDeclaredConstructor(List::class.java,
              Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
              .also { this.defaultConstructor = it }
      // Here mask is -1, so bit 0x1 is set and the constructor ignores the passed null in favour
      // of the declared default for tabs.
      constructor.newInstance(_value_tabs, mask, null)
    }
    return _result
  }
}
