package com.seldavik.gtc.util.extensions

/**
 * True when the string holds at least one character.
 */
fun String?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()
