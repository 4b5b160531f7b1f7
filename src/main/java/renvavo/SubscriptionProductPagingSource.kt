/*
 * Feeds callback-based subscription product loading from ShopApi into Paging's suspend load. load
 * caps the requested size at 10, starts the request, and waits on a latch on an IO thread until
 * one callback fires. It then turns the result into a Page or an Error. Keys are 1-based page
 * numbers, and getRefreshKey recovers the anchor's page from its neighbouring keys.
 */
package renvavo

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.login.network.ResultCallback
import app.shop.api.ShopApi
import com.selbedex.crabapple.shop.model.Product
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubscriptionProductPagingSource(
    private val repository: ShopApi,
    private val pageSize: Int
) : PagingSource<Int, Product>() { // Int 是页码类型（Key），Product 是数据类型

    // 此处代表最大分页数据
    private val maxPageSize = 10


    override fun getRefreshKey(state: PagingState<Int, Product>): Int? {
        // Example: an anchor page with prevKey 2 gives 3, and a first page with prevKey null and
        // nextKey 2 gives 1. With no anchor, the result is null.
        return state.anchorPosition?.let { anchorPosition ->
            // 尝试获取锚点所在页
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // 优先使用prevKey，其次使用nextKey（处理第一页没有prevKey的情况）
            anchorPage?.prevKey?.plus(1)
                ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Product> {
        return try {
            // A null key means the initial load, so paging starts at page 1.
            val currentPage = params.key ?: 1 // 首次加载页码为 1
            // 限制最大每页数量为10
            val loadSize = if (params.loadSize > maxPageSize) maxPageSize else params.loadSize

            // 创建CountDownLatch等待异步回调
            val latch = CountDownLatch(1)
            
            // 使用AtomicReference来存储结果
            val productsRef = AtomicReference<List<Product>>()
            // The callbacks may run on another thread; the latch countdown makes their writes
            // visible after await returns.
            val errorRef = AtomicReference<Throwable>()
            
            // 调用Repository的方法，传入自定义回调
            repository.loadSubscriptionProducts(
                currentPage + 0,
                loadSize,
                pageSize,
                object : ResultCallback<List<Product>> {
                    override fun onSuccess(data: List<Product>) {
                        productsRef.set(data)
                        latch.countDown()
                    }

                    override fun onError(code: Int, errorMsg: String) {
                        errorRef.set(Exception(errorMsg))
                        latch.countDown()
                    }
                }
            )

            // 等待异步回调完成
            withContext(Dispatchers.IO) {
                // The blocking wait runs on IO so the coroutine's own dispatcher thread is not
                // held.
                latch.await()
            }
            
            // 检查是否有错误
            val error = errorRef.get()
            // An error takes priority over any data.
            if (error != null) {
                return LoadResult.Error(error)
            }
            
            // Success with null data is still reported as a failure.
            val products = productsRef.get()
                ?: return LoadResult.Error(Exception("网络异常，加载失败"))

            // Each product's image becomes the first imageList entry, or an empty string when the
            // list is null or empty.
            val newProducts = products.map {product->
                val image = product.imageList?.getOrNull(0)?:""
                return@map product.copy(
                    image = image)
            }

            val prevKey = if (currentPage == 1) null else currentPage - 1
            // A short page ends paging. With loadSize 10, 7 items give nextKey null, while 10
            // items give currentPage + 1.
            val nextKey = if (newProducts.size < loadSize) null else currentPage + 1

            LoadResult.Page(
                data = newProducts,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            // Exceptions from the request or the mapping become an Error result instead of
            // propagating.
            LoadResult.Error(e)
        }
    }
}
