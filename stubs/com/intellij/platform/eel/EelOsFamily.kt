// Stand-in for the IDE's OS families.
package com.intellij.platform.eel

enum class EelOsFamily { Posix, Windows }

val EelOsFamily.isWindows: Boolean get() = this == EelOsFamily.Windows
