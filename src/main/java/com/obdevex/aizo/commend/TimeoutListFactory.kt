/*
 * Each call creates a new, empty synchronized list for holding coroutine contexts.
 */
package com.obdevex.aizo.commend

import kotlin.coroutines.CoroutineContext
import java.util.Collections

object TimeoutListFactory:()->List<CoroutineContext>{

	override fun invoke()= Collections.synchronizedList(
		ArrayList<CoroutineContext>())
}
