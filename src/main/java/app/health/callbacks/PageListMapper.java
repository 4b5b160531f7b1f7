/*
 * RxJava mapping step that replaces a page-result payload with just its list, so downstream sees
 * an ApiResponse carrying the list.
 */
package app.health.callbacks;

import com.selbedex.crabapple.network.ApiResponse;
import com.selbedex.crabapple.network.CommonPageListResult;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class PageListMapper<T, R> implements Function {
    public static final PageListMapper INSTANCE = new PageListMapper<>();

    public PageListMapper() {
    }

    // Unwraps the page list from the response data, keeping code and message
    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object value) {
        ApiResponse response = (ApiResponse) value;
        Intrinsics.checkNotNullParameter(response, "it");
        CommonPageListResult data = (CommonPageListResult) response.getData();
        // When data is null the new response carries null data but keeps the original code and
        // message; the last constructor argument is always false.
        return new ApiResponse<>(response.getCode(), response.getMessage(),
                data != null ? data.getList() : null, false);
    }
}
