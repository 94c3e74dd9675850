/*
 * Exposes the SYRIA build flag as a Java static field.
 */
package com.melterel.utilities

import com.melterel.BuildConfig

object MelterelConfig {
    @JvmField
    val SYRIA: Boolean = BuildConfig.SYRIA
}
