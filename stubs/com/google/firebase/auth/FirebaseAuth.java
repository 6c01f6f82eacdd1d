// Stand-in for Firebase Authentication (FirebaseAuth), which is not served here.
// No sign-in service exists: a sign-in asked for (signInAnonymously) ends at once with the
// stand-in's one account, "Stand-in User" (uid "stand-in-user"), held until signOut().
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    private static final FirebaseUser STAND_IN_USER = new FirebaseUser() {
        @Override
        public String getUid() {
            return "stand-in-user";
        }

        @Override
        public String getEmail() {
            return "stand-in-user@localhost";
        }

        @Override
        public String getDisplayName() {
            return "Stand-in User";
        }
    };

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /** The stand-in's sign-in: its one account is signed in, and the task has already succeeded with it. */
    public Task<AuthResult> signInAnonymously() {
        currentUser = STAND_IN_USER;
        return Tasks.forResult(() -> STAND_IN_USER);
    }

    /** The signed-in account, or null. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
