/*
 * Turns sport sample points into speed, pace and cadence figures, and builds or sends the byte
 * commands for a sport session. The per-sample helpers take either two SportDetail points or a
 * distance and a time, and they return 0 instead of dividing by zero. computeLastOne fills one
 * point's rates from an earlier point, and compute2 walks a whole list to fill a SportTotal's
 * averages and extremes. Each command joins a two-byte header, the sport type as one byte and the
 * bytes AizoComUtil.getTimeByte makes from sportId; the send methods pass a command to
 * BtHelper.requestHex and return its result.
 */
package com.obdevex.ringsdk.sport

import com.obdevex.aizo.ext.toByteBig
import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.aizo.util.ByteUtil
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.bean.SportDetail
import com.obdevex.ringsdk.bean.SportTotal
import com.obdevex.ringsdk.ext.logBx
import kotlin.math.ceil

/**
 * Holds no state besides the fixed window length intervalsNum, which computeLastOne uses to pick
 * the earlier point it compares against.
 */
object SportHelp {

  /**
   * 分段采样
   */
  private val intervalsNum = 10

  /**
   * 速度大小（km/h）
   */
  fun computeSpeed(currentDetail: SportDetail, preDetail: SportDetail): Float {
    // Dividing the distance change by 1000 and the time change by 3600 gives km/h when dist is in
    // metres and time is in seconds.
    val distanceKm = ((currentDetail.dist - preDetail.dist) / 1000).toFloat()
    val hours = (currentDetail.time - preDetail.time) / 3600f
    return if (hours != 0f) distanceKm / hours else 0f
  }

  /**
   * 速度大小（km/h）
   */
  fun computeSpeed(distance: Long, time: Long): Float {
    val hours = time / 3600f
    // Example: 5000 and 1800 give 0.5 hours, and 5 / 0.5 = 10 km/h; a zero time returns 0.
    return if (hours != 0f) (distance.toFloat() / 1000) / hours else 0f
  }

  /**
   * 速度转配速
   *
   * @param speed 速度（单位：km/h）
   */
  fun speedToPace(speed: Float): Float {
    // 60 divided by km/h gives minutes per km, so 10 km/h becomes 6; a zero speed returns 0 rather
    // than infinity.
    return if (speed != 0f) 60 / speed else 0f
  }

  /**
   * 配速转速度
   * @param pace 配速（单位：min/km）
   */
  fun paceToSpeed(pace: Float): Float {
    // Inverse of speedToPace: 6 min/km gives 10 km/h, and a zero pace returns 0.
    return if (pace != 0f) 60 / pace else 0f
  }

  /**
   * 配速大小
   */
  fun computePace(currentDetail: SportDetail, preDetail: SportDetail): Float {
    val distanceKm = ((currentDetail.dist - preDetail.dist) / 1000).toFloat()
    val time = currentDetail.time - preDetail.time
    // Unlike speedToPace, this divides the raw time change by kilometres, so with time in seconds
    // the result is seconds per km; no distance change returns 0.
    return if (distanceKm != 0f) time / distanceKm else 0f
  }

  // 配速大小
  fun computePace(distance: Long, time: Long): Float {
    // Example: 5000 and 1800 give 1800 / 5 = 360 per km.
    return if (distance != 0L) time / (distance.toFloat() / 1000) else 0f
  }

  /**
   * 步频大小（spm）
   */
  fun computeCadence(currentDetail: SportDetail, preDetail: SportDetail): Long {
    val stepDiff = (currentDetail.step.toFloat() - preDetail.step) * 60
    val seconds = (currentDetail.time - preDetail.time).toFloat()
    // Steps times 60, divided by seconds, gives steps per minute rounded up: 101 steps in 40 s is
    // 6060 / 40 = 151.5, which is returned as 152.
    return if (seconds != 0f) ceil((stepDiff / seconds).toDouble()).toLong() else 0L
  }

  /**
   * 步频大小（spm）
   */
  fun computeCadence(steps: Long, seconds: Long): Long {
    val minutes = seconds.toFloat() / 60
    // Example: 150 steps in 120 s is 150 / 2 = 75; zero seconds returns 0.
    return if (minutes != 0f) ceil((steps.toFloat() / minutes).toDouble()).toLong() else 0L
  }

