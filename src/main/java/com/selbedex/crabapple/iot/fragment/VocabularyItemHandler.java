/*
 * Serves two roles for the vocabulary screen, casting delegate to what each role needs. As a
 * swipe-list item listener it starts deleting a word, and as an Rx Consumer it forwards values to
 * a Kotlin function through WatchSdkManager.
 */
package com.selbedex.crabapple.iot.fragment;

import android.view.View;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.iot.model.WordsItem;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class VocabularyItemHandler implements ui.listener.ItemActionListener, Consumer {
    /**
     * This holds a VocabularyFragment for onItemAction and a Function1 for accept. The wrong type
     * throws ClassCastException.
     */
    public final Object delegate;

    public VocabularyItemHandler(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onItemAction(ui.adapter.BaseSwipeAdapter adapter, View view, int position) {
        VocabularyFragment fragment = (VocabularyFragment) this.delegate;
        // Only taps on the swipe-delete button act. The item is read from the adapter at that
        // position before confirmDeleteWord runs.
        if (view.getId() == R.id.btn_swipe_delete) {
            ui.adapter.BaseSwipeAdapter vocabularyAdapter = fragment.vocabularyAdapter;
            fragment.confirmDeleteWord(position, (WordsItem) vocabularyAdapter.getItem(position));
        }
    }

    @Override
    public final void accept(Object o) {
        // This uses forwardValue, while DelegatingCallback uses forwardResult.
        WatchSdkManager.forwardValue((Function1) this.delegate, o);
    }
}
