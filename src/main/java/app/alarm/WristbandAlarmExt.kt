package app.alarm

import com.htsmart.wristband2.bean.WristbandAlarm
import com.selbedex.crabapple.iot.model.AlarmItem

/** The watch's form of an app alarm (see WristbandAlarmMapper). */
fun AlarmItem.toWristbandAlarm(): WristbandAlarm = WristbandAlarmMapper.toWristbandAlarm(this)