  /**
   * 数据平滑
   *
   * @param currentDetail 当前点数据
   * @param pass 前面的数据点
   * @param size 数据集合中总数据
   */
  fun computeLastOne(currentDetail: SportDetail, pass: List<SportDetail>?, size: Int): SportDetail {
    // Mutates and returns currentDetail; with no earlier points, its speed, pace and cadence are
    // set to zero.
    if (pass.isNullOrEmpty()) {
      currentDetail.speed = 0f
      currentDetail.pace = 0f
      currentDetail.cadence = 0
    } else {
      when {
        // While there are fewer than intervalsNum earlier points, the rates are measured from the
        // first point of the list.
        size < intervalsNum -> {
          currentDetail.speed = computeSpeed(currentDetail, pass[0])
          currentDetail.pace = computePace(currentDetail, pass[0])
          currentDetail.cadence = computeCadence(currentDetail, pass[0]).toInt()
        }
        else -> {
          // Otherwise it compares with the point nine places back, so the span covers ten points
          // including the current one; size 12 gives index 3. size must not exceed pass.size,
          // which compute2 keeps true by passing passData.size.
          val lastOnePointer = size - (intervalsNum - 1)
          currentDetail.speed = computeSpeed(currentDetail, pass[lastOnePointer])
          currentDetail.pace = computePace(currentDetail, pass[lastOnePointer])
          currentDetail.cadence = computeCadence(currentDetail, pass[lastOnePointer]).toInt()
        }
      }
    }
    return currentDetail
  }

  /**
   * 运动总结数据计算
   *
   * @param sportTotal 总数据
   * @param sportDetails 数据集合
   * @param isContinueOld 是否是断点
   */
  fun compute2(sportTotal: SportTotal, sportDetails: List<SportDetail>, isContinueOld: Boolean = false) {

    // An empty list leaves sportTotal untouched, and it also guards the maxOf, minOf and reduce
    // calls below, which throw on an empty list.
    if (sportDetails.isEmpty()) return

    if (!isContinueOld) {

      // Averages come from the totals already stored in sportTotal, not from the detail points.
      val duration = sportTotal.duration
      val distanceKm = (sportTotal.distance / 1000).toFloat()
      val durationMin = duration.toFloat() / 60
      val durationHour = duration.toFloat() / 3600

      // 平均步频（spm）
      sportTotal.avgCadence = if (durationMin != 0f) (sportTotal.steps / durationMin).toInt() else 0

      // 平均配速（s/km）
      sportTotal.avgPace = if (distanceKm != 0f) duration.toFloat() / distanceKm else 0f

      // 平均速度（km/h）
      sportTotal.avgSpeed = if (durationHour != 0f) distanceKm / durationHour else 0f

      // 找出所有的速度值,并找出速度的最小与最大值
      sportTotal.maxSpeed = sportDetails.maxOf { it.speed }
      // Speed extremes use the speeds already stored on the details, so these must be filled
      // before this call.
      sportTotal.minSpeed = sportDetails.minOf { it.speed }
    }

    // For a continued session, each point's speed, pace and cadence are rebuilt from the points
    // before it; averages and speed extremes are then left as they were.
    if (isContinueOld) {
      var i = 0
      sportDetails.forEach {

        // subList(0, i) holds only the earlier points, so computeLastOne reads them while it
        // writes the current one. This runs before the pace and cadence extremes, so those
        // extremes see the new values.
        val passData = sportDetails.subList(0, i)
        computeLastOne(it, passData, passData.size)
        i++

      }
    }

    // 配速全为0时，最大最小配速均置为0
    val isPaceAllZero = sportDetails.all { it.pace == 0f }

    // This check keeps the filtered minOf below from running on an empty list.
    if (isPaceAllZero) {
      sportTotal.maxPace = 0f
      sportTotal.minPace = 0f
    } else {
      // A smaller pace is faster, so maxPace is the smallest non-zero pace and minPace is the
      // largest pace; paces [0, 300, 360] give 300 and 360. Zero paces are skipped only for
      // maxPace.
      sportTotal.maxPace = sportDetails.filter { it.pace != 0f }.minOf { it.pace }
      sportTotal.minPace = sportDetails.maxOf { it.pace }
    }

    // 步频最值
    sportTotal.maxCadence = sportDetails.map { it.cadence }.reduce { acc, i -> if (acc > i) acc else i }
    // The two reductions give the largest and smallest cadence; the list is non-empty because of
    // the early return.
    sportTotal.minCadence = sportDetails.map { it.cadence }.reduce { acc, i -> if (acc < i) acc else i }
  }

  /**
   * 开启运动
   */
  fun startSport(sportType: Int, sportId: Long): ByteArray =
      ByteUtil.concatAll(byteArrayOf(0x36, 0x37), sportType.toByteBig(1), AizoComUtil.getTimeByte(sportId))

  /**
   * 运动暂停
   */
  fun pauseSport(sportType: Int, sportId: Long): ByteArray =
      ByteUtil.concatAll(byteArrayOf(0x36, 0x38), sportType.toByteBig(1), AizoComUtil.getTimeByte(sportId))

