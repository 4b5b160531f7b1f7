/*
 * Declares asynchronous eSIM package queries and ordering for a device. Each operation delivers
 * its outcome through a ResultCallback marked non-null rather than through a return value, and
 * both queries take a device id and a pid.
 */
package app.health.callbacks;

import app.login.network.ResultCallback;
import com.selbedex.crabapple.iot.model.AvailableESimPackage;
import com.selbedex.crabapple.iot.model.OrderedESimPackage;
import com.selbedex.crabapple.shop.model.SubmitOrder;

import java.util.List;

public interface TrafficApi {
    void queryEsimPackages(@androidx.annotation.NonNull ResultCallback<List<AvailableESimPackage>> callback, String deviceId, String pid);
    void submitEsimOrder(String deviceId, AvailableESimPackage pkg, @androidx.annotation.NonNull ResultCallback<SubmitOrder> callback);
    void queryOrderedPackages(@androidx.annotation.NonNull ResultCallback<List<OrderedESimPackage>> callback, String deviceId, String pid);
}
