package jp.co.quavero.tbsplayer.lib.scheduler

import io.reactivex.Scheduler

/**
 * 各種Schedulerを提供
 */

class SchedulerProvider(
    val ui: Scheduler,
    val computation: Scheduler,
    val io: Scheduler,
    val single: Scheduler
)
