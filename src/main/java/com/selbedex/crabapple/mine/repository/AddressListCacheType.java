/*
 * Gson TypeToken that fixes ApiResponse wrapping a list of Address, so the element type survives
 * erasure.
 */
package com.selbedex.crabapple.mine.repository;

import com.selbedex.crabapple.mine.model.Address;
import com.selbedex.crabapple.network.ApiResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class AddressListCacheType extends TypeToken<ApiResponse<List<? extends Address>>> {
}
