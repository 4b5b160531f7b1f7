/*
 * Computes one day's health score for a ring wearer from sleep, vital-sign and sport records, as
 * three sub-scores: activity, sleep and readiness. calculateHealthScore builds the activity score
 * first: resting share from heart-rate zones, daily calorie burn, and exercise frequency and
 * volume. It then builds the sleep score from the night sleep record. Readiness comes last, from
 * the previous day's stored activity score, the sleep score just computed, recovery timing,
 * temperature deviation and average sleep heart rate. Each part maps raw values through piecewise
 * or polynomial curves and combines them with the weight arrays; age and weight are read from
 * UserManager, and results are logged through logIx.
 */
package com.obdevex.ringsdk.score

import com.obdevex.be.algorithm.ActivityScore
import com.obdevex.be.algorithm.HealthScore
import com.obdevex.be.algorithm.ReadinessScore
import com.obdevex.be.algorithm.SleepScore
import com.obdevex.ringsdk.Constant
import com.obdevex.ringsdk.bean.HealthRecord
import com.obdevex.ringsdk.bean.SleepRecord
import com.obdevex.ringsdk.bean.SportRecord
import com.obdevex.ringsdk.ext.cleanDay
import com.obdevex.ringsdk.ext.dayNum
import com.obdevex.ringsdk.ext.logIx
import com.obdevex.ringsdk.ext.toPercentage
import com.obdevex.ringsdk.userinfo.UserManager
import com.obdevex.ringsdk.util.TimeUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brinobex.product.ext.compliance
import com.brinobex.product.ext.pow
import com.brinobex.product.ext.toDiv
import com.brinobex.product.ext.toRoundingInt
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * All fields are read-only, so results depend only on the arguments, the current time and
 * UserManager's age and weight, and the private helpers need no set-up call.
 */
object HealthScoreAlgorithm {


    /**
     * When true, calculateHealthScore serialises the finished HealthScore with Gson and logs it;
     * the scores themselves are the same either way.
     */
    private val debug = true

    //活动综合评分权重
    /**
     * 0: 活跃性得分
     * 1: 未启用
     * 2: 每日活动量
     * 3: 运动锻炼频率
     * 4: 运动锻炼量
     * 5: 未启用
     */
    private val activityScoreW = floatArrayOf(0.33F, 0F, 0.30F, 0.22F, 0.15F, 0F)

    //睡眠综合评分权重
    /**
     * 0: 睡眠时长
     * 1: 睡眠效率 未启用
     * 2: 眼动睡眠
     * 3: 深睡时长
     * 4: 未启用
     * 5: 睡眠安宁度
     * 6: 未启用
     */
    private val sleepScoreW = floatArrayOf(0.25F, 0F, 0.20F, 0.30F, 0F, 0.25F, 0F)

    /**
     * 恢复综合评分权重
     * 0: 前日睡眠评分
     * 1: 未启用
     * 2: 前日活动评分
     * 3: 未启用
     * 4: 恢复指数
     * 5: 体温变化
     * 6: 静息心率
     * 7: 未启用
     */
    private val readinessScoreW = floatArrayOf(0.31F, 0F, 0.19F, 0F, 0.15F, 0.12F, 0.23F, 0F)

    /**
     * 校准睡眠综合得分时，清醒次数的权重值
     */
    val AWAKE_TIMES_SCORE_WEIGHT = 3F
    /**
     * When the night's awake duration is at least AWAKE_DURATION_SCORE_THRESHOLD minutes,
     * calculateSleepScore takes a flat AWAKE_DURATION_SCORE_WEIGHT points off the final sleep
     * score, on top of AWAKE_TIMES_SCORE_WEIGHT per awakening; 2 awakenings and 45 awake minutes
     * cost 6 + 5 = 11 points.
     */
    val AWAKE_DURATION_SCORE_WEIGHT = 5F
    val AWAKE_DURATION_SCORE_THRESHOLD =40

    /**
     * 根据心率时间间隔评估活动量时，间隔超过HR_DIVIDE_INTERVAL的按HR_INCREMENT_TIME（0.5小时，即1800000毫秒）计入
     */
    private val HR_DIVIDE_INTERVAL = (1000 * 60 * 30) + (1000 * 60)
    /**
     * HR_DIVIDE_INTERVAL is 31 minutes (1,860,000 ms); a longer gap between heart-rate samples,
     * such as two hours without readings, is credited as only 30 minutes, so long gaps cannot
     * dominate the zone totals.
     */
    private val HR_INCREMENT_TIME = 1000 * 60 * 30
    private val TEN_MIN = 1000 * 60 * 10

    /**
     * 大众人群5.5MET 活动指数顶点
     */
    val EFFECTIVE_AVG_MET = 5.5F
    /**
     * calcuDailyActivityScore divides calories by 0.0167 × weight × EFFECTIVE_AVG_MET to get hours
     * at that intensity, then multiplies by this rate to get effective activity hours.
     */
    val EFFECTIVE_ACTIVITY_RATE = 0.42F


