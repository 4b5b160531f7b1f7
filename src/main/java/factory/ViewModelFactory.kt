/*
 * Creates the shop and mine view models for ViewModelProvider by matching the requested class
 * exactly. Each model gets a freshly built repository: shop models get a ShopRepository, and mine
 * models get a MineRepositoryImpl.
 */
package factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.mine.callback.MineRepositoryImpl
import com.selbedex.crabapple.mine.viewmodel.FeedbackViewModel
import com.selbedex.crabapple.mine.viewmodel.MineViewModel
import com.selbedex.crabapple.mine.viewmodel.ThirdPartyPlatformViewModel
import com.selbedex.crabapple.shop.repository.ShopRepository
import com.selbedex.crabapple.shop.viewmodel.CheckoutViewModel
import com.selbedex.crabapple.shop.viewmodel.ContentViewModel
import com.selbedex.crabapple.shop.viewmodel.OrderDetailViewModel
import com.selbedex.crabapple.shop.viewmodel.OrderListViewModel
import com.selbedex.crabapple.shop.viewmodel.ProductDetailViewModel
import com.selbedex.crabapple.shop.viewmodel.SearchViewModel

/**
 * Builds the shop and mine view models with their repositories.
 */
class ViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // when compares Class objects by equality, so a subclass of a listed model does not match
        // and ends in the IllegalArgumentException. Each call constructs its own repository, so no
        // repository instance is passed to two models.
        val model: ViewModel = when (modelClass) {
            ContentViewModel::class.java -> ContentViewModel(ShopRepository())
            SearchViewModel::class.java -> SearchViewModel(ShopRepository())
            ProductDetailViewModel::class.java -> ProductDetailViewModel(ShopRepository())
            CheckoutViewModel::class.java -> CheckoutViewModel(ShopRepository())
            OrderListViewModel::class.java -> OrderListViewModel(ShopRepository())
            OrderDetailViewModel::class.java -> OrderDetailViewModel(ShopRepository())
            MineViewModel::class.java -> MineViewModel(MineRepositoryImpl())
            FeedbackViewModel::class.java -> FeedbackViewModel(MineRepositoryImpl())
            ThirdPartyPlatformViewModel::class.java -> ThirdPartyPlatformViewModel(MineRepositoryImpl())
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        // The unchecked cast holds because each branch builds exactly the class it matched.
        return model as T
    }
}
