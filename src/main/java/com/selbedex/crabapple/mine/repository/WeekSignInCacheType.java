/*
 * Gson TypeToken that fixes ApiResponse<UserSignInfo>, keeping the data type past erasure.
 */
package com.selbedex.crabapple.mine.repository;

import com.selbedex.crabapple.mine.model.UserSignInfo;
import com.selbedex.crabapple.network.ApiResponse;
import com.google.gson.reflect.TypeToken;

public final class WeekSignInCacheType extends TypeToken<ApiResponse<UserSignInfo>> {
}