    /**
     * 计算每个用户活动综合评分
     */
    private  fun calcuActivityScore(score: ActivityScore): Int {
        // Weights 0.33, 0.30, 0.22 and 0.15 sum to 1, so four sub-scores of 0 to 100 give a total
        // in the same range; slots 1 and 5 are not read. Sub-scores 80, 70, 60 and 50 give 26.4 +
        // 21 + 13.2 + 7.5 = 68.1 before toPercentage.
        var activityScore = 0f
        activityScore += score.stayActivityScore * activityScoreW[0]
        activityScore += (score.meatDailyGoalScore * activityScoreW[2])
        activityScore += score.exerciseFrequencyScore * activityScoreW[3]
        activityScore += score.exerciseVolumeScore * activityScoreW[4]
        val percentage = activityScore.toPercentage()
        percentage.logIx("活动综合得分")
        return percentage
    }

    /**
     * 根据用户的体重与消耗卡路里，计算每日活动得分
     * @param calorie  实际消耗的卡路里，千卡
     * 1、计算5.5MET（活动指数）等效时长，即实际消耗的卡路里（千卡）=0.0167*当前METS*实际体重（kg）*时长（h），
     * 2、有效活动时长=活动指数等效时长*0.42
     * 3、每日活动量得分= toPercentage(0.0005*有效活动时长^3-0.0908*有效活动时长^2+5.4136*有效活动时长+6.5)
     */
    private  fun calcuDailyActivityScore(date:Long, calorie: Float, weight: Float): Int {
        // Zero or negative calories give 0, and any positive burn gives at least 1, because a
        // non-positive curve result is raised to 1. For example, 500 kcal at 60 kg is 500 /
        // (0.0167 × 60 × 5.5) ≈ 90.7, times 0.42 ≈ 38.1 hours, and the cubic gives about 27.7 −
        // 131.9 + 206.3 + 6.5 ≈ 108.6 before toPercentage.
        TimeUtil.getTimeStr5(date).logIx("计算每日活动得分")
        var score=0
        if(calorie<=0F){
            score=0
        }else{
            val activityIndexEquivalent = calorie.toDouble() / 0.0167 / weight / EFFECTIVE_AVG_MET //5.5MET活动指数等效时长
            val effectiveActivityTime = activityIndexEquivalent * EFFECTIVE_ACTIVITY_RATE //有效活动时长
            effectiveActivityTime.logIx("等效有效活动时长")
            score = (0.0005 * effectiveActivityTime * effectiveActivityTime * effectiveActivityTime - 0.0908 * effectiveActivityTime * effectiveActivityTime + 5.4136 * effectiveActivityTime + 6.5).toPercentage()
            if(score<=0)score = 1
        }
        score.logIx("每日活动得分")

        return score
    }



    /**
     * 2.计算活跃性得分
     * 活跃性得分=toPercentage(93.207+0.0681*静息占比-0.0002*静息占比^2）
     * 静息占比=静息时间/当日已过时长
     */
    private fun calcuStayActivityScore(dayStart: Long,healthRecords: List<HealthRecord>,sleepRecords: List<SleepRecord>):Int{
        //当天的体征数据
        var records=healthRecords.filter { it.date==dayStart }
        // The day is cut into three awake windows: from dayStart to the start of the day's night
        // sleep, from its end to the start of the next day's night sleep, and from that sleep's
        // end to dayEnd. The first start is clamped to no earlier than dayStart and the next
        // sleep's start to no later than dayEnd; a missing sleep collapses its bounds to dayStart
        // or dayEnd. Records are sorted because calculateActiveTime measures gaps between
        // neighbours.
        records=records.sortedBy { it.time }
        //当天的睡眠数据
        var sleepdata=sleepRecords.filter { it.date==dayStart }
        val nowTime =System.currentTimeMillis()
        val dayEnd=dayStart+(1000*60*60*24)
        //当天睡眠开始时间
        var startTime=0L
        //当天睡眠结束时间
        var endTime=0L
        //第二天睡眠开始时间
        var dayEndSttartSleepTime=0L
        //第二天睡眠结束时间
        var dayEndEndSleepTime=0L
        var sleep = sleepRecords.filter { it.date==dayStart&&it.sleepType==0 }.firstOrNull()
        var daySleep = sleepRecords.filter { it.date==dayEnd&&it.sleepType==0 }.firstOrNull()
        startTime = sleep?.startTime?:dayStart
        if(startTime<=dayStart) startTime=dayStart
        endTime = sleep?.endTime?:dayStart
        dayEndSttartSleepTime=daySleep?.startTime?:dayEnd
        if(dayEndSttartSleepTime>=dayEnd) dayEndSttartSleepTime=dayEnd
        dayEndEndSleepTime=daySleep?.endTime?:dayEnd


        val  beforeSleepRecords=
            records.filter {it.time in dayStart..startTime}
        val  afterCurrenSleepRecords=
            records.filter { it.time in endTime..dayEndSttartSleepTime }
        val  afterNextDaySleepRecords=
            records.filter {it.time in dayEndEndSleepTime..dayEnd }
        var bean = ActiveTimeBean()
        // Rest time is the combined length of both night sleeps. Zone times from the three windows
        // are added to the same bean, and noWearTime is whatever remains of 24 hours.
        bean.restTime=dayEndEndSleepTime-dayEndSttartSleepTime+(endTime-startTime)
        bean=calculateActiveTime(beforeSleepRecords,dayStart,bean)
        bean=calculateActiveTime(afterCurrenSleepRecords,endTime,bean)
        bean=calculateActiveTime(afterNextDaySleepRecords,dayEndEndSleepTime,bean)
        bean.noWearTime=(dayEnd-dayStart)-bean.inactiveTime-bean.lowActivityTime-bean.mediumActivityTime-bean.highActivityTime-bean.restTime
        var inactiveTime=0f
        // For a day before today, the inactive milliseconds are divided by a full day; otherwise
        // they are divided by the time elapsed since nowTime.cleanDay(), so the ratio covers only
        // the hours so far. The score is 0 when no inactive time was recorded at all.
        inactiveTime = if(dayStart<nowTime.cleanDay()) bean.inactiveTime.toFloat()/(1000f*60f*60f*24f) else bean.inactiveTime.toFloat()/(nowTime-nowTime.cleanDay()).toFloat()
        var  stayActivityScore=0
        //活跃性得分=toPercentage(93.207+0.0681*静息占比-0.0002*静息占比^2）
        stayActivityScore=if(bean.inactiveTime==0L) 0 else (inactiveTime*0.0681-0.0002*inactiveTime*inactiveTime+93.207).toPercentage()
        stayActivityScore.logIx("活跃性得分")
        return stayActivityScore
    }


