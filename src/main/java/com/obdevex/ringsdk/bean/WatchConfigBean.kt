package com.obdevex.ringsdk.bean

/**
 * 设备功能配置：设备上报的各项功能开关
 */
data class WatchConfigBean(
    var mac: String = "",
    var alarm: Boolean = false,//闹钟
    var sedentary: Boolean = false,//久坐
    var drinkWater: Boolean = false,//喝水
    var medicine: Boolean = false,//吃药
    var incomingCall: Boolean = false,//来电
    var isNotifyMsg: Boolean = false,//消息通知
    var findWatch: Boolean = false,//找手表
    var findPhone: Boolean = false,//找手机
    var ota: Boolean = false,//ota升级
    var dial: Boolean = false,//表盘
    var customDial: Boolean = false,//自定义表盘
    var customCard: Boolean = false,//自定义卡片
    var heart: Boolean = false,//心率
    var sleep: Boolean = false,//睡眠
    var dayActivityTarget: Boolean = false,
    var daySportTarget: Boolean = false,//每日目标
    var sportSynchronize: Boolean = false,//运动同步
    var timeSet: Boolean = false,
    var tempSet: Boolean = false,
    var language: Boolean = false,//语言
    var music: Boolean = false,//音乐
    var musicControl: Boolean = false,//音乐远程控制
    var takePhoto: Boolean = false,//拍照
    var alexa: Boolean = false,
    var weather: Boolean = false,//天气
    var contact: Boolean = false,//通讯录支持
    var dialNumber: Boolean = false,
    var dialType: Byte = 1,
    var otaType: Byte = 3,
    var isHeartRateSupport: Boolean = false,
    var isTouchSet: Int = 0,
    var heartRateMonitoring: Int = 0,
    var sleepMonitoring: Int = 1,
    var pressureMonitoring: Int = 1,
    var bloodOxygenMonitoring: Int = 0,
    var bloodSugarMonitoring: Int = 0,
    var bloodPressureMonitoring: Int = 0,
    var temperatureMonitoring: Int = 0,
    var ecgMonitoring: Int = 0,
    var menstrualMonitoring: Int = 0,
    var breatheMonitoring: Int = 0,
    var supportSos: Int = 0,
    var supportNoDisturbInSleepSet: Int = 0,
    var supportAutoMeasureIntervalSet: Int = 0,
    var supportWakeupByGesture: Int = 0,
    var sosTriggerMode: Int = 1,
    var configTouchSleepDelay: Int = 0,
    var configTouchVideoMode: Int = 0,
    var myCare: Int = 0,
    var supportTouchBrowsingMode: Int = 0,
    var boayFatMonitoring: Int = 0,
    var vibrate: Int = 0,
    var moodMonitoring: Int = 0,
    var lanterns: Int = 0,
    var supportTouchSleep: Int = 1,
    var supportPhilipsSleep: Int = 0,
    var supportGestureControl: Int = 0,
    var sportVersion: Int = 1,
    var supportVoiceRecord: Int = 0,
    var supportUltraviolet: Int = 0
)
