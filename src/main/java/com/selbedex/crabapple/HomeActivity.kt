/*
 * Hosts the bottom-tab home screen and keeps one fragment per tab alive, switching tabs by hiding
 * and showing fragments instead of replacing them. Throttled tab clicks and the public
 * switchFragment and restoreLastFragment methods all lead into the companion's showFragment. It
 * updates the tab highlight through updateTabSelection, hides the current fragment and shows the
 * target in one transaction with lifecycle caps, and records the current and previous fragment
 * classes. Fragments are found again by the simple name of the requested class, used as their tag.
 * A LiveData flag in the view model controls whether the bottom bar is shown.
 */
package com.selbedex.crabapple

import android.graphics.Color
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.selbedex.crabapple.ai.fragment.AiAssistantFragment
import com.selbedex.crabapple.base.BaseActivity
import com.selbedex.crabapple.databinding.ActivityHomeBinding
import com.selbedex.crabapple.iot.fragment.DeviceFragment
import com.selbedex.crabapple.iot.fragment.HealthHomeFragment
import com.selbedex.crabapple.iot.viewmodel.MainViewModel
import com.selbedex.crabapple.mine.fragment.MineFragment
import com.selbedex.crabapple.shop.fragment.ContentFragment
import com.selbedex.crabapple.shop.fragment.ShopFragment
import com.jakewharton.rxbinding4.view.clicks
import app.update.UpgradeChecker
import app.update.UpgradeCallback
import java.util.concurrent.TimeUnit

class HomeActivity : BaseActivity<ViewBinding>() {

    private val viewModel: MainViewModel by viewModels()
    /**
     * Time in epoch milliseconds of the last back press that showed the exit prompt; it starts at
     * 0, so the first press always prompts.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Class whose fragment is on screen, or null before the first showFragment; its simple name is
     * the tag used to find the fragment to hide.
     */
    private var currentFragmentClass: Class<*>? = null
    /**
     * Only overwritten by showFragment calls with addToBackStack false, so restoreLastFragment
     * leaves it unchanged.
     */
    private var previousFragmentClass: Class<*>? = null // 保存上一个 Tab 的 Fragment 类名
    /**
     * -1 means no tab is highlighted yet, so the first updateTabSelection call skips the reset
     * step; real tabs are 0 to 4.
     */
    private var selectedTab: Int = -1

    companion object {
        private const val DEFAULT_TAB = 0

        /**
         * addToBackStack only decides whether previousFragmentClass is overwritten, and no back
         * stack entry is added; a null tab leaves the highlight untouched.
         */
        private fun showFragment(
            activity: HomeActivity,
            fragmentClass: Class<*>,
            addToBackStack: Boolean = false,
            tab: Int? = null
        ) {
            val tag = fragmentClass.simpleName

            // Every call shows the bottom bar, even when the target is already visible.
            activity.viewModel.showBottomTab.value = true

            // Reselecting the visible class only refreshes the highlight: no transaction runs and
            // previousFragmentClass keeps its value.
            if (fragmentClass == activity.currentFragmentClass) {
                tab?.let { activity.updateTabSelection(it) }
                return
            }

            // 如果是 Tab 切换，先更新 UI
            tab?.let { activity.updateTabSelection(it) }

            // 非回退栈操作时更新上一个 Fragment 记录
            if (!addToBackStack) {
                // Example: Home then Device sets this to HealthHomeFragment, and
                // restoreLastFragment then shows Home without changing it.
                activity.previousFragmentClass = activity.currentFragmentClass
            }

            // 获取或创建目标 Fragment
            var targetFragment = activity.supportFragmentManager.findFragmentByTag(tag)
            // Hide and show go into one transaction so they apply together.
            val transaction = activity.supportFragmentManager.beginTransaction()

            // 隐藏当前 Fragment（如果存在且不同）
            activity.currentFragmentClass?.let { currentClass ->
                val currentTag = currentClass.simpleName
                val currentFragment = activity.supportFragmentManager.findFragmentByTag(currentTag)
                if (currentFragment != null && currentFragment != targetFragment) {
                    transaction.hide(currentFragment)
                    transaction.setMaxLifecycle(currentFragment, Lifecycle.State.STARTED)
                }
            }

            // 创建或显示目标 Fragment
            if (targetFragment == null) {
                // Requests for ShopFragment create a ContentFragment stored under the tag
                // "ShopFragment", so later lookups by ShopFragment reuse it; any other class gets
                // a HealthHomeFragment under that class's tag.
                targetFragment = when (fragmentClass) {
                    HealthHomeFragment::class.java -> HealthHomeFragment()
                    DeviceFragment::class.java -> DeviceFragment()
                    AiAssistantFragment::class.java -> AiAssistantFragment()
                    ShopFragment::class.java -> ContentFragment()
                    MineFragment::class.java -> MineFragment()
                    else -> HealthHomeFragment() // 默认首页
                }
                transaction.add(R.id.container, targetFragment, tag)
            } else {
                transaction.show(targetFragment)
            }

            transaction.setMaxLifecycle(targetFragment, Lifecycle.State.RESUMED)

            // 执行事务，处理状态保存问题
            if (activity.supportFragmentManager.isStateSaved) {
                transaction.commitAllowingStateLoss()
            } else {
                try {
                    transaction.commit()
                } catch (e: IllegalStateException) {
                    transaction.commitAllowingStateLoss()
                }
            }

            // Stores the requested class, not the class of the created instance, so ShopFragment
            // stays the key for the ContentFragment.
            activity.currentFragmentClass = fragmentClass
        }
    }