    /**
     * Only intervals ending at a sample are credited. With one record, the gap from the window
     * start to it counts in that record's zone; with several, each gap between neighbours counts
     * in the zone of the earlier record, and nothing after the last record is counted. Samples at
     * 8:00, 8:10 and 9:00 credit 10 minutes to the first sample's zone and 30 minutes (the
     * 50-minute gap, capped) to the second's. An empty list leaves the bean unchanged.
     */
    private  fun calculateActiveTime(records:List<HealthRecord>, startTime:Long, bean:ActiveTimeBean):ActiveTimeBean{
        if(records.isNotEmpty()){
            if(records.size==1){
                var diffTime=records[0].time-startTime
                if(diffTime>HR_DIVIDE_INTERVAL){diffTime=HR_INCREMENT_TIME.toLong()}
                calculateDiffTime(diffTime,records[0].hr,bean)
            }else{
                for (i in 0..records.size-2) {
                    var diffTime=records[i+1].time- records[i].time
                    if(diffTime>HR_DIVIDE_INTERVAL)diffTime=HR_INCREMENT_TIME.toLong()
                    calculateDiffTime(diffTime, records[i].hr,bean)
                }
            }
        }
        return bean
    }


    /**
     * 1 计算活动得分指标
     * 1）活跃性得分
     * 2）每日活动量
     * 3）运动锻炼得分
     */
    private  fun calculateActivityScore(date:Long, sleepRecords: List<SleepRecord>, healthRecords: List<HealthRecord>, sportRecords: List<SportRecord>, healthScores: List<HealthScore>): ActivityScore {
        // The resting and daily parts use only records dated date: the daily part takes that day's
        // largest calorie value, or 0 when there is none. The exercise parts come from
        // calculateSportScore over the whole sport list. calcuActivityScore then weighs all four.
        TimeUtil.getTimeStr5(date).logIx("计算活动得分指标")
        val activityScore = ActivityScore()

        activityScore.stayActivityScore=calcuStayActivityScore(date,healthRecords,sleepRecords)

        //每日的健康数据集合
        var healthDatas =healthRecords.filter { it.date==date }
        //取出卡路里最大值，代表当日活动最大值
        val healthData= healthDatas.sortedBy { it.calorie }
        var calorieNum = if(healthData.isNotEmpty()){healthData.last().calorie } else 0F
        activityScore.meatDailyGoalScore= calcuDailyActivityScore(date,calorieNum,UserManager.userWeight)
        val sportRecordActivityScore=calculateSportScore(date,sportRecords,healthScores)
        activityScore.exerciseFrequencyScore=sportRecordActivityScore.exerciseFrequencyScore
        activityScore.exerciseVolumeScore=sportRecordActivityScore.exerciseVolumeScore
        activityScore.activityScore= calcuActivityScore(activityScore)

        return activityScore
    }


    /**
     * Zones come from an estimated maximum of 220 minus age, cut at 50 %, 70 % and 80 %. For age
     * 30 the maximum is 190 and the cuts are 95, 133 and 152, so a sample of 100 adds its gap to
     * low activity, 140 to medium and 152 or more to high; anything below 95, including a zero
     * reading, counts as inactive.
     */
    private  fun calculateDiffTime(diffTime: Long, hr: Int, bean: ActiveTimeBean){
        val max = 220 - UserManager.userAge
        val q1 = (0.5 * max).toInt()
        val q2 = (0.7 * max).toInt()
        val q3 = (0.8 * max).toInt()

        when {
            hr < q1 -> {
                bean.inactiveTime=bean.inactiveTime+diffTime
            }
            hr in q1..(q2 - 1) -> {
                bean.lowActivityTime=bean.lowActivityTime+diffTime
            }
            hr in q2..(q3 - 1) -> {
                bean.mediumActivityTime=bean.mediumActivityTime+diffTime
            }
            else -> {
                bean.highActivityTime=bean.highActivityTime+diffTime
            }
        }

    }





