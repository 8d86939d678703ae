/*
 * Carries a daily-streak update, made of a streak id, a completed duration, a count of completed
 * series and a reminder time string, which Gson maps to the annotated JSON keys and which can also
 * travel as a Parcelable. Each nullable Integer is parcelled as a 0/1 flag followed by its value
 * when present, and the reminder string goes last. createFromParcel reads the fields back in that
 * same order.
 */
package com.elsator.android.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;


import com.google.gson.annotations.SerializedName;

public class UpdateDailyStreakRequestBody implements Parcelable {
    public static final Parcelable.Creator<UpdateDailyStreakRequestBody> CREATOR = new UpdateDailyStreakRequestBody.Creator();

    /**
     * Stored under the JSON key duration_s rather than the field name.
     */
    @SerializedName("duration_s")
    private final Integer durationCompleted;

    /**
     * Stored under the JSON key streak_id; the getter is getId.
     */
    @SerializedName("streak_id")
    private final Integer id;

    @SerializedName("n_series_completed")
    private final Integer nSeriesCompleted;

    @SerializedName("streak_reminder_ist")
    private final String streakReminderTime;

    /**
     * Main constructor; any of the four arguments may be null.
     */
    public UpdateDailyStreakRequestBody(Integer id, Integer durationCompleted, Integer nSeriesCompleted, String streakReminderTime) {
        this.id = id;
        this.durationCompleted = durationCompleted;
        this.nSeriesCompleted = nSeriesCompleted;
        this.streakReminderTime = streakReminderTime;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // One variable is reused for the three Integers, written in the order id,
        // durationCompleted, nSeriesCompleted. For example, id 4, durationCompleted 120 and a null
        // nSeriesCompleted write 1, 4, 1, 120, 0.
        Integer value = this.id;
        if (value == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(value);
        }

        value = this.durationCompleted;
        if (value == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(value);
        }

        value = this.nSeriesCompleted;
        if (value == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(value);
        }

        // Written without a flag, because Parcel stores a null string itself.
        out.writeString(this.streakReminderTime);
    }

    /**
     * Each set bit of defaultsMask forces the matching argument to null: 1 for id, 2 for
     * durationCompleted, 4 for nSeriesCompleted, 8 for streakReminderTime. The marker argument is
     * not read.
     */
    public UpdateDailyStreakRequestBody(Integer id, Integer durationCompleted, Integer nSeriesCompleted,
            String streakReminderTime, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? null : id, (defaultsMask & 2) != 0 ? null : durationCompleted,
                (defaultsMask & 4) != 0 ? null : nSeriesCompleted, (defaultsMask & 8) != 0 ? null : streakReminderTime);
    }

    public UpdateDailyStreakRequestBody() {
        // Mask 15 sets all four bits, so every field starts null.
        this(null, null, null, null, 15, null);
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are among the parcelled contents.
        return 0;
    }

    public final Integer getDurationCompleted() {
        return this.durationCompleted;
    }

    public final Integer getId() {
        return this.id;
    }

    public final Integer getNSeriesCompleted() {
        return this.nSeriesCompleted;
    }

    public final String getStreakReminderTime() {
        return this.streakReminderTime;
    }

    public static final class Creator implements Parcelable.Creator<UpdateDailyStreakRequestBody> {
        @Override
        public final UpdateDailyStreakRequestBody createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            Integer id;
            if (parcel.readInt() == 0) {
                id = null;
            } else {
                // The int is boxed into an Integer, so a present value of 0 stays distinct from
                // null.
                id = parcel.readInt();
            }

            Integer durationCompleted;
            if (parcel.readInt() == 0) {
                durationCompleted = null;
            } else {
                durationCompleted = parcel.readInt();
            }

            Integer nSeriesCompleted;
            if (parcel.readInt() == 0) {
                nSeriesCompleted = null;
            } else {
                nSeriesCompleted = parcel.readInt();
            }

            // Read last to match the final writeString in writeToParcel.
            String streakReminderTime = parcel.readString();
            return new UpdateDailyStreakRequestBody(id, durationCompleted, nSeriesCompleted, streakReminderTime);
        }

        @Override
        public final UpdateDailyStreakRequestBody[] newArray(int size) {
            return new UpdateDailyStreakRequestBody[size];
        }
    }
}
