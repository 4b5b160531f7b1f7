/*
 * Ties RxJava disposables to an Android LifecycleOwner so that work started by a screen is
 * disposed when that screen is destroyed. Each owner gets one CompositeDisposable in a shared map,
 * created on first use. addDisposable also registers a destroy observer that calls
 * clearDisposables and then unregisters itself. The Activity, Fragment and View overloads all
 * route into the LifecycleOwner version.
 */
package com.selbedex.crabapple.network;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

object LifecycleHelper {

    private const val TAG = "LifecycleHelper"
    private val lifecycleDisposableMap: MutableMap<LifecycleOwner, CompositeDisposable> = mutableMapOf()

    fun addDisposable(lifecycleOwner: LifecycleOwner, disposable: Disposable) {
        // A destroyed owner gets its disposable disposed at once, and no map entry or observer is
        // created for it.
        if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            disposable.dispose()
            return
        }
        lifecycleDisposableMap.getOrPut(lifecycleOwner) {
            CompositeDisposable()
        }.add(disposable)

        // 监听生命周期
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                clearDisposables(owner)
                owner.lifecycle.removeObserver(this)
            }
        })
    }

    fun clearDisposables(lifecycleOwner: LifecycleOwner) {
        // remove returns null when the owner has no entry, so a second call does nothing.
        lifecycleDisposableMap.remove(lifecycleOwner)?.dispose()
    }

    fun clearAllDisposables() {
        lifecycleDisposableMap.values.forEach { it.dispose() }
        lifecycleDisposableMap.clear()
    }

    fun getCompositeDisposable(lifecycleOwner: LifecycleOwner): CompositeDisposable {
        // No destroy observer is registered here, so an owner seen only through this method keeps
        // its entry until a clear method runs.
        return lifecycleDisposableMap.getOrPut(lifecycleOwner) {
            CompositeDisposable()
        }
    }

    /**
     * The activity must implement LifecycleOwner, or the cast throws ClassCastException.
     */
    fun clearDisposables(activity: Activity) = clearDisposables(activity as LifecycleOwner)

    fun clearDisposables(fragment: Fragment) = clearDisposables(fragment as LifecycleOwner)

    fun addDisposable(activity: Activity, disposable: Disposable) = addDisposable(activity as LifecycleOwner, disposable)

    fun addDisposable(fragment: Fragment, disposable: Disposable) = addDisposable(fragment as LifecycleOwner, disposable)

    fun addDisposable(view: View, disposable: Disposable) {
        val context = view.context
        // If the view's context is not a LifecycleOwner, the disposable is neither tracked nor
        // disposed here.
        if (context is LifecycleOwner) {
            addDisposable(context, disposable)
        }
    }

}
