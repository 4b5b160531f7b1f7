package app.devicesync

import app.sync.entity.DeviceDataRecord
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * On a network that came back, reads the records still waiting for upload, once.
 */
class NetworkChangeMapper(private val manager: DeviceDataSyncManager) :
    Function<NetworkState, ObservableSource<List<DeviceDataRecord>>> {

    override fun apply(state: NetworkState): ObservableSource<List<DeviceDataRecord>> =
        manager.dao.getAll().take(1).toObservable()
}
