/*
 * Opens the simultaneous history detail screen for a tapped item through TheRouter, passing the
 * item's session id as the only extra. It runs the same commitEditingIfNeeded guard as the edit
 * action. Navigation happens only when that call returns false; otherwise the tap does nothing
 * more.
 */
package app.callbacks;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.selbedex.crabapple.ai.fragment.AiTranslatorSimultaneousFragment;
import com.selbedex.crabapple.ai.model.SimultaneousHistoryItem;

import java.util.LinkedList;

import com.therouter.router.interceptor.AutowiredParser;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.therouter.router.Navigator;

/**
 * Action that opens a history item detail screen.
 */
public final class HistoryItemOpenAction extends Lambda<kotlin.Unit> implements Function1<com.selbedex.crabapple.ai.model.SimultaneousHistoryItem, kotlin.Unit> {
    public final AiTranslatorSimultaneousFragment fragment;

    public HistoryItemOpenAction(AiTranslatorSimultaneousFragment aiTranslatorSimultaneousFragment) {
        super(1);
        this.fragment = aiTranslatorSimultaneousFragment;
    }

    @Override
    public final kotlin.Unit invoke(com.selbedex.crabapple.ai.model.SimultaneousHistoryItem obj) {
        SimultaneousHistoryItem simultaneousHistoryItem = (SimultaneousHistoryItem) obj;
        Intrinsics.checkNotNullParameter(simultaneousHistoryItem, "item");
        AiTranslatorSimultaneousFragment aiTranslatorSimultaneousFragment = this.fragment;
        if (!aiTranslatorSimultaneousFragment.commitEditingIfNeeded()) {
            LinkedList<AutowiredParser> linkedList = com.therouter.TheRouter.getParserList();
            // The route path must match the one the detail screen is registered under, or
            // navigation finds no target.
            Navigator routeBuilder = new Navigator("/ai/simultaneous/history/detail");
            String sessionId = simultaneousHistoryItem.getSessionId();
            Bundle bundle = routeBuilder.getExtras();
            // Only the session id travels to the detail screen, under the key sessionId; the item
            // id is not sent.
            bundle.putString("sessionId", sessionId);
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity.
            FragmentActivity requireActivity = aiTranslatorSimultaneousFragment.requireActivity();
            routeBuilder.navigation(requireActivity);
        }
        return Unit.INSTANCE;
    }
}
