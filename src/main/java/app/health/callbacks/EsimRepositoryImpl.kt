/*
 * Connects the eSIM screens to the network layer for three operations: listing available packages,
 * placing an order and listing ordered packages. The two list queries go through
 * NetworkHelper.executeRequest, and their Disposable is kept in a field. Ordering is a two-step
 * chain: the token request runs first, then the commit request.
 */
package app.health.callbacks

import com.selbedex.crabapple.api.ShopApiService
import com.selbedex.crabapple.iot.model.AvailableESimPackage
import app.login.network.ResultCallback
import com.selbedex.crabapple.iot.model.OrderedESimPackage
import com.selbedex.crabapple.shop.model.SubmitOrder
import com.selbedex.crabapple.network.NetworkClient
import com.selbedex.crabapple.network.NetworkHelper
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 文件功能：对接商城相关接口（获取eSIM套餐、生成订单、查询已订购套餐）。
 */
class EsimRepositoryImpl : TrafficApi {
    /**
     * Holds the handle from the most recent queryEsimPackages call. Each call replaces the
     * previous handle.
     */
    var esimPackagesDisposable: Disposable? = null
    /**
     * Holds the handle from the most recent queryOrderedPackages call, replaced the same way.
     */
    var orderedOrdersDisposable: Disposable? = null

    /**
     * The callback gets the list after EsimPackageCallback has adapted the network result.
     */
    override fun queryEsimPackages(
        callback: ResultCallback<List<AvailableESimPackage>>,
        eid: String,
        supplier: String
    ) {
        // Overwriting the field drops the reference to the previous request. That request is not
        // cancelled here.
        esimPackagesDisposable = NetworkHelper.executeRequest(
            observable = NetworkClient.getApiService()
                .getAvailableESimPackages(eid, supplier),
            callback = EsimPackageCallback(callback)
        )
    }

    /**
     * 提交订单：先获取订单令牌，再提交eSIM套餐订单
     */
    override fun submitEsimOrder(
        eid: String,
        simPackage: AvailableESimPackage,
        callback: ResultCallback<SubmitOrder>
    ) {
        // flatMap only builds and sends the commit after the token request emits. If the token
        // request fails, the error goes straight to SubmitOrderCallback and no commit is sent. The
        // mall ID matches the one written into the commit request. The returned subscription is
        // not stored.
        NetworkHelper.subscribeWithCallback(
            service = NetworkClient.getService(ShopApiService::class.java)
                .getOrderToken(1777630965270384640)
                .flatMap(EsimOrderFunction(eid, simPackage)),
            callback = SubmitOrderCallback(callback)
        )
    }

    /**
     * 查询已订购的eSIM套餐
     */
    override fun queryOrderedPackages(
        callback: ResultCallback<List<OrderedESimPackage>>,
        eid: String,
        supplier: String
    ) {
        // Same pattern as queryEsimPackages, but the handle goes into its own field so both
        // queries can be tracked at once.
        orderedOrdersDisposable = NetworkHelper.executeRequest(
            observable = NetworkClient.getApiService()
                .getOrderedESimOrders(eid, supplier),
            callback = OrderedEsimPackageCallback(callback)
        )
    }
}
