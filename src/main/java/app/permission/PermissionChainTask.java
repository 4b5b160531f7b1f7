/*
 * Contract for one step of a permission request chain: request starts the step, onRequest asks for
 * the given permissions, and finish ends the step.
 */
package app.permission;

import java.util.List;

public interface PermissionChainTask {
    ChainTaskHolder getChainTask();

    ExplainScope getCallback();

    void finish();

    void onRequest(List<String> permissions);

    void request();
}
