/*
 * Shows the user's saved addresses in a RecyclerView and lets them add, manage, swipe-delete or
 * pick one. Data comes from AddressViewModel, and the screen reacts to its LiveData for edit mode,
 * list, loading, errors and success. A router action interceptor reloads the list when the edit
 * page reports success, and onDestroy removes it again. In mode 2, pressing back finishes the page
 * and sends the address at selectedPosition through a router action.
 */
package com.selbedex.crabapple.mine.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import android.content.Context
import com.therouter.router.Navigator
import app.mine.ui.DeleteAddressClickListener
import app.mine.ui.SelectAllCheckListener
import app.mine.ui2.AddressAdapter
import app.mine.ui2.AddressDefaultComparator
import app.touch.TouchAreaUtils
import app.ui.StackTraceConsumer
import app.ui.SwipeDeleteCallback
import app.ui.ViewUtils
import app.ui2.CommonDialog
import com.selbedex.crabapple.R
import com.selbedex.crabapple.base.BaseActivity
import com.selbedex.crabapple.databinding.ActivityAddressListBinding
import com.selbedex.crabapple.mine.model.Address
import com.selbedex.crabapple.mine.viewmodel.AddressViewModel
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit
import com.therouter.router.action.interceptor.ActionInterceptor
import com.therouter.TheRouter
/**
 * 地址列表页面
 */
class AddressListActivity : BaseActivity<ActivityAddressListBinding>() {

    companion object {
        /**
         * Starting value of mode, so the page opens in normal mode (0) unless mode is changed
         * before initData copies it into the view model.
         */
        private const val DEFAULT_VALUE = 0
    }

    val viewModel by viewModels<AddressViewModel>()
    /**
     * Each row action builds a new AddressActionHandler around this activity and hands it the
     * callback argument.
     */
    val addressAdapter by lazy { AddressAdapter { AddressActionHandler(this).invoke(it) } }
    /**
     * Assigned only in initData; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var swipeDeleteHelper: SwipeDeleteCallback<Address>

    // 编辑模式：0-普通模式，1-管理模式，2-选择地址模式
    @JvmField var mode = DEFAULT_VALUE

    // 选择地址模式下当前选中的地址ID
    @JvmField var selectedId: Int? = null
    
    // 当前选中地址在列表中的位置
    @JvmField var selectedPosition: Int = -1

    override fun createBinding() = ActivityAddressListBinding.inflate(layoutInflater)

    /**
     * Holds the exact interceptor instance registered in initListeners so onDestroy can remove
     * that same object.
     */
    private var resultListener: ActionInterceptor? = null
    
    override fun onDestroy() {
        resultListener?.let {
            // Removing it keeps the router from holding the listener, which captures this
            // activity's view model, after destruction.
            TheRouter.removeAllInterceptorForValue(it)
        }
        super.onDestroy()
    }

    override fun initViews() {
        // This only starts the load; rows are drawn by the addressList observer registered in
        // initListeners.
        viewModel.loadAddressList()
    }

    /**
     * mode is copied once here, so it must be set before this runs; later writes to the field do
     * not reach editMode.
     */
    override fun initData() {
        // 设置编辑模式
        viewModel.editMode.value = mode

        // 设置RecyclerView
        binding.rvAddressList.run {
            layoutManager = LinearLayoutManager(this@AddressListActivity)
            adapter = addressAdapter
        }

        // A swipe opens a confirmation dialog: the confirm handler receives the item and its
        // position, while the cancel handler receives only the position.
        swipeDeleteHelper = SwipeDeleteCallback(
            addressAdapter,
            { position: Int, item: Address ->
                val commonDialog = CommonDialog(this).apply {
                    title = "删除地址"
                    content = "确定要删除该地址吗？"
                    DeleteAddressConfirmHandler(this@AddressListActivity, item, position).also {
                        rightText = "确定"
                        rightClickAction = { dialog -> it.invoke(dialog) }
                    }
                    DeleteAddressCancelHandler(this@AddressListActivity, position).also {
                        leftText = "取消"
                        leftClickAction = { dialog -> it.invoke(dialog) }
                    }
                    // With the dialog not cancelable, it can only close through one of its two
                    // buttons, so one handler always runs.
                    setCancelable(false)
                }
                commonDialog.show()
            },
            this
        )

        // Inflated without a parent and assigned before attachTo is called.
        swipeDeleteHelper.deleteView = LayoutInflater.from(swipeDeleteHelper.context)
            .inflate(R.layout.item_swipe_delete, null)

        // If attachTo returns null, this throws IllegalStateException with the given message,
        // failing at setup instead of running without swipe delete.
        checkNotNull(swipeDeleteHelper.attachTo(binding.rvAddressList)) { "AddressList requires legacy delete view mode" }

    }