    override fun createBinding(): ViewBinding {
        return ActivityHomeBinding.inflate(layoutInflater)
    }

    /**
     * A press more than 2000 ms after the last prompt shows a toast and restarts the window; a
     * press within it calls finishAffinity. Example: a prompt at t=10000 and a press at 11500
     * (diff 1500) exits, but a press at 12500 prompts again. super is never called.
     */
    override fun onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show()
            lastBackPressTime = System.currentTimeMillis()
        } else {
            finishAffinity()
        }
    }

    override fun initData() {
        // 初始化观察者
        viewModel.showBottomTab.observe(this, BottomTabVisibilityObserver(this)::invoke)

        // 直接为每个 Tab 设置点击事件
        val debounceTime = 500L // 防抖间隔时间（毫秒）
        (getBinding() as ActivityHomeBinding).contentMain.tabHome.clicks()
            .throttleFirst(debounceTime, TimeUnit.MILLISECONDS)
            .subscribe(
                { showFragment(this, HealthHomeFragment::class.java, false, 0) },
                {})

        (getBinding() as ActivityHomeBinding).contentMain.tabDevice.clicks()
            .throttleFirst(debounceTime, TimeUnit.MILLISECONDS)
            .subscribe({ showFragment(this, DeviceFragment::class.java, false, 1) }, {})

        (getBinding() as ActivityHomeBinding).contentMain.tabAi.clicks()
            .throttleFirst(debounceTime, TimeUnit.MILLISECONDS)
            .subscribe({ showFragment(this, AiAssistantFragment::class.java, false, 2) }, {})

        (getBinding() as ActivityHomeBinding).contentMain.tabContent.clicks()
            .throttleFirst(debounceTime, TimeUnit.MILLISECONDS)
            .subscribe({ showFragment(this, ShopFragment::class.java, false, 3) }, {})

        (getBinding() as ActivityHomeBinding).contentMain.tabMine.clicks()
            .throttleFirst(debounceTime, TimeUnit.MILLISECONDS)
            .subscribe({ showFragment(this, MineFragment::class.java, false, 4) }, {})

        (getBinding() as ActivityHomeBinding).contentMain.tabHome.performClick()
        UpgradeChecker.checkForUpgrade(this, null, false, UpgradeCallback(this))
    }

    /**
     * Example: with previous DeviceFragment, tab 1 is highlighted here, since no tab is passed to
     * showFragment, and DeviceFragment is shown; a null or unlisted class falls back to tab 0.
     */
    fun restoreLastFragment() {
        val fragmentClass = previousFragmentClass ?: HealthHomeFragment::class.java
        val tab = when (fragmentClass) {
            HealthHomeFragment::class.java -> 0
            DeviceFragment::class.java -> 1
            AiAssistantFragment::class.java -> 2
            ShopFragment::class.java -> 3
            MineFragment::class.java -> 4
            else -> 0
        }
        updateTabSelection(tab)
        showFragment(this, fragmentClass, addToBackStack = true)
    }

    /**
     * Returns at once when the tab is already selected. Otherwise it resets the old tab to its
     * plain icon and gray text, then gives the new tab its selected icon and a fixed text color.
     * An index outside 0 to 4 changes no views but is still stored.
     */
    fun updateTabSelection(tab: Int) {
        if (selectedTab == tab) return

        val binding = getBinding() as ActivityHomeBinding
        // 缓存资源引用以优化查找
        val resources = resources

        // 重置之前选中的 Tab
        if (selectedTab >= 0) {
            when (selectedTab) {
                0 -> {
                    binding.contentMain.ivTabHome.setImageResource(R.drawable.ic_tab_home)
                    binding.contentMain.tvTabHome.setTextColor(resources.getColor(R.color.gray))
                }
                1 -> {
                    binding.contentMain.ivTabDevice.setImageResource(R.drawable.ic_tab_device)
                    binding.contentMain.tvTabDevice.setTextColor(resources.getColor(R.color.gray))
                }
                2 -> {
                    binding.contentMain.ivTabAi.setImageResource(R.drawable.ic_tab_ai)
                    binding.contentMain.tvTabAi.setTextColor(resources.getColor(R.color.gray))
                }
                3 -> {
                    binding.contentMain.ivTabContent.setImageResource(R.drawable.ic_tab_content)
                    binding.contentMain.tvTabContent.setTextColor(resources.getColor(R.color.gray))
                }
                4 -> {
                    binding.contentMain.ivTabMine.setImageResource(R.drawable.ic_tab_mine)
                    binding.contentMain.tvTabMine.setTextColor(resources.getColor(R.color.gray))
                }
            }
        }

        // 选中新的 Tab
        when (tab) {
            0 -> {
                binding.contentMain.ivTabHome.setImageResource(R.drawable.ic_tab_home_selected)
                binding.contentMain.tvTabHome.setTextColor(Color.parseColor("#343965"))
            }
            1 -> {
                binding.contentMain.ivTabDevice.setImageResource(R.drawable.ic_tab_device_selected)
                binding.contentMain.tvTabDevice.setTextColor(Color.parseColor("#343965"))
            }
            2 -> {
                binding.contentMain.ivTabAi.setImageResource(R.drawable.ic_tab_ai_selected)
                binding.contentMain.tvTabAi.setTextColor(Color.parseColor("#343965"))
            }
            3 -> {
                binding.contentMain.ivTabContent.setImageResource(R.drawable.ic_tab_content_selected)
                binding.contentMain.tvTabContent.setTextColor(Color.parseColor("#343965"))
            }
            4 -> {
                binding.contentMain.ivTabMine.setImageResource(R.mipmap.ic_tab_mine_selected)
                binding.contentMain.tvTabMine.setTextColor(Color.parseColor("#343965"))
            }
        }
        selectedTab = tab
    }

    /**
     * Entry point for other code; addToBackStack is false, so the visible class becomes
     * previousFragmentClass.
     */
    fun switchFragment(tab: Int, fragmentClass: Class<*>) {
        showFragment(this, fragmentClass, tab = tab)
    }

    /**
     * Expects non-null values; a null would throw NullPointerException from the !!. GONE also
     * frees the bar's layout space.
     */
    private class BottomTabVisibilityObserver(private val activity: HomeActivity) :
        (Boolean?) -> Unit {
        override fun invoke(value: Boolean?) {
            (activity.getBinding() as ActivityHomeBinding).contentMain.layoutBottomTab.visibility =
                if (value!!) android.view.View.VISIBLE else android.view.View.GONE
        }
    }
}
