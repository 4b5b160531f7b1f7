/*
 * Lets the user create a new shipping address or change an existing one by collecting a name,
 * phone, region and detail and handing them to AddressEditViewModel. When editMode is set and
 * addressId is present, initViews requests the stored detail, and the addressDetail observer fills
 * the form from it. Saving goes through the checks in the save click handler, then saveAddress;
 * the saveResult observer then navigates with a result and finishes. province, city and county are
 * shared state: both the detail observer and the region picker listener write them, and validation
 * and save-button styling read them. Every text change and region pick recomputes the save
 * button's background.
 */
package com.selbedex.crabapple.mine.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.CheckBox
import android.widget.Toast
import androidx.activity.viewModels
import app.mine.ui.AddressTagCheckListener
import com.selbedex.crabapple.R
import com.selbedex.crabapple.base.BaseActivity
import com.selbedex.crabapple.databinding.ActivityAddressEditBinding
import com.selbedex.crabapple.mine.viewmodel.AddressEditViewModel
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import com.github.gzuliyujiang.wheelpicker.AddressPicker
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity
import com.github.gzuliyujiang.wheelpicker.impl.AssetAddressLoader
import app.region.RegionParser
import com.therouter.router.Navigator
import app.touch.expandTouchArea
import util.RegionHelper
import app.ui.StackTraceConsumer
import app.ui.ToastUtils
import app.ui.dpToPxInt

/**
 * 地址添加/编辑 Activity
 */
class AddressEditActivity : BaseActivity<ActivityAddressEditBinding>() {

    /**
     * Public fields read by initViews and initData; addressId is passed as id to saveAddress as it
     * stands, so it stays null for a new address.
     */
    @JvmField var editMode: Boolean = false          // true=编辑模式, false=新增模式
    @JvmField var addressId: Int? = null             // 编辑模式时的地址ID

    // Region Selection State
    private var province: String? = null
    /**
     * These stay null until a picker selection or a loaded detail sets them, and saving is refused
     * while any of the three is null or blank.
     */
    private var city: String? = null
    private var county: String? = null

    // Phone Formatting State
    private var formatting = false
    /**
     * formatting stops afterTextChanged from acting on its own rewrite of the phone text; deleting
     * records whether the current edit removed characters, so spaces are not reinserted while the
     * user deletes.
     */
    private var deleting = false

    // ViewModel
    private val viewModel: AddressEditViewModel by viewModels()

    // Address Tag State（-1 表示未选择标签）
    @JvmField var selectedTagId: Int = -1

    override fun createBinding(): ActivityAddressEditBinding {
        return ActivityAddressEditBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // Both conditions are required, so edit mode without an id loads nothing and the form
        // stays empty.
        if (editMode && addressId != null) {
            // 编辑模式：加载地址详情
            viewModel.getAddressDetail(addressId!!)
        }
    }

    override fun initData() {
        if (editMode) {
            binding.tvTitle.text = "修改收货地址"
        } else {
            binding.tvTitle.text = "新增收货地址"
        }
    }

