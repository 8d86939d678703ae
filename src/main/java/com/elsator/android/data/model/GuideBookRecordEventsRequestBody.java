/*
 * Carries a guidebook event record, made of series, guidebook and module ids plus an event name,
 * which Gson maps to the annotated JSON keys and which can also travel as a Parcelable. Each
 * nullable Integer is parcelled as a 0/1 flag, followed by the value when it is present, and
 * eventName goes last as a plain string. createFromParcel reads the fields back in that same
 * order.
 */
package com.elsator.android.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;


import com.google.gson.annotations.SerializedName;

public class GuideBookRecordEventsRequestBody implements Parcelable {
    public static final Parcelable.Creator<GuideBookRecordEventsRequestBody> CREATOR = new GuideBookRecordEventsRequestBody.Creator();

    @SerializedName("event_name")
    private final String eventName;

    @SerializedName("guidebook_id")
    private final Integer guideBookId;

    @SerializedName("module_id")
    private final Integer moduleId;

    @SerializedName("series_id")
    private final Integer seriesId;

    /**
     * Main constructor; any of the four arguments may be null.
     */
    public GuideBookRecordEventsRequestBody(Integer seriesId, Integer guideBookId, Integer moduleId, String eventName) {
        this.seriesId = seriesId;
        this.guideBookId = guideBookId;
        this.moduleId = moduleId;
        this.eventName = eventName;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // One variable is reused for all three ids, and the order seriesId, guideBookId, moduleId
        // must match createFromParcel. For example, seriesId 7, guideBookId null and moduleId 3
        // write 1, 7, 0, 1, 3.
        Integer value = this.seriesId;
        if (value == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(value);
        }

        value = this.guideBookId;
        if (value == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(value);
        }

        value = this.moduleId;
        if (value == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(value);
        }

        // Needs no flag, because Parcel writes and reads back a null string itself.
        out.writeString(this.eventName);
    }

    /**
     * Each set bit of defaultsMask forces the matching argument to null: 1 for seriesId, 2 for
     * guideBookId, 4 for moduleId, 8 for eventName. The marker argument is not read.
     */
    public GuideBookRecordEventsRequestBody(Integer seriesId, Integer guideBookId, Integer moduleId, String eventName,
            int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? null : seriesId, (defaultsMask & 2) != 0 ? null : guideBookId,
                (defaultsMask & 4) != 0 ? null : moduleId, (defaultsMask & 8) != 0 ? null : eventName);
    }

    public GuideBookRecordEventsRequestBody() {
        // Mask 15 sets all four bits, so every field starts null.
        this(null, null, null, null, 15, null);
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are among the parcelled contents.
        return 0;
    }

    public final String getEventName() {
        return this.eventName;
    }

    public final Integer getGuideBookId() {
        return this.guideBookId;
    }

    public final Integer getModuleId() {
        return this.moduleId;
    }

    public final Integer getSeriesId() {
        return this.seriesId;
    }

    public static final class Creator implements Parcelable.Creator<GuideBookRecordEventsRequestBody> {
        @Override
        public final GuideBookRecordEventsRequestBody createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            Integer seriesId;
            if (parcel.readInt() == 0) {
                seriesId = null;
            } else {
                // The value is boxed into an Integer, so a present id of 0 stays distinct from a
                // missing id.
                seriesId = parcel.readInt();
            }

            Integer guideBookId;
            if (parcel.readInt() == 0) {
                guideBookId = null;
            } else {
                guideBookId = parcel.readInt();
            }

            Integer moduleId;
            if (parcel.readInt() == 0) {
                moduleId = null;
            } else {
                moduleId = parcel.readInt();
            }

            // Read after the three flagged ids to match the last write in writeToParcel.
            String eventName = parcel.readString();
            return new GuideBookRecordEventsRequestBody(seriesId, guideBookId, moduleId, eventName);
        }

        @Override
        public final GuideBookRecordEventsRequestBody[] newArray(int size) {
            return new GuideBookRecordEventsRequestBody[size];
        }
    }
}
