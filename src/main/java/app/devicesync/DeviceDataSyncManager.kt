/*
 * Keeps one process-wide manager that opens or reuses the shared Room database, builds the report
 * API service and a network monitor, and stores records for later upload. getInstance creates it
 * lazily under double-checked locking, always from the application context, so the singleton does
 * not hold an Activity. insertRecord builds a new record, inserts it on the IO scheduler, and
 * hands completion to SyncCompleteAction with this manager. Insert errors are swallowed, and each
 * insert subscription is tracked in disposables.
 */
package app.devicesync

import android.annotation.SuppressLint
import android.content.Context
import androidx.room.Room
import app.sync.entity.DeviceDataRecord
import app.sync.db.DeviceSyncDao
import com.selbedex.crabapple.api.DeviceReportApiService
import com.selbedex.crabapple.iot.database.DeviceSyncDatabase
import com.selbedex.crabapple.network.NetworkClient
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 设备同步管理器（单例模式）
 */
class DeviceDataSyncManager private constructor(context: Context) {

    // Room数据库和DAO（数据库实例按双重检查加锁创建）
    @JvmField
    val dao: DeviceSyncDao = (DeviceSyncDatabase.INSTANCE ?: synchronized(DeviceSyncDatabase::class.java) {
        // The second null check inside the lock stops two threads that both saw a null instance
        // from building two databases; on a schema change with no migration, Room drops and
        // recreates the tables.
        DeviceSyncDatabase.INSTANCE ?: Room.databaseBuilder(
            context.applicationContext,
            DeviceSyncDatabase::class.java,
            "device_sync_db"
        )
            .fallbackToDestructiveMigration()
            .build()
            .also { DeviceSyncDatabase.INSTANCE = it }
    }).deviceSyncDao()
    // Retrofit API服务
    @JvmField
    val apiService: DeviceReportApiService =
        NetworkClient.getService(serviceClass = DeviceReportApiService::class.java)
    // RxJava释放资源的容器
    @JvmField
    val disposables = CompositeDisposable()
    // Disposable引用
    @JvmField
    var pendingSubscription: Disposable? = null
    // 超时时间（毫秒）
    @JvmField
    val timeoutMillis = 5000
    // 周期性flush时间间隔
    @JvmField
    val flushIntervalMillis = TimeUnit.MINUTES.toMillis(5)
    // 网络状态监听，网络恢复时补传未同步的数据
    @JvmField
    val networkMonitor = NetworkMonitor(context.applicationContext)

    /**
     * 插入数据到数据库并触发同步
     */
    fun insertRecord(dataType: String, deviceAddress: String, jsonData: String) {
        // Arguments are positional: 0L, the three inputs, 0, then two separate clock reads, so the
        // two timestamps can differ by a millisecond.
        val record = DeviceDataRecord(
            0L,
            dataType,
            deviceAddress,
            jsonData,
            0,
            System.currentTimeMillis(),
            System.currentTimeMillis()
        )
        // This subscribe overload adds the subscription to disposables, so disposing that
        // container cancels an insert that has not finished.
        val disposable = dao.insert(record)
            .subscribeOn(Schedulers.io())
            // 插入失败时忽略错误
            .subscribe(SyncCompleteAction(this), Consumer<Throwable> { }, disposables)
    }

    companion object {
        // 单例实例
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: DeviceDataSyncManager? = null

        /**
         * 获取单例实例
         */
        fun getInstance(context: Context): DeviceDataSyncManager {
            // Volatile plus the lock lets later callers skip synchronization once the instance is
            // set.
            return instance ?: synchronized(this) {
                instance ?: DeviceDataSyncManager(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }
}
