// Stand-in for SnappyDB (com.snappydb.DB): the key-value store interface.
package com.snappydb;

public interface DB {
    void put(String key, Object value) throws SnappydbException;

    <T> T getObject(String key, Class<T> className) throws SnappydbException;

    /** Keys starting with prefix, in key order. */
    String[] findKeys(String prefix) throws SnappydbException;

    int countKeys(String prefix) throws SnappydbException;

    void close() throws SnappydbException;
}
