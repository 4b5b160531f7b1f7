/*
 * Turns a list of server order records into OrderItem view objects and hands them to a
 * ResultCallback. Each OrderDTO becomes exactly one OrderItem, in the same order. Most missing
 * text becomes "", missing counts and amounts become zero, and the goods name, description and
 * picture come from the order's first line. Failures are forwarded to onError unchanged, and a
 * null list is delivered as an empty one.
 */
package app.shop.api;


import kotlin.jvm.internal.Intrinsics;
import com.selbedex.crabapple.network.NetworkHelper;
import com.selbedex.crabapple.shop.model.OrderDTO;
import com.selbedex.crabapple.shop.model.OrderItem;
import com.selbedex.crabapple.shop.model.OrderListItemDTO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.login.network.ResultCallback;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
public final class OrderItemsCallback implements NetworkHelper.NetworkCallback {
   public final ResultCallback<List<OrderItem>> callback;

   public OrderItemsCallback(ResultCallback resultCallback) {
      this.callback = (ResultCallback<List<OrderItem>>) (ResultCallback) resultCallback;
   }

   @Override
   public void onFailure(String errorMsg, int code, boolean specialError) {
      Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
      this.callback.onError(code, errorMsg);
   }

   @Override
   public void onFinish() {
      NetworkHelper.NetworkCallback.DefaultImpls.onFinish(this);
   }

   @Override
   public void onSpecialError(int code, String errorMsg) {
      NetworkHelper.NetworkCallback.DefaultImpls.onSpecialError(this, code, errorMsg);
   }

   @Override
   public void onStart() {
      NetworkHelper.NetworkCallback.DefaultImpls.onStart(this);
   }

   @Override
   public void onSuccess(Object obj) {
      List orders = (List) obj;
      ArrayList items;
      if (orders != null) {
         Iterable iterable = (Iterable) orders;
         // Because a List is a Collection, collectionSizeOrDefault returns the list's size here,
         // so the ArrayList is sized once. The default of 10 applies only to an Iterable that is
         // not a collection.
         items = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
         Iterator iterator = iterable.iterator();

         while (iterator.hasNext()) {
            // Each element is cast to OrderDTO. A null element fails on the getOrderId call below,
            // and an element of another type fails the cast.
            OrderDTO order = (OrderDTO) iterator.next();
            String orderId = order.getOrderId();
            if (orderId == null) {
               orderId = "";
            }

            // orderNo is also read from getOrderId, so both OrderItem fields receive the same
            // string.
            String orderNo = order.getOrderId();
            if (orderNo == null) {
               orderNo = "";
            }

            // payStatus, goodsType and the later payMethod stay nullable Integers and are passed
            // on as they are, including null.
            Integer payStatus = order.getPayStatus();
            Integer goodsType = order.getGoodsType();

            // Name, description and picture come from the first order line
            List<OrderListItemDTO> nameItems = order.getOrderItem();
            String goodsName = null;
            // An empty line list makes firstOrNull return null, which falls through to "".
            if (nameItems != null) {
               OrderListItemDTO firstItem = CollectionsKt.firstOrNull(nameItems);
               if (firstItem != null) {
                  goodsName = firstItem.getGoodsName();
               }
            }
            if (goodsName == null) {
               goodsName = "";
            }

            List<OrderListItemDTO> descItems = order.getOrderItem();
            // Unlike the name and the banner, the description stays null when the list or its
            // first line is missing; it is never replaced by "".
            String goodsDesc;
            if (descItems != null) {
               OrderListItemDTO firstItem = CollectionsKt.firstOrNull(descItems);
               if (firstItem != null) {
                  goodsDesc = firstItem.getGoodsDesc();
               } else {
                  goodsDesc = null;
               }
            } else {
               goodsDesc = null;
            }

            List<OrderListItemDTO> bannerItems = order.getOrderItem();
            String banner = null;
            // The picture is the first banner of the first line. A line with no banner list, or an
            // empty one, gives "".
            if (bannerItems != null) {
               OrderListItemDTO firstItem = CollectionsKt.firstOrNull(bannerItems);
               if (firstItem != null) {
                  List<String> banners = firstItem.getBanners();
                  if (banners != null) {
                     banner = CollectionsKt.firstOrNull(banners);
                  }
               }
            }
            if (banner == null) {
               banner = "";
            }

            // buyNumber and payPoint default to 0, and payAmount to 0.0F. For example, a null
            // buyNumber with payAmount 12.5 gives buyNumber 0 and payAmount 12.5.
            Integer buyNumberValue = order.getBuyNumber();
            int buyNumber;
            if (buyNumberValue != null) {
               buyNumber = buyNumberValue;
            } else {
               buyNumber = 0;
            }

            Integer payMethod = order.getPayMethod();
            Float payAmountValue = order.getPayAmount();
            float payAmount;
            if (payAmountValue != null) {
               payAmount = payAmountValue;
            } else {
               payAmount = 0.0F;
            }

            Integer payPointValue = order.getPayPoint();
            int payPoint;
            if (payPointValue != null) {
               payPoint = payPointValue;
            } else {
               payPoint = 0;
            }

            String createTime = order.getCreateTime();
            if (createTime == null) {
               createTime = "";
            }

            String loseTime = order.getLoseTime();
            if (loseTime == null) {
               loseTime = "";
            }

            // The arguments must match the OrderItem constructor's order. An order with no lines
            // adds name "", description null and banner "".
            items.add(new OrderItem(orderId, orderNo, payStatus, goodsType, goodsName, goodsDesc, banner, buyNumber, payMethod, payAmount, payPoint, createTime, loseTime));
         }
      } else {
         items = null;
      }

      Object result = items;
      // A null order list is replaced by kotlin.collections.CollectionsKt.emptyList(), so the callback still gets onSuccess.
      if (items == null) {
         result = kotlin.collections.CollectionsKt.emptyList();
      }

      ((ResultCallback) this.callback).onSuccess(result);
   }
}
