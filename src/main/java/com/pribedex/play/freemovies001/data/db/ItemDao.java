/*
 * Room DAO over the items table. The delete and single-row lookup match the full id and tableName
 * key, and insert replaces any row with the same key.
 */
package com.pribedex.play.freemovies001.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ItemDao {

    /**
     * SQLite's REPLACE deletes the conflicting row and inserts a new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Item item);

    @Query("DELETE FROM items WHERE id = :id AND tableName = :tableName")
    void deleteItem(String id, String tableName);

    /**
     * Returns null when no row has this key.
     */
    @Query("SELECT * FROM items WHERE id = :id AND tableName = :tableName")
    Item findItem(String id, String tableName);

    /**
     * In the order the rows were stored, so the latest one comes last.
     */
    @Query("SELECT * FROM items WHERE tableName = :tableName ORDER BY rowid")
    List<Item> findByTableName(String tableName);
}
