/*
 * Mutable pair of a selected flag and a position, public fields only.
 */
package com.qualatec.cloudcampus.module.notice;

public class SelectionInfo {
    public boolean selected;
    public int position;
}
