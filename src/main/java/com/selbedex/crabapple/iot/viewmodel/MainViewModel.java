/*
 * Holds one LiveData flag for bottom-tab visibility; it starts true, so the tabs show until
 * something sets it false.
 */
package com.selbedex.crabapple.iot.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.selbedex.crabapple.base.BaseViewModel;

public final class MainViewModel extends BaseViewModel {
    private final MutableLiveData<Boolean> showBottomTab;

    public MainViewModel() {
        this.showBottomTab = new MutableLiveData<>(true);
    }

    public final MutableLiveData<Boolean> getShowBottomTab() {
        return this.showBottomTab;
    }
}
