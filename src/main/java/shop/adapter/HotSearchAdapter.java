/*
 * Shows search keywords as a clickable list and reports the tapped keyword through a callback.
 * onCreateViewHolder inflates item_hot_search, and each KeywordViewHolder registers one
 * HotSearchClickListener when it is created. onBindViewHolder only sets the text. The listener is
 * set once per holder rather than on each bind, so it looks up the keyword by the holder's current
 * adapter position when the row is tapped.
 */
package shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.shop.fragment.SearchQueryListener;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class HotSearchAdapter extends RecyclerView.Adapter {
    public final List<String> keywords;
    /**
     * Receives the string of the tapped row.
     */
    public final Function1<String, Unit> onKeywordClick;

    /**
     * Inner class, so its constructor can hand the enclosing adapter to the listener.
     */
    public final class KeywordViewHolder extends RecyclerView.ViewHolder {
        public final TextView keywordView;

        public KeywordViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.tv_search_keyword);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            this.keywordView = (TextView) findViewById;
            // This runs once per holder, and the listener keeps working when the holder is rebound
            // to another position.
            itemView.setOnClickListener(new HotSearchClickListener(this, HotSearchAdapter.this));
        }
    }

    /**
     * The list is raw-typed here and stored as given. Its entries are shown on bind and passed to
     * onKeywordClick on a tap.
     */
    public HotSearchAdapter(List searchKeywords, Function1<String, Unit> onKeywordClick) {
        Intrinsics.checkNotNullParameter(searchKeywords, "searchKeywords");
        this.keywords = searchKeywords;
        this.onKeywordClick = onKeywordClick;
    }

    @Override
    public final int getItemCount() {
        return this.keywords.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        KeywordViewHolder holder = (KeywordViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.keywordView.setText(this.keywords.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_search, parent, false);
        Intrinsics.checkNotNull(inflate);
        return new KeywordViewHolder(inflate);
    }
}
