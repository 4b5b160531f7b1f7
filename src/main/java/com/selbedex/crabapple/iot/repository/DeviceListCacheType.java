/*
 * Subclass whose superclass type carries ApiResponse of a Device list to Gson for deserializing
 * cached responses.
 */
package com.selbedex.crabapple.iot.repository;

import com.selbedex.crabapple.iot.model.Device;
import com.selbedex.crabapple.network.ApiResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class DeviceListCacheType extends TypeToken<ApiResponse<List<? extends Device>>> {
}
