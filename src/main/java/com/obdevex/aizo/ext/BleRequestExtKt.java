/*
 * Serializes weather, air-quality and text data into byte arrays for BLE transfer. Each builder
 * collects byte chunks in lists, beginning with an empty chunk and a presence flag, and
 * ListExtKt.appendToBytes joins the chunks into one array. The daily and hourly builders sort
 * their input and split fields by category into several packets, each tagged with a type byte.
 * Private helpers append wind scale, wind speed and time-of-day pairs to whichever chunk list they
 * are given.
 */
package com.obdevex.aizo.ext;

import com.obdevex.aizo.ble.util.TimeUtil;
import com.obdevex.aizo.sdk.bean.AirQuality;
import com.obdevex.aizo.sdk.bean.WeatherDaily;
import com.obdevex.aizo.sdk.bean.WeatherHourly;
import com.obdevex.aizo.sdk.bean.WeatherLive;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.Charsets;

import kotlin.collections.ArraysKt;

public final class BleRequestExtKt {
    /**
     * Returns one packet when the list is null or empty, otherwise four packets in this order:
     * codes (type 1), climate (type 2), wind (type 3) and sun/moon (type 4), covering at most
     * seven days.
     */
    public static final List<byte[]> dailyToBleListArray(List<WeatherDaily> list) {
        ArrayList<byte[]> packets = new ArrayList<>();
        ArrayList<byte[]> codeBytes = new ArrayList<>();
        // The empty leading chunk adds no bytes to the joined result.
        codeBytes.add(new byte[0]);
        ArrayList<byte[]> climateBytes = new ArrayList<>();
        climateBytes.add(new byte[0]);
        ArrayList<byte[]> windBytes = new ArrayList<>();
        windBytes.add(new byte[0]);
        ArrayList<byte[]> sunMoonBytes = new ArrayList<>();
        sunMoonBytes.add(new byte[0]);
        // Days are sorted by forecast time so the packets list them in time order no matter how
        // the input was ordered.
        List<WeatherDaily> sorted = list != null ? CollectionsKt.sortedWith(list, new Comparator<WeatherDaily>() {
            @Override
            public final int compare(WeatherDaily daily, WeatherDaily other) {
                return ComparisonsKt.compareValues(daily.getForecastTime(), other.getForecastTime());
            }
        }) : null;
        if (sorted == null || sorted.isEmpty()) {
            // A lone 0 flag byte tells the receiver that no daily data follows.
            codeBytes.add(IntExtKt.toByteArray(0, 1));
            packets.add(ListExtKt.appendToBytes(codeBytes));
        } else {
            // Only the first seven days after sorting are encoded, and any later ones are dropped.
            Iterable<WeatherDaily> days = CollectionsKt.take(sorted, 7);
            // Each packet starts with a present flag and its data type.
            codeBytes.add(IntExtKt.toByteArray(1, 1));
            codeBytes.add(IntExtKt.toByteArray(1, 1));
            climateBytes.add(IntExtKt.toByteArray(1, 1));
            climateBytes.add(IntExtKt.toByteArray(2, 1));
            windBytes.add(IntExtKt.toByteArray(1, 1));
            windBytes.add(IntExtKt.toByteArray(3, 1));
            sunMoonBytes.add(IntExtKt.toByteArray(1, 1));
            sunMoonBytes.add(IntExtKt.toByteArray(4, 1));
            for (WeatherDaily weatherDaily : days) {
                TimeUtil timeUtil = TimeUtil.INSTANCE;
                // The year is written with width 2 and the month and day with width 1. The
                // fallbacks 2022, 1 and 1 are handed to toIntDefault for use when a date part
                // cannot be read as an integer. The same three date arrays are shared by all four
                // packets.
                byte[] yearBytes = IntExtKt.toByteBig(StringExtKt.toIntDefault(timeUtil.getOnlyYear(weatherDaily.getForecastTime()), 2022), 2);
                byte[] monthBytes = IntExtKt.toByteBig(StringExtKt.toIntDefault(timeUtil.getOnlyMonth(weatherDaily.getForecastTime()), 1), 1);
                byte[] dayBytes = IntExtKt.toByteBig(StringExtKt.toIntDefault(timeUtil.getOnlyDay(weatherDaily.getForecastTime()), 1), 1);
                codeBytes.addAll(ArraysKt.asList(new byte[][]{yearBytes, monthBytes, dayBytes}));
                climateBytes.addAll(ArraysKt.asList(new byte[][]{yearBytes, monthBytes, dayBytes}));
                windBytes.addAll(ArraysKt.asList(new byte[][]{yearBytes, monthBytes, dayBytes}));
                sunMoonBytes.addAll(ArraysKt.asList(new byte[][]{yearBytes, monthBytes, dayBytes}));
                codeBytes.add(IntExtKt.toByteBig(weatherDaily.getCodeDay(), 1));
                codeBytes.add(IntExtKt.toByteBig(weatherDaily.getCodeNight(), 1));
                climateBytes.add(IntExtKt.toByteBig(weatherDaily.getTempertureMax(), 1));
                climateBytes.add(IntExtKt.toByteBig(weatherDaily.getTempertureMin(), 1));
                climateBytes.add(IntExtKt.toByteBig(weatherDaily.getHumidity(), 1));
                // Precipitation is scaled by 10 and truncated before encoding, so 2.35 becomes 23,
                // stored with width 2.
                climateBytes.add(IntExtKt.toByteBig((int) (weatherDaily.getPrecipitation() * 10), 2));
                climateBytes.add(IntExtKt.toByteBig(weatherDaily.getAirPressure(), 2));
                climateBytes.add(IntExtKt.toByteBig(weatherDaily.getVisibility(), 1));
                climateBytes.add(IntExtKt.toByteBig(weatherDaily.getUvindex(), 1));
                // Each day's wind record holds the day angle, scale pair and speed pair, then two
                // zero bytes, then the same fields for the night.
                windBytes.add(IntExtKt.toByteBig(weatherDaily.getWindAngleDay(), 2));
                windScaleToByte(weatherDaily.getWindScaleDayMin(), weatherDaily.getWindScaleDayMax(), windBytes);
                windSpeedToByte(weatherDaily.getWindSpeedDay(), windBytes);
                windBytes.addAll(ArraysKt.asList(new byte[][]{IntExtKt.toByteBig(0, 1), IntExtKt.toByteBig(0, 1)}));
                windBytes.add(IntExtKt.toByteBig(weatherDaily.getWindAngleNight(), 2));
                windScaleToByte(weatherDaily.getWindScaleNightMin(), weatherDaily.getWindScaleNightMax(), windBytes);
                windSpeedToByte(weatherDaily.getWindSpeedNight(), windBytes);
                // Sunrise, sunset, moonrise and moonset are each given as minutes of the day and
                // become an hour byte and a minute byte.
                hourTimeToByte(weatherDaily.getSunrise(), sunMoonBytes);
                hourTimeToByte(weatherDaily.getSunset(), sunMoonBytes);
                hourTimeToByte(weatherDaily.getMoonrise(), sunMoonBytes);
                hourTimeToByte(weatherDaily.getMoonset(), sunMoonBytes);
                sunMoonBytes.add(IntExtKt.toByteBig(weatherDaily.getMoonPhaseCode(), 1));
                // Every day record in each of the four packets ends with two zero bytes.
                codeBytes.addAll(ArraysKt.asList(new byte[][]{IntExtKt.toByteBig(0, 1), IntExtKt.toByteBig(0, 1)}));
                climateBytes.addAll(ArraysKt.asList(new byte[][]{IntExtKt.toByteBig(0, 1), IntExtKt.toByteBig(0, 1)}));
                windBytes.addAll(ArraysKt.asList(new byte[][]{IntExtKt.toByteBig(0, 1), IntExtKt.toByteBig(0, 1)}));
                sunMoonBytes.addAll(ArraysKt.asList(new byte[][]{IntExtKt.toByteBig(0, 1), IntExtKt.toByteBig(0, 1)}));
            }
            // The packet order is fixed here (codes, climate, wind, sun/moon), and the receiver's
            // type bytes follow that order.
            packets.add(ListExtKt.appendToBytes(codeBytes));
            packets.add(ListExtKt.appendToBytes(climateBytes));
            packets.add(ListExtKt.appendToBytes(windBytes));
            packets.add(ListExtKt.appendToBytes(sunMoonBytes));
        }
        return packets;
    }

