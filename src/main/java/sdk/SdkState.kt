package sdk

import app.devicesync.DeviceDataSyncManager

/**
 * Process-wide state of the ring SDK: whether it has been initialised, and the sync manager that
 * keeps the ring's data for upload.
 */
object SdkState {
    var initialized = false
    var syncManager: DeviceDataSyncManager? = null
}
