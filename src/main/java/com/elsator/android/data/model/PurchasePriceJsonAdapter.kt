/*
 * Reads and writes PurchasePrice as a JSON object with the keys total_price,
 * last_plan_credit_amount and purchase_price, the middle one carrying the discount property.
 * fromJson tracks which keys appeared in a bit mask. When all three appeared it calls the plain
 * constructor; otherwise it calls the Kotlin defaults constructor, found by reflection once and
 * then cached, so absent keys take the class's declared defaults. All three fields share one
 * nullable Int adapter, so a JSON null passes through as null.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class PurchasePriceJsonAdapter : JsonAdapter<PurchasePrice> {
  /**
   * The key positions here are the indexes selectName returns and fromJson switches on.
   */
  private val options: JsonReader.Options

  private val nullableIntAdapter: JsonAdapter<Int?>

  /**
   * Looked up on first need; two threads racing only repeat the lookup and store an equal
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<PurchasePrice>? = null

  public constructor(moshi: Moshi) {
    val names: JsonReader.Options = JsonReader.Options.of("total_price", "last_plan_credit_amount",
        "purchase_price")
    this.options = names
    val fieldType: Type = Int::class.javaObjectType
    val emptySet: Set<Annotation> = emptySet()
    this.nullableIntAdapter = moshi.adapter<Int?>(fieldType, emptySet, "totalPrice")
  }

  public override fun toString(): String = "GeneratedJsonAdapter(PurchasePrice)"

  public override fun fromJson(reader: JsonReader): PurchasePrice {
    var totalPrice: Int? = null
    var discount: Int? = null
    var purchasePrice: Int? = null
    // Each field read clears its bit; any bit still set means that field uses its default value.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          totalPrice = nullableIntAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          discount = nullableIntAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          purchasePrice = nullableIntAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading all three keys clears bits 0 to 2 of -1, leaving 0xfffffff8. With only total_price
    // present, mask is 0xfffffffe, so bits 1 and 2 tell the defaults constructor to use the
    // defaults for discount and purchasePrice.
    if (mask == 0xfffffff8.toInt()) {
      return PurchasePrice(totalPrice, discount, purchasePrice)
    } else {
      val localConstructor: Constructor<PurchasePrice>? = this.constructorRef
      val constructor: Constructor<PurchasePrice> =
          localConstructor ?: PurchasePrice::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // The trailing null fills the marker parameter that sets the defaults constructor apart from
      // the others.
      return constructor.newInstance(totalPrice, discount, purchasePrice, mask, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PurchasePrice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total_price")
    nullableIntAdapter.toJson(writer, value_.totalPrice)
    writer.name("last_plan_credit_amount")
    nullableIntAdapter.toJson(writer, value_.discount)
    writer.name("purchase_price")
    nullableIntAdapter.toJson(writer, value_.purchasePrice)
    writer.endObject()
  }
}
