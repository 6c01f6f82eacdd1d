/*
 * Keeps the signed-in user's profile in a LiveData fed by Firestore snapshot listeners on
 * apps/{project}/users/{uid}, and wraps the writes that change it. getUser starts listening and
 * creates the document when it is missing. update writes profile edits, first uploading a local
 * avatar to Firebase Storage, then re-registers a listener. addVotes redeems a purchase receipt
 * through a per-project callable function. Results come back through liveUser or through the
 * IEditUser and IPurchases callbacks, never as return values.
 */
package ru.sollenix.vocaberry.view.voting.repository;

import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import ru.sollenix.vocaberry.view.voting.interfaces.IEditUser;
import ru.sollenix.vocaberry.view.voting.interfaces.IPurchases;
import ru.sollenix.vocaberry.view.voting.models.User;

public class UserNetworkProvider {
    private static final UserNetworkProvider instance = new UserNetworkProvider();
    private FirebaseFirestore firebaseFirestore;
    /**
     * Written with postValue from listener callbacks, so observers receive the newest user on the
     * main thread.
     */
    private MutableLiveData<User> liveUser = new MutableLiveData<>();
    private FirebaseFunctions mFunctions;
    /**
     * Only the registration made by listenUser is kept here; the listener added by getUser is not
     * stored.
     */
    private ListenerRegistration userListener;

    public UserNetworkProvider() {
        mFunctions = FirebaseFunctions.getInstance();
        firebaseFirestore = FirebaseFirestore.getInstance();
    }

    public static UserNetworkProvider getInstance() {
        return instance;
    }

