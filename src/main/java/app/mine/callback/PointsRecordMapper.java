/*
 * Combines two responses into one. The data of the incoming ApiResponse becomes the first element
 * of a Pair, and the record list from the response stored at construction becomes the second. The
 * Pair is wrapped in a new ApiResponse whatever the incoming code was.
 */
package app.mine.callback;

import com.selbedex.crabapple.mine.model.PointsRecord;
import com.selbedex.crabapple.network.ApiResponse;

import kotlin.Pair;
import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import kotlin.collections.EmptyList;
public final class PointsRecordMapper<T, R> implements Function {

    public final ApiResponse<List<PointsRecord>> response;

    public PointsRecordMapper(ApiResponse<List<PointsRecord>> response) {
        this.response = response;
    }

    @Override
    public final Object apply(Object o) {
        ApiResponse apiResponse = (ApiResponse) o;
        Intrinsics.checkNotNullParameter(apiResponse, "it");
        Object data = apiResponse.getData();
        ApiResponse<List<PointsRecord>> response;
        response = this.response;
        // A stored response with null data contributes an empty list, so the second element is
        // never null.
        Object records = response.getData();
        if (records == null) {
            records = kotlin.collections.CollectionsKt.emptyList();
        }
        Pair pair = new Pair(data, records);
        return new ApiResponse(1, "", pair, false);
    }
}
