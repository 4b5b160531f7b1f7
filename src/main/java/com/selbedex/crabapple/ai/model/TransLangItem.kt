/*
 * Pairs a language's display name with its code.
 */
package com.selbedex.crabapple.ai.model

data class TransLangItem(val name: String, val code: String)
