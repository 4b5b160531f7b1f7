package com.obdevex.aizo.ext

import java.io.File

/**
 * Creates the folder (and its parents) when it does not exist yet.
 */
fun File.checkMkdirs(): Boolean = exists() || mkdirs()

/**
 * Deletes the file when it exists.
 */
fun File.checkDelete(): Boolean = !exists() || delete()
