/*
 * Builds the profile screen: a three-column menu grid, the app version label, observers that pass
 * each MineViewModel value to a handler holding this fragment, and throttled click streams for
 * routes, dialogs, customer service and the avatar picker. The menuItems list is shared with the
 * grid adapter, so it is refilled in place and the adapter notified. settingPopupMenu is assigned
 * in initViews, and the setting-icon subscriber reads it, so initViews must run before that icon
 * can be tapped. The fragment implements SettingPopupMenu.Actions and passes itself to the
 * SettingPopupMenu it creates.
 */
package com.selbedex.crabapple.mine.fragment

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.therouter.router.Navigator
import app.imagepicker.ImagePickerDialog
import app.mine.CameraPermissionRequest
import app.mine.LogoutAction
import app.mine.LoginStateHandler
import app.mine.LogoutHandler
import app.mine.MessageToastHandler
import app.mine.MineInfoUpdater
import app.mine.MineMenuClickHandler
import app.mine.RedDotUpgradeCallback
import app.mine.RefreshHandler
import app.mine.StoragePermissionRequest
import app.mine.UnregisterAccountAction
import app.mine.ui2.MineMenuAdapter
import app.touch.TouchAreaUtils
import app.ui.StackTraceConsumer
import app.ui.ToastUtils
import app.ui.ViewUtils
import app.ui.WechatCustomerService
import app.ui2.CommonDialog
import app.update.UpgradeChecker
import app.ai.ui.DeferredActionRunnable
import com.selbedex.crabapple.R
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentMineBinding
import com.selbedex.crabapple.mine.model.MineMenuModel
import com.selbedex.crabapple.mine.viewmodel.MineViewModel
import com.jakewharton.rxbinding4.view.clicks
import device.sync.DeviceHub
import factory.ViewModelFactory
import java.util.concurrent.TimeUnit
import settingmenu.ChangePasswordConsumer
import settingmenu.LogoutConsumer
import settingmenu.PopupDismissListener
import settingmenu.PrivacyPolicyConsumer
import settingmenu.SettingPopupMenu
import settingmenu.UnregisterAccountConsumer
import user.session.UserSession

class MineFragment : BaseFragment<FragmentMineBinding>(), SettingPopupMenu.Actions {

    /**
     * Scoped to this fragment and created through ViewModelFactory on first access.
     */
    val viewModel : MineViewModel by
        viewModels(factoryProducer={ ViewModelFactory() })

