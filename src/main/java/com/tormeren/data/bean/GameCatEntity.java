package com.tormeren.data.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;
import java.util.Objects;

/**
 * A game category of the store, cached in the database. idDB is the database key; equality
 * compares only the server's id and title, so a stored list equals the same list from the
 * server.
 */
@Entity
public class GameCatEntity implements Serializable {
    @Id
    public long idDB;
    public String id;
    public String title;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || GameCatEntity.class != o.getClass()) return false;
        GameCatEntity that = (GameCatEntity) o;
        return Objects.equals(id, that.id) && Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title);
    }

    @Override
    public String toString() {
        return "GameCatEntity{" +
                "idDB=" + idDB +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
