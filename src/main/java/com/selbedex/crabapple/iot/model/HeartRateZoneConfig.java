/*
 * Holds age-based heart-rate thresholds and a status table per bpm for the session user, cached in
 * a static field. Companion.get compares the session birthday with the one the cached instance was
 * built from and rebuilds when they differ. invalidate makes the next get rebuild, and the static
 * get and invalidate simply forward to Companion. evaluate then answers any reading with an array
 * lookup.
 */
package com.selbedex.crabapple.iot.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import user.session.UserSession;

public final class HeartRateZoneConfig {
    public static final Companion Companion = new Companion(null);
    /**
     * Shared cache that Companion reads and replaces; volatile, so a newly stored instance is
     * visible to other threads.
     */
    private static volatile HeartRateZoneConfig instance;
    /**
     * The birthday the thresholds were derived from, with "" standing for no profile or no
     * birthday; Companion.get compares against it.
     */
    private final String cachedBirthday;
    /**
     * One status for each whole bpm from 0 to 250, filled in by the constructor.
     */
    private final HeartRateStatusResult[] lookup;
    private final int lowMax;
    private final int lowMin;
    private final int normalMax;
    private final int highMax;

    public HeartRateZoneConfig() {
        HeartRateStatusResult NORMAL;
        UserProfile userProfile = UserSession.userProfile;
        String birthday;
        if (userProfile == null || (birthday = userProfile.getBirthday()) == null) {
            birthday = "";
        }
        this.cachedBirthday = birthday;
        // Estimated maximum heart rate based on age
        double d = 211;
        // With the fallback age of 25, this is 211 - 16 = 195, which gives lowMin 48, lowMax 68,
        // normalMax 146 and highMax 165 after truncation.
        double maxHeartRate = d - (0.64d * HeartRateDataKt.calculateAgeFromBirthday(birthday));
        this.lowMin = (int) (0.25d * maxHeartRate);
        this.lowMax = (int) (0.35d * maxHeartRate);
        this.normalMax = (int) (0.75d * maxHeartRate);
        this.highMax = (int) (0.85d * maxHeartRate);
        HeartRateStatusResult[] heartRateStatusResultArr = new HeartRateStatusResult[251];
        for (int i = 0; i < 251; i++) {
            // Bands are tested in the order normal, high, low, and each index takes the first band
            // it fits. With the age-25 numbers, 68–145 is normal, 146–164 high, 48–67 low, and
            // everything else abnormal.
            if (i < this.normalMax && this.lowMax <= i) {
                NORMAL = HeartRateStatusResult.Companion.getNORMAL();
            } else if (i < this.highMax && this.normalMax <= i) {
                NORMAL = HeartRateStatusResult.Companion.getHIGH();
            } else if (i < this.lowMax && this.lowMin <= i) {
                NORMAL = HeartRateStatusResult.Companion.getLOW();
            } else {
                NORMAL = HeartRateStatusResult.Companion.getABNORMAL();
            }
            heartRateStatusResultArr[i] = NORMAL;
        }
        this.lookup = heartRateStatusResultArr;
    }

    /**
     * The Kotlin callers call get and invalidate on the class itself; the work is Companion's.
     */
    public static HeartRateZoneConfig get() {
        return Companion.get();
    }

    public static void invalidate() {
        Companion.invalidate();
    }

    public final HeartRateStatusResult evaluate(int heartRate) {
        // Readings below 0 or above 250 fall outside the table and are treated as abnormal.
        if (heartRate >= 0) {
            HeartRateStatusResult[] heartRateStatusResultArr = this.lookup;
            if (heartRate < heartRateStatusResultArr.length) {
                return heartRateStatusResultArr[heartRate];
            }
        }
        return HeartRateStatusResult.Companion.getABNORMAL();
    }

    public final int getHighMax() {
        return this.highMax;
    }

    public final HeartRateStatusResult[] getLookup() {
        return this.lookup;
    }

    public final int getLowMax() {
        return this.lowMax;
    }

    public final int getLowMin() {
        return this.lowMin;
    }

    public final int getNormalMax() {
        return this.normalMax;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Reuses the cached config while the user's birthday is unchanged
        public final HeartRateZoneConfig get() {
            HeartRateZoneConfig cached = HeartRateZoneConfig.instance;
            UserProfile userProfile = UserSession.userProfile;
            String birthday;
            if (userProfile == null || (birthday = userProfile.getBirthday()) == null) {
                birthday = "";
            }
            // Compares by value, so clearing a profile that had a birthday switches the key to ""
            // and triggers a rebuild.
            if (cached != null && Intrinsics.areEqual(cached.cachedBirthday, birthday)) {
                return cached;
            }
            // The constructor reads the session profile again on its own, so the stored birthday
            // is the one it saw.
            HeartRateZoneConfig heartRateZoneConfig = new HeartRateZoneConfig();
            HeartRateZoneConfig.instance = heartRateZoneConfig;
            return heartRateZoneConfig;
        }

        public final void invalidate() {
            HeartRateZoneConfig.instance = null;
        }
    }
}
