/*
 * Shows a subscription shop screen with a horizontal row of top-level categories, a vertical list
 * of sub-categories and a paged product list, all fed by ContentViewModel. onViewReady asks the
 * view model for categories. The top-level observer builds the horizontal adapter. The
 * sub-category observer builds the vertical adapter and calls loadProducts with its first id.
 * loadProducts swaps in a fresh product adapter and restarts two coroutines: one submits paging
 * data, the other maps load states onto the refresh layout and empty view. The fragment passes
 * itself to handler and listener objects, which reach it through its public members.
 */
package com.selbedex.crabapple.shop.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.therouter.router.Navigator
import app.shop.ui2.CategoryChangeHandler
import app.shop.ui2.CategoryScrollListener
import app.shop.ui2.CategorySelectHandler
import app.task.UiRunnable
import app.touch.TouchAreaUtils
import app.ui.StackTraceConsumer
import app.ui.dpToPxInt
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentContentSubscriptionBinding
import com.selbedex.crabapple.iot.watch.ContentRefreshListener
import com.selbedex.crabapple.shop.viewmodel.ContentViewModel
import com.jakewharton.rxbinding4.view.clicks
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import shop.adapter.SelectableCategoryAdapter
import shop.adapter.SubscriptionProductAdapter
import factory.ViewModelFactory

class ContentFragment : BaseFragment<FragmentContentSubscriptionBinding>() {

    val viewModel: ContentViewModel by viewModels { ViewModelFactory() }

    /**
     * Assigned only when a non-empty top-level list arrives, so updateSelectedCategoryPosition
     * throws UninitializedPropertyAccessException if called before that.
     */
    private lateinit var horizontalCategoryAdapter: SelectableCategoryAdapter
    private lateinit var verticalCategoryAdapter: SelectableCategoryAdapter
    lateinit var productPagingAdapter: SubscriptionProductAdapter
    /**
     * Kept so loadProducts can cancel the previous category's collectors before starting new ones.
     */
    private var pagingJob: Job? = null
    private var loadStateJob: Job? = null

    /**
     * Starts at 1, and the first loadProducts call uses it before any sub-categories arrive. It is
     * then overwritten by the first sub-category's id.
     */
    @JvmField var selectedCategoryId = 1

    override fun createContentBinding(
        inflater: LayoutInflater,
        container: FrameLayout
    ): FragmentContentSubscriptionBinding {
        return FragmentContentSubscriptionBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        viewModel.loadSubscriptionCategories()
    }

