/*
 * Tracks in-flight Glide preload futures so they can be cancelled together. add registers a
 * target, the preloader removes it once it completes, and clear cancels whatever remains. The list
 * is synchronized because adds and removes may come from different threads.
 */
package jp.co.quavero.tbsplayer.data.util

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.FutureTarget

/**
 * Glideの先読みをまとめて取り消すためのホルダー (CompositeDisposable と同じ使い方)
 */
class GlideDisposable(context: Context) {

    /**
     * The application context keeps the RequestManager from being tied to an activity.
     */
    val requestManager: RequestManager = Glide.with(context.applicationContext)

    private val targets = mutableListOf<FutureTarget<*>>()

    fun <T : FutureTarget<*>> add(target: T): T {
        synchronized(targets) { targets.add(target) }
        return target
    }

    fun remove(target: FutureTarget<*>) {
        synchronized(targets) { targets.remove(target) }
    }

    /**
     * Cancels every preload still held; finished ones are cancelled without effect.
     */
    fun clear() {
        // The list is copied and cleared inside the lock and cancelled outside it, so no cancel
        // runs while the lock is held.
        val list = synchronized(targets) { targets.toList().also { targets.clear() } }
        list.forEach { it.cancel(true) }
    }
}