  /**
   * 恢复运动
   */
  fun resumeSport(sportType: Int, sportId: Long): ByteArray =
      ByteUtil.concatAll(byteArrayOf(0x36, 0x40), sportType.toByteBig(1), AizoComUtil.getTimeByte(sportId))

  /**
   * 停止运动
   */
  fun stopSport(sportType: Int, sportId: Long): ByteArray =
      ByteUtil.concatAll(byteArrayOf(0x36, 0x39), sportType.toByteBig(1), AizoComUtil.getTimeByte(sportId))

  //--------------------------手环运动--------------------------//
  /**
   * 获取实时运动数据
   */
  fun getRealSportDataForRing(sportType: Int, sportId: Long): ByteArray =
      ByteUtil.concatAll(byteArrayOf(0x96.toByte(), 0x36), AizoComUtil.getTimeByte(sportId), sportType.toByteBig(1))

  /**
   * 开启运动
   */
  fun startSportForRing(sportType: Int, sportId: Long): ByteArray =
      ByteUtil.concatAll(byteArrayOf(0x96.toByte(), 0x11), AizoComUtil.getTimeByte(sportId), sportType.toByteBig(1))

  /**
   * 运动暂停
   */
  fun pauseSportForRing(sportType: Int, sportId: Long): ByteArray =
      ByteUtil.concatAll(byteArrayOf(0x96.toByte(), 0x12), AizoComUtil.getTimeByte(sportId), sportType.toByteBig(1))

  /**
   * 恢复运动
   */
  fun resumeSportForRing(sportType: Int, sportId: Long): ByteArray =
      ByteUtil.concatAll(byteArrayOf(0x96.toByte(), 0x13), AizoComUtil.getTimeByte(sportId), sportType.toByteBig(1))

  /**
   * 停止运动
   */
  fun stopSportForRing(sportType: Int, sportId: Long): ByteArray =
      ByteUtil.concatAll(byteArrayOf(0x96.toByte(), 0x14), AizoComUtil.getTimeByte(sportId), sportType.toByteBig(1))

  /**
   * 获取正在进行的运动
   */
  fun queryOngoingSport(): ByteArray? = BtHelper.requestHex(byteArrayOf(0x96.toByte(), 0x10), 0x9620)

  /**
   * 立即中断运动
   */
  fun abortSportForRing(sportType: Int, sportId: Long): ByteArray =
      ByteUtil.concatAll(byteArrayOf(0x96.toByte(), 0x15), AizoComUtil.getTimeByte(sportId), sportType.toByteBig(1))

  /**
   * 发送中断运动
   */
  fun sendSportAbort(sportType: Int, sportId: Long): ByteArray? =
      BtHelper.requestHex(abortSportForRing(sportType, sportId), 0x9625)

  /**
   * 发送开始运动
   */
  fun sendSportStart(sportType: Int, sportId: Long): ByteArray? =
      BtHelper.requestHex(startSportForRing(sportType, sportId), 0x9621)

  /**
   * 发送暂停运动
   */
  fun sendSportPause(sportType: Int, sportId: Long): ByteArray? =
      BtHelper.requestHex(pauseSportForRing(sportType, sportId), 0x9622)

  /**
   * 发送恢复运动
   */
  fun sendSportResume(sportType: Int, sportId: Long): ByteArray? =
      BtHelper.requestHex(resumeSportForRing(sportType, sportId), 0x9623)

  /**
   * 发送停止运动
   */
  fun sendSportStop(sportType: Int, sportId: Long): ByteArray? =
      BtHelper.requestHex(stopSportForRing(sportType, sportId), 0x9624)

  /**
   * 发送获取运动详细数据
   */
  fun sendGetSportDetailData(sportId: Long) {
    "发送获取运动详细数据请求报文：SportId=$sportId".logBx()
    // Logs first, then sends the request without a second requestHex argument and discards the
    // result; both ACK senders below follow the same pattern with their own second header byte.
    BtHelper.requestHex(ByteUtil.concatAll(byteArrayOf(0x96.toByte(), 0x32), AizoComUtil.getTimeByte(sportId)))
  }

  /**
   * 发送运动数据上传结束ACK报文
   */
  fun sendSportDataEndAck(sportId: Long) {
    "发送运动数据上传结束ACK报文：SportId=$sportId".logBx()
    BtHelper.requestHex(ByteUtil.concatAll(byteArrayOf(0x96.toByte(), 0x34), AizoComUtil.getTimeByte(sportId)))
  }

  /**
   * 发送运动详细数据上传ACK报文
   */
  fun sendSportDetailDataAck(sportId: Long) {
    "发送运动详细数据上传ACK报文：SportId=$sportId".logBx()
    BtHelper.requestHex(ByteUtil.concatAll(byteArrayOf(0x96.toByte(), 0x33), AizoComUtil.getTimeByte(sportId)))
  }
}
