/*
 * Shows the user's orders in a list that can be filtered by status tabs and searched from a text
 * box, with data coming from OrderListViewModel. initViews starts the first load and registers one
 * interceptor on the delete and pay-status router actions, so either action reloads the list.
 * onDestroy removes that same interceptor instance from both actions. Tab clicks go through
 * onTabClicked, which restyles the tabs and asks the view model for the mapped status. Order
 * results, loading state, errors and operation results come back through LiveData observers whose
 * handlers each receive this activity.
 */
package com.selbedex.crabapple.shop.activity

import android.text.TextUtils
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import shop.adapter.OrderAdapter
import com.selbedex.crabapple.base.BaseActivity
import com.selbedex.crabapple.databinding.ActivityOrderListBinding
import com.selbedex.crabapple.shop.model.OrderStatus
import com.selbedex.crabapple.shop.viewmodel.OrderListViewModel
import app.ui.ViewUtils
import factory.ViewModelFactory
import orderlist.ErrorHandler
import orderlist.LoadingHandler
import orderlist.OrderListHandler
import orderlist.SearchWatcher
import orderlist.SuccessHandler
import android.content.Context
import com.therouter.router.Navigator
import com.therouter.router.action.interceptor.ActionInterceptor
import com.therouter.TheRouter
import app.touch.TouchAreaUtils

class OrderListActivity : BaseActivity<ActivityOrderListBinding>() {
    // 使用 by viewModels() 简化 ViewModel 获取
    val viewModel: OrderListViewModel by viewModels { ViewModelFactory() }

    // 订单适配器
    val orderAdapter: OrderAdapter by lazy {
        // The adapter gets an OrderActionHandler built with this activity, so per-order actions
        // lead back to the activity. Because the adapter is lazy, it is created when initData
        // first assigns it to the RecyclerView.
        OrderAdapter(OrderActionHandler(this))
    }

    // Tab映射: TextView -> OrderStatus
    val tabStatusMap by lazy {
        // The keys are the binding's own TextView instances, so a lookup matches the exact view
        // that was clicked. The map is built on first use, which happens after the binding exists.
        mapOf(
            (binding as ActivityOrderListBinding).tabAll to OrderStatus.ALL,
            (binding as ActivityOrderListBinding).tabPaid to OrderStatus.PAID,
            (binding as ActivityOrderListBinding).tabUnpaid to OrderStatus.UNPAID,
            (binding as ActivityOrderListBinding).tabCanceled to OrderStatus.CANCELED
        )
    }

    override fun createBinding(): ActivityOrderListBinding = ActivityOrderListBinding.inflate(layoutInflater)

