/*
 * Maps the JSON object behind CategoryItemsResponse, with its nine known keys, to and from the
 * model. fromJson reads keys in any order and uses the nested adapters, built once from the Moshi
 * instance given to the constructor. Each key it finds clears one bit of a mask. A full mask leads
 * to the primary constructor. Anything else leads to the reflective synthetic constructor, which
 * fills defaults for the keys that are still marked missing. toJson writes all nine keys in a
 * fixed order.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KotshiCategoryItemsResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CategoryItemsResponse>("KotshiJsonAdapter(CategoryItemsResponse)") {
    /**
     * This cache is filled on the first incomplete object. Concurrent first calls may each look
     * the constructor up, and whichever result is stored is equivalent.
     */
    @Volatile
    private var defaultConstructor: Constructor<CategoryItemsResponse>? = null

    private val itemsAdapter: JsonAdapter<List<HomeDataItem>?> = moshi.adapter<List<HomeDataItem>?>(Types.newParameterizedType(List::class.java, HomeDataItem::class.java), kotlin.collections.emptySet(), "items")

    private val categoryAdapter: JsonAdapter<Category?> = moshi.adapter<Category?>(Category::class.java, kotlin.collections.emptySet(), "category")

    private val topicAdapter: JsonAdapter<Topic?> = moshi.adapter<Topic?>(Topic::class.java, kotlin.collections.emptySet(), "topic")

    private val groupAdapter: JsonAdapter<Topic?> = moshi.adapter<Topic?>(Topic::class.java, kotlin.collections.emptySet(), "group")

    private val tabsAdapter: JsonAdapter<List<ElsatorTab>?> = moshi.adapter<List<ElsatorTab>?>(Types.newParameterizedType(List::class.java, ElsatorTab::class.java), kotlin.collections.emptySet(), "tabs")

    private val planAdapter: JsonAdapter<PremiumItemPlan?> = moshi.adapter<PremiumItemPlan?>(PremiumItemPlan::class.java, kotlin.collections.emptySet(), "plan")

    private val restartMandatePopupAdapter: JsonAdapter<SubsRestartPopup?> = moshi.adapter<SubsRestartPopup?>(SubsRestartPopup::class.java, kotlin.collections.emptySet(), "restartMandatePopup")

    /**
     * The index of each name here is the when branch that handles it in fromJson, so reordering
     * the list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items","category","topic","group","tabs","plan","restart_mandate_popup","list_plans_on_cta","has_more")

    override fun fromJson(reader: JsonReader): CategoryItemsResponse? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        // A cleared bit marks a field that was present in the JSON
        var mask = -1
        var items: List<HomeDataItem>? = null
        var category: Category? = null
        var topic: Topic? = null
        var group: Topic? = null
        var tabs: List<ElsatorTab>? = null
        var plan: PremiumItemPlan? = null
        var restartMandatePopup: SubsRestartPopup? = null
        var listPlansOnCta: Boolean? = null
        // hasMore is a non-null Boolean, so it starts at false. When has_more is absent this false
        // is still passed to the reflective constructor, but it is ignored because bit 0x100 stays
        // set.
        var hasMore = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Each nested adapter consumes the whole value, including a null, and the bit
                    // is cleared whatever it returns.
                    items = itemsAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    category = categoryAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    topic = topicAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    group = groupAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    tabs = tabsAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    plan = planAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    restartMandatePopup = restartMandatePopupAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        listPlansOnCta = reader.nextBoolean()
                    }
                    // Unlike has_more, a null list_plans_on_cta still clears its bit, so the
                    // result holds null and not the default.
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    // A null keeps the constructor's default value
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        hasMore = reader.nextBoolean()
                        // Only a real boolean clears this bit. With "has_more": null the mask
                        // keeps 0x100, the check below fails, and the reflective path supplies the
                        // default.
                        mask = mask and 0x100.inv()
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with its low nine bits cleared, one per key. For {"items":[],"has_more":true}
        // bits 0x2 to 0x40 and 0x80 are still set, so the reflective path runs and category,
        // topic, group, tabs, plan, restart_mandate_popup and list_plans_on_cta take their
        // defaults.
        if (mask == -512) {
            return CategoryItemsResponse(items,category,topic,group,tabs,plan,restartMandatePopup,listPlansOnCta,hasMore)
        }
        // Missing fields take the constructor's default values
        val constructor = defaultConstructor ?: CategoryItemsResponse::class.java.getDeclaredConstructor(
            List::class.java, Category::class.java, Topic::class.java, Topic::class.java, List::class.java,
            PremiumItemPlan::class.java, SubsRestartPopup::class.java, Boolean::class.javaObjectType,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
        ).also { defaultConstructor = it }
        // The arguments follow the declared parameter order: the nine fields, then the mask, then
        // null for the DefaultConstructorMarker.
        return constructor.newInstance(items, category, topic, group, tabs, plan, restartMandatePopup, listPlansOnCta, hasMore, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: CategoryItemsResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        // Each nested value is written through the same adapter that reads it, so the shapes match
        // across a round trip.
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("category")
        categoryAdapter.toJson(writer, value.category)
        writer.name("topic")
        topicAdapter.toJson(writer, value.topic)
        writer.name("group")
        groupAdapter.toJson(writer, value.group)
        writer.name("tabs")
        tabsAdapter.toJson(writer, value.tabs)
        writer.name("plan")
        planAdapter.toJson(writer, value.plan)
        writer.name("restart_mandate_popup")
        restartMandatePopupAdapter.toJson(writer, value.restartMandatePopup)
        writer.name("list_plans_on_cta").value(value.listPlansOnCta)
        // has_more is always written as a concrete boolean, while the nullable values before it go
        // through the writer's null handling.
        writer.name("has_more").value(value.hasMore)

        writer.endObject()
    }
}
