/*
 * Stores the user's gender, birth month, height and weight in LocalSave and reads them back.
 * LocalSave is the only shared state, so every getter, the derived age and both outbound paths
 * read the latest saved values. setUserInfo must finish writing all four fields before
 * uploadRingUserInfo runs, because the ring packet is built from LocalSave and not from the passed
 * object. userInfoToAlgorithmCore sends the same age, height and weight to the native algorithm.
 */
package com.obdevex.ringsdk.userinfo

import com.obdevex.be.algorithm.Algorithm
import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.be.BaseManager
import com.obdevex.ringsdk.callback.BCallback
import com.obdevex.ringsdk.ext.logIx

object UserManager : BaseManager() {


    /**
     * 设置用户信息包含 身高，体重，性别，出生年月日
     */
    fun setUserInfo(userInfo: UserInfo, callback: BCallback) {
        LocalSave.setGender(userInfo.gender)
        LocalSave.setBirth(userInfo.birth)
        LocalSave.setHeight(userInfo.height)
        LocalSave.setWeight(userInfo.weight)
        // Success is reported before the ring upload, which is launched in a coroutine, and its
        // outcome never reaches this callback.
        callback.result(true)
        //发送信息给手环
        uploadRingUserInfo()
    }

    fun getUserInfo(callback: UserInfoCallback) {

        // Rebuilt from LocalSave on every call, so it returns whatever setUserInfo last saved, or
        // the stored defaults.
        val info =
            UserInfo(LocalSave.getGender(), LocalSave.getBirth(), LocalSave.getHeight(), LocalSave.getWeight())
        callback.userInfo(info)
        logIx("read gender:${LocalSave.getGender()}:birth:${LocalSave.getBirth()}" +
                "birthdayToAge:${LocalSave.getBirth().birthdayToAge()}:" +
                "weight:${LocalSave.getWeight()}:height:${LocalSave.getHeight()}")
    }

    /**
     * 通过本地保存的生日格式化成岁数
     */
    val userAge: Int
        get() {
            // Age is recomputed against the current date on every read, so it rises over time with
            // no new save.
            return LocalSave.getBirth().birthdayToAge()
        }

    /**
     * 用户的身高
     */
    val userHeight: Int
        get() {
            return LocalSave.getHeight()
        }

    /**
     * 用户的体重
     */
    val userWeight: Float
        get() {
            return LocalSave.getWeight()
        }



    /**
     * natvie层必须要用户信息来计算
     */
    fun userInfoToAlgorithmCore() {
        // Age comes from the same birthdayToAge rule used for the ring packet. Height and weight
        // are passed unchanged.
        val age = LocalSave.getBirth().birthdayToAge()
        logIx("[userInfoToAlgorithmCore] LocalSave.getBirth():${LocalSave.getBirth()},age:${age},height:${LocalSave.getHeight()},weight:${LocalSave.getWeight()}")
        Algorithm.INSTANCE.userInfoToAlgorithmCore(age, LocalSave.getHeight(), LocalSave.getWeight())
    }

}