    /**
     * 计算运动锻炼得分
     * *A 运动锻炼频率得分
     * *运动锻炼量得分*/
    private  fun calculateSportScore(date:Long,sportRecords: List<SportRecord>?, healthScores: List<HealthScore>): ActivityScore {
        // No sport records, or no stored health scores to count days from, gives 0 for both
        // exercise scores. The list is not filtered by date here, so frequency counts every
        // distinct date in sportRecords and volume sums the calories of every record.
        TimeUtil.getTimeStr5(date).logIx("计算运动锻炼得分")

        var activityScore=ActivityScore()
        var exerciseFrequencyScore=0
        var exerciseVolumeScore=0
        if(sportRecords==null||sportRecords.isEmpty()){
            "没有运动数据".logIx()
            activityScore.exerciseFrequencyScore=0
            activityScore.exerciseVolumeScore=0
            return  activityScore
        }
        sportRecords.size.logIx("运动总次数sportList.size")
        val sortedScores=healthScores.sortedBy { it.date }
        val startDate=if(sortedScores.isEmpty())null else sortedScores.first()
        if(startDate==null){
            activityScore.exerciseFrequencyScore=0
            activityScore.exerciseVolumeScore=0
        }else{
            // Days are counted inclusively from the earliest healthScores entry to date and capped at
            // 7. A first entry 3 days earlier gives 4.
            var datediff=date.dayNum()-startDate.date.dayNum()+1
            datediff=if(datediff>7)7 else datediff
            var map=HashMap<Long,MutableList<SportRecord>>()
            //最近一周内运动总天数
            sportRecords.forEach{
                map.getOrPut(it.date){ mutableListOf() }.add(it)
            }
            map.size.logIx("最近七天内运动天数")
            //运动频率得分=16.554+140.91*运动天数占比-56.043*运动天数占比^2
            var difDate=(map.size*1F).toDiv(datediff).compliance(0f,1f).toDouble()
            exerciseFrequencyScore=(140.91*difDate-56.043*difDate*difDate+16.554).toPercentage()
            var sportRouteSum=0f
            sportRecords.forEach{
                sportRouteSum+=it.calorie
            }
            sportRouteSum.logIx("最近七天内运动总卡路里")
            // Volume climbs a quadratic up to 3500 kcal and is fixed at 100 from there: 2000 kcal
            // gives 71.8 − 12 + 23.5 ≈ 83.3 before toPercentage, and a negative total gives 0.
            exerciseVolumeScore=if(sportRouteSum>=3500f) 100 else if(0f<=sportRouteSum&&sportRouteSum<3500f) {
                (0.0359F * sportRouteSum - 3.0E-6F * sportRouteSum * sportRouteSum + 23.522F).toPercentage()
            } else 0
            activityScore.exerciseFrequencyScore=exerciseFrequencyScore
            activityScore.exerciseVolumeScore=exerciseVolumeScore
        }
        activityScore.exerciseFrequencyScore.logIx("运动锻炼频率得分")
        activityScore.exerciseVolumeScore.logIx("运动锻炼量得分")

        return  activityScore
    }


    /**
     * 计算当前日健康得分
     */
    fun calculateHealthScore(date:Long, sleepData: List<SleepRecord>, healthData: List<HealthRecord>, sportData: List<SportRecord>, healthScore: List<HealthScore>): HealthScore {
        // Sleep must be scored before readiness, because readiness takes this day's sleep score.
        // The previous day's activity score is looked up in healthScore by date minus exactly 24
        // hours, using the last match, and counts as 0 when none is found.
        var comprehensiveScore= HealthScore()
        comprehensiveScore.date=date
        comprehensiveScore.activityScore=calculateActivityScore(date,sleepData,healthData,sportData,healthScore)
        comprehensiveScore.sleepScore=calculateSleepScore(date,sleepData,healthData)
        var dayScores=healthScore.filter { it.date==(date-(1000*60*60*24)) }
        //前日健康评分实体
        var dayScore: HealthScore?=if(dayScores.size>0) dayScores.last() else  null
        var pdActivityScore=0
        //前日活动综合评分
        pdActivityScore=if(dayScore!=null&&dayScore?.activityScore!=null) dayScore.activityScore?.activityScore!! else 0
        var pdSleepScore=0
        //当日睡眠综合评分
        pdSleepScore=if(comprehensiveScore?.sleepScore!=null) comprehensiveScore?.sleepScore?.sleepScore!! else 0
        // pdSleepScore is the sleep score just computed for date, passed in as the readiness
        // "previous sleep" input.
        comprehensiveScore.readinessScore=calculateReadinessScore(date,sleepData,healthData,pdActivityScore,pdSleepScore!!)
        if(debug){
            var values= object : TypeToken<HealthScore>(){}.type
            var cupboardUserList=Gson().toJson(comprehensiveScore,values)
            cupboardUserList.logIx("健康综合评分")
        }
        return comprehensiveScore
    }


