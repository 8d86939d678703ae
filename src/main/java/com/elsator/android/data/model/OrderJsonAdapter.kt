/*
 * Converts Order to and from JSON with Moshi, using the snake_case keys listed in options.
 * fromJson reads keys in any order into local variables and records which ones appeared in an int
 * bit mask. When all fourteen appeared it calls the plain constructor; otherwise it calls the
 * Kotlin default-arguments constructor through reflection, so the declared defaults fill the gaps.
 * That reflective constructor is looked up once and kept in constructorRef. The nested adapters
 * are obtained from Moshi once, when this adapter is built, and toJson writes the properties in a
 * fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class OrderJsonAdapter(moshi: Moshi) :
  JsonAdapter<Order>() {
  /**
   * A key that is not in options makes selectName return -1, and the key and its value are
   * skipped. When a key appears twice, the later value wins. An explicit JSON null still clears
   * the property's bit, so null is kept instead of the default.
   */
  public override fun fromJson(reader: JsonReader): Order {
    var id: kotlin.Int? = null
    var profileId: kotlin.Int? = null
    var purchasedOn: kotlin.String? = null
    var premiumItem: PremiumItem? = null
    var elsatorOrderSlug: kotlin.String? = null
    var elsatorOrderStatus: kotlin.String? = null
    var elsatorOrderId: kotlin.Int? = null
    var status: kotlin.String? = null
    var slug: kotlin.String? = null
    var creator: User? = null
    var isVerified: kotlin.Boolean? = null
    var isPending: kotlin.Boolean? = null
    var stepsToAccess: StepsToAccess? = null
    var profile: User? = null
    // One bit per property; a cleared bit means the property was present in the JSON
    var mask0 = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          // Bit i belongs to option index i. For example, reading "id" turns -1 into ...11111110.
          mask0 = mask0 and 0x0001.inv()
        }

        1 -> {
          profileId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x0002.inv()
        }

        2 -> {
          purchasedOn = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0004.inv()
        }

        3 -> {
          premiumItem = nullablePremiumItemAdapter.fromJson(reader)
          mask0 = mask0 and 0x0008.inv()
        }

        4 -> {
          elsatorOrderSlug = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0010.inv()
        }

        5 -> {
          elsatorOrderStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0020.inv()
        }

        6 -> {
          elsatorOrderId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x0040.inv()
        }

        7 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0080.inv()
        }

        8 -> {
          slug = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0100.inv()
        }

        9 -> {
          creator = nullableUserAdapter.fromJson(reader)
          mask0 = mask0 and 0x0200.inv()
        }

        10 -> {
          isVerified = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x0400.inv()
        }

        11 -> {
          isPending = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x0800.inv()
        }

        12 -> {
          stepsToAccess = nullableStepsToAccessAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }

        13 -> {
          profile = nullableUserAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // 0x3fff.inv() has every bit set except the low fourteen, which is the state after all
    // fourteen keys have been seen. If only "is_pending" is missing, bit 0x0800 stays set, the
    // comparison fails and the else branch runs.
    if (mask0 == 0x3fff.inv()) {
      return Order(
        id = id,
        profileId = profileId,
        purchasedOn = purchasedOn,
        premiumItem = premiumItem,
        elsatorOrderSlug = elsatorOrderSlug,
        elsatorOrderStatus = elsatorOrderStatus,
        elsatorOrderId = elsatorOrderId,
        status = status,
        slug = slug,
        creator = creator,
        isVerified = isVerified,
        isPending = isPending,
        stepsToAccess = stepsToAccess,
        profile = profile
      )
    } else {
      // Some properties were absent: use the default-arguments constructor so their defaults apply
      val localConstructor: Constructor<Order> = this.constructorRef ?: Order::class.java.getDeclaredConstructor(kotlin.Int::class.javaObjectType, kotlin.Int::class.javaObjectType, kotlin.String::class.java, PremiumItem::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.Int::class.javaObjectType, kotlin.String::class.java, kotlin.String::class.java, User::class.java, kotlin.Boolean::class.javaObjectType, kotlin.Boolean::class.javaObjectType, StepsToAccess::class.java, User::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The first lookup is stored for later calls. Concurrent first calls may each do the
        // lookup.
        this.constructorRef = it
      }
      // mask0 tells the default-arguments constructor which parameters to replace with their
      // declared defaults, one set bit per absent property. The final null fills the marker
      // parameter. Example: with "is_pending" absent, bit 11 is set and isPending becomes false.
      return localConstructor.newInstance(
        id,
        profileId,
        purchasedOn,
        premiumItem,
        elsatorOrderSlug,
        elsatorOrderStatus,
        elsatorOrderId,
        status,
        slug,
        creator,
        isVerified,
        isPending,
        stepsToAccess,
        profile,
        mask0,
        null
      )
    }
  }

  /**
   * A null Order is rejected rather than written as JSON null. Callers that need nulls wrap the
   * adapter with nullSafe(), as the message says.
   */
  public override fun toJson(writer: JsonWriter, value_: Order?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, with the same names that fromJson accepts, so
    // output from toJson parses back through fromJson.
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("profile_id")
    nullableIntAdapter.toJson(writer, value_.profileId)
    writer.name("purchased_on")
    nullableStringAdapter.toJson(writer, value_.purchasedOn)
    writer.name("premium_item")
    nullablePremiumItemAdapter.toJson(writer, value_.premiumItem)
    writer.name("elsator_order_slug")
    nullableStringAdapter.toJson(writer, value_.elsatorOrderSlug)
    writer.name("elsator_order_status")
    nullableStringAdapter.toJson(writer, value_.elsatorOrderStatus)
    writer.name("elsator_order_id")
    nullableIntAdapter.toJson(writer, value_.elsatorOrderId)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value_.slug)
    writer.name("creator")
    nullableUserAdapter.toJson(writer, value_.creator)
    writer.name("is_verified")
    nullableBooleanAdapter.toJson(writer, value_.isVerified)
    writer.name("is_pending")
    nullableBooleanAdapter.toJson(writer, value_.isPending)
    writer.name("steps_to_access")
    nullableStepsToAccessAdapter.toJson(writer, value_.stepsToAccess)
    writer.name("profile")
    nullableUserAdapter.toJson(writer, value_.profile)
    writer.endObject()
  }

  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Order").append(')')
    }

  /**
   * The index of each name here equals both its when branch and its mask bit in fromJson.
   * Reordering the names without changing both of those would put values into the wrong
   * properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "profile_id", "purchased_on", "premium_item", "elsator_order_slug", "elsator_order_status",
      "elsator_order_id", "status", "slug", "creator", "is_verified", "is_pending",
      "steps_to_access", "profile")

  /**
   * javaObjectType asks for the boxed Integer type, which lets the adapter return null. The same
   * adapter instance serves id, profileId and elsatorOrderId.
   */
  private val nullableIntAdapter:
      JsonAdapter<kotlin.Int?> = moshi.adapter(kotlin.Int::class.javaObjectType, emptySet(), "id")

  private val nullableStringAdapter:
      JsonAdapter<kotlin.String?> = moshi.adapter(kotlin.String::class.java, emptySet(), "purchasedOn")

  private val nullablePremiumItemAdapter:
      JsonAdapter<PremiumItem?> = moshi.adapter(PremiumItem::class.java, emptySet(), "premiumItem")

  /**
   * One User adapter serves both creator and profile.
   */
  private val nullableUserAdapter: JsonAdapter<User?> =
      moshi.adapter(User::class.java, emptySet(), "creator")

  private val nullableBooleanAdapter:
      JsonAdapter<kotlin.Boolean?> = moshi.adapter(kotlin.Boolean::class.javaObjectType, emptySet(),
      "isVerified")

  private val nullableStepsToAccessAdapter: JsonAdapter<StepsToAccess?> =
      moshi.adapter(StepsToAccess::class.java, emptySet(), "stepsToAccess")

  @Volatile
  private var constructorRef: Constructor<Order>? = null
}
