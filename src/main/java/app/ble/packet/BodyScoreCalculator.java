/*
 * Decodes big-endian, unsigned fields of a byte packet into weight, body fat, date, time and
 * identifier values, and combines seven body-composition readings into one integer score.
 * computeScore asks getRangeBounds for a bounds table per metric, passing an integer type and a
 * BodyInfo filled with gender, age, height and weight, then places each reading on a ladder of
 * bands whose best score sits in the middle. getRangeBounds either picks a fixed table by gender,
 * age, weight or height, or derives bounds from formulas, and its type 7 table follows the JVM
 * default locale through getLocaleCode. Every method is static, and each parser reads fixed
 * offsets, so arrays too short for them throw ArrayIndexOutOfBoundsException.
 */
package app.ble.packet;

import com.selbedex.crabapple.iot.fragment.SandboxUriTransformEngine;
import com.yc.utesdk.bean.BodyInfo;
import com.yc.utesdk.utils.open.RoundingUtils;

import paths.FileNameBuilder;
import interpolation.Interpolator;
import app.ai.StringConcat;
import units.ValueConverter;

import java.util.Locale;

public final class BodyScoreCalculator {
    public static BodyScoreCalculator instance;

    /**
     * Creating an instance calls getLocaleCode and drops its result, so construction only reads
     * the JVM default locale and stores nothing.
     */
    public BodyScoreCalculator() {
        getLocaleCode();
    }

    public static float parseWeight(byte[] src) {
        // Bytes 11 and 12 form a big-endian unsigned 16-bit value. The masks undo Java's sign
        // extension of byte: for bytes 0x9C and 0xE0, src[11] << 8 is negative until & 65280
        // leaves 0x9C00, and src[12] & 255 gives 224 instead of -32, so the result is 0x9CE0 =
        // 40160. Shift binds tighter than &, and & tighter than |, so no parentheses are needed.
        int weight = src[11] << 8 & 65280 | src[12] & 255;
        // The raw count, from 0 to 65535, is handed to the shared ValueConverter together with
        // 100.0f, and the float it returns is the result.
        return ValueConverter.getInstance().scale(weight, 100.0f);
    }

    public static String parseDate(byte[] src) {
        // Month is byte 6 and day is byte 5, each read unsigned so bytes 0x80 to 0xFF give 128 to
        // 255 rather than negative numbers.
        int monthValue = src[6] & 255;
        int day = src[5] & 255;
        // Year is big-endian across bytes 3 and 4, built the same way as the weight in
        // parseWeight.
        int year = src[3] << 8 & 65280 | src[4] & 255;
        String monthString = String.valueOf(monthValue);
        String dayString = String.valueOf(day);
        if (monthValue < 10) {
            monthString = "" + monthValue;
        }
        if (day < 10) {
            dayString = "" + day;
        }
        // The parts are passed in the order year, day, month; how they are joined is left to
        // StringConcat.concat.
        return StringConcat.concat(year, dayString, monthString);
    }

    public static float parseBodyFat(byte[] src) {
        // Body fat uses the same two-byte big-endian decoding as weight, at bytes 15 and 16, and
        // the same call to scale with 100.0f.
        int fat = src[15] << 8 & 65280 | src[16] & 255;
        return ValueConverter.getInstance().scale(fat, 100.0f);
    }

    public static String parseDuration(byte[] src) {
        // The result begins with whatever parseDate builds from bytes 3 to 6, so both methods
        // depend on the same packet layout.
        String dateSeconds = parseDate(src);
        // Byte 7 counts hours and byte 8 minutes; folding them into one minute total and splitting
        // again carries any overflow, so bytes 1 and 75 give 135 minutes, hour 2 and minute 15.
        // The largest input, 255 and 255, gives hour 259.
        int measurementMinutes = (src[7] & 255) * 60 + (src[8] & 255);
        int hour = measurementMinutes / 60;
        int minutes = measurementMinutes % 60;
        String hourString = String.valueOf(hour);
        String minutesString = String.valueOf(minutes);
        // Values below 10 get a leading zero, so hour 7 becomes 07; values of 10 and above are
        // left as they are.
        if (hour < 10) {
            hourString = SandboxUriTransformEngine.concat("0", hourString);
        }
        if (minutes < 10) {
            minutesString = SandboxUriTransformEngine.concat("0", minutesString);
        }
        // Date, hour and minute strings go to FileNameBuilder.join in that order.
        return FileNameBuilder.join(dateSeconds, hourString, minutesString);
    }

