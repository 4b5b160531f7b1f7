/*
 * Unwraps the paged payload of an ApiResponse and returns a new ApiResponse with the same code and
 * message and the page's list as its data.
 */
package app.shop.api;


import kotlin.jvm.internal.Intrinsics;
import com.selbedex.crabapple.network.ApiResponse;
import com.selbedex.crabapple.network.CommonPageListResult;


import io.reactivex.rxjava3.functions.Function;

public final class PagedResultMapper<T, R> implements Function {
   public static final PagedResultMapper instance = new PagedResultMapper<>();

   @Override
   public final Object apply(Object obj) {
      ApiResponse apiResponse = (ApiResponse) obj;
      Intrinsics.checkNotNullParameter(apiResponse, "it");
      CommonPageListResult data = (CommonPageListResult) apiResponse.getData();
      // When getData() is null the list is null too, and the incoming response is only read, never
      // changed.
      return new ApiResponse(
         apiResponse.getCode(), apiResponse.getMessage(), data != null ? data.getList() : null, false
      );
   }
}
