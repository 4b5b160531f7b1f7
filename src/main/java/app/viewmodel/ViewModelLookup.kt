package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import kotlin.reflect.KClass

class ViewModelLookup(val store: ViewModelStore, val factory: ViewModelProvider.Factory, val extras: CreationExtras) {
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> obtainViewModel(key: String, modelClass: KClass<T>): T {
        val existing = store[key]
        // isInstance is false for null, so a missing key and a model of another class both end in
        // creating a new model under this key.
        val isMatch = modelClass.isInstance(existing)
        
        if (isMatch) {
            // A requery factory is told each time a stored model is handed out again, not only
            // when it is first created.
            if (factory is ViewModelProvider.OnRequeryFactory) factory.onRequery(existing!!)
            return existing as T
        }

        // Pass the lookup key on to the factory together with the default extras.
        val modelExtras = MutableCreationExtras(extras)
        modelExtras[ViewModelProvider.VIEW_MODEL_KEY] = key

        // Fall back to the older create overloads when the factory does not implement the newer ones.
        val vm = try {
            factory.create(modelClass, modelExtras)
        } catch (e: AbstractMethodError) {
            try {
                factory.create(modelClass.java, modelExtras)
            } catch (e2: AbstractMethodError) {
                factory.create(modelClass.java)
            }
        }
        
        // Storing under an existing key clears the view model that was there before.
        store.put(key, vm)
        return vm
    }
}
