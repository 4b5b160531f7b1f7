/*
 * A stateless Function for RxJava chains, shared through instance, that rebuilds an ApiResponse
 * around the list inside its CommonPageListResult data.
 */
package app.shop.api;


import kotlin.jvm.internal.Intrinsics;
import com.selbedex.crabapple.network.ApiResponse;
import com.selbedex.crabapple.network.CommonPageListResult;


import io.reactivex.rxjava3.functions.Function;

public final class ResultListMapper<T, R> implements Function {
   public static final ResultListMapper instance = new ResultListMapper<>();

   // Replaces the paged data with its plain list
   @Override
   public final Object apply(Object obj) {
      ApiResponse apiResponse = (ApiResponse) obj;
      Intrinsics.checkNotNullParameter(apiResponse, "it");
      CommonPageListResult data = (CommonPageListResult) apiResponse.getData();
      // The code and message are copied, null data gives a null list, and the last constructor
      // argument is always false.
      return new ApiResponse(
         apiResponse.getCode(), apiResponse.getMessage(), data != null ? data.getList() : null, false
      );
   }
}
