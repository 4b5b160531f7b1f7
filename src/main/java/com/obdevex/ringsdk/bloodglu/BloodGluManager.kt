package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.callback.BCallback
import com.obdevex.ringsdk.callback.BloodGluMeasureCallback

object BloodGluManager {

    private val bloodGluHelper by lazy {
        BloodGluHelper()
    }

    /**
     * 创建用户
     * @param gender    性别
     * @param age 年龄
     * @param height 身高
     * @param weight 体重
     * @param isMetric  true 公制 false 英制
     * @param callback 正常回调
     */
    fun createBloodGluUser(gender:Int, age:Int, height:Int, weight:Float, isMetric:Boolean, callback: BCallback){
        bloodGluHelper.createBloodGluUser(gender, age, height, weight, isMetric, callback)
    }



    /**
     * 获取用户ID
     * @return -1 未设置或已清除
     */
    fun getGluUserid(): Long {

        return if (LocalSave.getGluUserId() != null && LocalSave.getGluUserId()!! > 0) {
            LocalSave.getGluUserId()!!
        } else {
            -1
        }
    }

    /**
     * 移除用户信息
     * @return false 可能由于异常意外中断/true 移除成功
     */
    fun removeGluUserid(): Boolean {
        return try {
            LocalSave.setGluUserId(-1L)
            LocalSave.setGluToken(null)
            true
        }catch (e:Exception){
            false
        }
    }

    /**
     * 设置用户ID，并获取对应Token
     * @param userId 用户ID
     * @return false 添加失败
     */
    suspend fun setGluUserid(userId:Long): Boolean{
        return try {
            val token = bloodGluHelper.refreshToken(userId)
            if (token != null) {
                LocalSave.setGluUserId(userId)
                LocalSave.setGluToken(token)
                true
            }else{
                false
            }
        }catch (e:Exception){
            false
        }
    }

    /**
     * 开始检测血糖
     * @param keepAlive 是否保活
     * @param realtime  是否实时返回数据
     * @param callback 检测回调
     */
    fun startMeasure(keepAlive: Boolean, realtime: Boolean, callback: BloodGluMeasureCallback){
        bloodGluHelper.start(keepAlive, realtime, callback)
    }

    /**
     * 停止检测血糖
     * @param callback 停止回调
     */
    fun stopMeasure(callback: BCallback){
        bloodGluHelper.stop(callback)
    }


    /**
     * 更新用户数据
     * @param gender    性别
     * @param age 年龄
     * @param height 身高
     * @param weight 体重
     * @param isMetric  true 公制 false 英制
     * @param callback 正常回调
     */
    fun updateBloodGluUser(gender:Int, age:Int, height:Int, weight:Float, isMetric:Boolean, callback: BCallback){
        bloodGluHelper.updateBloodGluUser( gender, age, height, weight, isMetric, callback)
    }
}
