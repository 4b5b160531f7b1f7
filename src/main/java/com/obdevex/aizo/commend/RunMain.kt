/*
 * Runs the given action through Ktx.runMain and suspends until it has finished.
 */
package com.obdevex.aizo.commend

import com.obdevex.aizo.ble.util.Ktx

suspend fun runMainAction(action:()->Unit){
	Ktx.runMain { action() }.await()
}
