package app.ai.ui;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.selbedex.crabapple.login.fragment.BindPhoneFragment;
import com.selbedex.crabapple.mine.fragment.MineFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import kotlin.jvm.internal.Intrinsics;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Runnable whose action is chosen by {@code kind}; {@code target} is the
 * object the action works on.
 */
public final class DeferredActionRunnable implements Runnable {
    /**
     * Selects the case in run(). target must have the type that case casts to, or run() throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public DeferredActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AiNoteHistoryAdapter.AiNoteHistoryViewHolder holder = (AiNoteHistoryAdapter.AiNoteHistoryViewHolder) target;
                Intrinsics.checkNotNullParameter((AiNoteHistoryAdapter.AiNoteHistoryViewHolder) holder, "this$0");
                // Re-enables focus-loss commits in NoteEditFocusLambda, which skips committing
                // while suppressFocus is true.
                holder.suppressFocus = false;
                return;
            }

            case 1: {
                BindPhoneFragment fragment = (BindPhoneFragment) target;
                Intrinsics.checkNotNullParameter((BindPhoneFragment) fragment, "this$0");
                GenAuthnHelper genAuthnHelper = fragment.authnHelper;
                // With no auth helper set, this case does nothing.
                if (genAuthnHelper != null) {
                    genAuthnHelper.loginAuth(
                            "YOUR_APP_ID",
                            "YOUR_APP_KEY",
                            fragment.tokenListener,
                            1001);
                }
                return;
            }

            case 2: {
                MineFragment fragment = (MineFragment) target;
                Intrinsics.checkNotNullParameter((MineFragment) fragment, "this$0");
                // Refreshes only while the fragment is resumed and not hidden. The flag passed is
                // whether getValue() on the current user info is non-null.
                if (fragment.isResumed() && !fragment.isHidden()) {
                    fragment.getViewModel()
                            .getUserInfo(
                                    fragment.getViewModel().getUserInfo().getValue() != null
                            );
                }
                return;
            }

            // (SmartRefreshLayout's own load-more task, merged here by the shrinker, is left to the library.)
            default:
                return;
        }
    }
}
