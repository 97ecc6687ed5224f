/*
 * Generic response envelope whose payload sits in the data field. Nothing in this class assigns
 * data.
 */
package com.rt.tv.data;

public class Message<T> {

    private T data;

    public T getData() {
        return data;
    }
}
