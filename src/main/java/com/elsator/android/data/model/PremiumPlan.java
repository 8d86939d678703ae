/*
 * Carries one premium plan's id, title, plan type, original price and discounted price, and moves
 * it across an Android Parcel. Gson maps the JSON keys discounted_price, original_price and
 * plan_type onto the camel-case fields through SerializedName. writeToParcel and
 * Creator.createFromParcel share one wire order (id, title, planType, originalPrice,
 * discountedPrice), so they must change together. Any field may be null, and each Integer is
 * preceded on the parcel by a 0/1 presence flag.
 */
package com.elsator.android.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class PremiumPlan extends BasicResponse {
    public static final Parcelable.Creator<PremiumPlan> CREATOR = new Creator();

    @SerializedName("discounted_price")
    private final Integer discountedPrice;
    @SerializedName("original_price")
    private final Integer originalPrice;
    @SerializedName("plan_type")
    private final String planType;
    private final Integer id;
    private final String title;

    public PremiumPlan() {
        // Mask 31 is binary 11111, so all five bits are set and every field starts null.
        this(null, null, null, null, null, 31, null);
    }

    // Each set bit in mask replaces the matching argument with null
    public PremiumPlan(Integer id, String title, String planType, Integer originalPrice, Integer discountedPrice, int mask, DefaultConstructorMarker marker) {
        // Bit 1 is id, 2 title, 4 planType, 8 originalPrice and 0x10 discountedPrice; for example
        // mask 5 nulls id and planType and keeps the other three arguments.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : planType,
                (mask & 8) != 0 ? null : originalPrice, (mask & 0x10) != 0 ? null : discountedPrice);
    }

    public PremiumPlan(Integer id, String title, String planType, Integer originalPrice, Integer discountedPrice) {
        super();
        this.id = id;
        this.title = title;
        this.planType = planType;
        this.originalPrice = originalPrice;
        this.discountedPrice = discountedPrice;
    }

    public final Integer getDiscountedPrice() {
        return this.discountedPrice;
    }

    public final Integer getId() {
        return this.id;
    }

    public final Integer getOriginalPrice() {
        return this.originalPrice;
    }

    public final String getPlanType() {
        return this.planType;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Throws at once on a null parcel instead of failing on the first write.
        Intrinsics.checkNotNullParameter(out, "out");
        // A null Integer is written as a single 0 and a present one as 1 followed by its value, so
        // id 7 becomes the ints 1, 7.
        Integer id = this.id;
        if (id == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(id);
        }
        // Strings carry no flag because Parcel.writeString and readString round-trip null on their
        // own.
        out.writeString(this.title);
        out.writeString(this.planType);
        Integer originalPrice = this.originalPrice;
        if (originalPrice == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(originalPrice);
        }
        Integer discountedPrice = this.discountedPrice;
        if (discountedPrice == null) {
            out.writeInt(0);
            // Returning here leaves a null discounted price as the single int 0 at the end of the
            // record.
            return;
        }
        out.writeInt(1);
        out.writeInt(discountedPrice);
    }

    public static final class Creator implements Parcelable.Creator<PremiumPlan> {
        @Override // android.os.Parcelable.Creator
        public final PremiumPlan createFromParcel(Parcel parcel) {
            Integer id;
            Integer discountedPrice;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads in exactly the order writeToParcel wrote; a flag of 0 means no value int
            // follows, so none may be read.
            if (parcel.readInt() == 0) {
                id = null;
            } else {
                id = Integer.valueOf(parcel.readInt());
            }
            String title = parcel.readString();
            String planType = parcel.readString();
            // The flag is read first, and the value is read only when the flag is nonzero,
            // matching the writer's 1-then-value form.
            Integer originalPrice = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
            if (parcel.readInt() == 0) {
                discountedPrice = null;
            } else {
                discountedPrice = Integer.valueOf(parcel.readInt());
            }
            return new PremiumPlan(id, title, planType, originalPrice, discountedPrice);
        }

        @Override // android.os.Parcelable.Creator
        public final PremiumPlan[] newArray(int size) {
            return new PremiumPlan[size];
        }
    }
}