    // Minutes of the day as an hour byte and a minute byte.
    private static final void hourTimeToByte(int minutes, List<byte[]> list) {
        // For example, 390 minutes gives hour 6 and minute 30.
        int hour = minutes / 60;
        int minute = minutes % 60;
        list.add(IntExtKt.toByteBig(hour, 1));
        list.add(IntExtKt.toByteBig(minute, 1));
    }

    /**
     * Returns one packet when the list is null or empty, otherwise three packets (codes type 1,
     * climate type 2, wind type 3) covering at most 24 hours.
     */
    public static final List<byte[]> hourlyToBleListArray(List<WeatherHourly> list) {
        ArrayList<byte[]> packets = new ArrayList<>();
        ArrayList<byte[]> codeBytes = new ArrayList<>();
        codeBytes.add(new byte[0]);
        ArrayList<byte[]> climateBytes = new ArrayList<>();
        climateBytes.add(new byte[0]);
        ArrayList<byte[]> windBytes = new ArrayList<>();
        windBytes.add(new byte[0]);
        if (list == null || list.isEmpty()) {
            // A lone 0 flag byte means no hourly data.
            codeBytes.add(IntExtKt.toByteArray(0, 1));
            packets.add(ListExtKt.appendToBytes(codeBytes));
        } else {
            // Entries are ordered by hour so each packet lists hours in ascending order.
            List<WeatherHourly> sorted = CollectionsKt.sortedWith(list, new Comparator<WeatherHourly>() {
                @Override
                public final int compare(WeatherHourly hourly, WeatherHourly other) {
                    return ComparisonsKt.compareValues(hourly.getHour(), other.getHour());
                }
            });
            // Only the first 24 entries after sorting are encoded.
            Iterable<WeatherHourly> hours = CollectionsKt.take(sorted, 24);
            // Each packet starts with a present flag and its data type.
            codeBytes.add(IntExtKt.toByteArray(1, 1));
            codeBytes.add(IntExtKt.toByteArray(1, 1));
            climateBytes.add(IntExtKt.toByteArray(1, 1));
            climateBytes.add(IntExtKt.toByteArray(2, 1));
            windBytes.add(IntExtKt.toByteArray(1, 1));
            windBytes.add(IntExtKt.toByteArray(3, 1));
            for (WeatherHourly weatherHourly : hours) {
                codeBytes.add(IntExtKt.toByteBig(weatherHourly.getHour(), 1));
                // The hour byte starts each record in all three packets so the receiver can match
                // records across packets.
                climateBytes.add(IntExtKt.toByteBig(weatherHourly.getHour(), 1));
                windBytes.add(IntExtKt.toByteBig(weatherHourly.getHour(), 1));
                codeBytes.add(IntExtKt.toByteBig(weatherHourly.getCode(), 1));
                climateBytes.add(IntExtKt.toByteBig(weatherHourly.getTemperture(), 1));
                climateBytes.add(IntExtKt.toByteBig(weatherHourly.getHumidity(), 1));
                // Precipitation times 10, truncated, with width 2. Probability and air pressure
                // follow.
                climateBytes.add(IntExtKt.toByteBig((int) (weatherHourly.getPrecipitation() * 10), 2));
                climateBytes.add(IntExtKt.toByteBig(weatherHourly.getPrecipitationProb(), 1));
                climateBytes.add(IntExtKt.toByteBig(weatherHourly.getAirPressure(), 2));
                windBytes.add(IntExtKt.toByteBig(weatherHourly.getWindAngle(), 2));
                windScaleToByte(weatherHourly.getWindScaleMin(), weatherHourly.getWindScaleMax(), windBytes);
                windSpeedToByte(weatherHourly.getWindSpeed(), windBytes);
                // Only the code packet records end with two zero bytes. The climate and wind
                // records have no such padding.
                codeBytes.addAll(ArraysKt.asList(new byte[][]{IntExtKt.toByteBig(0, 1), IntExtKt.toByteBig(0, 1)}));
            }
            packets.add(ListExtKt.appendToBytes(codeBytes));
            packets.add(ListExtKt.appendToBytes(climateBytes));
            packets.add(ListExtKt.appendToBytes(windBytes));
        }
        return packets;
    }

