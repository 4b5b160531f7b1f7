/*
 * Runs a product search screen. When the view is ready, the view model loads recommended products
 * and hot search terms, and observers on its LiveData switch between that browse layout and the
 * search results. Typing in the search box also toggles the browse lists, so two places set
 * visibility: the text watcher and the results observer. Whichever runs last decides what is
 * shown. Picking a hot term writes it into the box and starts a search through the view model,
 * while the loading and error state drive the loading overlay and toast messages.
 */
package com.selbedex.crabapple.shop.fragment

import shop.adapter.HotSearchAdapter
import shop.adapter.RecommendedProductAdapter
import shop.adapter.SearchResultAdapter
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentSearchBinding
import com.selbedex.crabapple.shop.viewmodel.SearchViewModel
import com.selbedex.crabapple.utils.SimpleFlowLayoutLayoutManager
import factory.ViewModelFactory
import app.shop.ui2.SearchClickListener
import app.shop.ui2.SearchEditorActionListener
import app.touch.TouchAreaUtils
import app.ui.ToastUtils
import app.ui.ViewUtils

class SearchFragment : BaseFragment<FragmentSearchBinding>() {
    /**
     * Created lazily through the factory by the viewModels delegate and scoped to this fragment,
     * so all observers and listeners below share one instance.
     */
    val viewModel: SearchViewModel by viewModels { ViewModelFactory() }

    override fun createContentBinding(inflater: LayoutInflater, container: FrameLayout): FragmentSearchBinding {
        return FragmentSearchBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        // 加载推荐商品和热门搜索
        viewModel.loadRecommendedProducts()
        viewModel.loadHotSearches()
    }

    override fun initObservers() {
        // A non-empty list shows the results and hides the browse lists. A new adapter is built on
        // every emission instead of updating the existing one.
        viewModel.searchResults.observe(viewLifecycleOwner) { products ->
            if (products.isNotEmpty()) {
                binding.relatedProductsContainer.visibility = View.VISIBLE
                binding.rvSearchResults.visibility = View.VISIBLE
                // 隐藏推荐商品和热门搜索
                binding.tvRecommendedProducts.visibility = View.GONE
                binding.rvRecommendedProducts.visibility = View.GONE
                binding.tvHotSearches.visibility = View.GONE
                binding.rvHotSearches.visibility = View.GONE

                // 设置搜索结果适配器
                binding.rvSearchResults.adapter = SearchResultAdapter(products) { product ->
                    ProductDetailNavigator(this).invoke(product)
                }
            } else {
                binding.relatedProductsContainer.visibility = View.GONE
                binding.rvSearchResults.visibility = View.GONE
                // 显示推荐商品和热门搜索
                binding.tvRecommendedProducts.visibility = View.VISIBLE
                binding.rvRecommendedProducts.visibility = View.VISIBLE
                binding.tvHotSearches.visibility = View.VISIBLE
                binding.rvHotSearches.visibility = View.VISIBLE

                // 如果没有加载状态且结果为空，显示提示
                if (viewModel.isLoading.value == false) {
                    ToastUtils.show2("未找到相关商品")
                }
            }
        }
        // An empty list leaves any adapter set earlier in place, so this observer never clears the
        // recommended list.
        viewModel.recommendedProducts.observe(viewLifecycleOwner) { products ->
            if (products.isNotEmpty()) {
                binding.rvRecommendedProducts.adapter =
                    RecommendedProductAdapter(products) { product ->
                        // 跳转到商品详情页
                        SearchProductNavigator(this).invoke(product)
                    }
            }
        }

        // The header starts hidden in initViews and is shown here only once at least one term
        // arrives.
        viewModel.hotSearches.observe(viewLifecycleOwner) { searches ->
            if (searches.isNotEmpty()) {
                binding.tvHotSearches.visibility = View.VISIBLE
                binding.rvHotSearches.adapter =
                    HotSearchAdapter(searches) { query ->
                        // 将热词填充到搜索框并触发搜索
                        binding.etSearch.setText(query)
                        viewModel.search(query)
                        // 隐藏键盘
                        hideKeyboard()
                    }
            } else {
                binding.tvHotSearches.visibility = View.GONE
            }
        }

        // Each change of the flag maps directly to showing the overlay, with a null argument, or
        // hiding it.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                showLoading(null)
            } else {
                hideLoading()
            }
        }

        // Empty messages are skipped, so an empty string can stand for no error without producing
        // a toast.
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            if (message.isNotEmpty()) {
                ToastUtils.show2(message)
            }
        }
    }

    override fun initViews() {
        // 热门搜索使用流式布局
        val layoutManager = SimpleFlowLayoutLayoutManager(requireContext())
        // The flow layout manager is set once here, and the hot searches observer only swaps the
        // adapter. The header stays hidden until terms arrive.
        binding.rvHotSearches.layoutManager = layoutManager
        binding.tvHotSearches.visibility = View.GONE
    }

    override fun initListeners() {
        val ivBack = binding.ivBack
        // Enlarges the back button's tap area by 10dp converted to pixels, passed as two values.
        // Tapping it finishes the whole host activity, not just this fragment.
        TouchAreaUtils.expandTouchArea(ivBack,ViewUtils.dpToPxInt(10),ViewUtils.dpToPxInt(10))
        ivBack.setOnClickListener {
            requireActivity().finish()
        }

        // 搜索框回车搜索
        binding.etSearch.setOnEditorActionListener(SearchEditorActionListener(this))

        // 点击搜索按钮
        binding.tvSearch.setOnClickListener(SearchClickListener(this))

        // 搜索框文本变化监听
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Only empty versus non-empty text matters here, and the change position and counts
            // are ignored.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val isEmpty = s.isEmpty()

                if (isEmpty) {
                    // 当文本为空时显示推荐商品和热门搜索
                    binding.tvRecommendedProducts.visibility = View.VISIBLE
                    binding.rvRecommendedProducts.visibility = View.VISIBLE
                    binding.tvHotSearches.visibility = View.VISIBLE
                    binding.rvHotSearches.visibility = View.VISIBLE
                    // Clearing the text hides the results container but leaves the visibility and
                    // adapter of rvSearchResults unchanged.
                    binding.relatedProductsContainer.visibility = View.GONE
                } else {
                    // 当用户开始输入时隐藏推荐商品和热门搜索
                    binding.tvRecommendedProducts.visibility = View.GONE
                    binding.rvRecommendedProducts.visibility = View.GONE
                    binding.tvHotSearches.visibility = View.GONE
                    binding.rvHotSearches.visibility = View.GONE
                }
            }
            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * 隐藏键盘
     */
    fun hideKeyboard() {
        // Asks the input method service to hide the soft keyboard for the search box's window
        // token, with flag 0 for default behaviour.
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
    }

}
