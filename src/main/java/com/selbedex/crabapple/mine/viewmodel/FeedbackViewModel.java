/*
 * Submits user feedback through a MineActions repository and reports the outcome on two LiveData
 * streams. isLoading turns true when a submission starts and false when it ends, and submitResult
 * carries the result, which is false on any error. The mutable fields are private, so only this
 * class's callbacks can publish values.
 */
package com.selbedex.crabapple.mine.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.login.network.ResultCallback;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.mine.callback.MineActions;

/**
 * Feedback ViewModel
 */
public final class FeedbackViewModel extends ViewModel {
    private final MutableLiveData<Boolean> _isLoading;
    private final MutableLiveData<Boolean> _submitResult;
    private final LiveData<Boolean> isLoading;
    private final MineActions repository;
    private final LiveData<Boolean> submitResult;

    public FeedbackViewModel(MineActions repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
        MutableLiveData<Boolean> mutableLiveData = new MutableLiveData<>();
        this._submitResult = mutableLiveData;
        // The public field points at the same object as its mutable counterpart and exposes it
        // read-only by type.
        this.submitResult = mutableLiveData;
        MutableLiveData<Boolean> mutableLiveData2 = new MutableLiveData<>();
        this._isLoading = mutableLiveData2;
        this.isLoading = mutableLiveData2;
    }

    public final LiveData<Boolean> getSubmitResult() {
        return this.submitResult;
    }

    public final LiveData<Boolean> isLoading() {
        return this.isLoading;
    }

    public final void submitFeedback(int type, String content, String contactInfo, List<String> images) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(contactInfo, "contactInfo");
        Intrinsics.checkNotNullParameter(images, "images");
        // setValue must run on the main thread, so submitFeedback has to be called there and the
        // repository must deliver its callback there too, or LiveData throws.
        this._isLoading.setValue(true);
        MineActions mineActions = this.repository;
        // Copies images into a new list sized to the input, so later changes to the caller's list
        // do not alter what is submitted.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(images, 10));
        Iterator<String> it = images.iterator();
        while (it.hasNext()) {
            arrayList.add((String) it.next());
        }
        mineActions.submitFeedback(type, content, contactInfo, arrayList, new ResultCallback<Boolean>() {
            @Override // app.login.network.ResultCallback
            public void onSuccess(Boolean result) {
                // The result is set before loading turns off, so an observer reacting to the end
                // of loading already sees the new result; a null result is passed on as it is.
                FeedbackViewModel.this._submitResult.setValue(result);
                FeedbackViewModel.this._isLoading.setValue(false);
            }

            @Override // app.login.network.ResultCallback
            public void onError(int code, String message) {
                Intrinsics.checkNotNullParameter(message, "message");
                // The error code and message are dropped, so observers only learn that the
                // submission failed.
                FeedbackViewModel.this._submitResult.setValue(false);
                FeedbackViewModel.this._isLoading.setValue(false);
            }
        });
    }
}
