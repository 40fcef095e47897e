/*
 * Reports how many pages a source holds, as a single count.
 */
package com.qualatec.cloudcampus.view.indicator;

public interface PageCountProvider {
    public int getPageCount();
}
