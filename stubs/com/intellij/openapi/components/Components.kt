// Stand-in for the IDE's components.
package com.intellij.openapi.components

interface PersistentStateComponent<T> {
  fun getState(): T?
  fun loadState(state: T)
}

enum class RoamingType { DISABLED }

annotation class Service(val value: Level) {
  enum class Level { APP }
}

annotation class State(val name: String, val storages: Array<Storage>)

annotation class Storage(val value: String, val roamingType: RoamingType)

val applicationServices = HashMap<Class<*>, Any>()

/**
 * Builds any class on first use, whereas the IDE resolves registered services.
 */
inline fun <reified T : Any> service(): T = applicationServices.getOrPut(T::class.java) {
  T::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
} as T
