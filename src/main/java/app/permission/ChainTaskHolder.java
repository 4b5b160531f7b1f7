/*
 * Pairs a permission request with the chain task working on it, so that both travel together as
 * one immutable value.
 */
package app.permission;

public final class ChainTaskHolder {

    public final PermissionChainTask chainTask;

    public final PermissionRequest request;

    public ChainTaskHolder(PermissionRequest permissionRequest, PermissionChainTask chainTask) {
        this.request = permissionRequest;
        this.chainTask = chainTask;
    }
}
