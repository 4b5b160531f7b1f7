/*
 * Maps an ApiResponse whose data is a CommonPageListResult to a new ApiResponse that carries only
 * the page's list, keeping the original code and message.
 */
package app.shop.api;


import kotlin.jvm.internal.Intrinsics;
import com.selbedex.crabapple.network.ApiResponse;
import com.selbedex.crabapple.network.CommonPageListResult;


import io.reactivex.rxjava3.functions.Function;

public final class PageListMapper<T, R> implements Function {
   public static final PageListMapper instance = new PageListMapper<>();

   @Override
   public final Object apply(Object obj) {
      ApiResponse apiResponse = (ApiResponse) obj;
      Intrinsics.checkNotNullParameter(apiResponse, "it");
      // Null data yields a response with null data. Data of any type other than
      // CommonPageListResult makes this cast throw.
      CommonPageListResult data = (CommonPageListResult) apiResponse.getData();
      return new ApiResponse(
         apiResponse.getCode(), apiResponse.getMessage(), data != null ? data.getList() : null, false
      );
   }
}