    /**
     * Reading this before initViews assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var settingPopupMenu: SettingPopupMenu

    @JvmField val menuItems = ArrayList<MineMenuModel>()

    override fun createContentBinding(
        inflater: LayoutInflater,
        parent: FrameLayout
    ): FragmentMineBinding {
        return FragmentMineBinding.inflate(inflater, parent, false)
    }

    override fun onViewReady() {
        // Clearing first keeps repeated calls from stacking duplicates of the seven entries.
        menuItems.clear()
        menuItems.add(MineMenuModel(0, R.drawable.ic_address_list, "收货地址"))
        menuItems.add(MineMenuModel(1, R.drawable.ic_shop_order, "商城订单"))
        menuItems.add(MineMenuModel(2, R.drawable.ic_protocol, "用户协议"))
        menuItems.add(MineMenuModel(3, R.drawable.ic_connect_other_platform, "三方平台"))
        // This is the only entry built with a fourth argument, false; the others use the
        // constructor's default.
        menuItems.add(MineMenuModel(4, R.drawable.ic_check_update, "检查更新", false))
        menuItems.add(MineMenuModel(5, R.drawable.ic_comments, "意见反馈"))
        menuItems.add(MineMenuModel(6, R.drawable.ic_about, "关于我们"))

        // The safe call skips notifying while no adapter is set; an adapter attached later reads
        // the already filled list.
        binding.rvMenu.adapter?.notifyDataSetChanged()
        // The check is bound to viewLifecycleOwner, and its callback holds this fragment.
        UpgradeChecker.checkForUpgrade(requireContext(), viewLifecycleOwner, false, RedDotUpgradeCallback(this))
    }

    override fun initViews() {
        binding.tvTitle.text = "我的"
        // 读取当前应用版本名，失败时显示为空
        val context = requireContext()
        // Both failure paths end in an empty string, so a missing package or a null versionName
        // shows "当前版本 V".
        val versionName = try {
            val packageInfo: PackageInfo? = try {
                context.packageManager.getPackageInfo(context.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                null
            }
            packageInfo?.versionName ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        binding.tvVersion.text = "当前版本 V$versionName"

        settingPopupMenu = SettingPopupMenu(requireContext(), this)
        // Tints the setting icon while the popup is up and removes the tint on hide; onShow is
        // called by the click handler below.
        settingPopupMenu.listener = object : SettingPopupMenu.Listener {
            override fun onShow() {
                binding.ivSetting.setColorFilter(Color.parseColor("#4963F4"))
            }
            override fun onHide() {
                binding.ivSetting.colorFilter = null
            }
        }

        // Three columns, so the seven entries lay out as rows of 3, 3 and 1.
        binding.rvMenu.layoutManager = GridLayoutManager(requireContext(), 3)
        // A new MineMenuClickHandler is built for each click.
        binding.rvMenu.adapter = MineMenuAdapter(menuItems) { MineMenuClickHandler(this).invoke(it) }

        // Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed;
        // only MineInfoUpdater is a single instance, the others build a new handler per emission.
        viewModel.userInfo.observe(viewLifecycleOwner, MineInfoUpdater(this))
        viewModel.isLoading.observe(viewLifecycleOwner) { LoginStateHandler(this).invoke(it) }
        viewModel.errorMessage.observe(viewLifecycleOwner) { MessageToastHandler().invoke(it) }
        viewModel.unregisterSuccess.observe(viewLifecycleOwner) { LogoutHandler(this).invoke(it) }
        viewModel.logoutSuccess.observe(viewLifecycleOwner) { RefreshHandler(this).invoke(it) }
    }

    override fun initListeners() {
        binding.ivBack.apply {
            TouchAreaUtils.expandTouchArea(this, ViewUtils.dpToPxInt(10), ViewUtils.dpToPxInt(10))
            // throttleFirst passes the first click and drops the rest for 500 ms: taps at 0, 200
            // and 600 ms pass at 0 and 600. This one consumes the click and does nothing.
            this.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS).subscribe ({
                //这里不提供返回操作
            }, StackTraceConsumer)
        }

        binding.ivSetting.apply {
            this.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe ({
                // 设置菜单已显示时不再弹出
                if (settingPopupMenu.popupWindow?.isShowing == true) {
                    return@subscribe

                }

                // The popup view and its PopupWindow are rebuilt on each opening, replacing the
                // previous reference, so the item click subscriptions below are made again for the
                // new views.
                val popupView = LayoutInflater.from(settingPopupMenu.context).inflate(R.layout.popup_menu_setting, null)
                settingPopupMenu.popupWindow = PopupWindow(
                    popupView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
                ).also {
                    // The last constructor argument makes the window focusable.
                    it.setBackgroundDrawable(null)
                }

                settingPopupMenu.popupWindow?.apply {
                    animationStyle = android.R.style.Animation_Dialog
                    isTouchable = true
                    isFocusable = true
                    // Touches outside dismiss the window, and dismissal goes to
                    // PopupDismissListener.
                    isOutsideTouchable = true
                    setOnDismissListener(PopupDismissListener(settingPopupMenu))
                }

                // findViewById returns null when the layout lacks the id, and the safe call then
                // skips wiring that item.
                popupView.findViewById<LinearLayout>(R.id.layout_privacy_policy)
                    ?.apply {
                        this.clicks()
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(PrivacyPolicyConsumer(this, settingPopupMenu), StackTraceConsumer)
                    }


                //修改密码
                popupView.findViewById<LinearLayout>(R.id.layout_change_password)
                    ?.apply action@ {
                        this.clicks()
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(ChangePasswordConsumer(this, settingPopupMenu), StackTraceConsumer)
                    }
                //退出登录
                popupView.findViewById<LinearLayout>(R.id.layout_logout)
                    ?.apply action@ {
                        this.clicks()
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(LogoutConsumer(this, settingPopupMenu), StackTraceConsumer)
                    }

                //注销账号
                popupView.findViewById<LinearLayout>(R.id.layout_unregister_account)
                    ?.apply action@ {
                        this.clicks()
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(UnregisterAccountConsumer(this, settingPopupMenu), StackTraceConsumer)
                    }


                // Called before showAsDropDown so the icon tint is set as the popup appears.
                settingPopupMenu.listener?.onShow()

                // Offsets are raw pixels: 300 left and 20 down, aligned to the end edge of
                // ivSetting.
                settingPopupMenu.popupWindow?.showAsDropDown(this, -300, 20, Gravity.END)
            }, StackTraceConsumer)
        }

        // All three views open customer service, but each has its own throttle, so taps on
        // different views are not throttled together.
        listOf(binding.viewService, binding.ivService, binding.tvService)
            .forEach { v ->
                v.apply {
                    this.clicks()
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe({
                            WechatCustomerService.openCustomerService(requireContext())
                        }, StackTraceConsumer)
                }
            }

        binding.btnSignIn.apply {
            this.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe({ Navigator("/user/sign").navigation(this@MineFragment) }, StackTraceConsumer)
        }

        binding.tvPointsValue.apply {
            // Both points fields get the same enlarged touch area and open the same route.
            TouchAreaUtils.expandTouchArea(this, ViewUtils.dpToPxInt(15), ViewUtils.dpToPxInt(30))
            this.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe({ Navigator("/user/points").navigation(this@MineFragment) }, StackTraceConsumer)
        }

        binding.tvPointsRecordValue.apply {
            TouchAreaUtils.expandTouchArea(this, ViewUtils.dpToPxInt(15), ViewUtils.dpToPxInt(30))
            this.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe({ Navigator("/user/points").navigation(this@MineFragment) }, StackTraceConsumer)
        }

        binding.ivAvatar.apply {
            this.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe({
                    // A new dialog is built on each click; its camera and gallery choices run
                    // permission-request objects holding this fragment.
                    ImagePickerDialog(requireContext()).apply {
                        cameraCallback = CameraPermissionRequest(this@MineFragment) as Function0<Unit>
                        galleryCallback = StoragePermissionRequest(this@MineFragment) as Function0<Unit>
                        show()
                    }
                }, StackTraceConsumer)
        }

    }

    /**
     * 导航到忘记密码页面
     */
    override fun navigateToForget() {
        // One of the SettingPopupMenu.Actions overrides; it opens the forget route from this
        // fragment.
        Navigator("/forget").navigation(this)
    }

