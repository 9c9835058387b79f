// Stand-in for Firebase Storage's StorageException: g is the error code (-13010 object not found).
package com.google.firebase.storage;

public final class StorageException extends Exception {
    public static final int ERROR_OBJECT_NOT_FOUND = -13010;

    public final int g;

    public StorageException(int code, String message) {
        super(message);
        this.g = code;
    }
}
