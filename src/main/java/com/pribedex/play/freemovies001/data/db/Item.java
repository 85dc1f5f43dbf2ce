/*
 * Room entity for a stored show that is set once in the constructor and only read afterwards
 * through getters, with no setters. The key is the pair of id and tableName. Saving the same id
 * under another table therefore adds a second row, while saving it again under the same table
 * targets the existing key.
 */
package com.pribedex.play.freemovies001.data.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * A stored show. One row per show and table, so a show can stand in "favorite" and in "history".
 */
@Entity(tableName = "items", primaryKeys = {"id", "tableName"})
public class Item {
    @NonNull
    private String id;
    private String name;
    private String description;
    private String status;
    private String released;
    private float rating;
    // A single string rather than a list, for example "Action, Adventure". RemoteLoader passes it
    // straight into Anime, whereas server shows are joined with ", " to reach the same form.
    private String genres;
    // Names the list the row belongs to, such as "favorite" or "history". It is part of the key,
    // so it must not be null.
    @NonNull
    private String tableName;

    public Item(@NonNull String id, String name, String description, String status, String released,
                float rating, String genres, @NonNull String tableName) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.status = status;
        this.released = released;
        this.rating = rating;
        this.genres = genres;
        this.tableName = tableName;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getReleased() {
        return released;
    }

    public float getRating() {
        return rating;
    }

    public String getGenres() {
        return genres;
    }

    @NonNull
    public String getTableName() {
        return tableName;
    }
}
