/*
 * Carries the school and class picked on the join-class screen, with their grade and class names,
 * as final fields set once.
 */
package com.qualatec.cloudcampus.model;

/**
 * The class chosen on the join-class screen.
 */
public class ClassJoinEvent {
    public final long schoolId;
    public final long classId;
    public final String gradeName;
    public final String className;

    public ClassJoinEvent(long schoolId, long classId, String gradeName, String className) {
        this.schoolId = schoolId;
        this.classId = classId;
        this.gradeName = gradeName;
        this.className = className;
    }
}
