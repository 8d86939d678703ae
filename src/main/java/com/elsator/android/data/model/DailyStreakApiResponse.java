/*
 * Holds the daily-streak API reply, which Gson fills from the JSON keys named in the
 * @SerializedName annotations, and carries it between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel share one fixed layout: streaks, userStreaks,
 * userStreak, profile, score, then streakReminder. Each nullable value is led by an int flag, 0
 * for null and 1 for present. Lists add their size after the flag and then each element in order.
 * Fields are set only in constructors, but the getters return the stored list objects themselves.
 */
package com.elsator.android.data.model;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;


import java.util.ArrayList;
import java.util.Iterator;

import com.google.gson.annotations.SerializedName;

public final class DailyStreakApiResponse extends BasicResponse {
    /**
     * Parcel uses this object to rebuild instances; Android's Parcelable lookup expects the field
     * to be named CREATOR.
     */
    public static final Parcelable.Creator<DailyStreakApiResponse> CREATOR = new DailyStreakApiResponse.Creator();

    private final User profile;

    private final Integer score;

    @SerializedName("streak_reminder")
    private final String streakReminder;

    @SerializedName("streaks")
    private final ArrayList<DailyStreak> streaks;

    @SerializedName("user_streak")
    private final UserStreak userStreak;

    @SerializedName("user_streaks")
    private final ArrayList<UserStreak> userStreaks;

    /**
     * Each set bit of defaultsMask replaces the matching argument with null, from bit 1 for
     * streaks up to bit 32 for streakReminder. For example, mask 5 (1 + 4) nulls streaks and
     * userStreak and keeps the other four; the marker argument is never read.
     */
    public DailyStreakApiResponse(ArrayList streaks, ArrayList userStreaks, UserStreak userStreak, User profile,
            Integer score, String streakReminder, int defaultsMask, DefaultConstructorMarker marker) {
        this(
                (defaultsMask & 1) != 0 ? null : streaks,
                (defaultsMask & 2) != 0 ? null : userStreaks,
                (defaultsMask & 4) != 0 ? null : userStreak,
                (defaultsMask & 8) != 0 ? null : profile,
                (defaultsMask & 16) != 0 ? null : score,
                (defaultsMask & 32) != 0 ? null : streakReminder
        );
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Throws at once if out is null, before anything has been written.
        Intrinsics.checkNotNullParameter(out, "out");
        // A list is written as flag 1, its size, then each element: two streaks give 1, 2,
        // element, element, while a null list gives only 0. Elements must be non-null because each
        // one is cast and dereferenced.
        ArrayList list = this.streaks;
        if (list == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(list.size());
            Iterator streakIterator = list.iterator();
            while(streakIterator.hasNext()) {
                ((DailyStreak)streakIterator.next()).writeToParcel(out, flags);
            }
        }

        // Uses the same list layout as streaks; this block must stay second because
        // createFromParcel reads the values in this order.
        list = this.userStreaks;
        if (list == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(list.size());
            Iterator userStreakIterator = list.iterator();
            while(userStreakIterator.hasNext()) {
                ((UserStreak)userStreakIterator.next()).writeToParcel(out, flags);
            }
        }

        // A single object takes a presence flag and then whatever its own writeToParcel emits.
        UserStreak currentStreak = this.userStreak;
        if (currentStreak == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            currentStreak.writeToParcel(out, flags);
        }

        User user = this.profile;
        if (user == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            user.writeToParcel(out, flags);
        }

        // score is unboxed for writeInt only after the null check, so a null score costs just the
        // 0 flag.
        Integer currentScore = this.score;
        if (currentScore == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(currentScore);
        }

        // Written without a flag, because Parcel.writeString records null itself and readString
        // gives it back.
        out.writeString(this.streakReminder);
    }

    public DailyStreakApiResponse(ArrayList<DailyStreak> streaks, ArrayList<UserStreak> userStreaks,
            UserStreak userStreak, User profile, Integer score, String streakReminder) {
        super();
        this.streaks = streaks;
        this.userStreaks = userStreaks;
        this.userStreak = userStreak;
        this.profile = profile;
        this.score = score;
        this.streakReminder = streakReminder;
    }

    /**
     * Mask 63 sets all six bits, so every field starts null.
     */
    public DailyStreakApiResponse() {
        this(null, null, null, null, null, null, 63, null);
    }

    public final User getProfile() {
        return this.profile;
    }

    public final Integer getScore() {
        return this.score;
    }

    public final String getStreakReminder() {
        return this.streakReminder;
    }

    public final ArrayList<DailyStreak> getStreaks() {
        return this.streaks;
    }

    public final UserStreak getUserStreak() {
        return this.userStreak;
    }

    public final ArrayList<UserStreak> getUserStreaks() {
        return this.userStreaks;
    }

    public static final class Creator implements Parcelable.Creator<DailyStreakApiResponse> {
        @Override
        public final DailyStreakApiResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the streaks presence flag; any value other than 0 means a size and elements
            // follow.
            int streaksFlag = parcel.readInt();
            ArrayList userStreaks;
            int userIndex = 0;
            ArrayList streaks;
            if (streaksFlag == 0) {
                streaks = null;
            } else {
                int streakCount = parcel.readInt();
                // The count read from the parcel sizes the list; a negative count makes the
                // ArrayList constructor throw.
                streaks = new ArrayList(streakCount);

                // each step reads one item into the list
                for(int index = 0; index != streakCount;
                        index++) {
                    streaks.add(DailyStreak.CREATOR.createFromParcel(parcel));
                }
            }

            // Each later read must follow writeToParcel's order exactly, or every following value
            // is taken from the wrong position.
            if (parcel.readInt() == 0) {
                userStreaks = null;
            } else {
                int userStreakCount = parcel.readInt();
                userStreaks = new ArrayList(userStreakCount);

                for(; userIndex != userStreakCount;
                        userIndex++) {
                    userStreaks.add(UserStreak.CREATOR.createFromParcel(parcel));
                }
            }

            UserStreak userStreak;
            if (parcel.readInt() == 0) {
                userStreak = null;
            } else {
                userStreak = UserStreak.CREATOR.createFromParcel(parcel);
            }

            User profile;
            if (parcel.readInt() == 0) {
                profile = null;
            } else {
                profile = User.CREATOR.createFromParcel(parcel);
            }

            Integer score;
            if (parcel.readInt() == 0) {
                score = null;
            } else {
                // The int is boxed into an Integer, so a present score of 0 stays distinct from a
                // missing one.
                score = parcel.readInt();
            }

            String streakReminder = parcel.readString();
            // Calls the plain constructor, so no defaults mask applies and every null that was
            // read stays null.
            return new DailyStreakApiResponse(streaks, userStreaks, userStreak, profile, score, streakReminder);
        }

        @Override
        public final DailyStreakApiResponse[] newArray(int size) {
            return new DailyStreakApiResponse[size];
        }
    }
}
