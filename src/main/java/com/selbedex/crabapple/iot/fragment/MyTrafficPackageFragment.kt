/*
 * Shows the traffic packages ordered for a device in a RecyclerView, with a text shown in place of
 * an empty list. initViews attaches the adapter once, initObservers ties the view model's LiveData
 * to the list and hands the loading and error streams to their own observers, and onViewReady
 * starts the load. Results reach the screen only through those observers, never as a return value
 * of the load call.
 */
package com.selbedex.crabapple.iot.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.touch.TouchAreaUtils
import app.ui.handlers.ActionClickListener2
import app.ui3.TrafficPackageAdapter
import app.viewmodels.factory.TrafficViewModelFactory
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentMyPackageBinding
import com.selbedex.crabapple.iot.viewmodel.TrafficViewModel

/**
 * 我的流量套餐：设备 eSIM 已订购的套餐列表，无套餐时显示空提示。
 */
class MyTrafficPackageFragment : BaseFragment<FragmentMyPackageBinding>() {

    /**
     * Created lazily through the factory and scoped to this fragment.
     */
    val viewModel: TrafficViewModel by viewModels { TrafficViewModelFactory() }

    private val packageAdapter = TrafficPackageAdapter()

    override fun createContentBinding(inflater: LayoutInflater, container: FrameLayout): FragmentMyPackageBinding =
        FragmentMyPackageBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding.rvTrafficPackages.layoutManager = LinearLayoutManager(requireContext())
        binding.rvTrafficPackages.adapter = packageAdapter
    }

    override fun initListeners() {
        TouchAreaUtils.expandTouchArea(binding.ivBack, 15, 15)
        binding.ivBack.setOnClickListener(ActionClickListener2(1, this))
    }

    override fun initObservers() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed and the latest
        // value is delivered again to a recreated view.
        viewModel.orderedESimPackage.observe(viewLifecycleOwner) { list ->
            val packages = list.orEmpty()
            packageAdapter.setList(packages)
            binding.tvNoTrafficPackage.visibility = if (packages.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.isLoading.observe(viewLifecycleOwner, MyTrafficPackageObserver(this))
        viewModel.errorMessage.observe(viewLifecycleOwner, MyTrafficToastObserver())
    }

    override fun onViewReady() {
        // A missing arguments bundle or key becomes an empty string, so the request is made even
        // then.
        viewModel.loadOrderedTrafficPackages(arguments?.getString("").orEmpty(), arguments?.getString("supplier").orEmpty())
    }
}
