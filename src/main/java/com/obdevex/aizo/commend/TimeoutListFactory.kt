package com.obdevex.aizo.commend

import kotlin.coroutines.CoroutineContext as f_2
import java.util.Collections

object TimeoutListFactory:()->List<f_2>{

	/**
	 * Each call builds a new synchronized list; iterating it still needs manual locking.
	 */
	override fun invoke()= Collections.synchronizedList(
		ArrayList<f_2>())
}
