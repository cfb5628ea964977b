/*
 * Stores recent catalog search keywords in a local Room database. The nested database and DAO do
 * the work, and the service forwards each call to the DAO. Writes and lookups are Rx sources that
 * run only when subscribed. The list is LiveData that re-emits when the table changes.
 */
package jp.co.quavero.tbsplayer.data.source.userquery.service

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase

import io.reactivex.Completable
import io.reactivex.Maybe

import jp.co.quavero.tbsplayer.data.source.userquery.entity.UserCatalogQueryEntity

class UserQueryService(private val appContext: Context) {

    @Database(entities = [UserCatalogQueryEntity::class], version = 3)
    abstract class UserQueryDatabase : RoomDatabase() {

        abstract val dao: UserQueryDao
    }

    @Dao
    interface UserQueryDao {

        /**
         * With REPLACE, saving a keyword that already exists overwrites its count and timestamp.
         * This is why the service uses insert for updates.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun insertUserCatalogQuery(item: UserCatalogQueryEntity): Completable

        @Delete
        fun deleteUserCatalogQuery(item: UserCatalogQueryEntity): Completable

        /**
         * Completes empty when no row has that id.
         */
        @Query("SELECT * FROM ${UserCatalogQueryEntity.NAME} WHERE ${UserCatalogQueryEntity.COLUMN_ID} = :id")
        fun getUserCatalogQueryById(id: String): Maybe<UserCatalogQueryEntity>

        /**
         * Newest timestamp first, with at most count rows. A count of 0 gives an empty list.
         */
        @Query("SELECT * FROM ${UserCatalogQueryEntity.NAME} ORDER BY ${UserCatalogQueryEntity.COLUMN_TIMESTAMP} DESC LIMIT :count")
        fun getUserCatalogQueryList(count: Int): LiveData<List<UserCatalogQueryEntity>>
    }

    private val database by lazy {
        // Destructive fallback lets Room rebuild the database when no migration path exists, which
        // drops stored keywords.
        Room.databaseBuilder(appContext, UserQueryDatabase::class.java, "userquery")
            .fallbackToDestructiveMigration(false)
            .build()
    }

    /**
     * Reading database.dao here forces the lazy database to open during construction.
     */
    private val dao = database.dao

    fun updateUserCatalogQuery(item: UserCatalogQueryEntity): Completable = dao.insertUserCatalogQuery(item)

    fun deleteUserCatalogQuery(item: UserCatalogQueryEntity): Completable = dao.deleteUserCatalogQuery(item)

    fun getUserCatalogQueryById(id: String): Maybe<UserCatalogQueryEntity> = dao.getUserCatalogQueryById(id)

    fun getUserCatalogQueryList(count: Int): LiveData<List<UserCatalogQueryEntity>> = dao.getUserCatalogQueryList(count)
}