    /**
     * The caller must pass a non-null FirebaseUser, whose uid names the document. Each call adds a
     * further listener whose registration is not kept.
     */
    public void getUser(final String idProject, final FirebaseUser currentUser) {
        final FirebaseUser user = currentUser;
        final String uuid = user.getUid();
        DocumentReference doc = firebaseFirestore.collection("apps").document(idProject)
                .collection("users").document(uuid);
        doc.addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(@Nullable DocumentSnapshot documentSnapshot, @Nullable FirebaseFirestoreException e) {
                // On a listener error, liveUser keeps its current value and no document is
                // created.
                if (e != null) {
                    Log.e(UserNetworkProvider.class.getSimpleName(), e.getMessage());
                    return;
                }
                // Firestore also fires this listener on later changes, so once create succeeds the
                // new document comes back through this exists branch.
                if (documentSnapshot != null && documentSnapshot.exists()) {
                    User u = documentSnapshot.toObject(User.class);
                    // The uuid is taken from the document id rather than from its fields.
                    u.setUuid(documentSnapshot.getId());
                    liveUser.postValue(u);
                } else {
                    // A missing document is seeded from the auth profile with an empty avatar;
                    // nothing is posted to liveUser in this branch.
                    Map<String, Object> userDoc = new HashMap<>();
                    userDoc.put("email", user.getEmail());
                    userDoc.put("name", user.getDisplayName());
                    userDoc.put("avatar", "");
                    create(idProject, uuid, userDoc);
                }
            }
        });
    }

    /**
     * A successful call whose result has status "ok" (after trimming) calls onSuccessPay. Any
     * other status passes the result's "error" value to onFailurePay, and a failed task passes its
     * exception message. A successful call that returns no data calls neither callback.
     */
    public void addVotes(String idProject, String uuid, String receipt,
                         final int votes, final IPurchases iPurchases) {
        functionAddVotes(idProject, uuid, receipt, votes)
                .addOnCompleteListener(new OnCompleteListener<HashMap<String, Object>>() {
                    @Override
                    public void onComplete(@NonNull Task<HashMap<String, Object>> task) {
                        if (task.isSuccessful()) {
                            HashMap<String, Object> result = task.getResult();
                            if (result != null) {
                                // String.valueOf turns a missing status into the text "null",
                                // which falls to the failure branch; a missing error likewise
                                // becomes "null".
                                String status = String.valueOf(result.get("status"));
                                if (status.trim().equals("ok")) {
                                    iPurchases.onSuccessPay();

                                } else {
                                    String error = String.valueOf(result.get("error"));
                                    iPurchases.onFailurePay(error);
                                }
                            }
                        } else {
                            Exception e = task.getException();
                            iPurchases.onFailurePay(e.getMessage());
                        }
                    }
                });
    }

    /**
     * The callable is named by the project id plus "_addVotes", so project "demo" calls
     * "demo_addVotes", with votes, receipt and uid as its arguments.
     */
    private Task<HashMap<String, Object>> functionAddVotes(String idProject, String uuid,
                                                           String receipt, int votes) {
        // Create the arguments to the callable function.
        Map<String, Object> data = new HashMap<>();
        data.put("votes", votes);
        data.put("receipt", receipt);
        data.put("uid", uuid);

        return mFunctions
                .getHttpsCallable(idProject + "_addVotes")
                .call(data)
                .continueWith(new Continuation<HttpsCallableResult, HashMap<String, Object>>() {
                    @Override
                    public HashMap<String, Object> then(@NonNull Task<HttpsCallableResult> task) throws Exception {
                        // This continuation runs on either success or failure, but if the task
                        // has failed then getResult() will throw an Exception which will be
                        // propagated down.
                        return (HashMap<String, Object>) task.getResult().getData();
                    }
                });
    }

    /**
     * Sets the whole document at apps/{idApp}/users/{uuid}. Success needs no action because the
     * getUser listener picks up the new document, and failure is only logged.
     */
    private void create(String idApp, String uuid, Map<String, Object> userDoc) {
        String url = "apps/" + idApp + "/users/";
        firebaseFirestore.document(url + uuid).set(userDoc)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.e(UserNetworkProvider.class.getSimpleName(), e.getMessage());
                    }
                });
    }

    /**
     * Each path reports through iEditUser once. onSuccessEdit comes after the document update
     * succeeds; onFailure comes when the upload, the download-URL lookup or the update fails. When
     * an avatar is uploaded, userDoc itself is changed in place.
     */
    public void update(final String idApp, final String uuid, Map<String, Object> userDoc,
                       final IEditUser iEditUser) {
        String avatar = (String) userDoc.get("avatar");
        // A local file path means the avatar has to be uploaded before the document is updated
        if (avatar != null && avatar.trim().contains("storage") && !avatar.contains("firebase")) {
            StorageReference storageRef = FirebaseStorage.getInstance().getReference();
            Uri file = Uri.fromFile(new File(avatar));
            // The object key is only the file's last path segment, so "/storage/emulated/0/a.jpg"
            // becomes "images/a.jpg" and any file with the same name maps to the same key.
            final StorageReference ref = storageRef.child("images/" + file.getLastPathSegment());
            UploadTask up = ref.putFile(file);

            up.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    Log.e(UserNetworkProvider.class.getSimpleName(), exception.getMessage());
                    iEditUser.onFailure();
                }
            }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    // The stored avatar has to be a fetchable URL, so the download URL replaces
                    // the local path in userDoc before the update.
                    ref.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                        @Override
                        public void onSuccess(Uri uri) {
                            userDoc.put("avatar", String.valueOf(uri));
                            String url = "apps/" + idApp + "/users/" + uuid;
                            // Unlike set, update fails when the document does not exist yet, and
                            // that failure is reported through onFailure.
                            firebaseFirestore.document(url).update(userDoc)
                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            // Each successful edit replaces the previous edit's
                                            // listener on the user document, alongside the one
                                            // from getUser.
                                            listenUser(idApp, uuid);
                                            iEditUser.onSuccessEdit();
                                        }
                                    }).addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    iEditUser.onFailure();
                                    Log.e(UserNetworkProvider.class.getSimpleName(), e.getMessage());
                                }
                            });
                        }
                    }).addOnFailureListener(e -> iEditUser.onFailure());
                }
            });
        } else {
            // Without a new local avatar, the map is written as given, including any avatar value
            // it already carries.
            String url = "apps/" + idApp + "/users/" + uuid;
            firebaseFirestore.document(url).update(userDoc)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            // The listener is registered before the caller is told of success, so
                            // the refreshed profile can reach liveUser.
                            listenUser(idApp, uuid);
                            iEditUser.onSuccessEdit();
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Log.e(UserNetworkProvider.class.getSimpleName(), e.getMessage());
                            iEditUser.onFailure();
                        }
                    });
        }

    }

    /**
     * Unlike the getUser listener, this one ignores errors and missing documents and never creates
     * one; it only posts existing profiles.
     */
    private void listenUser(String idApp, final String uuid) {
        DocumentReference doc = firebaseFirestore.collection("apps").document(idApp)
                .collection("users").document(uuid);
        if (userListener != null) {
            userListener.remove();
        }
        userListener = doc.addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(@Nullable DocumentSnapshot documentSnapshot, @Nullable FirebaseFirestoreException e) {
                if (documentSnapshot != null && documentSnapshot.exists()) {
                    User u = documentSnapshot.toObject(User.class);
                    u.setUuid(documentSnapshot.getId());
                    liveUser.postValue(u);
                }
            }
        });
    }

    /**
     * Observers see every profile posted by either listener, whichever fired last.
     */
    public LiveData<User> liveUser() {
        return liveUser;
    }
}
