package app.shop.api;

import com.selbedex.crabapple.shop.model.OrderDetail;
import com.selbedex.crabapple.shop.model.OrderStatus;
import com.selbedex.crabapple.shop.model.PaymentType;
import com.selbedex.crabapple.shop.model.Product;
import com.selbedex.crabapple.shop.model.ProductStyle;
import com.selbedex.crabapple.shop.viewmodel.CheckoutViewModel$b;
import com.selbedex.crabapple.shop.viewmodel.ContentViewModel$a;
import com.selbedex.crabapple.shop.viewmodel.ContentViewModel$b;
import com.selbedex.crabapple.shop.viewmodel.ContentViewModel$c;
import com.selbedex.crabapple.shop.viewmodel.ContentViewModel$d;
import com.selbedex.crabapple.shop.viewmodel.OrderListViewModel$b;
import com.selbedex.crabapple.shop.viewmodel.OrderListViewModel$c;
import com.selbedex.crabapple.shop.viewmodel.ProductDetailViewModel$a;
import com.selbedex.crabapple.shop.viewmodel.ProductDetailViewModel$b;
import com.selbedex.crabapple.shop.viewmodel.SearchViewModel$a;
import com.selbedex.crabapple.shop.viewmodel.SearchViewModel$b;
import com.selbedex.crabapple.shop.viewmodel.SearchViewModel$c;

import app.login.network.ResultCallback;
import renvavo.ProductLoadCallback;

/**
 * Every shop operation reports its outcome through the callback it is given, never through a
 * return value, so each method is void and completes asynchronously from the caller's view.
 */
public interface ShopApi {

   void loadBanners(ContentViewModel$b contentViewModel$loadBanners$1);

   void loadCategories(ContentViewModel$a contentViewModel$loadCategories$1);

   void loadCategoryProducts(int i, ContentViewModel$d contentViewModel$loadCategoryProducts$1);

   void loadSubscriptionCategories(ContentViewModel$c contentViewModel$loadSubscriptionCategories$1);

   /**
    * The three ints are handed through as given; results arrive on productLoadCallback rather than
    * a view-model callback.
    */
   void loadSubscriptionProducts(int i, int i2, int i3, ProductLoadCallback productLoadCallback);

   void loadProduct(ProductDetailViewModel$b productDetailViewModel$b, String str);

   /**
    * The product, count, payment type, style and string together describe one order; the created
    * order or an error goes to the ProductDetailViewModel$a callback.
    */
   void createOrder(Product product, int i, PaymentType paymentType, ProductStyle productStyle, String str, ProductDetailViewModel$a productDetailViewModel$a);

   void loadOrders(OrderStatus orderStatus, String str, OrderListViewModel$c orderListViewModel$c);

   void cancelOrder2(OrderListViewModel$b orderListViewModel$b, String str, String str2);

   void checkPayment(CheckoutViewModel$b checkoutViewModel$b, String str, String str2);

   /**
    * Unlike its neighbours this takes a typed ResultCallback, so any caller can receive the
    * OrderDetail.
    */
   void loadOrderDetail(String str, String str2, boolean z, ResultCallback<OrderDetail> resultCallback);

   void loadSearchHistory(SearchViewModel$a searchViewModel$a);

   void searchProducts(SearchViewModel$b searchViewModel$b);

   void checkAvailability(SearchViewModel$c searchViewModel$c, String str);

   /**
    * The raw ResultCallback carries no result type, so the receiver must not assume one.
    */
   void submitFeedback(ResultCallback resultCallback, String str, String str2);
}
