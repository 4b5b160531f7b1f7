package com.selbedex.crabapple.mine.repository;

import com.selbedex.crabapple.mine.model.PointsRecord;
import com.selbedex.crabapple.mine.model.PointsRecordStatistics;
import com.selbedex.crabapple.network.ApiResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.cast.Pair;

public final class MineRepositoryImpl$getPointsRecords$2$apply$$inlined$withCache$default$1 extends TypeToken<ApiResponse<Pair<? extends PointsRecordStatistics, ? extends List<? extends PointsRecord>>>> {
}
