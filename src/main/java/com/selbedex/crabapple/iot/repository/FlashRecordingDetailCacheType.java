/*
 * Subclass whose superclass type carries ApiResponse of RecordsDetailItem to Gson for
 * deserializing the cached detail response.
 */
package com.selbedex.crabapple.iot.repository;

import com.selbedex.crabapple.iot.model.RecordsDetailItem;
import com.selbedex.crabapple.network.ApiResponse;
import com.google.gson.reflect.TypeToken;

public final class FlashRecordingDetailCacheType extends TypeToken<ApiResponse<RecordsDetailItem>> {
}
