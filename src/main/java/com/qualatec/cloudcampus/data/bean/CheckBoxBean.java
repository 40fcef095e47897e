/*
 * Pairs any item with a public, mutable checked flag.
 */
package com.qualatec.cloudcampus.data.bean;

public class CheckBoxBean<T> {
    public T bean;
    public boolean isCheck;

    public CheckBoxBean(T bean, boolean isCheck) {
        this.bean = bean;
        this.isCheck = isCheck;
    }
}
