/*
 * Declares a Retrofit GET that sends the current version and app id as query parameters and emits
 * the wrapped UpgradeInfo reply as an RxJava Observable.
 */
package com.selbedex.crabapple.update.network;

import retrofit2.http.GET;
import retrofit2.http.Query;

import com.selbedex.crabapple.network.ApiResponse;

import io.reactivex.rxjava3.core.Observable;

public interface UpgradeApiService {
    @GET("/aiot-core/api/v1/app/my/app/latest/version")
    Observable<ApiResponse<UpgradeInfo>> checkUpgrade(
            @Query("currentVersion") String currentVersion,
            @Query("appId") String appId
    );
}
