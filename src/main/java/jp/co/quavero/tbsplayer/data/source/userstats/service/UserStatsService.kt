/*
 * Keeps playback-resume records in a local Room database and exposes them as RxJava types. The
 * service builds the database, takes its DAO once and forwards each call to it; a query runs only
 * when the returned Completable, Single or Maybe is subscribed.
 */
package jp.co.quavero.tbsplayer.data.source.userstats.service

import android.content.Context
import androidx.room.Database
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.SkipQueryVerification
import androidx.room.Room
import androidx.room.RoomDatabase
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import jp.co.quavero.tbsplayer.data.source.userstats.entity.UserPlaybackResumeEntity
import timber.log.Timber

/**
 * UserStats service
 */
class UserStatsService(private val appContext: Context) {
  private val database: UserStatsDatabase by lazy {
    // The database file is named userstats; on a schema version change without a migration, Room
    // recreates the tables and the stored rows are lost.
    Room.databaseBuilder(appContext, UserStatsDatabase::class.java, "userstats")
      .fallbackToDestructiveMigration(false)
      .build()
  }

  private val dao: UserStatsDao

  /**
   * Reading database here forces the lazy builder during construction, so the database object
   * exists as soon as the service does.
   */
  init {
    dao = database.dao
  }

  fun updateUserPlaybackResume(item: UserPlaybackResumeEntity): Completable {
    Timber.d("update: $item")
    return dao.insertUserPlaybackResume(item)
  }

  fun deleteUserPlaybackResume(item: UserPlaybackResumeEntity): Completable {
    Timber.d("delete: $item")
    return dao.deleteUserPlaybackResume(item)
  }

  /**
   * Removes every row whose finished column is 1 and emits how many rows were deleted, 0 when none
   * match.
   */
  fun deleteUserPlaybackResumeByFinished(): Single<Int> {
    Timber.d("deleteUserPlaybackResumeByFinished")
    return dao.deleteUserPlaybackResumeByFinished()
  }

  /**
   * Emits the row with this id, or completes empty when none exists.
   */
  fun getUserPlaybackResumeById(id: String): Maybe<UserPlaybackResumeEntity> {
    return dao.getUserPlaybackResumeById(id)
  }

  fun getUserPlaybackResumeList(): Single<List<UserPlaybackResumeEntity>> {
    return dao.getUserPlaybackResumeList()
  }

  /** UserStats Dao */
  @androidx.room.Dao
  interface UserStatsDao {
    @SkipQueryVerification
    @Query("SELECT * FROM user_playback_resume WHERE start = :position AND count = :count")
    fun getUserPlaybackResumeList(position: Int, count: Int): Single<List<UserPlaybackResumeEntity>>

    /**
     * Returns only rows with finished equal to 2, sorted by id; an empty table yields an empty
     * list rather than an error.
     */
    @Query("SELECT * FROM user_playback_resume WHERE finished = 2 ORDER BY id")
    fun getUserPlaybackResumeList(): Single<List<UserPlaybackResumeEntity>>

    @Query("SELECT * FROM user_playback_resume WHERE id = :id LIMIT 1")
    fun getUserPlaybackResumeById(id: String): Maybe<UserPlaybackResumeEntity>

    @Query("DELETE FROM user_playback_resume WHERE finished = 1")
    fun deleteUserPlaybackResumeByFinished(): Single<Int>

    /**
     * A row with the same primary key is replaced whole, so this call both inserts and updates.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUserPlaybackResume(item: UserPlaybackResumeEntity): Completable

    /**
     * Room matches the row to delete by the entity's primary key; other fields are ignored.
     */
    @androidx.room.Delete
    fun deleteUserPlaybackResume(item: UserPlaybackResumeEntity): Completable
  }

  @Database(entities = [UserPlaybackResumeEntity::class], version = 1, exportSchema = false)
  abstract class UserStatsDatabase : RoomDatabase() {
    abstract val dao: UserStatsDao
  }
}
