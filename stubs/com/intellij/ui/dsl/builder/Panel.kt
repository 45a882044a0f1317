// Stand-in for the IDE's UI DSL.
package com.intellij.ui.dsl.builder

import javax.swing.JCheckBox
import javax.swing.JPanel
import kotlin.reflect.KMutableProperty0

class Panel {
  val component = JPanel()
  val bindings = HashMap<JCheckBox, KMutableProperty0<Boolean>>()

  /**
   * Runs its block in place, adding no row or layout, unlike the IDE's grid rows.
   */
  fun row(init: Panel.() -> Unit) = init()
  fun checkBox(text: String) = Cell(this, JCheckBox(text).also { component.add(it) })
  fun apply() = bindings.forEach { (box, property) -> property.set(box.isSelected) }
  fun reset() = bindings.forEach { (box, property) -> box.isSelected = property.get() }
}

class Cell(val panel: Panel, val component: JCheckBox)

fun Cell.bindSelected(property: KMutableProperty0<Boolean>) = apply { panel.bindings[component] = property }
