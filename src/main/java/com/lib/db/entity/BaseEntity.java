package com.lib.db.entity;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class BaseEntity implements Serializable {
    /**
     * A generated id of 0 means the row was never inserted. saveOrUpdate relies on that.
     */
    @DatabaseField(generatedId = true)
    private  int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