    override fun initListeners() {
        // 返回按钮
        binding.ivBack.expandTouchArea(10.dpToPxInt(), 10.dpToPxInt())
        // throttleFirst keeps the first click and drops any others within 500 ms, so a double tap
        // acts once; the save and region buttons use the same window.
        binding.ivBack.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ finish() }, StackTraceConsumer)

        // 保存按钮
        binding.btnSave.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe({
            val name = binding.etName.text.toString().trim()
            // Spaces added by the phone formatter are stripped so the regex sees digits only, e.g.
            // 138 1234 5678 becomes 13812345678.
            val phone = binding.etPhone.text.toString().trim().replace(" ", "")
            val detail = binding.etDetail.text.toString().trim()
            val isDefault = binding.switchDefault.isChecked
            // Both -1 and an id that findViewById cannot find under rgAddressTag give an empty
            // tag.
            val addressTag: String = if (selectedTagId == -1) "" else {
                (binding.rgAddressTag.findViewById<CheckBox>(selectedTagId))?.text?.toString() ?: ""
            }

            // 验证
            when {
                // Checks run in order and only the first failure is shown; each branch returns
                // from the subscribe lambda, so saveAddress is not reached and the !! on the
                // region fields below follow this check.
                name.isBlank() -> {
                    ToastUtils.show2("请输入姓名")
                    return@subscribe
                }
                // Requires exactly 11 digits: a leading 1, a second digit from 3 to 9, then nine
                // more digits.
                !(phone.isNotEmpty() && Pattern.compile("^1[3-9]\\d{9}$").matcher(phone).matches()) -> {
                    ToastUtils.show2("请输入正确的手机号")
                    return@subscribe
                }
                province.isNullOrBlank() || city.isNullOrBlank() || county.isNullOrBlank() -> {
                    ToastUtils.show2("请选择省市区")
                    return@subscribe
                }
                detail.isBlank() -> {
                    ToastUtils.show2("请输入详细地址")
                    return@subscribe
                }
            }

            // 保存
            viewModel.saveAddress(
                name = name,
                phone = phone,
                province = province!!,
                city = city!!,
                county = county!!,
                address = detail,
                isDefault = isDefault,
                id = addressId,
                addressTag = addressTag
            )
        }, StackTraceConsumer)

        // 区域选择
        binding.tvRegion.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe({
            showRegionPickerDialog()
        }, StackTraceConsumer)

        // 监听Loading状态
        viewModel.isLoading.observe(this) { isLoading ->
            if (isLoading) {
                showLoading(null)
            } else {
                hideLoading()
            }
        }

        // 监听保存结果
        viewModel.saveResult.observe(this) { result ->
            if (result.success) {
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show()
                // If the result carries an address, it is sent as the resultAddress parcelable;
                // otherwise only resultStatus is sent. The trailing Unit gives let a non-null
                // value, so the run branch is taken only when the address is null.
                result.address?.let {
                    val route = Navigator("crabapple://action/address/edit")
                    val extras = route.extras
                    extras.putBoolean("resultStatus", true)
                    extras.putParcelable("resultAddress", it)
                    route.navigation()
                    Unit
                } ?: run {
                    val route = Navigator("crabapple://action/address/edit")
                    route.extras.putBoolean("resultStatus", true)
                    route.navigation()
                }
                // finish runs after navigation in both branches.
                finish()
            } else {
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show()
            }
        }

        // 监听错误信息
        viewModel.errorMessage.observe(this) { msg ->
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }

        // 编辑模式时填充已有数据
        viewModel.addressDetail.observe(this) { address ->
            if (address != null) {
                binding.etName.setText(address.name)
                // setText fires the phone TextWatcher, so the displayed number passes through the
                // same spacing logic as typed input.
                binding.etPhone.setText(RegionHelper.formatPhoneDisplay(address.phone))
                binding.etDetail.setText(address.address)
                // isDefault is stored as an int, and only 1 turns the switch on.
                binding.switchDefault.isChecked = address.isDefault == 1
                province = address.province
                city = address.city
                county = address.county
                binding.tvRegion.setText(address.province + " " + address.city + " " + address.county)
                // 恢复已保存的地址标签
                val existingTag = address.addressTag.ifEmpty { null }
                if (existingTag != null) {
                    for (i in 0 until binding.rgAddressTag.childCount) {
                        val child = binding.rgAddressTag.getChildAt(i)
                        // Matching uses the checkbox text, the same text that save sends as
                        // addressTag; the first checkbox with that label wins.
                        if (child is CheckBox && child.text?.toString() == existingTag) {
                            child.isChecked = true
                            selectedTagId = child.id
                            break
                        }
                    }
                }
                // Called here because the region fields have no TextWatcher of their own to
                // refresh the button.
                updateSaveButtonState()
            }
        }

        // 地址标签选择：设置选中状态监听器
        for (i in 0 until binding.rgAddressTag.childCount) {
            val child = binding.rgAddressTag.getChildAt(i)
            if (child is CheckBox) {
                // Each CheckBox gets a listener built from the activity, its index among
                // rgAddressTag's children and the view itself.
                child.setOnCheckedChangeListener(AddressTagCheckListener(this, i, child))
            }
        }

        // 姓名TextWatcher
        binding.etName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSaveButtonState()
            }
        })

        // 手机号TextWatcher（含格式化逻辑）
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // An edit that replaces count characters with fewer (after) is a deletion; a
                // backspace gives count 1 and after 0.
                deleting = count > after
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSaveButtonState()
            }

            override fun afterTextChanged(s: Editable?) {
                // s.replace below fires this watcher again, and this flag makes that nested call
                // return at once.
                if (formatting) return
                if (!deleting && s != null) {
                    formatting = true
                    val phone = s.toString().replace(" ", "")
                    val formatted = StringBuilder()
                    for (i in phone.indices) {
                        // Spaces go before the fourth and eighth digits: 13812345678 becomes 138
                        // 1234 5678, and a partial 13812 becomes 138 12.
                        if (i == 3 || i == 7) {
                            formatted.append(' ')
                        }
                        if (i < phone.length) {
                            formatted.append(phone[i])
                        }
                    }
                    s.replace(0, s.length, formatted)
                    // The whole text was replaced, so the cursor is put at the end no matter where
                    // the user was typing.
                    binding.etPhone.setSelection(s.length)
                    formatting = false
                }
                // Cleared on every pass so the next edit is judged on its own.
                deleting = false
            }
        })

        // 详细地址TextWatcher
        binding.etDetail.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSaveButtonState()
            }
        })
    }

    // ==================== 区域选择 ====================

    private fun showRegionPickerDialog() {
        // Region data comes from the china_address.json asset and is parsed by RegionParser; the
        // picked names go to RegionSelectListener.
        val dialog = AddressPicker(this)
        val parser = RegionParser()
        dialog.setAddressMode(0)
        dialog.setAddressLoader(AssetAddressLoader(dialog.context, "china_address.json"), parser)
        dialog.setOnAddressPickedListener(RegionSelectListener(this))
        dialog.show()
    }

    /**
     * Copies the three picked names into the activity's region state and label, then refreshes the
     * save button; as a nested class it can reach the activity's private fields.
     */
    private class RegionSelectListener(private val activity: AddressEditActivity) :
        OnAddressPickedListener {
        override fun onAddressPicked(region1: ProvinceEntity, region2: CityEntity, region3: CountyEntity) {
            activity.province = region1.name
            activity.city = region2.name
            activity.county = region3.name
            activity.binding.tvRegion.text =
                region1.name + " " + region2.name + " " + region3.name
            activity.updateSaveButtonState()
        }
    }

    private fun updateSaveButtonState() {
        updateSaveButton(this@AddressEditActivity)
    }

    /** 根据输入是否完整切换保存按钮背景 */
    private fun updateSaveButton(activity: AddressEditActivity) {
        val name = activity.binding.etName.text.toString().trim()
        // Here the phone only has to be non-empty; the stricter number rule applies only when
        // saving.
        val phone = activity.binding.etPhone.text.toString().trim()
        val detail = activity.binding.etDetail.text.toString().trim()
        val hasName = name.isNotEmpty()
        val hasPhone = phone.isNotEmpty()
        val hasRegion = !activity.province.isNullOrBlank() &&
                !activity.city.isNullOrBlank() &&
                !activity.county.isNullOrBlank()
        val hasDetail = detail.isNotEmpty()
        // Only the background changes; the button stays clickable, and the save handler runs its
        // own checks.
        activity.binding.btnSave.setBackgroundResource(
            if (hasName && hasPhone && hasRegion && hasDetail)
                R.drawable.btn_rounded_enable_blue_disable_gray
            else
                R.drawable.bg_btn_disable
        )
    }


    /**
     * 简单TextWatcher基类，避免重复实现
     */
    abstract class SimpleTextWatcher : TextWatcher {
        /**
         * Empty defaults, so subclasses override only onTextChanged, as the name and detail
         * watchers do.
         */
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {}
    }
}