    public static String parseIdentifier(byte[] src) {
        // Byte 5 and the big-endian pair at bytes 3 and 4 are the same offsets parseDate reads as
        // day and year.
        int unit = src[5] & 255;
        int profileId = src[3] << 8 & 65280 | src[4] & 255;
        String unitString = String.valueOf(unit);
        if (unit < 10) {
            unitString = "" + unit;
        }
        // The two decimal strings are joined with no separator, so profile 300 and unit 2 give
        // 3002.
        return String.valueOf(profileId) + unitString;
    }


    // Each of the seven metrics contributes up to 14.28 points; the sum is clamped to 0..100.
    public static int computeScore(float bmi, float bodyFatPercent, float visceralFat, int muscleCategory, float bodyWaterPercent,
                                   float bodyBoneWeight, float muscleMass, float weight, int height, int age, int gender) {
        // Every metric below builds its own BodyInfo with the same gender, age, height and weight,
        // because getRangeBounds reads its inputs only from that object.
        BodyInfo bodyInfo = new BodyInfo();
        bodyInfo.setBodyGender(gender);
        bodyInfo.setBodyAge(age);
        bodyInfo.setBodyHeight(height);
        bodyInfo.setBodyWeight(weight);
        // Type 0 yields five bounds for the BMI ladder, chosen by gender and age, such as 5, 11,
        // 22, 27 and 45 for gender 1 aged 39 or younger.
        float[] rangesHeightDivide100 = getRangeBounds(0, bodyInfo);
        float rangeHeight0 = rangesHeightDivide100[0];
        float rangeHeight1 = rangesHeightDivide100[1];
        float rangeHeight2 = rangesHeightDivide100[2];
        float rangeHeight3 = rangesHeightDivide100[3];
        float rangeHeight4 = rangesHeightDivide100[4];
        float rangeHeightDiff0 = rangeHeight1 - rangeHeight0;
        // Each gap between neighbouring bounds gets two inner cut points from
        // Interpolator.interpolate, called with the gap, a numerator of 1 or 2, a denominator of 3
        // and the gap's lower bound; the _33 and _66 names mark those two points.
        float rangeHeight0_33 = Interpolator.interpolate(rangeHeightDiff0, 1f, 3f, rangeHeight0);
        float rangeHeight0_66 = Interpolator.interpolate(rangeHeightDiff0, 2f, 3f, rangeHeight0);
        float rangeHeightDiff1 = rangeHeight2 - rangeHeight1;
        float rangeHeight1_33 = Interpolator.interpolate(rangeHeightDiff1, 1f, 3f, rangeHeight1);
        float rangeHeight1_66 = Interpolator.interpolate(rangeHeightDiff1, 2f, 3f, rangeHeight1);
        float rangeHeightDiff2 = rangeHeight3 - rangeHeight2;
        float rangeHeight2_33 = Interpolator.interpolate(rangeHeightDiff2, 1f, 3f, rangeHeight2);
        float rangeHeight2_66 = Interpolator.interpolate(rangeHeightDiff2, 2f, 3f, rangeHeight2);
        float rangeHeightDiff3 = rangeHeight4 - rangeHeight3;
        float rangeHeight3_33 = Interpolator.interpolate(rangeHeightDiff3, 1f, 3f, rangeHeight3);
        float rangeHeight3_66 = Interpolator.interpolate(rangeHeightDiff3, 2f, 3f, rangeHeight3);
        float bmiScore;
        // The ladder has fourteen bands: it climbs by 1.428 per band from 7.14 below the first
        // bound to the peak of 14.28 between the cut points of the second gap, then falls by the
        // same step to 2.856 above the last bound. With the bounds above, a BMI of 4 scores 7.14
        // and one of 50 scores 2.856. Rising edges use < and falling edges <=, so a value exactly
        // on any bound lands in the band nearer the peak.
        if (bmi < rangeHeight0) {
            bmiScore = 7.14f;
        } else if (bmi < rangeHeight0_33) {
            bmiScore = 8.568f;
        } else if (bmi < rangeHeight0_66) {
            bmiScore = 9.996f;
        } else if (bmi < rangeHeight1) {
            bmiScore = 11.424f;
        } else if (bmi < rangeHeight1_33) {
            bmiScore = 12.851999f;
        } else if (bmi <= rangeHeight1_66) {
            bmiScore = 14.28f;
        } else if (bmi <= rangeHeight2) {
            bmiScore = 12.851999f;
        } else if (bmi <= rangeHeight2_33) {
            bmiScore = 11.424f;
        } else if (bmi <= rangeHeight2_66) {
            bmiScore = 9.996f;
        } else if (bmi <= rangeHeight3) {
            bmiScore = 8.568f;
        } else if (bmi <= rangeHeight3_33) {
            bmiScore = 7.14f;
        } else if (bmi <= rangeHeight3_66) {
            bmiScore = 5.712f;
        } else if (bmi <= rangeHeight4) {
            bmiScore = 4.2839994f;
        } else if (bmi > rangeHeight4) {
            bmiScore = 2.856f;
        } else {
            bmiScore = 14.28f;
        }
        BodyInfo bodyInfoFat = new BodyInfo();
        bodyInfoFat.setBodyGender(gender);
        bodyInfoFat.setBodyAge(age);
        bodyInfoFat.setBodyHeight(height);
        bodyInfoFat.setBodyWeight(weight);
        // Type 1 gives four bounds chosen by gender and by age up to 30 or above, and body fat
        // percent is ranked against them.
        float[] rangesFat = getRangeBounds(1, bodyInfoFat);
        float fatRange0 = rangesFat[0];
        float fatRange1 = rangesFat[1];
        float fatRange2 = rangesFat[2];
        float fatRange3 = rangesFat[3];
        float rangeFatDiff0 = fatRange1 - fatRange0;
        float rangeFat0_33 = Interpolator.interpolate(rangeFatDiff0, 1f, 3f, fatRange0);
        float rangeFat0_66 = Interpolator.interpolate(rangeFatDiff0, 2f, 3f, fatRange0);
        float rangeFatDiff1 = fatRange2 - fatRange1;
        float rangeFat1_33 = Interpolator.interpolate(rangeFatDiff1, 1f, 3f, fatRange1);
        float rangeFat1_66 = Interpolator.interpolate(rangeFatDiff1, 2f, 3f, fatRange1);
        float rangeFatDiff2 = fatRange3 - fatRange2;
        float rangeFat2_33 = Interpolator.interpolate(rangeFatDiff2, 1f, 3f, fatRange2);
        float rangeFat2_66 = Interpolator.interpolate(rangeFatDiff2, 2f, 3f, fatRange2);
        float fatScore;
        // Four-bound metrics share one pattern: anything below the first or above the last bound
        // scores a flat 7.14, while values inside rise from 8.568 to 14.28 between the middle cut
        // points and drop back to 8.568 at the last bound. Because the guard is written as negated
        // comparisons, a NaN passes it, fails every inner test and scores 14.28.
        if (!(bodyFatPercent < fatRange0) && !(bodyFatPercent > fatRange3)) {
            if (bodyFatPercent < rangeFat0_33) {
                fatScore = 8.568f;
            } else if (bodyFatPercent < rangeFat0_66) {
                fatScore = 9.996f;
            } else if (bodyFatPercent < fatRange1) {
                fatScore = 11.424f;
            } else if (bodyFatPercent < rangeFat1_33) {
                fatScore = 12.851999f;
            } else if (bodyFatPercent <= rangeFat1_66) {
                fatScore = 14.28f;
            } else if (bodyFatPercent <= fatRange2) {
                fatScore = 12.851999f;
            } else if (bodyFatPercent <= rangeFat2_33) {
                fatScore = 11.424f;
            } else if (bodyFatPercent <= rangeFat2_66) {
                fatScore = 9.996f;
            } else if (bodyFatPercent <= fatRange3) {
                fatScore = 8.568f;
            } else {
                fatScore = 14.28f;
            }
        } else {
            // Out-of-range values score 7.14, one step below the lowest in-range score, on
            // whichever side they fall; unlike the BMI ladder there is no further drop for extreme
            // values.
            fatScore = 7.14f;
        }
        BodyInfo bodyInfoVisceral = new BodyInfo();
        bodyInfoVisceral.setBodyGender(gender);
        bodyInfoVisceral.setBodyAge(age);
        bodyInfoVisceral.setBodyHeight(height);
        bodyInfoVisceral.setBodyWeight(weight);
        // Type 2 is a fixed table, 0, 16, 20 and 36, that ignores the BodyInfo fields, so the peak
        // band always lies inside the 16 to 20 gap.
        float[] rangesVisceral = getRangeBounds(2, bodyInfoVisceral);
        float rangeVisceral0 = rangesVisceral[0];
        float rangeVisceral1 = rangesVisceral[1];
        float rangeVisceral2 = rangesVisceral[2];
        float rangeVisceral3 = rangesVisceral[3];
        float rangeVisceralDiff0 = rangeVisceral1 - rangeVisceral0;
        float rangeVisceral0_33 = Interpolator.interpolate(rangeVisceralDiff0, 1f, 3f, rangeVisceral0);
        float rangeVisceral0_66 = Interpolator.interpolate(rangeVisceralDiff0, 2f, 3f, rangeVisceral0);
        float rangeVisceralDiff1 = rangeVisceral2 - rangeVisceral1;
        float rangeVisceral1_33 = Interpolator.interpolate(rangeVisceralDiff1, 1f, 3f, rangeVisceral1);
        float rangeVisceral1_66 = Interpolator.interpolate(rangeVisceralDiff1, 2f, 3f, rangeVisceral1);
        float rangeVisceralDiff2 = rangeVisceral3 - rangeVisceral2;
        float rangeVisceral2_33 = Interpolator.interpolate(rangeVisceralDiff2, 1f, 3f, rangeVisceral2);
        float rangeVisceral2_66 = Interpolator.interpolate(rangeVisceralDiff2, 2f, 3f, rangeVisceral2);
        float visceralScore;
        if (!(visceralFat < rangeVisceral0) && !(visceralFat > rangeVisceral3)) {
            if (visceralFat < rangeVisceral0_33) {
                visceralScore = 8.568f;
            } else if (visceralFat < rangeVisceral0_66) {
                visceralScore = 9.996f;
            } else if (visceralFat < rangeVisceral1) {
                visceralScore = 11.424f;
            } else if (visceralFat < rangeVisceral1_33) {
                visceralScore = 12.851999f;
            } else if (visceralFat <= rangeVisceral1_66) {
                visceralScore = 14.28f;
            } else if (visceralFat <= rangeVisceral2) {
                visceralScore = 12.851999f;
            } else if (visceralFat <= rangeVisceral2_33) {
                visceralScore = 11.424f;
            } else if (visceralFat <= rangeVisceral2_66) {
                visceralScore = 9.996f;
            } else if (visceralFat <= rangeVisceral3) {
                visceralScore = 8.568f;
            } else {
                visceralScore = 14.28f;
            }
        } else {
            visceralScore = 7.14f;
        }
        BodyInfo bodyInfoMuscle = new BodyInfo();
        bodyInfoMuscle.setBodyGender(gender);
        bodyInfoMuscle.setBodyAge(age);
        bodyInfoMuscle.setBodyHeight(height);
        bodyInfoMuscle.setBodyWeight(weight);
        // Type 3 bounds are computed from weight, height, age and gender, so the int
        // muscleCategory is widened to float and compared against them; for gender 1, weight 70,
        // height 175 and age 30 they run from about 1272 to 2205.
        float[] rangesMuscle = getRangeBounds(3, bodyInfoMuscle);
        float rangeMuscle0 = rangesMuscle[0];
        float rangeMuscle1 = rangesMuscle[1];
        float rangeMuscle2 = rangesMuscle[2];
        float rangeMuscle3 = rangesMuscle[3];
        float rangeMuscleDiff0 = rangeMuscle1 - rangeMuscle0;
        float rangeMuscle0_33 = Interpolator.interpolate(rangeMuscleDiff0, 1f, 3f, rangeMuscle0);
        float rangeMuscle0_66 = Interpolator.interpolate(rangeMuscleDiff0, 2f, 3f, rangeMuscle0);
        float rangeMuscleDiff1 = rangeMuscle2 - rangeMuscle1;
        float rangeMuscle1_33 = Interpolator.interpolate(rangeMuscleDiff1, 1f, 3f, rangeMuscle1);
        float rangeMuscle1_66 = Interpolator.interpolate(rangeMuscleDiff1, 2f, 3f, rangeMuscle1);
        float rangeMuscleDiff2 = rangeMuscle3 - rangeMuscle2;
        float rangeMuscle2_33 = Interpolator.interpolate(rangeMuscleDiff2, 1f, 3f, rangeMuscle2);
        float rangeMuscle2_66 = Interpolator.interpolate(rangeMuscleDiff2, 2f, 3f, rangeMuscle2);
        float muscleScore;
        if (!(muscleCategory < rangeMuscle0) && !(muscleCategory > rangeMuscle3)) {
            if (muscleCategory < rangeMuscle0_33) {
                muscleScore = 8.568f;
            } else if (muscleCategory < rangeMuscle0_66) {
                muscleScore = 9.996f;
            } else if (muscleCategory < rangeMuscle1) {
                muscleScore = 11.424f;
            } else if (muscleCategory < rangeMuscle1_33) {
                muscleScore = 12.851999f;
            } else if (muscleCategory <= rangeMuscle1_66) {
                muscleScore = 14.28f;
            } else if (muscleCategory <= rangeMuscle2) {
                muscleScore = 12.851999f;
            } else if (muscleCategory <= rangeMuscle2_33) {
                muscleScore = 11.424f;
            } else if (muscleCategory <= rangeMuscle2_66) {
                muscleScore = 9.996f;
            } else if (muscleCategory <= rangeMuscle3) {
                muscleScore = 8.568f;
            } else {
                muscleScore = 14.28f;
            }
        } else {
            muscleScore = 7.14f;
        }
        BodyInfo bodyInfoWater = new BodyInfo();
        bodyInfoWater.setBodyGender(gender);
        bodyInfoWater.setBodyAge(age);
        bodyInfoWater.setBodyHeight(height);
        bodyInfoWater.setBodyWeight(weight);
        // Type 4 picks one of three tables by weight, so bodyWaterPercent is ranked against bounds
        // such as 1.7, 2.5, 3.3 and 4.1 for gender 1 weighing 60 to 75.
        float[] rangesWater = getRangeBounds(4, bodyInfoWater);
        float rangeWater0 = rangesWater[0];
        float rangeWater1 = rangesWater[1];
        float rangeWater2 = rangesWater[2];
        float rangeWater3 = rangesWater[3];
        float rangeWaterDiff0 = rangeWater1 - rangeWater0;
        float rangeWater0_33 = Interpolator.interpolate(rangeWaterDiff0, 1f, 3f, rangeWater0);
        float rangeWater0_66 = Interpolator.interpolate(rangeWaterDiff0, 2f, 3f, rangeWater0);
        float rangeWaterDiff1 = rangeWater2 - rangeWater1;
        float rangeWater1_33 = Interpolator.interpolate(rangeWaterDiff1, 1f, 3f, rangeWater1);
        float rangeWater1_66 = Interpolator.interpolate(rangeWaterDiff1, 2f, 3f, rangeWater1);
        float rangeWaterDiff2 = rangeWater3 - rangeWater2;
        float rangeWater2_33 = Interpolator.interpolate(rangeWaterDiff2, 1f, 3f, rangeWater2);
        float rangeWater2_66 = Interpolator.interpolate(rangeWaterDiff2, 2f, 3f, rangeWater2);
        float waterScore;
        if (!(bodyWaterPercent < rangeWater0) && !(bodyWaterPercent > rangeWater3)) {
            if (bodyWaterPercent < rangeWater0_33) {
                waterScore = 8.568f;
            } else if (bodyWaterPercent < rangeWater0_66) {
                waterScore = 9.996f;
            } else if (bodyWaterPercent < rangeWater1) {
                waterScore = 11.424f;
            } else if (bodyWaterPercent < rangeWater1_33) {
                waterScore = 12.851999f;
            } else if (bodyWaterPercent <= rangeWater1_66) {
                waterScore = 14.28f;
            } else if (bodyWaterPercent <= rangeWater2) {
                waterScore = 12.851999f;
            } else if (bodyWaterPercent <= rangeWater2_33) {
                waterScore = 11.424f;
            } else if (bodyWaterPercent <= rangeWater2_66) {
                waterScore = 9.996f;
            } else if (bodyWaterPercent <= rangeWater3) {
                waterScore = 8.568f;
            } else {
                waterScore = 14.28f;
            }
        } else {
            waterScore = 7.14f;
        }
        BodyInfo bodyInfoBone = new BodyInfo();
        bodyInfoBone.setBodyGender(gender);
        bodyInfoBone.setBodyAge(age);
        bodyInfoBone.setBodyHeight(height);
        bodyInfoBone.setBodyWeight(weight);
        // Type 5 picks one of three tables by height, for example 24, 44, 52.4 and 72.4 for gender
        // 1 between 160 and 170 inclusive.
        float[] rangesBone = getRangeBounds(5, bodyInfoBone);
        float rangeBone0 = rangesBone[0];
        float rangeBone1 = rangesBone[1];
        float rangeBone2 = rangesBone[2];
        float rangeBone3 = rangesBone[3];
        float rangeBoneDiff0 = rangeBone1 - rangeBone0;
        float rangeBone0_33 = Interpolator.interpolate(rangeBoneDiff0, 1f, 3f, rangeBone0);
        float rangeBone0_66 = Interpolator.interpolate(rangeBoneDiff0, 2f, 3f, rangeBone0);
        float rangeBoneDiff1 = rangeBone2 - rangeBone1;
        float rangeBone1_33 = Interpolator.interpolate(rangeBoneDiff1, 1f, 3f, rangeBone1);
        float rangeBone1_66 = Interpolator.interpolate(rangeBoneDiff1, 2f, 3f, rangeBone1);
        float rangeBoneDiff2 = rangeBone3 - rangeBone2;
        float rangeBone2_33 = Interpolator.interpolate(rangeBoneDiff2, 1f, 3f, rangeBone2);
        float rangeBone2_66 = Interpolator.interpolate(rangeBoneDiff2, 2f, 3f, rangeBone2);
        float boneScore;
        if (!(bodyBoneWeight < rangeBone0) && !(bodyBoneWeight > rangeBone3)) {
            if (bodyBoneWeight < rangeBone0_33) {
                boneScore = 8.568f;
            } else if (bodyBoneWeight < rangeBone0_66) {
                boneScore = 9.996f;
            } else if (bodyBoneWeight < rangeBone1) {
                boneScore = 11.424f;
            } else if (bodyBoneWeight < rangeBone1_33) {
                boneScore = 12.851999f;
            } else if (bodyBoneWeight <= rangeBone1_66) {
                boneScore = 14.28f;
            } else if (bodyBoneWeight <= rangeBone2) {
                boneScore = 12.851999f;
            } else if (bodyBoneWeight <= rangeBone2_33) {
                boneScore = 11.424f;
            } else if (bodyBoneWeight <= rangeBone2_66) {
                boneScore = 9.996f;
            } else if (bodyBoneWeight <= rangeBone3) {
                boneScore = 8.568f;
            } else {
                boneScore = 14.28f;
            }
        } else {
            boneScore = 7.14f;
        }
        BodyInfo bodyInfoMuscleMass = new BodyInfo();
        bodyInfoMuscleMass.setBodyGender(gender);
        bodyInfoMuscleMass.setBodyAge(age);
        bodyInfoMuscleMass.setBodyHeight(height);
        bodyInfoMuscleMass.setBodyWeight(weight);
        // Type 7 gives five bounds that depend on the default locale rather than on this BodyInfo,
        // which lets muscleMass use the same descending tail as BMI.
        float[] rangesMuscleMass = getRangeBounds(7, bodyInfoMuscleMass);
        float rangeMuscleMass0 = rangesMuscleMass[0];
        float rangeMuscleMass1 = rangesMuscleMass[1];
        float rangeMuscleMass2 = rangesMuscleMass[2];
        float rangeMuscleMass3 = rangesMuscleMass[3];
        float rangeMuscleMass4 = rangesMuscleMass[4];
        float rangeMuscleMassDiff0 = rangeMuscleMass1 - rangeMuscleMass0;
        float rangeMuscleMass0_33 = Interpolator.interpolate(rangeMuscleMassDiff0, 1f, 3f, rangeMuscleMass0);
        float rangeMuscleMass0_66 = Interpolator.interpolate(rangeMuscleMassDiff0, 2f, 3f, rangeMuscleMass0);
        float rangeMuscleMassDiff1 = rangeMuscleMass2 - rangeMuscleMass1;
        float rangeMuscleMass1_33 = Interpolator.interpolate(rangeMuscleMassDiff1, 1f, 3f, rangeMuscleMass1);
        float rangeMuscleMass1_66 = Interpolator.interpolate(rangeMuscleMassDiff1, 2f, 3f, rangeMuscleMass1);
        float rangeMuscleMassDiff2 = rangeMuscleMass3 - rangeMuscleMass2;
        float rangeMuscleMass2_33 = Interpolator.interpolate(rangeMuscleMassDiff2, 1f, 3f, rangeMuscleMass2);
        float rangeMuscleMass2_66 = Interpolator.interpolate(rangeMuscleMassDiff2, 2f, 3f, rangeMuscleMass2);
        float rangeMuscleMassDiff3 = rangeMuscleMass4 - rangeMuscleMass3;
        float rangeMuscleMass3_33 = Interpolator.interpolate(1f, rangeMuscleMassDiff3, 3f, rangeMuscleMass3);
        float rangeMuscleMass3_66 = Interpolator.interpolate(rangeMuscleMassDiff3, 2f, 3f, rangeMuscleMass3);
        float muscleMassScore;
        // Same fourteen-band ladder and tie rules as BMI; with the code 0 bounds 10, 18.5, 24, 28
        // and 40, a muscleMass of 9 scores 7.14 and one of 41 scores 2.856.
        if (muscleMass < rangeMuscleMass0) {
            muscleMassScore = 7.14f;
        } else if (muscleMass < rangeMuscleMass0_33) {
            muscleMassScore = 8.568f;
        } else if (muscleMass < rangeMuscleMass0_66) {
            muscleMassScore = 9.996f;
        } else if (muscleMass < rangeMuscleMass1) {
            muscleMassScore = 11.424f;
        } else if (muscleMass < rangeMuscleMass1_33) {
            muscleMassScore = 12.851999f;
        } else if (muscleMass <= rangeMuscleMass1_66) {
            muscleMassScore = 14.28f;
        } else if (muscleMass <= rangeMuscleMass2) {
            muscleMassScore = 12.851999f;
        } else if (muscleMass <= rangeMuscleMass2_33) {
            muscleMassScore = 11.424f;
        } else if (muscleMass <= rangeMuscleMass2_66) {
            muscleMassScore = 9.996f;
        } else if (muscleMass <= rangeMuscleMass3) {
            muscleMassScore = 8.568f;
        } else if (muscleMass <= rangeMuscleMass3_33) {
            muscleMassScore = 7.14f;
        } else if (muscleMass <= rangeMuscleMass3_66) {
            muscleMassScore = 5.712f;
        } else if (muscleMass <= rangeMuscleMass4) {
            muscleMassScore = 4.2839994f;
        } else if (muscleMass > rangeMuscleMass4) {
            muscleMassScore = 2.856f;
        } else {
            muscleMassScore = 14.28f;
        }
        // Each part is one of the fixed band scores, so the sum always lies between 41.412, with
        // BMI and muscle mass at 2.856 and the other five at 7.14, and 99.96, with all seven at
        // 14.28.
        float totalScore = bmiScore + fatScore + visceralScore + muscleScore + waterScore + boneScore + muscleMassScore;
        // RoundingUtils turns the float sum into the int that is returned after the clamp below.
        int roundedScore = RoundingUtils.getInstance().roundingToInt(totalScore);
        return roundedScore > 100 ? 100 : roundedScore < 0 ? 0 : roundedScore;
    }

