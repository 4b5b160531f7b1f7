/*
 * Gson TypeToken that fixes ApiResponse whose data is a kotlin Pair of a PointsRecordStatistics
 * and a list of PointsRecord. This keeps both type arguments past erasure.
 */
package com.selbedex.crabapple.mine.repository;

import com.selbedex.crabapple.mine.model.PointsRecord;
import com.selbedex.crabapple.mine.model.PointsRecordStatistics;
import com.selbedex.crabapple.network.ApiResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import kotlin.Pair;

public final class PointsStatisticsCacheType extends TypeToken<ApiResponse<Pair<? extends PointsRecordStatistics, ? extends List<? extends PointsRecord>>>> {
}
