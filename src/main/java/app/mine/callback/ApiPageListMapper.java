/*
 * RxJava mapping step that unwraps a paged result. The response keeps its code and message, and
 * its data is replaced by the list held in the CommonPageListResult.
 */
package app.mine.callback;

import com.selbedex.crabapple.network.ApiResponse;
import com.selbedex.crabapple.network.CommonPageListResult;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;
public final class ApiPageListMapper<T, R> implements Function {

    /**
     * Holds no state, so one shared instance serves every stream.
     */
    public static final ApiPageListMapper INSTANCE = new ApiPageListMapper();

    @Override
    public final Object apply(Object o) {
        ApiResponse apiResponse = (ApiResponse) o;
        Intrinsics.checkNotNullParameter(apiResponse, "it");
        CommonPageListResult commonPageListResult = (CommonPageListResult) apiResponse.getData();
        // Null data yields null, not an empty list.
        return new ApiResponse(apiResponse.getCode(), apiResponse.getMessage(), commonPageListResult != null ? commonPageListResult.getList() : null, false);
    }
}