    /**
     * Encodes live weather as one array: the flag, the update time as year, month, day, hour and
     * minute, then the weather fields. A null bean yields only a 0 flag byte.
     */
    public static final byte[] toBleArray(WeatherLive liveBean) {
        ArrayList<byte[]> bytes = new ArrayList<>();
        bytes.add(new byte[0]);
        if (liveBean == null) {
            bytes.add(IntExtKt.toByteArray(0, 1));
        } else {
            bytes.add(IntExtKt.toByteArray(1, 1));
            // The update time is split into fields in the default time zone, so the same millis
            // can give different bytes on devices set to different zones.
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(liveBean.getUpdateTime());
            bytes.add(IntExtKt.toByteArray(instance.get(1), 2));
            // The Calendar month is zero-based, so 1 is added to send 1 to 12. Fields 1, 5, 11 and
            // 12 are YEAR, DAY_OF_MONTH, HOUR_OF_DAY and MINUTE.
            bytes.add(IntExtKt.toByteArray(instance.get(2) + 1, 1));
            bytes.add(IntExtKt.toByteArray(instance.get(5), 1));
            bytes.add(IntExtKt.toByteArray(instance.get(11), 1));
            bytes.add(IntExtKt.toByteArray(instance.get(12), 1));
            bytes.add(IntExtKt.toByteArray(liveBean.getCode(), 1));
            bytes.add(IntExtKt.toByteBig(liveBean.getTemperture(), 1));
            bytes.add(IntExtKt.toByteBig(liveBean.getWindScaleMin(), 1));
            bytes.add(IntExtKt.toByteBig(liveBean.getWindScaleMax(), 1));
            float windSpeed = liveBean.getWindSpeed();
            // Same split as windSpeedToByte: 3.5 gives a whole part of 3 and a fraction of 50.
            int fraction = (int) (100 * windSpeed) % 100;
            bytes.add(IntExtKt.toByteBig((int) windSpeed, 1));
            bytes.add(IntExtKt.toByteBig(fraction, 1));
            bytes.add(IntExtKt.toByteBig(liveBean.getHumidity(), 1));
            // Precipitation is scaled by 10 and truncated, with width 2, matching the daily and
            // hourly packets.
            bytes.add(IntExtKt.toByteBig((int) (liveBean.getPrecipitation() * 10), 2));
            bytes.add(IntExtKt.toByteBig(liveBean.getAirPressure(), 2));
            bytes.add(IntExtKt.toByteBig(liveBean.getVisibility(), 1));
        }
        return ListExtKt.appendToBytes(bytes);
    }

