/*
 * Runs one of three deferred actions chosen by type, each on a target of matching type. Type 0
 * calls continueBroadcast on a session fragment, and 1 calls finishOnce on WXEntryActivity. Any
 * other value removes the given interceptor from TheRouter.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiSimultaneousSessionFragment;
import com.selbedex.crabapple.wxapi.WXEntryActivity;

import com.therouter.TheRouter;
import com.therouter.router.action.interceptor.ActionInterceptor;

public final class TaskDispatcher implements Runnable {
    public final int type;
    /**
     * A target of the wrong class for its type value throws ClassCastException when run.
     */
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
                ((WXEntryActivity) obj).finishOnce();
                return;
            default: {
                // R8-merged TheRouter ActionManager.removeAllInterceptorForValue lambda, reached through the public form
                TheRouter.removeAllInterceptorForValue((ActionInterceptor) obj);
                return;
            }
        }
    }
}