    /**
     * 1 计算恢复评分得分
     * 恢复综合评分 = 前日睡眠得分*0.31+前日活动得分*0.19+恢复指数得分*0.15+体温变化得分*0.12+静息心率得分*0.23
     * 恢复指数依据睡眠期间最低心率时间点到睡眠结束时刻的时长计算
     */
    fun calculateReadinessScore(date:Long, sleepData: List<SleepRecord>, healthData: List<HealthRecord>, previousActivityScoreS:Int, previousSleepScoreS:Int):ReadinessScore{
        // Only the last night sleep (sleepType 0) with this date is scored. Without one, every
        // computed part and the total are 0, but the two passed-in scores stay on the result.
        // Heart-rate records are matched by timestamp inside that sleep, not by their date field.
        TimeUtil.getTimeStr5(date).logIx("计算恢复评分指标")
        val readiness= ReadinessScore()
        readiness.previousSleepScore=previousSleepScoreS
        readiness.previousActivityScore=previousActivityScoreS

        var nightSleepList= sleepData.filter { it.date==date&&it.sleepType==0 }
        if(nightSleepList.isNullOrEmpty()){
            "没有夜间睡眠数据".logIx()
            readiness.recoveryIndexScore = 0
            readiness.temperatureScore = 0
            readiness.rhrScore = 0
            readiness.readinessScore=0
            return  readiness
        }
        var nowSleepData=nightSleepList.last()
        var nowHealthData=healthData.filter { it.time>=nowSleepData.startTime&&it.time<=nowSleepData.endTime }
        var minrhTime=0L


        var averageHr = 0f
        // One pass finds the lowest heart rate and its time, keeping the first occurrence on ties.
        // It also sums heart rate for the average used by the resting heart-rate score.
        if(nowHealthData.isNotEmpty()){
            var minhr=nowHealthData[0].hr
            minrhTime=nowHealthData[0].time
            var maxhrv=nowHealthData[0].hrv
            var hrSum=nowHealthData[0].hr
            var hrvSum=nowHealthData[0].hrv
            for (i in 1 until nowHealthData.size){
                if(minhr>nowHealthData[i].hr){minhr=nowHealthData[i].hr;minrhTime=nowHealthData[i].time}
                if(maxhrv<nowHealthData[i].hrv){maxhrv=nowHealthData[i].hrv}
                hrSum+=nowHealthData[i].hr
                hrvSum+=nowHealthData[i].hrv
            }
            averageHr = (1f*hrSum).toDiv(nowHealthData.size)
            hrvSum.toDiv(nowHealthData.size)
        }

        //恢复时间（分钟）=本期睡眠结束时刻-最低心率时间点
        var restingHourTime=if(nowHealthData.isEmpty()) 0 else ((nowSleepData.endTime-minrhTime)/(1000*60)).toInt()
        //恢复指数得分，6小时及以上得100分 0-6小时，得分按照二次多项式函数递增
        //恢复指数得分=-0.0003*restingHourTime^2+0.2938*restingHourTime+32.948
        var nowHourRyTime=0
        // Recovery minutes run from the lowest-rate moment to the end of sleep. A low at 04:00 and
        // a wake at 07:00 give 180 minutes, and −9.72 + 52.88 + 32.948 ≈ 76.1 before toPercentage.
        // 360 minutes or more gives 100; 0 minutes, including no samples, gives 0.
        if(restingHourTime>=360){
            nowHourRyTime=100
        }else if(1<=restingHourTime&&restingHourTime<360){
            nowHourRyTime=(0.2938*restingHourTime-0.0003*restingHourTime.pow(2)+32.948).toPercentage()
        }else{
            nowHourRyTime=0
        }
        readiness.recoveryIndexScore=nowHourRyTime
        readiness.recoveryIndexScore.logIx("恢复指数得分")
        //当日昨晚体温检测值
        var nowNightTemp=Constant.INVALID_TP
        //前日睡眠平均体温
        var dayupTemp =0f
        var dayupNum=0
        //取出除当日外的夜间睡眠记录
        var myupGetList= sleepData.filter { it.sleepType==0&&it.date!=date }
        // The baseline averages every temperature sample within MIN_TP..MAX_TP that falls inside
        // any other night sleep in sleepData, whatever its date.
        if(myupGetList.isNotEmpty()){
            myupGetList.forEach {i->
                //取对应时间段的有效体温数据
                var  dayList=healthData.filter {it.time>=i.startTime&&it.time<=i.endTime&&it.temp in Constant.MIN_TP..Constant.MAX_TP}
                //当前时间段内的体温数据
                dayList.forEach {it1->
                    //有效体温记录
                    dayupNum=dayupNum+1
                    dayupTemp=dayupTemp+it1.temp
                }
            }

        }
        // With no baseline samples the baseline becomes INVALID_TP, which fails the strict
        // greater-than test below, so the temperature score is 0.
        if(dayupNum>0){
            dayupTemp=dayupTemp/dayupNum
        }else{
            dayupTemp= Constant.INVALID_TP
        }
        dayupTemp.logIx("前7天睡眠平均体温")
        //取出昨晚睡眠期间的有效体温
        var hrNum=0
        nowNightTemp=0f
        nowHealthData.forEach{
            if(it.temp in Constant.MIN_TP..Constant.MAX_TP){
                hrNum=hrNum+1
                nowNightTemp=nowNightTemp+it.temp

            }
        }
        nowNightTemp=if(hrNum>0) nowNightTemp/hrNum else Constant.INVALID_TP
        nowNightTemp.logIx("昨晚睡眠平均体温")
        // A temperature score is given only when a baseline and tonight's samples exist.
        if(dayupTemp>Constant.INVALID_TP&&hrNum>0){
            //将当前体温值减去基准值的实际偏差。
            dayupTemp=nowNightTemp-dayupTemp
            // Deviation is tonight's average minus the baseline. The curve is not symmetric: +0.2
            // °C gives about −1.16 − 5.71 − 3.43 + 99.56 ≈ 89.3, while −0.2 °C gives about 98.4.
            // Any deviation beyond ±0.5 °C scores 10.
            dayupTemp.logIx("体温变化")
            //温度波动绝对值<=0.5℃时，体温波动分= -144.75*X^3-142.66*X^2-17.1318*X+99.563
            //温度波动绝对值>0.5℃时，得分为10
            var temperature=0
            if(abs(dayupTemp)<=0.5f){
                temperature=(-144.75*dayupTemp.pow(3)-142.66*dayupTemp.pow(2)-17.1318*dayupTemp+99.563).toPercentage()
            }else{
                temperature=10
            }
            readiness.temperatureScore=temperature
        }else{
            readiness.temperatureScore=0
        }
        readiness.temperatureScore.logIx("体温变化得分")

        //静息心率取昨晚睡眠期间平均心率X，X<=55得100分，55<X<=73时按下式计算，否则得5分
        //* 静息心率分数=34.459*X-0.3108*X^2-852.33
        var softHeart = 0
        // Average sleep heart rate of 55 or less gives 100, over 73 gives 5, and the quadratic
        // covers the band between. 60 gives 2067.5 − 1118.9 − 852.3 ≈ 96.3, and 73 gives about
        // 6.9, close to the flat 5 that follows. No samples give 0.
        if (nowHealthData.isEmpty()) {
            softHeart = 0
        } else if (averageHr <= 55) {
            softHeart = 100
        } else if (55 < averageHr && averageHr <= 73) {
            softHeart = (34.459 * averageHr - 0.3108 * averageHr.pow(2) - 852.33).toPercentage()
        } else {
            softHeart = 5
        }
        readiness.rhrScore=softHeart
        readiness.rhrScore.logIx("静息心率得分")
        // Weights 0.31, 0.19, 0.15, 0.12 and 0.23 sum to 1, so five scores of 0 to 100 keep the
        // total in that range; slots 1, 3 and 7 are zero and not read.
        readiness.readinessScore=(readiness.previousSleepScore * readinessScoreW[0] + readiness.previousActivityScore * readinessScoreW[2] + readiness.recoveryIndexScore * readinessScoreW[4] + readiness.temperatureScore * readinessScoreW[5] + readiness.rhrScore * readinessScoreW[6]).toPercentage()
        readiness.readinessScore.logIx("恢复综合得分")
        return readiness
    }

