// Stand-in for FirebaseAuth: nobody is signed in.
package com.google.firebase.auth;

public final class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return instance;
    }
}
