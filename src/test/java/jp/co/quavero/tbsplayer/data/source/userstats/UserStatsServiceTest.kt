package jp.co.quavero.tbsplayer.data.source.userstats

import android.app.Application
import io.reactivex.schedulers.Schedulers
import jp.co.quavero.tbsplayer.data.source.userstats.entity.UserPlaybackResumeEntity
import jp.co.quavero.tbsplayer.data.source.userstats.service.UserStatsService
import jp.co.quavero.tbsplayer.model.UserPlaybackResume
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Resume positions of a viewer who is not logged in are kept in the "userstats" Room database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserStatsServiceTest {

    /**
     * The service is built on the Robolectric application context, and each test gets a new
     * instance.
     */
    private val service = UserStatsService(RuntimeEnvironment.getApplication())

    /**
     * The helper wraps one entry: id, duration and position. blockingAwait rethrows a failed
     * write.
     */
    private fun save(id: String, duration: Long, position: Long) =
        service.updateUserPlaybackResume(
            UserPlaybackResumeEntity.fromDomain(UserPlaybackResume(id, duration, position, 1L))
        ).subscribeOn(Schedulers.io()).blockingAwait()

    @Test
    fun positionIsKeptReplacedAndReadBack() {
        save("ep1", 600_000L, 30_000L)
        // A second save for the same id replaces the first. The read below gives 45_000, not
        // 30_000.
        save("ep1", 600_000L, 45_000L)

        val resume = service.getUserPlaybackResumeById("ep1").subscribeOn(Schedulers.io()).blockingGet().toDomain()
        assertEquals(45_000L, resume.position)
        assertEquals(600_000L, resume.duration)
        // An unknown id gives null from blockingGet, so that lookup completes without a value.
        assertNull(service.getUserPlaybackResumeById("other").subscribeOn(Schedulers.io()).blockingGet())
    }

    @Test
    fun finishedEntriesAreLeftOutOfTheListAndPurged() {
        save("watching", 600_000L, 30_000L)
        // The position equals the duration, so the test expects this entry to count as finished.
        save("finished", 600_000L, 600_000L)

        val listed = service.getUserPlaybackResumeList().subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(listOf("watching"), listed.map { it.id })

        // The purge reports the number of rows it removed, which is exactly 1 here: only
        // "finished".
        assertEquals(1, service.deleteUserPlaybackResumeByFinished().subscribeOn(Schedulers.io()).blockingGet())
        assertNull(service.getUserPlaybackResumeById("finished").subscribeOn(Schedulers.io()).blockingGet())
    }
}
