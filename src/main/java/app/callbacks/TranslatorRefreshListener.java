package app.callbacks;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selbedex.crabapple.ai.fragment.AiTranslatorSimultaneousFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class TranslatorRefreshListener implements OnRefreshListener {
    public final AiTranslatorSimultaneousFragment fragment;

    public TranslatorRefreshListener(AiTranslatorSimultaneousFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout smartRefreshLayout) {
        AiTranslatorSimultaneousFragment frag = this.fragment;
        // A refresh before the adapter is set never reaches refresh(). If the call before it returns,
        // throw null ends the method.
        androidx.paging.PagingDataAdapter adapter = frag.simultaneousHistoryAdapter;
        if (adapter != null) {
            adapter.refresh();
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("simultaneousHistoryAdapter");
            throw null;
        }
    }
}
