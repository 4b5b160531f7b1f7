/*
 * Pairs a message string with a list of emotion algorithm results.
 */
package com.obdevex.ringsdk.bean

data class EmotionBase(val message:String,val data: List<EmotionAlgoResult>)