    /**
     * Appends the minimum scale byte and then the maximum, the order the wind records above
     * expect.
     */
    private static final void windScaleToByte(int min, int max, List<byte[]> list) {
        list.add(IntExtKt.toByteBig(min, 1));
        list.add(IntExtKt.toByteBig(max, 1));
    }

    // Whole part, then hundredths.
    private static final void windSpeedToByte(float speed, List<byte[]> list) {
        // For example, a speed of 3.5 gives 350 % 100 = 50 hundredths and a whole part of 3.
        int fraction = (int) (100 * speed) % 100;
        list.add(IntExtKt.toByteBig((int) speed, 1));
        list.add(IntExtKt.toByteBig(fraction, 1));
    }

    /**
     * Encodes air quality as the flag, update time, AQI (width 2), level, PM2.5 and PM10 (width 2
     * each), then text. A null argument yields only a 0 flag byte.
     */
    public static final byte[] toBleArray(AirQuality quality) {
        ArrayList<byte[]> bytes = new ArrayList<>();
        bytes.add(new byte[0]);
        if (quality == null) {
            bytes.add(IntExtKt.toByteArray(0, 1));
        } else {
            bytes.add(IntExtKt.toByteArray(1, 1));
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(quality.getUpdateTime());
            bytes.add(IntExtKt.toByteArray(instance.get(1), 2));
            bytes.add(IntExtKt.toByteArray(instance.get(2) + 1, 1));
            bytes.add(IntExtKt.toByteArray(instance.get(5), 1));
            bytes.add(IntExtKt.toByteArray(instance.get(11), 1));
            bytes.add(IntExtKt.toByteArray(instance.get(12), 1));
            bytes.add(IntExtKt.toByteBig(quality.getAqi(), 2));
            bytes.add(IntExtKt.toByteBig(quality.getLevel(), 1));
            bytes.add(IntExtKt.toByteBig(quality.getPm2p5(), 2));
            bytes.add(IntExtKt.toByteBig(quality.getPm10(), 2));
            // The category and primary pollutant are each terminated by ';' and sent as UTF-8.
            // String concatenation turns a null field into the text "null".
            bytes.add((quality.getCategory() + ";" + quality.getPrimaryPollutant() + ";").getBytes(Charsets.UTF_8));
        }
        return ListExtKt.appendToBytes(bytes);
    }

    /**
     * Encodes a string as the two ASCII bytes '9' and ':', a presence flag, and the UTF-8 text
     * with a trailing ';'.
     */
    public static final byte[] toBleArray(String str) {
        ArrayList<byte[]> bytes = new ArrayList<>();
        byte[] header = new byte[]{(byte) '9', (byte) ':'};
        bytes.add(header);
        if (str == null) {
            bytes.add(IntExtKt.toByteArray(0, 1));
        } else {
            bytes.add(IntExtKt.toByteArray(1, 1));
            // The ';' terminator is added before encoding, so it appears even for an empty string.
            bytes.add((str + ';').getBytes(Charsets.UTF_8));
        }
        return ListExtKt.appendToBytes(bytes);
    }
}
