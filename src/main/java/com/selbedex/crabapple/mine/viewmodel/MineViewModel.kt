/*
 * Holds user, sign-in, daily-task and points state as LiveData and fills it from a MineActions
 * repository through ResultCallback objects. Most public actions set isLoading, call one
 * repository method, and in the callback clear the flag and either publish the result or send the
 * message to errorMessage. Some results start further loads: a successful sign-in starts a silent
 * user-info reload and a week-status reload, and a loaded task list starts updateDailyTasksStatus.
 * Local edits (avatar, sign-in flag, single-task state) copy the current userInfo or task list, so
 * they do nothing until that data has loaded.
 */
package com.selbedex.crabapple.mine.viewmodel

import androidx.lifecycle.MutableLiveData

import com.selbedex.crabapple.base.BaseViewModel
import com.selbedex.crabapple.mine.model.DailyTask
import com.selbedex.crabapple.mine.model.PointsRecord
import com.selbedex.crabapple.mine.model.PointsRecordStatistics
import com.selbedex.crabapple.mine.model.UserInfo
import com.selbedex.crabapple.mine.model.UserSignInfo
import com.selbedex.crabapple.mine.model.WeekSignInItem

import app.ui2.OneShotLiveData

import app.login.network.ResultCallback

import app.mine.callback.MineActions
import app.mine.callback.MineRepositoryImpl

/**
 * The repository argument defaults to a new MineRepositoryImpl, and any other MineActions can be
 * passed in instead.
 */
class MineViewModel(private val mineRepository: MineActions = MineRepositoryImpl()) : BaseViewModel() {

    // 用户信息
    val userInfo = MutableLiveData<UserInfo>()

    // 加载状态
    val isLoading = MutableLiveData<Boolean>(false)

    // 错误信息
    val errorMessage = OneShotLiveData<String>()

    // 是否签到成功
    val signInSuccess = OneShotLiveData<Boolean>()

    /**
     * Filled from the notes of the week sign-in response, or an empty string when notes is null.
     */
    val rules = MutableLiveData<String>()

    // 连续签到天数
    val continuousSignInDays = MutableLiveData<Int>(0)

    // 本周签到状态
    val weekSignInStatus = MutableLiveData<List<WeekSignInItem>>()

    // 任务状态更新成功
    val dailyTasksUpdated = OneShotLiveData<Boolean>()

    // 每日任务列表
    val dailyTasks = MutableLiveData<List<DailyTask>>()

    // 积分记录列表
    val pointsRecords = MutableLiveData<List<PointsRecord>>()
    private var pointsRecordsList: List<PointsRecord>? = null

    // 获得积分和消耗积分
    val earnedPoints = MutableLiveData<Int>(0)
    val consumedPoints = MutableLiveData<Int>(0)

    // 注销结果
    val unregisterSuccess = OneShotLiveData<Boolean>()

    /**
     * A plain MutableLiveData, so unlike the one-shot fields it replays its last Unit to any new
     * observer.
     */
    val logoutSuccess = MutableLiveData<Unit>()

    // 更新用户信息
    private fun updateUserInfo(userInfoValue: UserInfo) {
        // Called only from updateAvatar; it replaces the whole UserInfo object, so observers
        // receive a new value.
        userInfo.setValue(userInfoValue)
    }

    // 退出登录
    fun logout() {
        isLoading.setValue(true)
        // On success only a Unit event is sent and the Boolean data is not read.
        mineRepository.logout(object : ResultCallback<Boolean> {
            override fun onSuccess(data: Boolean) {
                isLoading.setValue(false)
                logoutSuccess.setValue(Unit) // 触发退出登录成功事件
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                isLoading.setValue(false)
                errorMessage.setValue(errorMsg)
            }
        })
    }

    // 签到
    fun signIn(isUpdate: Boolean, signTime: String) {
        // With isUpdate true, a local isSignedIn of true ends the call before loading starts; if
        // userInfo is still null the check is skipped and the request goes ahead.
        if (isUpdate) {
            // 今日已签到时直接提示，不再重复签到
            userInfo.value?.let {
                if (it.isSignedIn) {
                    errorMessage.setValue("今日已签到")
                    return
                }
            }
        }
        isLoading.setValue(true)

        // 执行签到操作
        mineRepository.signIn(if (!isUpdate) 2 else 1, object : ResultCallback<Boolean> {
            override fun onSuccess(data: Boolean) {
                isLoading.setValue(false)
                // signInSuccess is emitted before either refresh is started.
                signInSuccess.setValue(data)
                // 更新用户信息 - 使用静默刷新，避免显示加载指示器
                getUserInfo(true)
                // 刷新本周签到状态
                getWeekSignInStatus()
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                isLoading.setValue(false)
                errorMessage.setValue(errorMsg)
            }
        }, signTime)
    }

