/*
 * Describes a premium plan page: a plan item, a banner string, a banner video string with its
 * duration, and five common sections for series, creators, users, workshops and FAQ, with
 * SerializedName keys giving the JSON names. writeToParcel and the nested Creator form a matched
 * pair: one writes the fields in a fixed order, the other reads them back in that order, and a
 * change to one needs the same change in the other. Nested objects get a 1 or 0 presence flag,
 * while the two strings and the long are written directly. The five sections stay mutable through
 * setters; plan, banner, bannerVideo and videoDuration are fixed at construction.
 */
package com.elsator.android.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PremiumPlanItem extends BasicResponse {
    private final String banner;
    @SerializedName("banner_video")
    private final String bannerVideo;
    @SerializedName("creator_item")
    private PremiumItemCommon creatorItem;
    private PremiumItemCommon faq;
    private final PremiumItemPlan plan;
    @SerializedName("series_item")
    private PremiumItemCommon seriesItem;
    @SerializedName("user_item")
    private PremiumItemCommon userItem;
    @SerializedName("banner_video_duration_s")
    private final long videoDuration;
    @SerializedName("workshop_item")
    private PremiumItemCommon workshopItems;

    /**
     * Stores every argument as given; each object argument may be null.
     */
    public PremiumPlanItem(PremiumItemPlan plan, String banner, String bannerVideo, long videoDuration, PremiumItemCommon seriesItem, PremiumItemCommon creatorItem, PremiumItemCommon userItem, PremiumItemCommon workshopItems, PremiumItemCommon faq) {
        super();
        this.plan = plan;
        this.banner = banner;
        this.bannerVideo = bannerVideo;
        this.videoDuration = videoDuration;
        this.seriesItem = seriesItem;
        this.creatorItem = creatorItem;
        this.userItem = userItem;
        this.workshopItems = workshopItems;
        this.faq = faq;
    }

    public final String getBanner() {
        return this.banner;
    }

    public final String getBannerVideo() {
        return this.bannerVideo;
    }

    public final PremiumItemCommon getCreatorItem() {
        return this.creatorItem;
    }

    public final PremiumItemCommon getFaq() {
        return this.faq;
    }

    public final PremiumItemPlan getPlan() {
        return this.plan;
    }

    public final PremiumItemCommon getSeriesItem() {
        return this.seriesItem;
    }

    public final PremiumItemCommon getUserItem() {
        return this.userItem;
    }

    public final long getVideoDuration() {
        return this.videoDuration;
    }

    public final PremiumItemCommon getWorkshopItems() {
        return this.workshopItems;
    }

    /**
     * The setters replace a whole section after construction, and whatever they store, null
     * included, is what the next writeToParcel writes.
     */
    public final void setCreatorItem(PremiumItemCommon creatorItem) {
        this.creatorItem = creatorItem;
    }

    public final void setFaq(PremiumItemCommon faq) {
        this.faq = faq;
    }

    public final void setSeriesItem(PremiumItemCommon seriesItem) {
        this.seriesItem = seriesItem;
    }

    public final void setUserItem(PremiumItemCommon userItem) {
        this.userItem = userItem;
    }

    public final void setWorkshopItems(PremiumItemCommon workshopItems) {
        this.workshopItems = workshopItems;
    }

    // Each set bit in the mask replaces the matching argument with its default value.
    public PremiumPlanItem(PremiumItemPlan plan, String banner, String bannerVideo, long videoDuration, PremiumItemCommon seriesItem, PremiumItemCommon creatorItem, PremiumItemCommon userItem, PremiumItemCommon workshopItems, PremiumItemCommon faq, int mask, DefaultConstructorMarker marker) {
        // Unlike the object fields, videoDuration falls back to 0L when bit 8 is set; for example,
        // mask 12 (bits 4 and 8) nulls bannerVideo and zeroes videoDuration.
        this((mask & 1) != 0 ? null : plan, (mask & 2) != 0 ? null : banner, (mask & 4) != 0 ? null : bannerVideo, (mask & 8) != 0 ? 0L : videoDuration, (mask & 16) != 0 ? null : seriesItem, (mask & 32) != 0 ? null : creatorItem, (mask & 64) != 0 ? null : userItem, (mask & 128) != 0 ? null : workshopItems, (mask & 256) != 0 ? null : faq);
    }

    /**
     * Android reads this static field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Creator();

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        PremiumItemPlan plan = this.plan;
        if (plan != null) {
            parcel.writeInt(1);
            plan.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // banner and bannerVideo need no flag because writeString records null itself;
        // videoDuration follows as a plain long.
        parcel.writeString(this.banner);
        parcel.writeString(this.bannerVideo);
        parcel.writeLong(this.videoDuration);
        // The sections are written in the order seriesItem, creatorItem, userItem, workshopItems,
        // faq, and the Creator depends on that order.
        PremiumItemCommon seriesItem = this.seriesItem;
        if (seriesItem != null) {
            parcel.writeInt(1);
            seriesItem.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        PremiumItemCommon creatorItem = this.creatorItem;
        if (creatorItem != null) {
            parcel.writeInt(1);
            creatorItem.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        PremiumItemCommon userItem = this.userItem;
        if (userItem != null) {
            parcel.writeInt(1);
            userItem.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        PremiumItemCommon workshopItems = this.workshopItems;
        if (workshopItems != null) {
            parcel.writeInt(1);
            workshopItems.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        PremiumItemCommon faq = this.faq;
        if (faq != null) {
            parcel.writeInt(1);
            faq.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
    }

    public PremiumPlanItem() {
        // Mask 511 is binary 111111111, nine bits for nine parameters, so every object starts null
        // and videoDuration starts at 0.
        this(null, null, null, 0L, null, null, null, null, null, 511, null);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // The creator is held as a raw Parcelable.Creator, so its result needs the cast to
            // PremiumItemPlan.
            Parcelable.Creator planCreator = PremiumItemPlan.CREATOR;
            PremiumItemPlan plan = parcel.readInt() != 0 ? (PremiumItemPlan) planCreator.createFromParcel(parcel) : null;
            String banner = parcel.readString();
            String bannerVideo = parcel.readString();
            long videoDuration = parcel.readLong();
            Parcelable.Creator commonCreator = PremiumItemCommon.CREATOR;
            // Java evaluates these arguments left to right, so the five flag-and-item reads run in
            // the written order seriesItem, creatorItem, userItem, workshopItems, faq; moving them
            // into separate statements must keep that order.
            return new PremiumPlanItem(plan, banner, bannerVideo, videoDuration, parcel.readInt() != 0 ? (PremiumItemCommon) commonCreator.createFromParcel(parcel) : null, parcel.readInt() != 0 ? (PremiumItemCommon) commonCreator.createFromParcel(parcel) : null, parcel.readInt() != 0 ? (PremiumItemCommon) commonCreator.createFromParcel(parcel) : null, parcel.readInt() != 0 ? (PremiumItemCommon) commonCreator.createFromParcel(parcel) : null, parcel.readInt() != 0 ? (PremiumItemCommon) commonCreator.createFromParcel(parcel) : null);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new PremiumPlanItem[size];
        }
    }
}