    // Refreshes the list when an order is deleted or paid elsewhere.
    private val refreshInterceptor = object : ActionInterceptor() {
        override fun handle(context: Context, navigator: Navigator): Boolean {
            // This calls the no-argument getOrderList, the same call initViews makes for the first
            // load, whichever tab is selected at the time.
            viewModel.getOrderList()
            return false
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // 页面销毁时为两个订单路由派发处理任务
        if (!TextUtils.isEmpty("crabapple://action/order/delete")) {
            // Removal has to pass the same refreshInterceptor instance that initViews added, which
            // is why the interceptor is kept in a field rather than created for each call.
            TheRouter.removeActionInterceptor("crabapple://action/order/delete", refreshInterceptor)
        }
        if (!TextUtils.isEmpty("crabapple://action/order/pay_status")) {
            TheRouter.removeActionInterceptor("crabapple://action/order/pay_status", refreshInterceptor)
        }
    }

    override fun initViews() {
        // 初始加载数据
        viewModel.getOrderList()

        // 设置订单操作成功回调，刷新列表
        TheRouter.addActionInterceptor("crabapple://action/order/delete", refreshInterceptor)
        // Both routes share one interceptor, so a delete and a pay-status action trigger the same
        // reload.
        TheRouter.addActionInterceptor("crabapple://action/order/pay_status", refreshInterceptor)
    }

    override fun initData() {
        // 初始化RecyclerView
        (binding as ActivityOrderListBinding).rvOrderList.apply {
            // LinearLayoutManager with only a context lays the orders out as a vertical list.
            layoutManager = LinearLayoutManager(this@OrderListActivity)
            adapter = orderAdapter
        }

        // 初始选中"全部"Tab
        updateTabStyle((binding as ActivityOrderListBinding).tabAll)
    }

    override fun initListeners() {

        // Both extra extents are 10 dp converted to whole pixels by dpToPxInt, so the enlarged hit
        // area scales with screen density.
        TouchAreaUtils.expandTouchArea((binding as ActivityOrderListBinding).ivBack, ViewUtils.dpToPxInt(10), ViewUtils.dpToPxInt(10))

        (binding as ActivityOrderListBinding).ivBack.setOnClickListener {
            finish()
        }

        // Tab点击监听
        (binding as ActivityOrderListBinding).tabAll.setOnClickListener {
            onTabClicked((binding as ActivityOrderListBinding).tabAll)
        }
        (binding as ActivityOrderListBinding).tabPaid.setOnClickListener {
            onTabClicked((binding as ActivityOrderListBinding).tabPaid)
        }
        (binding as ActivityOrderListBinding).tabUnpaid.setOnClickListener {
            onTabClicked((binding as ActivityOrderListBinding).tabUnpaid)
        }
        (binding as ActivityOrderListBinding).tabCanceled.setOnClickListener {
            onTabClicked((binding as ActivityOrderListBinding).tabCanceled)
        }

        // 搜索功能
        (binding as ActivityOrderListBinding).etSearch.addTextChangedListener(SearchWatcher(this))

        // 数据加载观察
        viewModel.orderList.observe(this, Observer(OrderListHandler(this)))
        // Each observer is tied to this activity's lifecycle, so its handler runs only while the
        // activity is at least started, and it is removed when the activity is destroyed.
        viewModel.isLoading.observe(this, Observer(LoadingHandler(this)))
        viewModel.errorMessage.observe(this, Observer(ErrorHandler(this)))
        viewModel.operationSuccess.observe(this, Observer(SuccessHandler(this)))
    }

    /**
     * Tab 点击驱动函数
     */
    fun onTabClicked(tab: TextView) {
        // 1. 更新视觉样式
        updateTabStyle(tab)

        // 2. 获取对应状态并请求数据
        val status = tabStatusMap[tab] ?: OrderStatus.ALL
        // Example: clicking tabUnpaid first makes that tab 16sp and sets the others back to 14sp.
        // The indicator then moves to the tab's left plus its paddingLeft, so left 180 px with
        // padding 12 gives translationX 192. Finally the tab maps to OrderStatus.UNPAID and that
        // list is requested. Any TextView missing from tabStatusMap falls back to ALL.
        viewModel.getOrderList(status)
    }

    /**
     * 更新Tab样式
     */
    fun updateTabStyle(selectedTab: TextView) {
        // 重置所有Tab到默认样式
        (binding as ActivityOrderListBinding).tabAll.textSize = 14f
        (binding as ActivityOrderListBinding).tabPaid.textSize = 14f
        (binding as ActivityOrderListBinding).tabUnpaid.textSize = 14f
        (binding as ActivityOrderListBinding).tabCanceled.textSize = 14f

        // 设置选中Tab样式
        when (selectedTab) {
            (binding as ActivityOrderListBinding).tabAll -> (binding as ActivityOrderListBinding).tabAll.textSize = 16f
            (binding as ActivityOrderListBinding).tabPaid -> (binding as ActivityOrderListBinding).tabPaid.textSize = 16f
            (binding as ActivityOrderListBinding).tabUnpaid -> (binding as ActivityOrderListBinding).tabUnpaid.textSize = 16f
            (binding as ActivityOrderListBinding).tabCanceled -> (binding as ActivityOrderListBinding).tabCanceled.textSize = 16f
        }

        // 更新指示器位置
        (binding as ActivityOrderListBinding).viewIndicator.translationX =
            (selectedTab.left + selectedTab.paddingLeft).toFloat()
    }

}
