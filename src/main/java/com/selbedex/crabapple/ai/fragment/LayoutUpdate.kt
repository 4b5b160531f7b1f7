package com.selbedex.crabapple.ai.fragment

/** Re-measures the note detail's panels once the next frame is laid out. */
internal fun scheduleLayoutUpdate(fragment: AiNoteDetailFragment) = fragment.postLayoutAdjust()
