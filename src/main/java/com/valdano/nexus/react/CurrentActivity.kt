package com.valdano.nexus.react

import android.app.Activity
import io.reactivex.subjects.BehaviorSubject

/**
 * The activity in the foreground, as the block runtime tracks it; subscribers get the latest one
 * first.
 */
internal val currentActivitySubject: BehaviorSubject<Activity> = BehaviorSubject.create()

val currentActivity: BehaviorSubject<Activity>
    @JvmName("currentActivityObservable") get() = currentActivitySubject

fun getCurrentActivity(): BehaviorSubject<Activity> = currentActivitySubject
