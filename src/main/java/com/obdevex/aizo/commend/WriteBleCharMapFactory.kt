/*
 * Each call builds a new, empty concurrent sorted map from string keys to CharaWriteHelper values.
 */
package com.obdevex.aizo.commend

import app.ble.permission.CharaWriteHelper
import java.util.concurrent.ConcurrentSkipListMap

object WriteBleCharMapFactory:()->ConcurrentSkipListMap<String, CharaWriteHelper?>{
	override fun invoke(): ConcurrentSkipListMap<String, CharaWriteHelper?>
		=ConcurrentSkipListMap<String, CharaWriteHelper?>()
}
