package app.health.callbacks;

import com.selbedex.crabapple.iot.model.AvailableESimPackage;
import com.selbedex.crabapple.iot.viewmodel.EsimPackageListCallback;
import com.selbedex.crabapple.iot.viewmodel.OrderedEsimPackageListCallback;
import com.selbedex.crabapple.iot.viewmodel.SubmitOrderViewCallback;

/**
 * eSIM package requests for a device. All results arrive through the given callbacks.
 */
public interface TrafficApi {
    void queryEsimPackages(@androidx.annotation.NonNull EsimPackageListCallback callback, String deviceId, String pid);
    /**
     * Unlike the two queries, this takes the callback as its last argument.
     */
    void submitEsimOrder(String deviceId, AvailableESimPackage pkg, @androidx.annotation.NonNull SubmitOrderViewCallback callback);
    void queryOrderedPackages(@androidx.annotation.NonNull OrderedEsimPackageListCallback callback, String deviceId, String pid);
}
