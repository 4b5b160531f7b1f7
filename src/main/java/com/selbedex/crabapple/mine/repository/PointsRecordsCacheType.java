/*
 * Gson TypeToken that fixes ApiResponse wrapping a list of PointsRecord, so the element type
 * survives erasure.
 */
package com.selbedex.crabapple.mine.repository;

import com.selbedex.crabapple.mine.model.PointsRecord;
import com.selbedex.crabapple.network.ApiResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PointsRecordsCacheType extends TypeToken<ApiResponse<List<? extends PointsRecord>>> {
}
