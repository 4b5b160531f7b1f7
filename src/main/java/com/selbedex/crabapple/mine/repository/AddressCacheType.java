/*
 * Gson TypeToken that fixes the full type ApiResponse<Address>, which erasure would otherwise
 * lose.
 */
package com.selbedex.crabapple.mine.repository;

import com.selbedex.crabapple.mine.model.Address;
import com.selbedex.crabapple.network.ApiResponse;
import com.google.gson.reflect.TypeToken;

public final class AddressCacheType extends TypeToken<ApiResponse<Address>> {
}
