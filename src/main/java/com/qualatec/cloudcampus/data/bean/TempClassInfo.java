/*
 * Serializable pair of a class name and an id. serialVersionUID is fixed, so serialized instances
 * stay compatible while the fields stay the same.
 */
package com.qualatec.cloudcampus.data.bean;

import java.io.Serializable;

public class TempClassInfo implements Serializable{

    private static final long serialVersionUID = 12L;

    public TempClassInfo(String name, long id) {
        this.className = name;
        this.classId = id;
    }
    public String className;
    public long classId;
}