    // 注销账号
    fun unregisterAccount(verifyCode: Int) {
        // The repository's Boolean is forwarded unchanged, so a false result arrives on
        // unregisterSuccess and not on errorMessage.
        isLoading.setValue(true)
        mineRepository.unregisterAccount(verifyCode, object : ResultCallback<Boolean> {
            override fun onSuccess(data: Boolean) {
                isLoading.setValue(false)
                unregisterSuccess.setValue(data)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                errorMessage.setValue(errorMsg)
                isLoading.setValue(false)
            }
        })
    }

    // 加载用户信息
    fun getUserInfo(silent: Boolean = false) {
        // A silent load neither sets isLoading nor, through UserInfoLoadCallback, clears it or
        // reports errors.
        if (!silent) isLoading.setValue(true)
        mineRepository.loadUserInfo(UserInfoLoadCallback(silent, this))
    }

    // 更新头像
    fun updateAvatar(imagePath: String) {
        isLoading.setValue(true)

        mineRepository.updateAvatar(object : ResultCallback<Boolean> {
            override fun onSuccess(data: Boolean) {
                isLoading.setValue(false)

                // 更新本地用户信息中的头像
                userInfo.value?.let {
                    // The avatar is set to the imagePath passed in, not to a value returned by the
                    // server; if userInfo is still null nothing is stored.
                    updateUserInfo(it.copy(avatarUrl = imagePath))
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                errorMessage.setValue(errorMsg)
                isLoading.setValue(false)
            }
        }, imagePath)
    }

    // 加载本周签到状态
    fun getWeekSignInStatus() {
        isLoading.setValue(true)
        // 获取本周签到状态
        mineRepository.getWeekSignInStatus(object : ResultCallback<UserSignInfo> {
            override fun onSuccess(data: UserSignInfo) {
                isLoading.setValue(false)
                val signInfo = data

                // A null detail list becomes an empty list, so observers always receive a list.
                weekSignInStatus.setValue(signInfo.detail ?: emptyList())
                continuousSignInDays.setValue(signInfo.signDays) // 使用接口返回的连续签到天数

                // 使用签到信息中的notes作为规则说明
                rules.setValue(signInfo.notes ?: "")

                // 更新用户信息中的签到状态
                userInfo.value?.let {
                    // Only isSignedIn is copied into the current user; signIn reads this flag when
                    // isUpdate is true.
                    userInfo.setValue(
                        it.copy(
                            isSignedIn = signInfo.isSign
                        )
                    )
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                isLoading.setValue(false)
                errorMessage.setValue(errorMsg)
            }
        })
    }

    // 更新每日任务状态
    fun updateDailyTasksStatus() {
        isLoading.setValue(true)

        mineRepository.updateDailyTasksStatus(object : ResultCallback<Boolean> {
            override fun onSuccess(data: Boolean) {
                isLoading.setValue(false)
                // The repository's Boolean is forwarded without being checked.
                dailyTasksUpdated.setValue(data)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                isLoading.setValue(false)
                errorMessage.setValue(errorMsg)
            }
        })
    }

    // 更新单个任务状态（前端UI更新）
    fun updateSingleTaskStatus(taskId: String, isCompleted: Boolean) {
        // Purely local: no repository call is made, and nothing happens while dailyTasks has no
        // value.
        val currentTasks = dailyTasks.value
        if (currentTasks != null) {
            // Every task whose id equals taskId is copied with the new state and label, for
            // example isCompleted false gives 去完成; other tasks keep the same instance.
            val updatedTasks = currentTasks.map { task ->
                if (task.id == taskId) {
                    // 更新指定任务的完成状态
                    task.copy(
                        isCompleted = isCompleted,
                        statusText = if (isCompleted) "已完成" else "去完成" // 根据完成状态更新按钮文本
                    )
                } else {
                    task
                }
            }
            dailyTasks.setValue(updatedTasks)
        }
    }

    // 加载每日任务
    fun getDailyTasks() {
        isLoading.setValue(true)

        mineRepository.getDailyTasks(object : ResultCallback<List<DailyTask>> {
            override fun onSuccess(data: List<DailyTask>) {
                isLoading.setValue(false)
                // The status update is requested only after the new list has been published.
                dailyTasks.setValue(data)

                // 更新每日任务状态
                updateDailyTasksStatus()
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                isLoading.setValue(false)
                errorMessage.setValue(errorMsg)
            }
        })
    }

    // 加载积分记录
    fun getPointsRecords(type: Int) {
        isLoading.setValue(true)

        // The first element of the Pair holds the totals and the second holds the records.
        mineRepository.getPointsRecords(type, object : ResultCallback<Pair<PointsRecordStatistics?, List<PointsRecord>?>> {
            override fun onSuccess(data: Pair<PointsRecordStatistics?, List<PointsRecord>?>) {
                isLoading.setValue(false)
                // 使用统计数据更新
                pointsRecords.setValue(data.second ?: emptyList())
                val stats = data.first
                // Totals change only when statistics are present, so a response without them keeps
                // the previous earned and consumed values.
                stats?.let {
                    earnedPoints.setValue(it.inPoints)
                    consumedPoints.setValue(it.outPoints)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                isLoading.setValue(false)
                errorMessage.setValue(errorMsg)
                pointsRecords.setValue(emptyList<PointsRecord>())
            }
        })
    }
}
