/*
 * Maps Order, a fourteen-property object, to and from JSON with snake_case keys. Scalars are read
 * inline with nulls skipped. The nested PremiumItem, User and StepsToAccess values go through
 * delegate adapters obtained from Moshi at construction. Each property owns one bit of mask0, from
 * 0x1 for "id" to 0x2000 for "profile", and the bit is cleared when its key is seen. The mask then
 * decides between the primary constructor and a reflectively found, cached defaults constructor.
 * toJson writes every key in the same order as the options list.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class KotshiOrderJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<Order>("KotshiJsonAdapter(Order)") {

  /**
   * Delegates are fetched once per adapter instance, so later lookups do not hit Moshi's adapter
   * cache on each parse.
   */
  private val premiumItemAdapter = moshi.adapter<PremiumItem>(PremiumItem::class.java, emptySet(),
      "premiumItem")

  /**
   * creator and profile share the User type but are requested separately, each with its own field
   * name.
   */
  private val creatorAdapter = moshi.adapter<User>(User::class.java, emptySet(), "creator")

  private val stepsToAccessAdapter = moshi.adapter<StepsToAccess>(StepsToAccess::class.java,
      emptySet(), "stepsToAccess")

  private val profileAdapter = moshi.adapter<User>(User::class.java, emptySet(), "profile")

  /**
   * The index of each name here is the branch number in fromJson and the power of two of its mask
   * bit; reordering names requires renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "profile_id",
      "purchased_on", "premium_item", "elsator_order_slug", "elsator_order_status",
      "elsator_order_id", "status", "slug", "creator", "is_verified", "is_pending",
      "steps_to_access", "profile")

  /**
   * Set lazily the first time some key is absent; concurrent first calls may each do the lookup
   * and store an equal result.
   */
  @Volatile
  private var defaultConstructor: Constructor<Order>? = null

  override fun fromJson(reader: JsonReader): Order? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Unit>()
      return null
    }
    reader.beginObject()

    // Properties are boxed or nullable locals, so a skipped JSON null simply leaves them null.
    var id: Int? = null
    var profileId: Int? = null
    var purchasedOn: String? = null
    var premiumItem: PremiumItem? = null
    var elsatorOrderSlug: String? = null
    var elsatorOrderStatus: String? = null
    var elsatorOrderId: Int? = null
    var status: String? = null
    var slug: String? = null
    var creator: User? = null
    var isVerified: Boolean? = null
    var isPending: Boolean? = null
    var stepsToAccess: StepsToAccess? = null
    var profile: User? = null
    // A cleared bit marks a property read from the JSON; set bits take their default values.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          when {
            // A JSON null is consumed and the bit is still cleared, so an explicit null yields
            // null, not the declared default; only a missing key keeps the default.
            reader.peek() == JsonReader.Token.NULL -> reader.skipValue()
            else -> id = reader.nextInt()
          }
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          when {
            reader.peek() == JsonReader.Token.NULL -> reader.skipValue()
            else -> profileId = reader.nextInt()
          }
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          when {
            reader.peek() == JsonReader.Token.NULL -> reader.skipValue()
            else -> purchasedOn = reader.nextString()
          }
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          // Nested values are parsed by the delegate, which receives JSON null too; the bit is
          // cleared whatever it returns.
          premiumItem = premiumItemAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          when {
            reader.peek() == JsonReader.Token.NULL -> reader.skipValue()
            else -> elsatorOrderSlug = reader.nextString()
          }
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          when {
            reader.peek() == JsonReader.Token.NULL -> reader.skipValue()
            else -> elsatorOrderStatus = reader.nextString()
          }
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          when {
            reader.peek() == JsonReader.Token.NULL -> reader.skipValue()
            else -> elsatorOrderId = reader.nextInt()
          }
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          when {
            reader.peek() == JsonReader.Token.NULL -> reader.skipValue()
            else -> status = reader.nextString()
          }
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          when {
            reader.peek() == JsonReader.Token.NULL -> reader.skipValue()
            else -> slug = reader.nextString()
          }
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          // Same delegate pattern as premium_item, with bit 0x200.
          creator = creatorAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          when {
            reader.peek() == JsonReader.Token.NULL -> reader.skipValue()
            else -> isVerified = reader.nextBoolean()
          }
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          when {
            reader.peek() == JsonReader.Token.NULL -> reader.skipValue()
            else -> isPending = reader.nextBoolean()
          }
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          stepsToAccess = stepsToAccessAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          profile = profileAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0x3fff covers the fourteen low bits, so equality means every key appeared. For example, JSON
    // with only "id" gives mask0 = -1 and ~0x1 = -2, which fails the test; bits 0x2 to 0x2000 stay
    // set, and those thirteen properties take their defaults.
    return if (mask0 == 0x3fff.inv()) {
      Order(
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
      // The boxed types mirror the nullable properties in declaration order, followed by the int
      // mask and the marker; any change to Order's properties must be reflected here or the lookup
      // throws NoSuchMethodException.
      val localConstructor: Constructor<Order> = this.defaultConstructor ?: Order::class.java.getDeclaredConstructor(Integer::class.java, Integer::class.java, String::class.java, PremiumItem::class.java, String::class.java, String::class.java, Integer::class.java, String::class.java, String::class.java, User::class.java, java.lang.Boolean::class.java, java.lang.Boolean::class.java, StepsToAccess::class.java, User::class.java, Integer.TYPE, DefaultConstructorMarker::class.java).also { this.defaultConstructor = it }
      // The marker argument is passed as null; only its parameter type distinguishes this
      // constructor.
      localConstructor.newInstance(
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
   * Writes all fourteen names on every call. Null scalars are emitted or dropped according to the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Order?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(value_.id)
    writer.name("profile_id")
    writer.value(value_.profileId)
    writer.name("purchased_on")
    writer.value(value_.purchasedOn)
    writer.name("premium_item")
    // Nested values are written by the same delegates used for reading, so both directions share
    // one format for each type.
    premiumItemAdapter.toJson(writer, value_.premiumItem)
    writer.name("elsator_order_slug")
    writer.value(value_.elsatorOrderSlug)
    writer.name("elsator_order_status")
    writer.value(value_.elsatorOrderStatus)
    writer.name("elsator_order_id")
    writer.value(value_.elsatorOrderId)
    writer.name("status")
    writer.value(value_.status)
    writer.name("slug")
    writer.value(value_.slug)
    writer.name("creator")
    creatorAdapter.toJson(writer, value_.creator)
    writer.name("is_verified")
    writer.value(value_.isVerified)
    writer.name("is_pending")
    writer.value(value_.isPending)
    writer.name("steps_to_access")
    stepsToAccessAdapter.toJson(writer, value_.stepsToAccess)
    writer.name("profile")
    profileAdapter.toJson(writer, value_.profile)
    writer.endObject()
  }
}
