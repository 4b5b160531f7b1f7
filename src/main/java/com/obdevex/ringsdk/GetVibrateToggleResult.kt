/*
 * Returns VibrateManager's query result for the given vibrate toggle type.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.vibrate.VibrateManager

suspend fun getVibrateToggleResult(type: Int) = VibrateManager.query(type)
