/*
 * Assembles sport sessions from device packets, keyed by start time. parseTotalData stores one
 * SportTotal per start time, and parseDetailData appends 12-byte sample records to a list under
 * the same key; the two may arrive in either order. handleSportEnd joins them: it sorts the
 * samples, stamps each one with the total's sport type, sends a fixed command, drops both map
 * entries and hands the pair to sendSportData. Both maps are synchronized and created on first
 * use.
 */
package com.obdevex.aizo.help;

import com.obdevex.aizo.commend.AizoBtCommend;
import com.obdevex.aizo.ext.ByteArrayExtKt;
import com.obdevex.aizo.sdk.bean.SportDetail;
import com.obdevex.aizo.sdk.bean.SportTotal;
import com.obdevex.aizo.util.AizoComUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

public final class SportSendHelp {
    public final AizoBtCommend commend;
    public final Lazy totalMap;
    public final Lazy detailListMap;

    public SportSendHelp(AizoBtCommend commend) {
        this.commend = commend;

        totalMap = LazyKt.lazy(() -> Collections.synchronizedMap(new HashMap()));
        detailListMap =LazyKt.lazy(() -> Collections.synchronizedMap(new HashMap()));
    }

    public final Map<Long, List<SportDetail>> getDetailListMap() {
        return (Map)detailListMap.getValue();
    }

    public final Map<Long, SportTotal> getTotalMap() {
        return (Map)totalMap.getValue();
    }

    /**
     * Discards every partly received session, both totals and samples.
     */
    public final void clearAll() {
        this.getTotalMap().clear();
        this.getDetailListMap().clear();
    }

    public final void parseDetailData(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "bytes");

