/*
 * RxJava consumer run on a vocabulary item's play event. It asks the adapter's play listener to
 * pronounce the word, stops the play animation on the previously playing row, then records this
 * row as playing and starts its animation. The adapter's playingPosition is the shared state that
 * makes the previous row findable.
 */
package app.ui3;

import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbedex.crabapple.databinding.ItemVocabularyBinding;
import com.selbedex.crabapple.iot.model.WordsItem;

import io.reactivex.rxjava3.functions.Consumer;

public final class VocabularyPlayConsumer<T> implements Consumer {

    public final VocabularyAdapter adapter;
    public final Object button;
    public final BaseViewHolder helper;
    public final WordsItem item;
    public final int position;
    public final ItemVocabularyBinding binding;

    public VocabularyPlayConsumer(Button button, VocabularyAdapter adapter, WordsItem item, int position, BaseViewHolder holder,ItemVocabularyBinding binding) {
        this.button = button;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.helper = holder;
        this.binding = binding;
    }

    @Override
    public final void accept(Object o) {
        Button button = (Button) this.button;
        // 播放发音
        VocabularyAdapter.WordPlayListener listener = adapter.getPlayListener();
        // Playback is requested before any animation change, and a missing listener only skips the
        // sound.
        if (listener != null) {
            listener.onPlay(item);
        }
        int oldPosition = adapter.getPlayingPosition();
        int newPosition = this.position;
        // A negative old position means nothing was playing. An equal position means this same row
        // restarts without being stopped first.
        if (oldPosition >= 0 && oldPosition != newPosition) {
            RecyclerView rv = adapter.getRecyclerView();
            if (rv == null) {
                // The RecyclerView is needed to find the old row's holder, and the adapter has it
                // only once it is attached.
                throw new IllegalStateException("Please get it after onAttachedToRecyclerView()");
            }
            // This returns null when the old row is off screen, and then no animation is stopped
            // here.
            RecyclerView.ViewHolder oldViewHolder = rv.findViewHolderForAdapterPosition(oldPosition);
            // Skipping this.helper keeps the holder that is about to start its animation from
            // being stopped.
            if (oldViewHolder != null && oldViewHolder != this.helper) {
                try {
                    // A new binding over the old item view gives access to its play button. Any
                    // failure is swallowed so the new word's animation still starts.
                    ItemVocabularyBinding oldBinding = ItemVocabularyBinding.bind(oldViewHolder.itemView);
                    VocabularyAdapter.stopPlayAnimation(oldBinding.btnPlay);
                } catch (Exception e) {
                    // 旧 Item 绑定失败时忽略
                }
            }
        }

        // 开始当前 Item 的动画
        adapter.setPlayingPosition(newPosition);
        // The binding captured at construction is used, so it must belong to the holder at this
        // position.
        ItemVocabularyBinding currentBinding = binding;
        VocabularyAdapter.startPlayAnimation(currentBinding.btnPlay);
    }
}
