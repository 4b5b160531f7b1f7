/*
 * Manages one Bluetooth LE GATT connection to a single device and passes its events on to
 * registered listeners. connect() opens the GATT link, and the system callback object then drives
 * the rest in order: service discovery, an MTU request, enabling notifications on the configured
 * characteristics, and finally marking the device connected. connentState, isConnect and the flags
 * isDisconnect, isPauseConnect and isFindGattService are shared by that callback thread, the
 * public methods and the delayed reconnect job. toCheckReconnect reads them to decide whether to
 * schedule another connect() after at least fifteen seconds. Listener events run on an IO
 * dispatcher through aLifeScope, except incoming notification data, which is posted to a dedicated
 * handler thread.
 */
package com.obdevex.aizo.ble.lib

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.HandlerThread

import com.obdevex.aizo.ble.base.BaseDevice
import com.obdevex.aizo.ble.base.BleProvider
import com.obdevex.aizo.ble.callback.ConnectCallback
import com.obdevex.aizo.ble.callback.ReconnectCallback
import com.obdevex.aizo.ble.ext.alog
import com.obdevex.aizo.ble.ext.alogB
import com.obdevex.aizo.ble.ext.ContextExtKt
import com.obdevex.aizo.ble.ext.startDelay
import com.obdevex.aizo.ext.toHex
import com.obdevex.aizo.ble.util.ALifeScope
import com.obdevex.aizo.ble.util.AizoLog
import com.obdevex.aizo.ble.util.BleUtil
import com.obdevex.aizo.ble.util.Ktx

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Constructor values stay fixed for the instance: mtu is the size requested after discovery,
 * retrySetMtu caps the MTU attempts, notifyUuids lists characteristics of serviceUuid that get
 * notifications, and readNotifyUuid is the descriptor written on each of them.
 */
