package com.tormeren.data.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A stored user. num is the database key; id is the user's own id.
 */
@Entity
public class UserInfo {
    @Id
    public long num;
    public String id;
    public String name;

    @Override
    public String toString() {
        return "UserInfo{" +
                "num=" + num +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