    override fun initObservers() {
        viewModel.subscriptionCategoryList.observe(viewLifecycleOwner) { categories ->
            if (categories.isNotEmpty()) {
                binding.let {
                    it.rvHorizontalCategories.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                    horizontalCategoryAdapter = SelectableCategoryAdapter(categories, true) { category, position -> CategorySelectHandler(this).invoke(category, position) }
                    it.rvHorizontalCategories.adapter = horizontalCategoryAdapter
                    it.rvHorizontalCategories.addOnScrollListener(CategoryScrollListener(this))
                    // Posted so it runs after the RecyclerView has laid out its new items.
                    it.rvHorizontalCategories.post(UiRunnable(3, this))
                }
            }
        }

        viewModel.subscriptionSubCategoryList.observe(viewLifecycleOwner) { categories ->
            binding.let {
                it.rvVerticalCategories.layoutManager = LinearLayoutManager(requireContext())
                verticalCategoryAdapter = SelectableCategoryAdapter(categories, false) { category, position -> CategoryChangeHandler(this).invoke(category, position) }
                it.rvVerticalCategories.adapter = verticalCategoryAdapter
                // The first row is marked selected to match the products loaded below for that
                // same entry.
                verticalCategoryAdapter.selectCategory(0)
            }

            if (categories.isNotEmpty()) {
                // For sub-categories with ids 7 and 9, selectedCategoryId becomes 7 and products
                // for 7 replace whatever was loading before.
                selectedCategoryId = categories.first().id

                loadProducts(categories.first().id)
            }
        }

        // Runs while observers are registered, without waiting for category data, so products for
        // the default id start loading at once.
        loadProducts(selectedCategoryId)

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            showToast(message)
        }
    }

    override fun initListeners() {
        binding.let {
            // Grows the back icon's touch target by 10dp in each direction.
            TouchAreaUtils.expandTouchArea(it.ivBack, 10.dpToPxInt(), 10.dpToPxInt())

            // throttleFirst passes the first tap and drops further taps within 500 ms; errors go
            // to StackTraceConsumer instead of crashing.
            it.ivBack.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe({
                    requireActivity().onBackPressed()
                }, StackTraceConsumer)

            it.llSearch.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe({
                    // Request code 2 is passed along with the navigation.
                    Navigator("/search/SearchActivity")
                        .navigation(requireActivity(), 2)
                }, StackTraceConsumer)
        }
    }

    // Highlights the last horizontal category while it is only partly visible.
    fun updateSelectedCategoryPosition(recyclerView: RecyclerView) {
        // The cast relies on the LinearLayoutManager installed when the horizontal list was set
        // up.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()

        // If items 0 to 3 are fully visible and item 4 is cut off, 4 > 3 and item 4 gets
        // highlighted. When every visible item fits, both positions match and any highlight is
        // cleared; an empty list gives -1 for both and takes the clearing branch.
        if (lastVisibleItemPosition > lastCompletelyVisibleItemPosition) {
            val oldIndex = horizontalCategoryAdapter.highlightedPosition
            if (oldIndex != lastVisibleItemPosition) {
                horizontalCategoryAdapter.highlightedPosition = lastVisibleItemPosition

                // Both the old and the new row are rebound, so one loses the highlight and the
                // other gains it.
                if (oldIndex != -1) {
                    horizontalCategoryAdapter.notifyItemChanged(oldIndex)
                }
                if (lastVisibleItemPosition != -1) {
                    horizontalCategoryAdapter.notifyItemChanged(lastVisibleItemPosition)
                }
            }
        } else {
            val oldIndex = horizontalCategoryAdapter.highlightedPosition
            if (oldIndex != -1) {
                horizontalCategoryAdapter.highlightedPosition = -1

                if (oldIndex != -1) {
                    horizontalCategoryAdapter.notifyItemChanged(oldIndex)
                }
            }
        }
    }

    fun loadProducts(categoryId: Int) {
        // A new adapter per call means items from the previous category never show under the new
        // one.
        productPagingAdapter = SubscriptionProductAdapter(0).apply {
            onProductClick = { product ->
                val routeBuilder = Navigator("/shop/product/detail")
                routeBuilder.extras.putString("product_id", product.code)
                routeBuilder.navigation(this@ContentFragment)
            }
        }

        binding.rvProducts.layoutManager = LinearLayoutManager(requireContext())
        binding.rvProducts.adapter = productPagingAdapter

        pagingJob?.cancel()
        loadStateJob?.cancel()
        // Launched in the view lifecycle scope, so collection stops when the fragment's view is
        // destroyed.
        pagingJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadSubscriptionProductsPaging(categoryId).collect { pagingData ->
                productPagingAdapter.submitData(pagingData)
            }
        }

        loadStateJob = viewLifecycleOwner.lifecycleScope.launch {
            // The refresh state drives the pull-to-refresh indicator and the empty view; the
            // append state drives the load-more footer.
            productPagingAdapter.loadStateFlow.collect { loadStates ->
                when (loadStates.refresh) {
                    is LoadState.Loading -> {
                        // The indicator is ended as soon as loading starts, and the empty view is
                        // hidden while data is pending.
                        binding.smartRefreshLayout.finishRefresh(true)
                        binding.layoutEmpty.visibility = View.GONE
                    }

                    is LoadState.NotLoading -> {
                        binding.smartRefreshLayout.finishRefresh(true)

                        // The empty view appears only when a finished load produced zero items.
                        if (productPagingAdapter.itemCount == 0) {
                            binding.layoutEmpty.visibility = View.VISIBLE
                        } else {
                            binding.layoutEmpty.visibility = View.GONE
                        }
                    }

                    is LoadState.Error -> {
                        // A failed refresh keeps any items already shown; the empty view appears
                        // only if there are none.
                        binding.smartRefreshLayout.finishRefresh(false)

                        if (productPagingAdapter.itemCount == 0) {
                            binding.layoutEmpty.visibility = View.VISIBLE
                        } else {
                            binding.layoutEmpty.visibility = View.GONE
                        }
                    }
                }

                // Append Loading falls into else and changes nothing; only finished or failed
                // appends end the load-more footer.
                when (val append = loadStates.append) {
                    is LoadState.NotLoading -> {
                        if (append.endOfPaginationReached) {
                            // Switches the footer to its no-more-data state once the last page is
                            // reached.
                            binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.smartRefreshLayout.finishLoadMore(true)
                        }
                    }

                    is LoadState.Error -> {
                        binding.smartRefreshLayout.finishLoadMore(false)
                    }

                    else -> {}
                }
            }
        }

        // Set again on every loadProducts call, replacing the listeners from the previous
        // category.
        binding.smartRefreshLayout.setOnRefreshListener(ContentRefreshListener(this))
        binding.smartRefreshLayout.setOnLoadMoreListener { }
    }
}