@SuppressLint("MissingPermission")
class BleDevice(
  /**mac地址*/
  val mac: String,
  /*** bluetoothDevice有值时优先bluetoothDevice连接*/
  val beDevice: BluetoothDevice? = null,
  val mtu: Int,
  val retrySetMtu: Int,
  val reconnect: Boolean,
  /**重连间隔，最小等于15s,传入的值小于15时按15处理*/
  val reconnectDelay: Int,
  val serviceUuid: UUID,
  val readNotifyUuid: UUID,
  val notifyUuids: List<UUID>
) : BaseDevice {
  private val context: Context by lazy { BleProvider.Companion.getContext() }
  private val aLifeScope: ALifeScope by lazy { ALifeScope(true) }
  /**
   * Copy-on-write list, so every dispatch loop iterates a snapshot and a listener can add or
   * remove itself during a callback without disturbing the loop in progress.
   */
  private val callbackList: MutableList<ConnectCallback> = CopyOnWriteArrayList()
  private val reconnectCallbackList: MutableList<ReconnectCallback> = mutableListOf()
  /**
   * True only between the MTU step calling setConnect(true) and the next close(); it gates the
   * listener connect and disconnect events so each is sent once per transition.
   */
  private var isConnect = false

  /**
   * Pending delayed connect attempt from toCheckReconnect; it is cancelled when discovery or MTU
   * negotiation progresses, and by close, disconnect and pauseReconnect.
   */
  private var reconnectJob: Job? = null

  /**mtu结果,初始 -1*/
  private var mtuValue = -1
  /**最大写入长度*/
  private var writeMaxMTU: Int = 0

  private var isDisconnect: Boolean = false//连接中断 默认连接
  private var isPauseConnect: Boolean = false//主动取消连接，不进行重连 默认连接
  private var connentState = 0// 0关闭断开，1大概设备连接连接中，2设备连接成功，3协商结果完成
  private var isFindGattService = false//蓝牙是否找到设备服务信息
  private var setMtuErrorNum = 0//当前失败探索次数
  private var isSetMtuError = false//当前是否设置Mtu失败
  private var isServicesDiscovered = false //已经发现设备并且连接，可以获取设备的Mtu了 默认false

  /**
   * Created on first use; the HandlerThread started here runs posted tasks one at a time in
   * posting order.
   */
  private val handler: Handler by lazy {
    val handlerThread = HandlerThread(BleDevice::class.java.simpleName)
    handlerThread.start()
    Handler(handlerThread.looper)
  }
  var bluetoothGatt: BluetoothGatt? = null
    private set
  private val bluetoothAdapter: BluetoothAdapter by lazy {
    val bluetoothManager =
      context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    bluetoothManager.adapter
  }

  /**
   * Resolved once per instance: a supplied beDevice wins, otherwise the upper-cased mac is looked
   * up on the adapter, and an address the adapter rejects yields null, so connect reports error 2.
   */
  private val bluetoothDevice: BluetoothDevice? by lazy {
    beDevice ?: try {
      bluetoothAdapter.getRemoteDevice(mac.uppercase(Locale.getDefault()))
    } catch (e: Throwable) {
      null
    }
  }
  var desired_latency: Int = 0
  var desired_interval_min: Int = 18
  var desired_interval_max: Int = 24
  var desired_superv_tout: Int = 5000

  /**
   * A single callback object per instance, handed to connectGatt; its methods are not run on this
   * class's handler thread.
   */
  val getCallback: BluetoothGattCallback by lazy {
    object : BluetoothGattCallback() {
      override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
        super.onConnectionStateChange(gatt, status, newState)
        alogB("onConnectionStateChange status : $status,newState:$newState,isConnect:${isConnect}")
        when {
          // Only a successful connect starts discovery, and isFindGattService stops a repeated
          // connected event from starting it twice. The one-second sleep blocks this callback
          // thread before discoverServices is issued.
          status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED -> { // 连接成功 扫描服务
            gatt!!.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH)
            if (!isFindGattService) {
              alogB("开始延迟一秒。。。")
              try {
                Thread.sleep(1000)
              } catch (e: Throwable) {
              }
              alogB("延迟一秒过后开始发现服务")
              gatt.discoverServices() //延迟一秒后发现服务
            }
          }
          // Any other event is acted on only once the device was fully connected; a failed first
          // attempt is left to the reconnect job scheduled in connect().
          isConnect -> { //连接中断 回调给上层
            alogB("newState=$newState, status=$status", "onConnectionStateChange")
            //处于连接中，突然断了，需要通知上层
            toReconnect()
          }
        }
      }

      override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
        super.onServicesDiscovered(gatt, status)
        alogB("[onServicesDiscovered]: status:${status}")
        when (status) {
          BluetoothGatt.GATT_SUCCESS -> {
            //获取指定的服务
            val serviceSize = bluetoothGatt?.services?.size ?: 0
            // An empty service list returns without cancelling the pending reconnect job, so with
            // reconnect enabled that job calls connect() again later.
            if (serviceSize <= 0) {
              alogB("BLE服务数量为0")
              return
            }
            // Stops a second discovery result from running the setup twice.
            if (isFindGattService) {
              return
            }
            alogB("找到BLE服务")
            try {
              isFindGattService = true
              //仅供测试使用，查看所有服务
              testServiceAndChara()
              //取消重连接
              reconnectJob?.cancel()
              connentState = 2 //连接成功
              setMtuErrorNum = 0
              // Default LE payload limit until onMtuChanged reports the negotiated size.
              writeMaxMTU = 20
              //设置MTU
              setMtu(mtu)
              // 重制重连状态 /检测重连接
              toCheckReconnect(false)
              alogB("onServicesDiscovered.over")
            } catch (e: Throwable) {
              excepBack(e)
              toCheckReconnect()
            }
          }
          else -> {
            // Error codes in this class: 1 Bluetooth off, 2 no device or gatt, 3 discovery failed,
            // 4 MTU failed, 5 connect permission missing.
            errorBack("建立服务连接失败 received: $status", 3)
            //重连
            toReconnect()
          }
        }
      }

      override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
        super.onMtuChanged(gatt, mtu, status)
        alogB("[onMtuChanged]: status:$status,isServicesDiscovered:$isServicesDiscovered,devicesMtu:$mtu")
        // MTU results that arrive before discovery, or after close cleared the flag, are dropped.
        if (!isServicesDiscovered) {
          return
        }
        reconnectJob?.cancel()
        when (status) {
          BluetoothGatt.GATT_SUCCESS -> {
            alogB("设置MTU成功，MTU: $mtu")
          }
          else -> {
            // With retrySetMtu = 3: the first and second failures request the MTU again, and the
            // third reaches the error branch, reports code 4 and disconnects.
            setMtuErrorNum++
            if (setMtuErrorNum < retrySetMtu) {
              alogB("开始重试setMtu:第${setMtuErrorNum} 次")
              setMtu(this@BleDevice.mtu)
              return
            }
            if (!isSetMtuError) {
              isSetMtuError = true
              errorBack("设置MTU失败", 4)
              disconnect()
              return
            }
          }
        }
        //设置Notify Desc
        setNotifyUUID(notifyUuids[0])
        connentState = 3 //连接成功 设置Notify Desc 完成 进入可操作状态
        //最大传输量，要减去Mtu的3字节数据格式化后的字节量
        writeMaxMTU = mtu - 3
        if (mtuValue != this@BleDevice.mtu) {
          mtuValue = this@BleDevice.mtu
        }
        // Marks the device usable and fires the connect listeners, only on the transition from not
        // connected.
        setConnect(true)
      }

      override fun onCharacteristicWrite(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        status: Int
      ) {
        super.onCharacteristicWrite(gatt, characteristic, status)
        characteristic?.let {
          alogB("【BleDevice】系统BLE回调onCharacteristicWrite,准备发往AizoBtCommend回调 it.uuid:${it.uuid},是否成功写入:${status == BluetoothGatt.GATT_SUCCESS},写入的报文:${characteristic.value!!.toHex()}")
          this@BleDevice.onCharacteristicWrite(it.uuid, status == BluetoothGatt.GATT_SUCCESS)
        }
      }

      override fun onDescriptorWrite(
        gatt: BluetoothGatt?,
        descriptor: BluetoothGattDescriptor?,
        status: Int
      ) {
        super.onDescriptorWrite(gatt, descriptor, status)
        /**
         * 设置ReadNotify
         */
        notifyUuids.getOrNull(1)?.let { setNotifyUUID(it) }
      }

      override fun onCharacteristicChanged(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?
      ) {
        super.onCharacteristicChanged(gatt, characteristic)
        characteristic?.let {
          alogB(it.uuid.toString(), "onCharacteristicChanged UUID")
          if (it.uuid != null && it.value != null) {
            // Events with a null uuid or value are dropped; the rest go to listeners through the
            // handler thread.
            deviceSendData(it.uuid, it.value)
          }
        }
      }

    }
  }

  fun isConnect(): Boolean = isConnect

  /**
   * Duplicate registration is ignored, so a listener gets each event once.
   */
  override fun addCallback(callback: ConnectCallback) {
    if (!callbackList.contains(callback)) {
      callbackList.add(callback)
    }
  }

  override fun removeCallback(callback: ConnectCallback) {
    if (callbackList.contains(callback)) {
      callbackList.remove(callback)
    }
  }

  override fun addReconnectCallback(callback: ReconnectCallback) {
    if (!reconnectCallbackList.contains(callback)) {
      reconnectCallbackList.add(callback)
    }
  }

  override fun removeReconnectCallback(callback: ReconnectCallback) {
    if (reconnectCallbackList.contains(callback)) {
      reconnectCallbackList.remove(callback)
    }
  }

  override fun cleanCallback() {
    if (callbackList.isNotEmpty()) {
      callbackList.clear()
    }
  }

  override fun cleanReconnectCallback() {
    if (reconnectCallbackList.isNotEmpty()) {
      reconnectCallbackList.clear()
    }
  }

  /**
   * Each call tears down any previous gatt through close() before opening a new one, so a repeated
   * call restarts the whole sequence unless the state is already 3.
   */
  override fun connect() {
    alogB("--->connect:Locale.getDefault():${Locale.getDefault().toString()},mac:${mac.uppercase(Locale.getDefault())},connentState:${connentState}")
    if (!isBluetoothEnabled()) {
      errorBack("蓝牙未开启", 1)
      return
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      ContextExtKt.hasPremission(context, Manifest.permission.BLUETOOTH_CONNECT).let {
        if (!it) {
          errorBack("安卓12及以上需要授权蓝牙连接权限（BLUETOOTH_CONNECT），当前未授权", 5)
          return
        }
      }
    }
    //如果是已连接，就不走连接操作
    if (connentState == 3) {
      return
    }
    if (bluetoothDevice == null) {
      errorBack("蓝牙设备无效，可能未搜索到或超出搜索范围 蓝牙bluetoothDevice.isNull", 2)
      return
    }
    close()
    alogB("开始创建bluetoothGatt...")
    // autoConnect is false, so the stack makes one direct attempt, and TRANSPORT_LE selects the LE
    // transport for dual-mode devices.
    bluetoothGatt = bluetoothDevice!!.connectGatt(
      context,
      false,
      getCallback,
      BluetoothDevice.TRANSPORT_LE
    )
    if (bluetoothGatt == null) {
      errorBack("蓝牙设备无效，可能未搜索到或超出搜索范围 蓝牙bluetoothGatt.isNull", 2)
      return
    }
    // The per-attempt flags are reset only once a gatt exists; clearing isDisconnect lets the
    // reconnect job act again after an explicit disconnect.
    isDisconnect = false
    isFindGattService = false
    isSetMtuError = false
    connentState = 1
    try {
      bluetoothGatt?.connect()
      //连接后，强制刷新BluetoothGatt一次
      alogB("连接后强制刷新BluetoothGatt一次:结果:${refreshDeviceCache(bluetoothGatt)}")
    } catch (e: Exception) {
      alogB("bluetoothGatt connect 发生异常 Exception:$e")
      alog(e)
    }
    //检测重连接
    toCheckReconnect()

    alogB(mac, "BleDevice.connect")
    alogB(serviceUuid.toString(), "ServiceUuid")
  }

  /**
   * Listeners run one after another on the IO dispatcher; an exception from one is logged and the
   * rest still run. errorBack, onCharacteristicWrite and disconnectCallback follow the same
   * pattern.
   */
  fun connectCallback() {
    if (callbackList.isNotEmpty()) {
      aLifeScope.launch {
        Ktx.runIo {
          for (callback in callbackList) {
            try {
              callback.connect()
            } catch (e: Throwable) {
              excepBack(e)
            }
          }
        }.await()
      }
    }
  }

  private fun reconnectCallback() {
    if (reconnectCallbackList.isNotEmpty()) {
      aLifeScope.launch {
        Ktx.runIo {
          for (i in reconnectCallbackList.indices) {
            try {
              reconnectCallbackList[i].reconnect()
            } catch (e: Throwable) {
              excepBack(e)
            }
          }
        }.await()
      }
    }
  }

  /**
   * isDisconnect marks the drop as requested, so toCheckReconnect and any waiting job skip
   * reconnecting until connect() clears the flag.
   */
  override fun disconnect() {
    alogB("[BleDevice]:disconnect():connentState:$connentState")
    reconnectJob?.cancel()
    if (connentState == 0) {
      //说明已经断开
      return
    }
    /*设置为主动断开*/
    isDisconnect = true
    //关闭，释放
    try {
      close()
      //主动关闭的还原连接标志
      isFindGattService = false
      isSetMtuError = false
    } catch (e: Throwable) {
      excepBack(e)
    }
    alogB(mac, "BleDevice.disconnect")
  }

  override fun pauseReconnect() {
    alogB("[BleDevice]:pauseReconnect()")
    isPauseConnect = true
    reconnectJob?.cancel()
  }

  /**
   * Does nothing unless pauseReconnect ran first; it then schedules a new attempt and notifies the
   * reconnect listeners.
   */
  override fun continueReconnect() {
    if (isPauseConnect) {
      alogB("BLE.continueReconnect")
      isPauseConnect = false
      toCheckReconnect()
    }
  }

  private fun errorBack(msg: String, state: Int) {
    alogB(msg, "errorBack.msg")
    alogB(state, "errorBack.state")
    if (callbackList.isNotEmpty()) {
      aLifeScope.launch {
        Ktx.runIo {
          val connectException = ConnectException(msg)
          for (callback in callbackList) {
            try {
              callback.connectError(connectException, state)
            } catch (e: Throwable) {
              excepBack(e)
            }
          }
        }.await()
      }
    }
  }

  /**
   * Posted to the handler thread rather than the IO dispatcher, so data reaches listeners one
   * chunk at a time in the order it arrived.
   */
  private fun deviceSendData(uuid: UUID, data: ByteArray) {
    if (callbackList.isNotEmpty()) {
      handler.post {
        for (callback in callbackList) {
          try {
            callback.deviceSendData(uuid, data)
          } catch (e: Throwable) {
            excepBack(e)
          }
        }
      }
    }
  }

  private fun excepBack(e: Throwable) {
    alog(e)
  }

  private fun onCharacteristicWrite(uuid: UUID, isSuccess: Boolean) {
    if (callbackList.isNotEmpty()) {
      aLifeScope.launch {
        Ktx.runIo {
          for (callback in callbackList) {
            try {
              callback.onCharacteristicWrite(uuid, isSuccess)
            } catch (e: Throwable) {
              excepBack(e)
            }
          }
        }.await()
      }
    }
  }

  private fun disconnectCallback() {
    if (callbackList.isNotEmpty()) {
      aLifeScope.launch {
        Ktx.runIo {
          for (callback in callbackList) {
            try {
              callback.disconnect()
            } catch (e: Throwable) {
              excepBack(e)
            }
          }
        }.await()
      }
    }
  }

  /**
   * Returns at once in state 0. Otherwise it resets the negotiation state, closes and drops the
   * gatt, and fires the disconnect listeners if the device had been connected.
   */
  private fun close() {
    when (connentState) {
      0 -> {//说明已经释放
        return
      }
    }
    reconnectJob?.cancel()
    this@BleDevice.isServicesDiscovered = false
    this@BleDevice.isSetMtuError = false
    this@BleDevice.mtuValue = -1
    this@BleDevice.setMtuErrorNum = 0

    bluetoothGatt?.let {
      try {
        it.close()
        this@BleDevice.refreshDeviceCache(it)
      } catch (e: Throwable) {
        excepBack(e)
      } finally {
        // Whether close or refresh throws, the field is cleared, so the next connect() starts from
        // a new gatt.
        bluetoothGatt = null
      }
    }
    connentState = 0 //关闭
    setConnect(false)
    //关闭，释放
    aLifeScope.close()
    // Off the main thread, the caller waits half a second after release, e.g. before connect()
    // opens the next gatt.
    if (!BleUtil.isMainThread()) {
      try {
        Thread.sleep(500)
      } catch (e: Throwable) {
      }
    }
  }

  /**
   * 设置连接状态
   * @param connect Boolean 是否连接
   */
  private fun setConnect(connect: Boolean) {
    alogB("[BleDevice]:setConnect():connect:$connect,isConnect:$isConnect")
    // An unchanged value returns early, so several close calls in a row send just one disconnect
    // event.
    if (this.isConnect == connect) {
      return
    }
    this.isConnect = connect
    if (connect) {
      connectCallback()
    } else {
      this.mtuValue = -1
      disconnectCallback()
    }
  }

  /**
   * 设置通知uuid
   * @param uuid UUID
   */
  fun setNotifyUUID(uuid: UUID) {
    bluetoothGatt?.let {
      val service = getGattService(serviceUuid)
      alogB(service == null, "[setNotifyUUID]:获取Gatt服务结果：")
      // A missing service means the discovered layout lacks serviceUuid, so the link is closed and
      // a retry is scheduled.
      if (service == null) {
        alogB(serviceUuid.toString(), "未找到BLE服务")
        toReconnect()
      } else {
        alogB("开始设置通道:$uuid 广播使能...")
        notificationUUID(service, uuid)
      }
    }
  }

  /**
   * Returns only whether the request was accepted; the negotiated size arrives later in
   * onMtuChanged. A null gatt or a throwing request gives false.
   */
  private fun setMtu(mtu: Int): Boolean {
    isServicesDiscovered = true
    return try {
      val setMtu = bluetoothGatt!!.requestMtu(mtu)
      alogB("设置MTU=$mtu，state=$setMtu")
      setMtu
    } catch (e: Throwable) {
      false
    }
  }

  private fun testServiceAndChara() {
    try {
      if (AizoLog.debug) {
        bluetoothGatt?.let {
          alogB(it.services.size, "Ble服务数量")
          it.services.forEach { service ->
            if (serviceUuid.toString() == service.uuid.toString()) {
              alogB("----------------UUID--------------------")
              alogB("1、service=${service.uuid}")
              service.characteristics.forEach { chara ->
                alogB("2、characteristic=${chara.uuid}")
                chara.descriptors.forEach { desc ->
                  alogB("2、characteristic=${desc.uuid}")
                }
              }
              alogB("----------------UUID--------------------")
            }
          }
        }
      }
    } catch (e: Throwable) {
      excepBack(e)
    }
  }

  /**
   * 开始重连接
   */
  fun toCheckReconnect(callReconnectCallback: Boolean = true) {
    // Any one of these stops scheduling: reconnect disabled, fully connected, paused, explicitly
    // disconnected or already marked connected.
    if (!reconnect
      || connentState == 3
      || isPauseConnect
      || isDisconnect
      || isConnect
    ) {
      alogB(reconnect, "reconnect")
      alogB(connentState, "connentState")
      alogB(isPauseConnect, "isPauseConnect")
      alogB(isDisconnect, "isDisconnect")
      alogB(isConnect, "isConnect")
      return
    }
    if (!isBluetoothEnabled()) {
      errorBack("蓝牙未开启", 1)
      return
    }
    val realReconnDelay = getRealReconnDelay()
    alogB(realReconnDelay, "开始重连，间隔")
    if (callReconnectCallback) {
      reconnectCallback()
    }
    // The new job is stored before the old one is cancelled, which leaves only the new job
    // pending.
    val oldJob = reconnectJob
    reconnectJob = GlobalScope.launch {
      Ktx.runIo {
        // The flags are checked again when the delay ends, since a pause, disconnect or completed
        // connection may have happened in the meantime.
        if (isPauseConnect) {
          return@runIo
        }
        if (!isConnect && !isDisconnect) {
          alogB("[toCheckReconnect]:开始重连，间隔${realReconnDelay} 执行connect函数")
          connect()
        }
      }.startDelay(1000 * realReconnDelay).await()
    }
    oldJob?.cancel()
  }

  /**
   * 关闭当前连接，重新连接
   */
  fun toReconnect() {
    // close() runs first, so the state is 0 and isConnect false when toCheckReconnect decides; the
    // reconnect listeners are notified.
    close()
    toCheckReconnect()
  }

  private fun getGattService(uuid: UUID): BluetoothGattService? {
    if (bluetoothGatt == null) {
      return null
    }
    return bluetoothGatt!!.getService(uuid)
  }

  private fun notificationUUID(service: BluetoothGattService?, uuid: UUID?) {
    if (bluetoothGatt == null || service == null || uuid == null) {
      alogB("-->>notificationUUID return !")
      return
    }
    // A missing characteristic or descriptor returns quietly, without any write.
    val gattChara = service.getCharacteristic(uuid) ?: return
    //注册通知并设置通道广播使能
    bluetoothGatt!!.setCharacteristicNotification(gattChara, true)
    //根据uuid获取当前通道的广播使能
    val gattDesc = gattChara.getDescriptor(readNotifyUuid) ?: return
    /**
     * 手动订阅，非系统方法
     */
    if (gattDesc.value == null) {
      // The value is set locally before the write, so a later call for the same characteristic
      // takes the else branch; that is what ends the onDescriptorWrite chain.
      gattDesc.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
      val notifyResult = bluetoothGatt!!.writeDescriptor(gattDesc)
      alogB("GattDesc value 为空，开始设置服务UUID:$uuid,通知使能结果:$notifyResult")
    } else {
      alogB("--->GattDesc value不为空。忽略")
    }
  }

  /**
   * 设置通知UUID
   * 按顺序设置 notifyUuids 中的每个通道
   */
  fun setNotifyUUID() {
    // Blocks the caller about one second per entry. Android's GATT client handles one outstanding
    // operation at a time, so the pause gives each descriptor write time to finish before the next
    // starts.
    if (bluetoothGatt == null) {
      return
    }
    val service = getGattService(serviceUuid)
    alogB(service == null, "service.isNull()")
    if (service == null) {
      alogB(serviceUuid.toString(), "未找到BLE服务")
      toReconnect()
    } else {
      alogB(notifyUuids.size, "notifyUuids")
      if (notifyUuids.isNotEmpty()) {
        //留着日志
        for (i in 0 until notifyUuids.size) {
          service.getCharacteristic(notifyUuids[i])?.descriptors?.let { listDesc ->
            for (desc in listDesc) {
              alogB(desc.uuid, "---------##--------->>>>>setNotifyUUID uuid")
            }
          }
          alogB("设置ServiceUUID notifyUuids[i]:${notifyUuids[i]}")
          notificationUUID(service, notifyUuids[i])//设置通道广播使能结果
          try {
            Thread.sleep(1000)
          } catch (e: Throwable) {
          }
        }
        alogB(serviceUuid, "设置ServiceUUID通知完成")
      }
    }
  }

  private fun refreshDeviceCache(gatt: BluetoothGatt?): Boolean {
    try {
      // getMethod finds only a public, parameterless method named refresh; if none exists or the
      // call throws, the result is false.
      val method = gatt?.javaClass?.getMethod("refresh")
      method?.let {
        val invoke = it.invoke(gatt)
        return invoke as Boolean
      }
    } catch (e: Throwable) {
      excepBack(e)
    }
    return false
  }

  private fun isBluetoothEnabled() = bluetoothAdapter.isEnabled

  /**
   * Clamps the delay to at least 15 seconds: reconnectDelay 5 gives 15, so the job waits 15000 ms,
   * while 30 stays 30 and waits 30000 ms.
   */
  private fun getRealReconnDelay() =
    if (reconnectDelay < 15) {
      15
    } else {
      reconnectDelay
    }.toLong()

  /**
   * Asks for high priority on the current link; without an open gatt it only logs.
   */
  fun requestConnectionPriority() {
    if (bluetoothGatt != null) {
      alogB("--->BLEDevice requestConnectionPriority")
      bluetoothGatt!!.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH)
    } else {
      alogB("--->BLEDevice bluetoothGatt is null")
    }
  }
}
