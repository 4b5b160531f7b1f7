/*
 * Handles one reply for a blood-oxygen setting save on the fragment, branching on actionType 5, 6
 * or 7. While the fragment is saving, a queued PendingSetting is posted to the fragment's handler
 * as an ActionTask and takes the place of the reply. Without one, the fragment's current operation
 * and the reply's immediate flag decide between continueSwitch and finishSwitch. It reads and
 * changes shared fragment state: isSaving, pendingSetting, operation, requestId, remainingCount
 * and allSucceeded.
 */
package com.selbedex.crabapple.iot.fragment;

import android.os.Handler;

import ai.session.ActionTask;

public final class BloodOxygenSaveReplyRunnable implements Runnable {
    /**
     * Chooses the branch in run(): 5, 6 and 7 are handled, and any other value does nothing.
     */
    public final int actionType;
    public final BloodOxygenSettingFragment bloodOxygenFragment;
    /**
     * Outcome flag of the reply, read in the 6 and 7 branches: true lets the switch go on, false
     * ends it or clears allSucceeded.
     */
    public final boolean immediate;

    public BloodOxygenSaveReplyRunnable(int actionType, BloodOxygenSettingFragment bloodOxygenFragment, boolean immediate) {
        this.actionType = actionType;
        this.bloodOxygenFragment = bloodOxygenFragment;
        this.immediate = immediate;
    }

    @Override
    public final void run() {
        BloodOxygenSettingFragment fragment = this.bloodOxygenFragment;
        if (actionType != 5) {
            Handler handler = fragment.handler;
            boolean immediate = this.immediate;
            if (actionType != 6) {
                // Value 7 acts only while a save is in progress; outside a save the reply is
                // ignored.
                if (actionType == 7 && fragment.isSaving) {
                    BloodOxygenSettingFragment.PendingSetting pendingSetting = fragment.pendingSetting;
                    boolean booleanValue;
                    // A queued setting wins over this reply. It is cleared before it is posted, so
                    // it is sent only once, and the reply's outcome is then not applied.
                    if (pendingSetting != null) {
                        fragment.pendingSetting = null;
                        handler.post(new ActionTask(fragment, 1, pendingSetting));
                        booleanValue = true;
                    } else {
                        booleanValue = false;
                    }
                    if (!booleanValue) {
                        BloodOxygenSettingFragment.Operation mode = fragment.operation;
                        // Index from the compiler's enum switch table, -1 when no operation is set
                        int index = mode == null ? -1
                                : BloodOxygenSettingFragment.WhenMappings.$SwitchMap$com$selbedex$crabapple$iot$fragment$BloodOxygenSettingFragment$Operation[mode.ordinal()];
                        // For value 7, only table indexes 2 and 4 act; -1 (no operation) and any
                        // other index leave state unchanged.
                        switch (index) {
                            case 2:
                                if (!immediate) {
                                    fragment.allSucceeded = false;
                                }
                                // Countdown over several replies. With remainingCount 2 and
                                // replies true then false, the first reply brings it to 1 and does
                                // nothing, and the second clears allSucceeded and brings it to 0,
                                // so finishSwitch(requestId, true, false) runs. A count at or
                                // below zero also ends the switch.
                                if (--fragment.remainingCount <= 0) {
                                    int switchBloodOxygen = fragment.requestId;
                                    if (fragment.allSucceeded) {
                                        fragment.continueSwitch(switchBloodOxygen);
                                    } else {
                                        fragment.finishSwitch(switchBloodOxygen, true, false);
                                    }
                                }
                                break;
                            // Single-reply case: success continues the switch, and failure ends it
                            // with the second finishSwitch argument false.
                            case 4:
                                if (immediate) {
                                    fragment.continueSwitch(fragment.requestId);
                                } else {
                                    fragment.finishSwitch(fragment.requestId, false, false);
                                }
                                break;
                        }
                    }
                }
            } else if (fragment.isSaving) {
                BloodOxygenSettingFragment.PendingSetting pendingSetting = fragment.pendingSetting;
                boolean booleanValue;
                // Same queued-setting priority as in the value 7 branch.
                if (pendingSetting != null) {
                    fragment.pendingSetting = null;
                    handler.post(new ActionTask(fragment, 1, pendingSetting));
                    booleanValue = true;
                } else {
                    booleanValue = false;
                }
                if (!booleanValue) {
                    BloodOxygenSettingFragment.Operation mode = fragment.operation;
                    int index = mode == null ? -1
                            : BloodOxygenSettingFragment.WhenMappings.$SwitchMap$com$selbedex$crabapple$iot$fragment$BloodOxygenSettingFragment$Operation[mode.ordinal()];
                    // Value 6 handles indexes 1, 2 and 3. Indexes 1 and 3 differ only in the
                    // second finishSwitch argument on failure: true for 1, false for 3.
                    switch (index) {
                        case 1:
                            if (immediate) {
                                fragment.continueSwitch(fragment.requestId);
                            } else {
                                fragment.finishSwitch(fragment.requestId, true, false);
                            }
                            break;
                        case 2:
                            if (!immediate) {
                                fragment.allSucceeded = false;
                            }
                            // Same countdown as in the value 7 branch: the switch ends or
                            // continues only once remainingCount drops to zero or below.
                            if (--fragment.remainingCount <= 0) {
                                int switchBloodOxygen = fragment.requestId;
                                if (fragment.allSucceeded) {
                                    fragment.continueSwitch(switchBloodOxygen);
                                } else {
                                    fragment.finishSwitch(switchBloodOxygen, true, false);
                                }
                            }
                            break;
                        case 3:
                            if (immediate) {
                                fragment.continueSwitch(fragment.requestId);
                            } else {
                                fragment.finishSwitch(fragment.requestId, false, false);
                            }
                            break;
                    }
                }
            }
        } else if (fragment.isSaving) {
            // Value 5 ends the switch without reading immediate and passes true as the third
            // argument. The second argument is true only for SWITCH_AUTOMATIC_ONLY or
            // SWITCH_WITH_PERIOD, so a null operation gives false.
            int switchBloodOxygen = fragment.requestId;
            BloodOxygenSettingFragment.Operation mode = fragment.operation;
            fragment.finishSwitch(switchBloodOxygen, mode == BloodOxygenSettingFragment.Operation.SWITCH_AUTOMATIC_ONLY
                    || mode == BloodOxygenSettingFragment.Operation.SWITCH_WITH_PERIOD, true);
        }
    }
}