    /**
     * 显示退出登录确认对话框
     */
    override fun showLogoutDialog() {
        // The left button gets no action, and the right one passes the dialog's argument to
        // LogoutAction.
        CommonDialog(requireContext()).apply {
            title = "退出登录"
            content = "您确定退出当前账号吗？"
            leftText = "取消"
            leftClickAction = null
            rightText = "确定"
            rightClickAction = { LogoutAction(this@MineFragment).invoke(it) }
            // widthRatio is set before updateSize so the size is computed with 0.8.
            widthRatio = .8f
            updateSize()
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            show()
        }
    }

    /**
     * 显示注销账号确认对话框
     */
    override fun showUnregisterDialog() {
        // Same dialog setup as the logout confirmation, except that the right button runs
        // UnregisterAccountAction.
        CommonDialog(requireContext()).apply {
            title = "注销账号"
            content = "您确定注销当前账号吗？（处理时效最长不超过15个工作日）"
            leftText = "取消"
            leftClickAction = null
            rightText = "确定"
            rightClickAction = { UnregisterAccountAction(this@MineFragment).invoke(it) }
            widthRatio = .8f
            updateSize()
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            show()
        }
    }


    override fun onResume() {
        super.onResume()
        // Posting runs the action after the current view work; if view is null, nothing is posted.
        view?.post(DeferredActionRunnable(2, this))
    }

    /**
     * 打开隐私政策页面
     */
    override fun openUserProtocol() {
        // The route gets "privacy" under the html_type extra.
        val builder = Navigator("/user/protocol")
        builder.extras.putString("html_type", "privacy")
        builder.navigation(this)
    }

    companion object {

        /**
         * Static so Java code can call it with a fragment. The device hub is closed and the
         * session cleared before any navigation, so both happen even if navigation fails.
         */
        @JvmStatic
        fun openLoginPage(fragmet: MineFragment) {
            DeviceHub.getInstance().close()
            UserSession.clearSession()
            // 优先跳转一键登录，失败时直接启动登录页
            try
            {
                val builder = Navigator("/oneKeyLogin")
                // These flags start the target in a cleared task, so it becomes the root and the
                // earlier screens are dropped.
                builder.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                builder.navigation(fragmet.requireContext())
            }
            catch (e: Exception) {
                // Reached only when the router throws; Class.forName throws ClassNotFoundException
                // if the class is absent, and that exception is not caught here.
                val activityClass =
                    Class.forName("com.selbedex.crabapple.login.LoginActivity")
                // 创建一个Intent来启动该Activity
                val intent = Intent(fragmet.requireContext(), activityClass)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                fragmet.startActivity(intent)
            }
        }
    }

}
