package com.selbedex.crabapple.mine.repository;

import com.selbedex.crabapple.mine.model.UserSignInfo;
import com.selbedex.crabapple.network.ApiResponse;
import com.google.gson.reflect.TypeToken;

public final class MineRepositoryImpl$getWeekSignInStatus$$inlined$withCache$default$1 extends TypeToken<ApiResponse<UserSignInfo>> {
}
