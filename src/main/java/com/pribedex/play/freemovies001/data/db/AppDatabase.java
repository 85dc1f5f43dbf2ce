/*
 * Room database at schema version 1 whose only table is items, reached through itemDao.
 */
package com.pribedex.play.freemovies001.data.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {Item.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract ItemDao itemDao();
}
