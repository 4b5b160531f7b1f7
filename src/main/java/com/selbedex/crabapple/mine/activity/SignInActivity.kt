/*
 * Sign-in screen that requests user info and the weekly sign-in status and shows the week in a
 * seven-column grid. MineViewModel LiveData values go to observer objects built with this
 * activity. Back, rules and sign-in clicks go through ViewUtils.setThrottledClickListener to
 * onClick, which dispatches on view id. The rules dialog opens only once viewModel.rules holds a
 * value.
 */
package com.selbedex.crabapple.mine.activity

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import dialog.RulesDialog
import com.selbedex.crabapple.mine.model.WeekSignInItem
import app.glide.GlideUtils
import app.mine.ui.ContinuousDaysObserver
import app.mine.ui.DailyTaskListObserver
import mineui.RulesDialogAction
import app.mine.ui.SignInLoadingToggle
import app.mine.ui.SignInTaskObserver
import app.mine.ui.SignInUserInfoObserver
import app.mine.ui.ToastMessageAction
import app.mine.ui.WeekSignInItemClickAction
import app.mine.ui.WeekSignInListObserver
import app.mine.ui2.WeekSignInAdapter
import app.touch.TouchAreaUtils
import app.ui.DateUtils
import app.ui.ViewUtils
import com.selbedex.crabapple.R
import com.selbedex.crabapple.base.BaseActivity
import com.selbedex.crabapple.databinding.ActivitySignInBinding
import com.selbedex.crabapple.mine.viewmodel.MineViewModel
import java.util.Date

/**
 * 签到页
 */
class SignInActivity : BaseActivity<ActivitySignInBinding>(), View.OnClickListener {
    val viewModel: MineViewModel by viewModels()
    /**
     * lateinit, so reading either field before initData throws
     * UninitializedPropertyAccessException.
     */
    lateinit var weekSignInList: ArrayList<WeekSignInItem>
    lateinit var adapter: WeekSignInAdapter


    override fun createBinding(): ActivitySignInBinding = ActivitySignInBinding.inflate(layoutInflater)

    override fun initViews() {
        viewModel.getUserInfo()
        viewModel.getWeekSignInStatus()
    }


    override fun initData() {
        // This same list instance is handed to the adapter below, so the adapter reads from this
        // list.
        weekSignInList = ArrayList()

        //设置一周签到的布局
        (binding as ActivitySignInBinding).rvWeekSignIn.layoutManager = GridLayoutManager(this, 7)
        // Each item click is wrapped in a new WeekSignInItemClickAction holding this activity.
        adapter = WeekSignInAdapter(this, weekSignInList) { WeekSignInItemClickAction(this).invoke(it) }
        (binding as ActivitySignInBinding).rvWeekSignIn.adapter = adapter


        // Observers are registered here in initData and are bound to this activity's lifecycle.
        viewModel.userInfo.observe(this, SignInUserInfoObserver(this))
        viewModel.continuousSignInDays.observe(this, ContinuousDaysObserver(this))
        viewModel.weekSignInStatus.observe(this, WeekSignInListObserver(this))
        viewModel.dailyTasks.observe(this, DailyTaskListObserver(this))
        viewModel.signInSuccess.observe(this, SignInTaskObserver(this))
        viewModel.isLoading.observe(this, Observer<Any?> { SignInLoadingToggle(this).invoke(it) })
        // Every error message goes to the single shared ToastMessageAction instance.
        viewModel.errorMessage.observe(this, Observer<Any?> { ToastMessageAction.INSTANCE.invoke(it) })

        // 设置签到机器人图片
        val signInRobotUrl =
            "android.resource://com.selbedex.crabapple/${R.drawable.ic_day_sign_in_bg}"
        // The URI names the package com.selbedex.crabapple directly, so it resolves only while
        // that is the app's package name.
        val ivSignInRobot = (binding as ActivitySignInBinding).ivSignInRobot
        GlideUtils.getGlideManager(ivSignInRobot.context).load(signInRobotUrl).into(ivSignInRobot)
    }

    override fun initListeners() {
        TouchAreaUtils.expandTouchArea(
            (binding as ActivitySignInBinding).ivBack,
            ViewUtils.dpToPxInt(10),
            ViewUtils.dpToPxInt(10)
        )
        // This activity is the listener for all three views, and onClick tells them apart by id.
        ViewUtils.setThrottledClickListener((binding as ActivitySignInBinding).ivBack, this)
        ViewUtils.setThrottledClickListener((binding as ActivitySignInBinding).tvPointsRule, this)
        ViewUtils.setThrottledClickListener((binding as ActivitySignInBinding).btnSignIn, this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }

            R.id.tv_points_rule -> {
                // If rules has no value yet, the tap is ignored and no dialog opens.
                viewModel.rules.value?.let { rules ->
                    RulesDialog(this, rules, RulesDialogAction).show()
                }
            }
            R.id.btn_sign_in -> {
                // The current date as yyyy-MM-dd is sent with the sign-in request.
                val currentDate = DateUtils.formatDate("yyyy-MM-dd", Date())
                viewModel.signIn(true, currentDate)
            }
        }
    }
}
