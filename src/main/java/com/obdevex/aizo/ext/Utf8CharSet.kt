/*
 * An empty CharSetData subclass, the default charset of StringExt's truncation helpers.
 */
package com.obdevex.aizo.ext

import com.obdevex.aizo.bean.CharSetData

class Utf8CharSet : CharSetData()