    /**
     * 2 计算睡眠评分指标
     * 最终得分 = 深睡得分 - （100-睡眠综合得分）/10，再按清醒次数与清醒时长扣分
     */
    fun calculateSleepScore(date: Long,sleepData: List<SleepRecord>, healthData: List<HealthRecord>):SleepScore{
        // Durations are compared with minute thresholds, so the record fields are treated as
        // minutes. Without a night sleep for the date every part is 0. Sleep time is deep + light
        // + REM, and efficiency is that time as a percent of totalDuration.
        TimeUtil.getTimeStr5(date).logIx("计算睡眠评分指标")
        var nowNightSleepList= sleepData.filter { it.date==date&&it.sleepType==0 }
        if(nowNightSleepList.isNullOrEmpty()){
            "没有夜间睡眠数据".logIx()
            var sleepScore = SleepScore()
            sleepScore.deepSleepScore=0
            sleepScore.remSleepScore=0
            sleepScore.sleepDurationScore=0
            sleepScore.sleepEfficiencyScore=0
            sleepScore.restfulnessScore=0
            sleepScore.sleepBreathScore=0
            sleepScore.sleepScore=0
            return  sleepScore
        }
        var sleepScore = SleepScore()
        var nightSleepS=nowNightSleepList.last()
        var  asleepTime=nightSleepS.deepDuration+    nightSleepS.lightDuration   //入睡时长
        var  sleepTime=nightSleepS.remDuration+asleepTime  //实际睡眠时长
        //睡眠效率指数
        var  sleepHue=(sleepTime*100F).toDiv(nightSleepS.totalDuration) //类型，保留位小数

        //睡眠时长得分按分段线性函数计算，480分钟得100分
        var  totalScore= if(sleepTime<300){
            (28+((sleepTime-150)/7f)).toInt()
        }else  if(300<=sleepTime&&sleepTime<480){
            (75+((sleepTime-390)/3.6f)).toInt()
        }else  if(480<=sleepTime&&sleepTime<600){
            (70+((540-sleepTime)/2f)).toInt()
        }else  if(600<=sleepTime&&sleepTime<750){
            (20+((750-sleepTime)/7.5f)).toInt()
        }else{
            0
        }
        // Duration peaks at 480 minutes (70 + 60/2 = 100) and falls away on both sides. 420
        // minutes gives 75 + 30/3.6 → 83, 600 gives 40, and 750 or more gives 0; below 300 the
        // score rises from 28 at 150 minutes.
        sleepScore.sleepDurationScore=totalScore.compliance(0,100)
        sleepScore.sleepDurationScore.logIx("睡眠时长得分")


        //睡眠效率=实际睡眠时长/总时长
        //睡眠效率得分=100-绝对值（占比-95）*0.95
        sleepScore.sleepEfficiencyScore=(100-abs(sleepHue-95f)*0.95).toPercentage()
        // Efficiency peaks at 95 %, and each point away costs 0.95, so 90 % gives 95.25 before
        // toPercentage. Its weight in the composite below is 0.
        sleepHue.logIx("睡眠效率占比")
        sleepScore.sleepEfficiencyScore.logIx("睡眠效率得分")

        // 眼动睡眠得分计算
        //眼动睡眠时间占总睡眠时间占比
        var remTime=(nightSleepS.remDuration*1F).toDiv(nightSleepS.totalDuration) //类型，保留位小数
        // REM uses a base quadratic in REM minutes plus a share adjustment. 90 minutes of 450 is a
        // 0.2 share, which adds 0, and the base gives −52.65 + 165.56 − 30.37 ≈ 82.5.
        remTime.logIx("眼动睡眠时长占比")
        var eysays=0.0
        // 基础分=-0.0065*眼动时长^2+1.8396*眼动时长-30.372
        // 占比小于25%时 得分=（占比-0.2）*10+基础分
        // 否则 得分=（0.25-占比）*10+基础分

        if(remTime<0.25f){
            eysays=(remTime-0.2)*10+(-0.0065*nightSleepS.remDuration.pow(2)+1.8396*nightSleepS.remDuration-30.372)
        }else{
            eysays=(0.25-remTime)*10+(-0.0065*nightSleepS.remDuration.pow(2)+1.8396*nightSleepS.remDuration-30.372)
        }
        sleepScore.remSleepScore=eysays.toPercentage()
        sleepScore.remSleepScore.logIx("眼动睡眠得分")

        //深睡得分
        var deepDuration = nightSleepS.deepDuration
        var hjScore = when {
            deepDuration < 30 -> ((deepDuration * (55f / 30f))).roundToInt()
            deepDuration in 30..59 -> (55 + ((deepDuration - 30) * (10f / 30f))).roundToInt()
            deepDuration in 60..89 -> (65 + ((deepDuration - 60) * (10f / 30f))).roundToInt()
            deepDuration in 90..119 -> (75 + ((deepDuration - 90) * (10f / 30f))).roundToInt()
            deepDuration in 120..149 -> (85 + ((deepDuration - 120) * (5f / 30f))).roundToInt()
            deepDuration in 150..179 -> (90 + ((deepDuration - 150) * (5f / 30f))).roundToInt()
            deepDuration >= 180 -> (95 + ((deepDuration - 180) * (5f / 120f))).roundToInt()
            else -> 0
        }
        // Deep sleep is piecewise linear with a knot every 30 minutes and is steepest below 30
        // minutes. 100 minutes gives 75 + 10/3 → 78, 180 minutes gives 95, and beyond that each
        // extra 120 minutes adds 5 points.
        sleepScore.deepSleepScore=hjScore.compliance(0,100)
        sleepScore.deepSleepScore.logIx("深睡得分")

        //睡眠安宁度计算
        //1，醒来次数：得分=100-醒来次数*5
        //2，按清醒时长扣分
        // 清醒时长小于30分钟，扣 清醒时长*0.5
        // 30分钟<= 清醒时长＜60分钟，扣 15+（清醒时长-30）*（2/3）
        // 60分钟<= 清醒时长<=150分钟，扣 35+（清醒时长-60）*（1/6）
        // 清醒时长＞150分钟，扣 50+（清醒时长-150）*0.1
        //3，扣分四舍五入
        sleepScore.restfulnessScore=((100-(nightSleepS.awakeTimes.toFloat()*5f)).toInt()).compliance(0,100)
        // Restfulness starts at 100 minus 5 per awakening and then loses a banded amount for awake
        // minutes. Two awakenings and 45 awake minutes give 90 − (10 + 15) = 65. A result of
        // exactly 100 is lowered to 97.
        var hjAn=0
        hjAn =  when{
            nightSleepS.awakeDuration<30->{
                sleepScore.restfulnessScore-((nightSleepS.awakeDuration*0.5f).toRoundingInt())
            }
            nightSleepS.awakeDuration in 30..59 ->{
                sleepScore.restfulnessScore-(((nightSleepS.awakeDuration-30)*0.66666666666666666666666666f).toRoundingInt()+15)
            }
            nightSleepS.awakeDuration in 60..150 ->{
                sleepScore.restfulnessScore-(((nightSleepS.awakeDuration-60)*0.16666666666666666666666666f).toRoundingInt()+35)
            }
            else->{
                sleepScore.restfulnessScore-(((nightSleepS.awakeDuration-150)*0.1f).toRoundingInt()+50)
            }
        }

        sleepScore.restfulnessScore=hjAn.compliance(0,100)
        //最终结果为100 的情况下 请减3
        if(sleepScore.restfulnessScore==100)sleepScore.restfulnessScore=sleepScore.restfulnessScore-3
        sleepScore.restfulnessScore.logIx("睡眠安宁得分")


        //夜间睡眠期间的有效血氧数据
        var hrv = healthData.filter { it.time>=(nightSleepS.startTime)&&it.time<=(nightSleepS.endTime) }.filter { it.bo in Constant.MIN_BO..Constant.MAX_BO }
        // Each blood-oxygen sample within MIN_BO..MAX_BO inside the sleep is scored, and adding
        // score / size builds the mean: 99 % gives 92.5, 97 % gives 81.25, and lower values get
        // 70/94 per percent. With no samples the sum stays 0 before compliance(40,100). This score
        // has no weight in the composite.
        hrv.size.logIx("夜间睡眠期间血痒数据个数")

        //血氧得分：99-100%得85+（SPO2-98）*7.5；95-98%得70+（SPO2-94）*3.75；其余按SPO2*70/94计算，取平均值
        val size = hrv.size
        var allLst = 0F

        for (record in hrv) {
            val bo = record.bo
            val boScore = when {
                bo in 99..100 -> (bo - 98) * 7.5F + 85.0F
                bo in 95..98 -> (bo - 94) * 3.75F + 70.0F
                else -> (bo - 0) * 0.7446808F + 0.0F
            }
            allLst += boScore / size
        }

        sleepScore.sleepBreathScore=allLst.roundToInt().compliance(40,100)
        sleepScore.sleepBreathScore.logIx("睡眠呼吸质量得分")

        sleepScore.sleepDurationScore.logIx("heaData.totalScore")
        sleepScore.sleepEfficiencyScore.logIx("heaData.sleepEfficiencyScore")
        sleepScore.remSleepScore.logIx("heaData.remScore")
        sleepScore.deepSleepScore.logIx("heaData.deepScore")
        sleepScore.restfulnessScore.logIx("heaData.restfulnessScore")
        sleepScore.sleepBreathScore.logIx("heaData.sleepBreathScore")
        //睡眠综合得分=睡眠时长得分*0.25+眼动睡眠得分*0.2+深睡得分*0.3+睡眠安宁得分*0.25
        sleepScore.sleepScore=(sleepScore.sleepDurationScore*0.25f+sleepScore.sleepEfficiencyScore*0F+sleepScore.remSleepScore*0.2f+sleepScore.deepSleepScore*0.3f+sleepScore.restfulnessScore*0.25f).toPercentage()

        sleepScore.sleepScore.logIx("睡眠综合得分")

        // The composite weights duration 0.25, REM 0.2, deep 0.3 and restfulness 0.25, but the
        // final score is the deep score minus a tenth of the composite's shortfall from 100,
        // rounded. Then 3 points are taken per awakening, and 5 more at 40 or more awake minutes.
        // Deep 78 with composite 80 gives 76; 2 awakenings make 70; 45 awake minutes make 65.
        sleepScore.sleepScore=((sleepScore.deepSleepScore-((100-sleepScore.sleepScore)/10F).roundToInt())).compliance(0,100)
        nowNightSleepList.last().awakeTimes.logIx("清醒次数")
        // 清醒次数和清醒时长的判定,是第一步得出睡眠分值的结果再重新进行判定得出最终得分
        if(nowNightSleepList.last().awakeTimes>=0)sleepScore.sleepScore=(sleepScore.sleepScore-nowNightSleepList.last().awakeTimes*AWAKE_TIMES_SCORE_WEIGHT).toRoundingInt().compliance(0,100)
        if (nowNightSleepList.last().awakeDuration>= AWAKE_DURATION_SCORE_THRESHOLD)sleepScore.sleepScore=(sleepScore.sleepScore - AWAKE_DURATION_SCORE_WEIGHT).toRoundingInt().compliance(0,100)
        sleepScore.sleepScore.logIx("计算清醒后睡眠综合得分")

        return  sleepScore
    }




}
