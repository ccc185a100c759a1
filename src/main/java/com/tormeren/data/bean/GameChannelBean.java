package com.tormeren.data.bean;

import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A supported game package from the server's channel list. An installed package is a channel of
 * this game when it starts with packageName. idDB is the database key; id is the server's row id.
 */
@Entity
public class GameChannelBean {
    @Id
    public long idDB;
    public long id;
    @SerializedName("pkgname")
    public String packageName;

    @Override
    public String toString() {
        return "GameChannelBean{" +
                "id=" + id +
                ", packageName='" + packageName + '\'' +
                '}';
    }
}
