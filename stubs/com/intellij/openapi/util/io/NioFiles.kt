// Stand-in for the IDE's NIO file helpers.
package com.intellij.openapi.util.io

import java.nio.file.InvalidPathException
import java.nio.file.Path

object NioFiles {
  fun toPath(path: String): Path? = try {
    Path.of(path)
  }
  catch (e: InvalidPathException) {
    null
  }
}
