/*
 * Declares the shop's remote operations: banners, categories, products, subscriptions, orders,
 * payment checks, search and feedback. Every method returns void and reports its result or error
 * through a ResultCallback argument, so callers receive data only through that callback.
 */
package app.shop.api;

import com.selbedex.crabapple.shop.model.Category;
import com.selbedex.crabapple.shop.model.OrderDetail;
import com.selbedex.crabapple.shop.model.OrderItem;
import com.selbedex.crabapple.shop.model.PaymentInfo;
import com.selbedex.crabapple.shop.model.OrderStatus;
import com.selbedex.crabapple.shop.model.PaymentType;
import com.selbedex.crabapple.shop.model.Product;
import com.selbedex.crabapple.shop.model.ProductStyle;
import com.selbedex.crabapple.shop.model.SubmitOrder;

import app.login.network.ResultCallback;

import java.util.List;

public interface ShopApi {

   void loadBanners(ResultCallback<List<Product>> callback);

   void loadCategories(ResultCallback<List<Category>> callback);

   void loadCategoryProducts(int i, ResultCallback<List<Product>> callback);

   void loadSubscriptionCategories(ResultCallback<List<Category>> callback);

   /**
    * page, pageSize and categoryId are all plain ints, so the compiler does not catch them being
    * passed in the wrong order.
    */
   void loadSubscriptionProducts(int page, int pageSize, int categoryId, ResultCallback<List<Product>> productLoadCallback);

   /**
    * Here the callback comes first, before productId, unlike the earlier load methods, which take
    * it last.
    */
   void loadProduct(ResultCallback<Product> callback, String productId);

   /**
    * The product, count, payment type, style and string together describe one order; the created
    * order or an error goes to the callback.
    */
   void createOrder(Product product, int quantity, PaymentType paymentType, ProductStyle productStyle, String orderChannel, ResultCallback<SubmitOrder> callback);

   void loadOrders(OrderStatus orderStatus, String templateId, ResultCallback<List<OrderItem>> callback);

   /**
    * orderId and createTime are both Strings, so swapping them still compiles. submitFeedback
    * takes the same (callback, orderId, createTime) order.
    */
   void cancelOrder2(ResultCallback<Boolean> callback, String orderId, String createTime);

   void checkPayment(ResultCallback<PaymentInfo> callback, String orderId, String paymentMethod);

   /**
    * Unlike cancelOrder2, this method takes orderId and createTime first and the callback last.
    */
   void loadOrderDetail(String orderId, String createTime, boolean useCache, ResultCallback<OrderDetail> resultCallback);

   void loadSearchHistory(ResultCallback<List<String>> callback);

   void searchProducts(ResultCallback<List<Product>> callback);

   void checkAvailability(ResultCallback<List<Product>> callback, String keyword);

   /**
    * The result is a Boolean: whether the server accepted the request.
    */
   void submitFeedback(ResultCallback<Boolean> resultCallback, String orderId, String createTime);
}
