package com.obdevex.ringsdk.bean

/**
 * 设备详情：设备上报的功能字节与固件信息
 */
data class WatchAboutBean(
    var mac: String = "",
    var bleVersion: Byte = 0,
    var dialShape: Byte = 0,//表盘形状
    var wifiEnable: Byte = 0,
    var watchType: Byte = 0,
    var location: Byte = 0,
    var sensor: Byte = 0,
    var presss: Byte = 0,
    var humidity: Byte = 0,//湿度
    var weather: Byte = 0,
    var screeen: Byte = 0,
    var tCard: Byte = 0,
    var alarm: Byte = 0,
    var timerSwitch: Byte = 0,
    var audio: Byte = 0,
    var positioningMode: Byte = 0,
    var targetedMarket: String = "",
    var terminalPlatform: String = "",//终端平台
    var displayScreen: String = "",
    var sfVersion: String = "",//软件版本
    var hwVersion: String = "",//硬件版本
    var hwModel: String = "H02",//硬件型号
    var resVersion: String = "",//资源版本
    var reserved: String = "",//保留
    var uiSystemVer: String = "",//UI系统版本
    var customerCode: String = "",//客户码
    var batteryModel: String = "",//电池型号
    var serialNumber: String = "",//序列号
    var bleType: Int = 1,//标准蓝牙还是自定义蓝牙通信
    var chipType: Int = 1,
    var beMac: String = "",//设备真实mac
    var dialThumb: String = "180X180"//设备表盘图片尺寸
)