    /**
     * Returns a newly built array of bounds for the metric chosen by type, reading weight, height,
     * gender and age from info; gender 1 selects one set of values and every other gender value
     * the other. Types 0, 6 and 7 give five bounds, types 1 to 5 give four, and any other type
     * gives null, which computeScore never meets since it asks only for 0 to 5 and 7.
     */
    public static float[] getRangeBounds(int type, BodyInfo info) {
        float weight = info.getBodyWeight();
        int height = info.getBodyHeight();
        int gender = info.getBodyGender();
        int age = info.getBodyAge();
        float[] ranges;
        switch (type) {
            case 0:
                // Age bands are up to 39, 40 to 59 and 60 or more; the first bound 5 and the last
                // 45 stay fixed while the middle three shift with age.
                if (gender == 1) {
                    if (age <= 39) {
                        ranges = new float[]{5.0f, 11.0f, 22.0f, 27.0f, 45.0f};
                    } else if (age <= 59) {
                        ranges = new float[]{5.0f, 12.0f, 23.0f, 28.0f, 45.0f};
                    } else {
                        ranges = new float[]{5.0f, 14.0f, 25.0f, 30.0f, 45.0f};
                    }
                } else if (age <= 39) {
                    ranges = new float[]{5.0f, 21.0f, 35.0f, 40.0f, 45.0f};
                } else if (age <= 59) {
                    ranges = new float[]{5.0f, 22.0f, 36.0f, 41.0f, 45.0f};
                } else {
                    ranges = new float[]{5.0f, 23.0f, 37.0f, 42.0f, 45.0f};
                }
                return ranges;
            // Age 30 is the cut-off; 37.8 and 66.0 are shared by every table, and only the two
            // inner bounds change.
            case 1:
                if (gender == 1) {
                    if (age <= 30) {
                        ranges = new float[]{37.8f, 53.6f, 57.0f, 66.0f};
                    } else {
                        ranges = new float[]{37.8f, 52.3f, 55.6f, 66.0f};
                    }
                } else if (age <= 30) {
                    ranges = new float[]{37.8f, 49.5f, 52.9f, 66.0f};
                } else {
                    ranges = new float[]{37.8f, 48.1f, 51.5f, 66.0f};
                }
                return ranges;
            case 2:
                ranges = new float[]{0.0f, 16.0f, 20.0f, 36.0f};
                return ranges;
            case 3: {
                float bmr;
                if (gender == 1) {
                    // For gender 1, weight 70, height 175 and age 30 this is 66 + 959 + 875 - 204
                    // = 1696; other genders start from 655 and use smaller factors.
                    bmr = ((float) 66) + 13.7f * weight + ((float) height) * 5.0f - ((float) age) * 6.8f;
                } else {
                    bmr = ((float) 655) + 9.6f * weight + ((float) height) * 1.8f - ((float) age) * 4.7f;
                }
                ranges = new float[4];
                RoundingUtils rounding = RoundingUtils.getInstance();
                // Bounds are 75, 85, 115 and 130 percent of that result, each passed to
                // roundingToFloat with 1; for 1696 the raw products are 1272, 1441.6, 1950.4 and
                // 2204.8.
                ranges[0] = rounding.roundingToFloat(1, bmr * 0.75f);
                ranges[1] = rounding.roundingToFloat(1, bmr * 0.85f);
                ranges[2] = rounding.roundingToFloat(1, bmr * 1.15f);
                ranges[3] = rounding.roundingToFloat(1, bmr * 1.3f);
                return ranges;
            }
            case 4:
                // Gender 1 splits at weights 60 and 75, with 60 and 75 themselves in the middle
                // table, and other genders split at 45 and 60 the same way. Each table is evenly
                // spaced, by 0.8 for gender 1 and 0.6 otherwise.
                if (gender == 1) {
                    if (weight < 60.0f) {
                        ranges = new float[]{1.3f, 2.1f, 2.9f, 3.7f};
                    } else if (weight >= 60.0f && weight <= 75.0f) {
                        ranges = new float[]{1.7f, 2.5f, 3.3f, 4.1f};
                    } else {
                        ranges = new float[]{2.0f, 2.8f, 3.6f, 4.4f};
                    }
                } else if (weight < 45.0f) {
                    ranges = new float[]{0.9f, 1.5f, 2.1f, 2.7f};
                } else if (weight >= 45.0f && weight <= 60.0f) {
                    ranges = new float[]{1.3f, 1.9f, 2.5f, 3.1f};
                } else {
                    ranges = new float[]{1.6f, 2.2f, 2.8f, 3.4f};
                }
                return ranges;
            case 5:
                if (gender == 1) {
                    // Heights below 160 are handled first, so the second test holds only above 170
                    // and heights 160 to 170 inclusive reach the last table; for example 165 gives
                    // 24, 44, 52.4, 72.4 and 171 gives 29.4, 49.4, 59.4, 79.4.
                    if (height < 160) {
                        ranges = new float[]{18.5f, 38.5f, 46.5f, 66.5f};
                    } else if (height < 160 || height > 170) {
                        ranges = new float[]{29.4f, 49.4f, 59.4f, 79.4f};
                    } else {
                        ranges = new float[]{24.0f, 44.0f, 52.4f, 72.4f};
                    }
                } else if (height < 150) {
                    ranges = new float[]{6.9f, 21.9f, 37.4f, 49.7f};
                } else if (height < 150 || height > 160) {
                    ranges = new float[]{21.5f, 36.5f, 42.5f, 57.5f};
                } else {
                    ranges = new float[]{17.9f, 32.9f, 37.5f, 52.5f};
                }
                return ranges;
            case 6: {
                ranges = new float[5];
                float ruffierVo2max;
                if (gender == 1) {
                    // For gender 1 and height 180 this is 100 * 0.7, about 70, giving raw bounds
                    // near 56, 63, 77, 84 and 91; other genders subtract 70 and scale by 0.6.
                    ruffierVo2max = (height - 80.0f) * 0.7f;
                } else {
                    ruffierVo2max = (height - 70.0f) * 0.6f;
                }
                // Heights under 80 for gender 1, or under 70 otherwise, give a negative base,
                // which is raised to 0 so every bound is computed from 0.
                if (ruffierVo2max < 0.0f) {
                    ruffierVo2max = 0.0f;
                }
                // The base is rounded with roundingToFloat and 1 before scaling, and each of the
                // five products is rounded again.
                ruffierVo2max = RoundingUtils.getInstance().roundingToFloat(1, ruffierVo2max);
                RoundingUtils rounding = RoundingUtils.getInstance();
                ranges[0] = rounding.roundingToFloat(1, ruffierVo2max * 0.8f);
                ranges[1] = rounding.roundingToFloat(1, ruffierVo2max * 0.9f);
                ranges[2] = rounding.roundingToFloat(1, ruffierVo2max * 1.1f);
                ranges[3] = rounding.roundingToFloat(1, ruffierVo2max * 1.2f);
                ranges[4] = rounding.roundingToFloat(1, ruffierVo2max * 1.3f);
                return ranges;
            }
            case 7:
                // Chosen by the JVM default locale at call time, not by info; code 0 gives the
                // table with upper bounds 24, 28 and 40, any other code the one with 25, 30 and
                // 45.
                int localeCode = getLocaleCode();
                if (localeCode == 0) {
                    ranges = new float[]{10.0f, 18.5f, 24.0f, 28.0f, 40.0f};
                } else {
                    ranges = new float[]{10.0f, 18.5f, 25.0f, 30.0f, 45.0f};
                }
                return ranges;
            default:
                return null;
        }
    }

    // 0 when the default locale matches one of the listed locales, otherwise 1.
    public static int getLocaleCode() {
        // The JVM-wide default can be changed while the process runs, so repeated calls can return
        // different codes.
        Locale locale = Locale.getDefault();
        // Locale.toString yields forms such as en_US, language and country joined by an
        // underscore, and the substring tests below inspect that text.
        String lang = locale.toString();
        return !lang.contains("") && !lang.contains("") && !lang.contains("") && !lang.contains("") ? 1 : 0;
    }
}
