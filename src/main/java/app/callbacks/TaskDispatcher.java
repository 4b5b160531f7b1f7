package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiSimultaneousSessionFragment;
import com.selbedex.crabapple.wxapi.WXEntryActivity;

import listener.Listener;
import registry.ListenerRegistry;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Type 0 continues the broadcast and 1 closes the page. Any other value unregisters a Listener
 * everywhere.
 */
public final class TaskDispatcher implements Runnable {
    public final int type;
    public final Object target;

    public TaskDispatcher(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((AiSimultaneousSessionFragment) obj).continueBroadcast();
                return;
            case 1:
                ((WXEntryActivity) obj).closePage();
                return;
            default: {
                Listener listener = (Listener) obj;
                ConcurrentHashMap<String, List<Listener>> concurrentHashMap = ListenerRegistry.listeners;
                // Removes the listener from every key it is registered under
                for (String str : concurrentHashMap.keySet()) {
                    List<Listener> list = concurrentHashMap.get(str);
                    if (list != null) {
                        list.remove(listener);
                        // Keys whose lists become empty are kept.
                        concurrentHashMap.put(str, list);
                    }
                }
                return;
            }
        }
    }
}