        // Layout: a 2-byte header, 1 byte, a 6-byte start time, then sample records. A 45-byte
        // packet leaves 36 bytes, which is three records.
        List data = ByteArrayExtKt.split(bytes, new int[] {2, 1, 6, bytes.length - 9});
        if (data.size() >= 4) {
            byte[] last = (byte[]) data.get(3);
            long startTime = AizoComUtil.INSTANCE.getTimeLong((byte[]) data.get(2));
            int detailCount = last.length / 12;
            // If the remainder is not a whole number of 12-byte records, for example 30 bytes, the
            // whole packet is discarded.
            if (last.length % 12 != 0) {
                return;
            }

            List detailList;
            // Samples from several packets with the same start time accumulate in one list.
            if (this.getDetailListMap().containsKey(startTime)) {
                detailList = (List)this.getDetailListMap().get(startTime);
            } else {
                Map map = this.getDetailListMap();
                Intrinsics.checkNotNullExpressionValue(map, "sportDetailListMap");
                detailList = new ArrayList();
                map.put(startTime, detailList);
                detailList = (List)this.getDetailListMap().get(startTime);
            }

            for (int i = 0; i < detailCount; ++i) {
                byte[] detailData = new byte[12];
                System.arraycopy(last, i * 12, detailData, 0, 12);
                // Each record holds timePos, distance, calorie and step in 2 bytes each, then 4
                // bytes of which only the last is read as heart rate.
                List detailParts = ByteArrayExtKt.split(detailData, new int[]{2, 2, 2, 2, 4});
                if (detailParts.size() < 5) {
                    break;
                }

                SportDetail sportDetail = new SportDetail(startTime, this.commend.getMac(), 0.0F, 0.0F, 0, 0, 0, 0);
                sportDetail.setTimePos(((Number)ByteArrayExtKt.toIntBig((byte[]) detailParts.get(0))).intValue());
                // Distance is scaled up tenfold and calories down tenfold: raw 25 gives 250.0, and
                // raw 123 gives 12.3.
                sportDetail.setDist((float)((Number)ByteArrayExtKt.toIntBig((byte[]) detailParts.get(1))).intValue() * (float) 10);
                sportDetail.setCalorie((float)((Number)ByteArrayExtKt.toIntBig((byte[]) detailParts.get(2))).intValue() / (float) 10);
                sportDetail.setStep(ByteArrayExtKt.toIntBig((byte[]) detailParts.get(3)));
                sportDetail.setHeart(ByteArrayExtKt.toIntBig(new byte[]{((byte[]) detailParts.get(4))[3]}));
                detailList.add(sportDetail);
            }

        }
    }

    public final void handleSportEnd(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "bytes");
        // A 2-byte header is followed by the start time that keys both maps.
        List data = ByteArrayExtKt.split(bytes, new int[] {2,bytes.length - 2});
        if (data.size() >= 2) {
            long startTime = AizoComUtil.INSTANCE.getTimeLong((byte[]) data.get(1));
            SportTotal sportTotal = (SportTotal)this.getTotalMap().get(startTime);
            List sportDetailList = (List)this.getDetailListMap().get(startTime);
            // Without a stored total nothing happens and any samples stay in the map. With a total
            // but no samples it also returns and leaves the total in place.
            if (sportTotal != null) {
                if (sportDetailList == null || sportDetailList.isEmpty()) {
                    return;
                }

                if (sportDetailList.size() > 1) {
                    // Samples that came in separate packets are put back in timePos order before
                    // sending.
                    CollectionsKt.sortWith(sportDetailList, new SportDetailTimePosComparator<>());
                }

                Iterator iterator = sportDetailList.iterator();

                while(iterator.hasNext()) {
                    SportDetail element = (SportDetail)iterator.next();
                    element.setSportType(sportTotal.getSportType());
                }

                // Both entries are removed before sendSportData, so a repeated end packet for the
                // same start time finds no total and does nothing.
                this.commend.requestHex(new byte[] {-106, -104});
                this.getTotalMap().remove(startTime);
                this.getDetailListMap().remove(startTime);
                this.commend.sendSportData(sportTotal, sportDetailList);
            }
        }
    }

    public final void parseTotalData(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "bytes");
        // Eighteen fields, 50 bytes in all: header, sport type, start time, four 4-byte counts,
        // four 2-byte speed, pace and cadence values, a 1-byte average heart rate, five 2-byte
        // heart-rate zones and a final 6-byte field.
        List data = ByteArrayExtKt.split(bytes, new int[] {2, 1, 6, 4, 4, 4, 4, 2, 2, 2, 2, 1, 2, 2, 2, 2, 2, 6});
        if (data.size() >= 18) {
            long startTime = AizoComUtil.INSTANCE.getTimeLong((byte[]) data.get(2));
            // A start time of zero or less drops the packet.
            if (startTime <= 0) {
                return;
            }

            SportTotal sportTotal = new SportTotal(startTime, this.commend.getMac(), 0, 0L, 0, 0.0F, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0F, 0.0F);
            sportTotal.setSportType(((byte[]) data.get(1))[0]);
            sportTotal.setStartTime(AizoComUtil.INSTANCE.getTimeLong((byte[]) data.get(2)));
            sportTotal.setSportLength(ByteArrayExtKt.toIntBig((byte[]) data.get(3)));
            sportTotal.setDist((float) (ByteArrayExtKt.toIntBig((byte[]) data.get(4))) * (float) 10);
            sportTotal.setCalorie(ByteArrayExtKt.toIntBig((byte[]) data.get(5)));
            sportTotal.setStep(ByteArrayExtKt.toIntBig((byte[]) data.get(6)));
            // Speeds come in hundredths: raw 1250 becomes 12.5.
            sportTotal.setMaxSpeed((float) (ByteArrayExtKt.toIntBig((byte[]) data.get(7)) * 0.01));
            sportTotal.setAvgSpeed((float) (ByteArrayExtKt.toIntBig((byte[]) data.get(8)) * 0.01));
            sportTotal.setAvgPace(ByteArrayExtKt.toIntBig((byte[]) data.get(9)));
            sportTotal.setAvgCadence(ByteArrayExtKt.toIntBig((byte[]) data.get(10)));
            sportTotal.setHrAvg(ByteArrayExtKt.toIntBig((byte[]) data.get(11)));
            sportTotal.setHrZone1(ByteArrayExtKt.toIntBig((byte[]) data.get(12)));
            sportTotal.setHrZone2(ByteArrayExtKt.toIntBig((byte[]) data.get(13)));
            sportTotal.setHrZone3(ByteArrayExtKt.toIntBig((byte[]) data.get(14)));
            sportTotal.setHrZone4(ByteArrayExtKt.toIntBig((byte[]) data.get(15)));
            sportTotal.setHrZone5(ByteArrayExtKt.toIntBig((byte[]) data.get(16)));
            // A later total with the same start time replaces the earlier one.
            this.getTotalMap().remove(startTime);
            Map map = this.getTotalMap();
            Intrinsics.checkNotNullExpressionValue(map, "sportTotalMap");
            map.put(startTime, sportTotal);
        }
    }
}
