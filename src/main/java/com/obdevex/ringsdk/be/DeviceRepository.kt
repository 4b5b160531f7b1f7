package com.obdevex.ringsdk.be

/**
 * 设备数据仓库：DeviceManager 所实现的类型
 */
interface DeviceRepository