    override fun initListeners() {

        // 监听编辑页面返回的结果，成功时刷新地址列表
        val listener = object : ActionInterceptor() {
            override fun handle(context: Context, result: Navigator): Boolean {
            // Only a present and true resultStatus extra triggers a reload; a missing key or false
            // leaves the list unchanged.
            if (result.extras.containsKey("resultStatus") && result.extras.getBoolean("resultStatus")) {
                viewModel.loadAddressList()
            }
            return false
            }
        }
        resultListener = listener
        // Keyed on the action path, and paired with the removal in onDestroy.
        TheRouter.addActionInterceptor("crabapple://action/address/edit", listener)

        // 返回按钮点击事件 - 扩大触摸区域
        TouchAreaUtils.expandTouchArea(binding.ivBack, ViewUtils.dpToPxInt(10), ViewUtils.dpToPxInt(10))
        // throttleFirst passes the first tap and drops any others within 500 ms. finish() only
        // schedules closing, so the result code after it still runs.
        binding.ivBack.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
            finish()

            // 如果是选择地址模式，返回时传递当前选中的地址信息
            // 使用addressList LiveData中的当前列表数据
            if (mode == 2) {
                val currentList = viewModel.addressList.value
                // getOrNull makes -1 or an out-of-range index send nothing; for a two-item list
                // with selectedPosition 2, no navigation happens.
                currentList?.getOrNull(selectedPosition)?.let { selectedAddress ->
                    val routeBuilder = Navigator("crabapple://action/address/list")
                    routeBuilder.extras.putParcelable("address", selectedAddress)
                    routeBuilder.navigation()
                }
            }
        }, StackTraceConsumer)

        // 管理按钮点击事件
        binding.tvManage.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
            viewModel.toggleEditMode()
        }, StackTraceConsumer)

        // 完成编辑按钮点击事件
        binding.tvExitManage.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
            viewModel.toggleEditMode()
        }, StackTraceConsumer)

        // 添加地址按钮点击事件，跳转到地址编辑页面
        binding.fabAddAddress.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
            // isEditMode false opens the edit page for a new address, using this activity as the
            // navigation context.
            val routeBuilder = Navigator("/mine/address/edit")
            routeBuilder.extras.putBoolean("isEditMode", false)
            routeBuilder.navigation(this)

        }, StackTraceConsumer)

        // 全选按钮状态变化事件
        binding.cbSelectAll.setOnCheckedChangeListener(SelectAllCheckListener(this))

        // 删除按钮点击事件
        binding.btnDelete.setOnClickListener(DeleteAddressClickListener(this))

        // 观察编辑模式变化
        viewModel.editMode.observe(this) { editMode ->
            when (editMode) {

                // Value 1 shows the management controls. Any other value takes the else branch,
                // where tvManage shows only for 0, so mode 2 also hides it.
                1 -> {
                    // 管理模式 - 显示完成按钮和全选布局，隐藏新增按钮
                    binding.tvManage.visibility = View.GONE
                    binding.tvExitManage.visibility = View.VISIBLE
                    binding.layoutSelectAll.visibility = View.VISIBLE
                    binding.fabAddAddress.visibility = View.GONE
                }

                else -> {
                    // 普通模式 - 隐藏管理相关控件，显示新增按钮
                    binding.tvManage.visibility = if (editMode == 0) View.VISIBLE else View.GONE
                    binding.tvExitManage.visibility = View.GONE
                    binding.layoutSelectAll.visibility = View.GONE
                    binding.fabAddAddress.visibility = View.VISIBLE
                }
            }

            // 更新适配器的选择模式
            addressAdapter.selectMode = editMode
            // A full rebind is used because selectMode affects how every row is drawn.
            addressAdapter.notifyDataSetChanged()

        }

        // 观察地址列表变化
        viewModel.addressList.observe(this) { addresses ->
            // 标记预先选中的地址并记录其位置
            selectedId?.let { id ->
                runCatching {
                    // The position is the index in the unsorted view-model list, matching the list
                    // read on back press. With [A id 3, B id 7] and selectedId 7 it is 1, even if
                    // sorting puts B first. With no match, the old position is kept.
                    val selectedAddress = addresses.find { it.id == id }
                    if (selectedAddress != null) {
                        selectedAddress.isSelected = true
                        selectedPosition = addresses.indexOf(selectedAddress)
                    }
                }
            }
            // The adapter gets a sorted copy of the list; the isSelected flag set above stays on
            // the same Address objects.
            addressAdapter.setList(
                list = addresses.sortedWith(AddressDefaultComparator<Address>()).toMutableList()
            )
        }

        // 观察加载状态变化
        viewModel.isLoading.observe(this) { isLoading ->
            when (isLoading) {
                // true shows the loading indicator, while false or null falls to else and hides
                // it.
                true -> {
                    showLoading(null)
                }

                else -> {
                    hideLoading()
                }
            }
        }

        // 观察错误消息变化
        viewModel.errorMessage.observe(this) { message ->
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }

        // 观察操作成功状态
        viewModel.operationSuccess.observe(this) { success ->
            if (success) {
                // 操作成功时显示提示
                Toast.makeText(this, "操作成功", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
