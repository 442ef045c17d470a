/*
 * Builds one instance per holder on first use through double-checked locking; only the first
 * getInstance argument reaches the constructor, and later arguments are ignored.
 */
package com.selvario.pushsdk.utils

/**
 * Ensures the (expensive) objects are only created once.
 */
open class SingletonHolder<out T: Any, in A>(constructor: (A) -> T) {

    private val constructor: (A) -> T = constructor

    /**
     * Volatile makes the write inside the lock visible to the unlocked read in getInstance.
     */
    @Volatile private var instance: T? = null

    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }

        return synchronized(this) {
            // Checked again because another thread may have created the instance while this one
            // waited for the lock.
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = constructor(arg)
                instance = created
                created
            }
        }
    }
}
