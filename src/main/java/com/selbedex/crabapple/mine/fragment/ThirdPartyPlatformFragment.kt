/*
 * Shows a list of third-party platforms, each with a button that binds or unbinds it, all driven
 * by a view model. Loading starts once the view is ready, and the results arrive through LiveData
 * observers that fill five fixed item layouts by list position. Each action button reads the
 * platform at the same position from the view model's current list at click time. It then calls
 * bind or unbind depending on that platform's bound flag. Loading state and error messages from
 * the view model are shown as a loading overlay and toasts.
 */
package com.selbedex.crabapple.mine.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.touch.TouchAreaUtils
import app.ui.StackTraceConsumer
import app.ui.ToastUtils
import app.ui.ViewUtils
import factory.ViewModelFactory
import com.selbedex.crabapple.R
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentThirdPartyPlatformBinding
import com.selbedex.crabapple.databinding.ItemThirdPartyPlatformBinding
import com.selbedex.crabapple.mine.model.ThirdPartyPlatformModel
import com.selbedex.crabapple.mine.viewmodel.ThirdPartyPlatformViewModel
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

class ThirdPartyPlatformFragment : BaseFragment<FragmentThirdPartyPlatformBinding>() {

    /**
     * Created through ViewModelFactory and scoped to this fragment, so it survives configuration
     * changes while the fragment stays alive.
     */
    private val viewModel: ThirdPartyPlatformViewModel by viewModels { ViewModelFactory() }

    override fun createContentBinding(
        inflater: LayoutInflater,
        root: FrameLayout
    ): FragmentThirdPartyPlatformBinding {
        return FragmentThirdPartyPlatformBinding.inflate(inflater, root, false)
    }

    override fun onViewReady() {
        // Only triggers the load; the UI updates arrive later through the observers registered in
        // initObservers.
        viewModel.loadThirdPartyPlatforms()
    }

    override fun initObservers() {
        viewModel.platforms.observe(viewLifecycleOwner) { platforms ->
            binding.llPlatformList.visibility = if (platforms.isEmpty()) View.GONE else View.VISIBLE
            // An empty list hides the container and skips binding, so item views keep whatever
            // they showed before.
            if (platforms.isNotEmpty()) {
                // Positions map to fixed slots: index 0 fills the first include, up to index 4 in
                // the last. Items past index 4 are never shown. With three items, the last two
                // slots are left as they were.
                platforms.getOrNull(0)?.let { bindPlatformItem(binding.includeNetease, it) }
                platforms.getOrNull(1)?.let { bindPlatformItem(binding.includeQqMusic, it) }
                platforms.getOrNull(2)?.let { bindPlatformItem(binding.includeXimalaya, it) }
                platforms.getOrNull(3)?.let { bindPlatformItem(binding.includeSkyworth, it) }
                platforms.getOrNull(4)?.let { bindPlatformItem(binding.includeTcl, it) }
            }
        }

        // True shows the base class loading overlay and false hides it, so each change in loading
        // state toggles it once.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                showLoading(null)
            } else {
                hideLoading()
            }
        }

        // Every emitted message becomes one toast.
        viewModel.errorMessage.observe(viewLifecycleOwner) { errorMsg ->
            ToastUtils.show2(errorMsg)
        }
    }

    override fun initViews() {
        binding.tvTitle.text = "连接第三方平台"
    }

    override fun initListeners() {
        // Enlarges the back button's tap area by 10 dp values converted to pixels, so a small icon
        // is easier to hit.
        TouchAreaUtils.expandTouchArea(binding.btnBack, ViewUtils.dpToPxInt(10), ViewUtils.dpToPxInt(10))
        // throttleFirst lets the first click in each 500 ms window through and drops the rest,
        // which prevents repeated finish calls. Stream errors go to StackTraceConsumer.
        binding.btnBack.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({
                requireActivity().finish()
            }, StackTraceConsumer)

        binding.includeNetease.btnAction.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({
                // Reads the current list when clicked, not when bound. If the list is null or
                // shorter than the slot index, the click does nothing. Otherwise the bound flag
                // chooses unbind or bind for that platform id.
                viewModel.platforms.value?.getOrNull(0)?.let { platform ->
                    if (platform.isBound) {
                        viewModel.unbindPlatform(platform.id)
                    } else {
                        viewModel.bindPlatform(platform.id)
                    }
                }
            }, StackTraceConsumer)

        binding.includeQqMusic.btnAction.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({
                viewModel.platforms.value?.getOrNull(1)?.let { platform ->
                    if (platform.isBound) {
                        viewModel.unbindPlatform(platform.id)
                    } else {
                        viewModel.bindPlatform(platform.id)
                    }
                }
            }, StackTraceConsumer)

        binding.includeXimalaya.btnAction.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({
                viewModel.platforms.value?.getOrNull(2)?.let { platform ->
                    if (platform.isBound) {
                        viewModel.unbindPlatform(platform.id)
                    } else {
                        viewModel.bindPlatform(platform.id)
                    }
                }
            }, StackTraceConsumer)

        binding.includeSkyworth.btnAction.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({
                viewModel.platforms.value?.getOrNull(3)?.let { platform ->
                    if (platform.isBound) {
                        viewModel.unbindPlatform(platform.id)
                    } else {
                        viewModel.bindPlatform(platform.id)
                    }
                }
            }, StackTraceConsumer)

        // Same toggle as the other buttons, for index 4, the last slot that has a layout.
        binding.includeTcl.btnAction.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({
                viewModel.platforms.value?.getOrNull(4)?.let { platform ->
                    if (platform.isBound) {
                        viewModel.unbindPlatform(platform.id)
                    } else {
                        viewModel.bindPlatform(platform.id)
                    }
                }
            }, StackTraceConsumer)
    }

    /**
     * Writes the icon, name and description, then styles the action button from isBound alone. The
     * same model therefore always gives the same appearance, whatever the item showed before.
     */
    private fun bindPlatformItem(
        binding: ItemThirdPartyPlatformBinding,
        platform: ThirdPartyPlatformModel
    ) {
        binding.ivPlatformIcon.setImageResource(platform.iconResId)
        binding.tvPlatformName.text = platform.name
        binding.tvPlatformDescription.text = platform.description
        // A bound platform gets the unbind label with a gray border and text. An unbound one gets
        // the bind label in blue, matching the action that a click will trigger.
        binding.btnAction.text = if (platform.isBound) "去解绑" else "去绑定"
        binding.btnAction.background = ContextCompat.getDrawable(
            requireContext(),
            if (platform.isBound) R.drawable.shape_rounded_gray_border else R.drawable.shape_rounded_blue_border
        )
        binding.btnAction.setTextColor(ContextCompat.getColor(
            requireContext(),
            if (platform.isBound) R.color.gray else R.color.blue
        ))
    }
}
