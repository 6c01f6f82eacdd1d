/*
 * Provides one shared repository for the voting screens, backed by Firestore, Cloud Functions and
 * Storage. Callers first set the project name and the language filter; the Firestore paths and the
 * callable function names are built from these. The song list and the comments for a song are
 * published through LiveData. Details of a single song go to a callback from a live document
 * listener. A new comment with votes, or a new song with an uploaded image, is sent to a callable
 * function, and its status is reported through IAdd.
 */
package ru.sollenix.vocaberry.view.voting.repository;

import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import ru.sollenix.vocaberry.domain.C;
import ru.sollenix.vocaberry.view.voting.interfaces.IAboutCallback;
import ru.sollenix.vocaberry.view.voting.interfaces.IAdd;
import ru.sollenix.vocaberry.view.voting.models.Comments;
import ru.sollenix.vocaberry.view.voting.models.SongForVotes;

public class VotingForSongRepository {

    private String TAG = VotingForSongRepository.class.getSimpleName();
    private String projectName;
    /**
     * Language filter for the song list: a song is dropped when its "lang" field is not in this
     * list, so an empty list yields no songs.
     */
    private List<String> languages = new ArrayList<>();

    /**
     * Eager singleton, so every screen shares the LiveData objects, the configuration and the
     * snapshot listener below.
     */
    private static final VotingForSongRepository instance = new VotingForSongRepository();
    private MutableLiveData<List<SongForVotes>> liveVoteForSongs = new MutableLiveData<>();
    private MutableLiveData<List<Comments>> liveComments = new MutableLiveData<>();

    private FirebaseFunctions mFunctions;
    private FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
    /**
     * Listener on the song document currently shown in the details view; each getAboutSong call
     * replaces it.
     */
    private ListenerRegistration aboutSongRegistration;

    {
        // Runs while the single instance is constructed, so every callable helper uses this same
        // FirebaseFunctions client.
        mFunctions = FirebaseFunctions.getInstance();
    }

    public void setProjectName(String projectName) {
        // Stores the name mapped by C.PACKAGE_NAMES rather than the raw argument. It becomes the
        // document id under "apps" and the prefix of each callable function name, so it must be
        // set before any query or call.
        this.projectName = C.PACKAGE_NAMES.getProjectNameForFirebase(projectName);
        Log.d(TAG, "setProjectName: "+this.projectName);
    }

    public void setLanguages(List<String> languages) {
        // Replaces the contents in place, so the list object read by the query callback stays the
        // same.
        this.languages.clear();
        this.languages.addAll(languages);
    }

    public void getSongsFromFireStore() {
        Log.e(VotingForSongRepository.class.getSimpleName(), "Получение всех песен из firestore для проекта " + projectName);
        // One-shot read of the whole songs collection, not a listener; the result arrives
        // asynchronously in the completion callback.
        firebaseFirestore.collection("apps").document(projectName).collection("songs")
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Log.d(TAG, "getSongsFromFireStore: task successful");
                        boolean isHidden;
                        List<SongForVotes> songForVotes = new ArrayList<>();
                        for (QueryDocumentSnapshot document : task.getResult()) {
                            // Songs flagged hidden are skipped before any other field is read.
                            isHidden = (Boolean) document.getBoolean("hidden");
                            if (isHidden) {
                                continue;
                            }
                            String lang = document.getString("lang");
                            if (!languages.contains(lang))
                                continue;
                            // Concatenating with "" turns each field into its text form, and an
                            // absent field into the text "null".
                            String added = "" + document.get("added");
                            String name = "" + document.get("name");
                            String artist = "" + document.get("artist");
                            String image = "" + document.get("image");
                            String addedBy = "" + document.get("added_by");
                            // The count is parsed from its text form; for example, a stored number
                            // 12 becomes "12" and then 12.
                            int votes = Integer.parseInt("" + document.get("votes"));

                            SongForVotes song = new SongForVotes();
                            song.setSongRemoteId(document.getId());
                            song.setName(name);
                            song.setImage(image);
                            song.setAddBy(addedBy);
                            song.setArtist(artist);
                            song.setAdded(added);
                            song.setVotes(votes);
                            songForVotes.add(song);
                        }
                        // Replaces the whole published list; observers receive it on the main
                        // thread.
                        liveVoteForSongs.postValue(songForVotes);
                    } else {
                        // Nothing is posted on failure, so observers keep the previous list.
                        Log.e(TAG, "Error getting documents.", task.getException());
                    }
                });
    }

    public void getAboutSong(String idSong, IAboutCallback callback) {
        // Removes the old listener first, so only one song document is watched at a time.
        if (aboutSongRegistration != null) {
            aboutSongRegistration.remove();
        }
        aboutSongRegistration = firebaseFirestore.collection("apps").document(projectName).collection("songs")
                .document(idSong)
                .addSnapshotListener(new EventListener<DocumentSnapshot>() {
                    @Override
                    public void onEvent(@Nullable DocumentSnapshot document, @Nullable FirebaseFirestoreException e) {
                        // the snapshot is null when the listener reports an error
                        if (document != null && document.exists()) {
                            String added = "" + document.get("added");
                            String name = "" + document.get("name");
                            String artist = "" + document.get("artist");
                            String image = "" + document.get("image");
                            String addedBy = "" + document.get("added_by");
                            int votes = Integer.parseInt("" + document.get("votes"));
                            SongForVotes song = new SongForVotes();
                            song.setSongRemoteId(document.getId());
                            song.setName(name);
                            song.setImage(image);
                            song.setAddBy(addedBy);
                            song.setArtist(artist);
                            song.setAdded(added);
                            // Here the count is stored through setCountVote, not through setVotes
                            // as in the list query.
                            song.setCountVote(votes);
                            // The callback runs only for an existing document; an error or a
                            // deleted song produces no call.
                            callback.onSuccessGetAboutSong(song);
                        }
                    }
                });
    }

    public void getCommentsForSong(String idSong) {
        // Empties the list first, so observers show no comments while the request is in flight.
        liveComments.postValue(new ArrayList<>());
        functionGetComments(idSong).addOnCompleteListener(new OnCompleteListener<HashMap>() {
            @Override
            public void onComplete(Task<HashMap> task) {
                if (!task.isSuccessful()) {
                    Exception e = task.getException();
                    Log.e(VotingForSongRepository.class.getSimpleName(), e.getMessage());
                } else {
                    // The function responds with a map whose "comments" entry is a list of maps,
                    // one for each comment.
                    List<HashMap> result = (List<HashMap>) task.getResult().get("comments");
                    List<Comments> responseComment = new ArrayList<>();
                    for (HashMap comment : result) {
                        Comments saveComment = new Comments();
                        String author = (String) comment.get("author");
                        String name = (String) comment.get("name");
                        int votes = (int) comment.get("votes");
                        String text = String.valueOf(comment.get("text"));
                        String avatar = String.valueOf(comment.get("avatar"));
                        HashMap timestampHashMap = (HashMap) comment.get("timestamp");
                        // The timestamp arrives as a map with a "_seconds" field; it is multiplied
                        // by 1000 to get milliseconds, so 1,000 seconds becomes 1,000,000 ms.
                        long getDate = Long.parseLong(String.valueOf(timestampHashMap.get("_seconds")));
                        saveComment.setAuthor(author);
                        saveComment.setName(name);
                        saveComment.setText(text);
                        saveComment.setTimestamp(getDate(getDate * 1000));
                        saveComment.setVotes(votes);
                        saveComment.setAvatar(avatar);
                        responseComment.add(saveComment);
                    }
                    // setValue needs the main thread; Task listeners added without an executor run
                    // there.
                    liveComments.setValue(responseComment);
                }
            }
        });
    }

    /**
     * This overload sends a comment with a vote count for an existing song through the "_vote"
     * function. A failed call passes the exception message to onFail; otherwise the reply's
     * "status" decides between success and failure.
     */
    public void addSong(String idSong, String nickname, String comment, int votes, IAdd iAdd) {
        functionAddCommentToSong(idSong, nickname, comment, votes).addOnCompleteListener(new OnCompleteListener<HashMap<String, Object>>() {
            @Override
            public void onComplete(Task<HashMap<String, Object>> task) {
                if (!task.isSuccessful()) {
                    Exception e = task.getException();
                    Log.e(VotingForSongRepository.class.getSimpleName(), e.getMessage());
                    iAdd.onFail(e.getMessage());
                } else {
                    HashMap<String, Object> result = task.getResult();
                    // Only the trimmed status "ok" counts as success; any other value, including a
                    // missing one (read as "null"), goes to onFail with the "error" entry.
                    String status = String.valueOf(result.get("status")).trim();
                    if (status.equals("ok")) {
                        iAdd.addSuccess();
                    } else {
                        String err = String.valueOf(result.get("error"));
                        iAdd.onFail(err);
                    }
                }
            }
        });
    }

    private String getDate(long getTimestamp) {
        // Day, abbreviated month and year, in the device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
        return sdf.format(getTimestamp);
    }

    /**
     * Requires args to hold a local file path under "image". The steps run in order: upload the
     * file, fetch its download URL, write that URL back into args, then call "_createSong". A
     * failure at any step goes to onFail.
     */
    public void addSong(HashMap<String, Object> args, IAdd iAdd) {
        String image = String.valueOf(args.get("image")).trim();
        // Only paths containing "storage" are uploaded; any other value fails at once with
        // "error", with no network call.
        if (image.contains("storage")) {
            FirebaseStorage storage = FirebaseStorage.getInstance();
            StorageReference storageRef = storage.getReference();
            Uri file = Uri.fromFile(new File(String.valueOf(args.get("image"))));
            // The object name is the file's last path segment, so local files with the same name
            // map to the same storage path.
            StorageReference imagesRef = storageRef.child("images/" + file.getLastPathSegment());
            UploadTask uploadTask = imagesRef.putFile(file);

            uploadTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    iAdd.onFail(exception.getMessage());
                }
            }).addOnSuccessListener(taskSnapshot -> {
                imagesRef.getDownloadUrl().addOnSuccessListener(uri -> {
                    // Mutates the caller's map, so after this point args carries the download URL
                    // instead of the local path.
                    args.put("image", String.valueOf(uri));

                    functionAddSong(args).addOnCompleteListener(task -> {
                        if (!task.isSuccessful()) {
                            Log.d(TAG, "addSong: task is not success");
                            Exception e = task.getException();
                            Log.e(VotingForSongRepository.class.getSimpleName(), e.getMessage());
                            iAdd.onFail(e.getMessage());
                        } else {
                            Log.d(TAG, "addSong: task is success");
                            HashMap<String, Object> result = task.getResult();
                            String status = String.valueOf(result.get("status")).trim();
                            if (status.equals("ok")) {
                                iAdd.addSuccess();
                                Log.d(TAG, "addSong: task is success final");
                            } else {
                                String err = String.valueOf(result.get("error"));
                                iAdd.onFail(err);
                                Log.d(TAG, "addSong: task is not success final");
                            }
                        }
                    });
                }).addOnFailureListener(exception -> iAdd.onFail(exception.getMessage()));
            });

        } else {
            iAdd.onFail("error");
        }
    }

    /**
     * Builds the payload for the "_vote" function: fileId is sent as the song id and nickname as
     * "uid".
     */
    private Task<HashMap<String, Object>> functionAddCommentToSong(String fileId, String nickname, String commentText, int votes) {
        Map<String, Object> data = new HashMap<>();
        data.put("votes", votes);
        data.put("text", commentText);
        data.put("uid", nickname);
        data.put("song", fileId);
        // A fresh random UUID for each call, so every request carries a distinct id.
        data.put("reqid", UUID.randomUUID().toString());
        return mFunctions
                .getHttpsCallable(VotingForSongRepository.getInstance().projectName + "_vote")
                .call(data)
                .continueWith(new Continuation<HttpsCallableResult, HashMap<String, Object>>() {
                    @Override
                    public HashMap<String, Object> then(Task<HttpsCallableResult> task) throws Exception {
                        // getResult throws if the call failed, which makes the continued task fail
                        // too; callers then see it in their isSuccessful check.
                        HttpsCallableResult result = task.getResult();
                        return (HashMap<String, Object>) result.getData();
                    }
                });
    }

    private Task<HashMap<String, Object>> functionAddSong(HashMap<String, Object> args) {
        return mFunctions
                .getHttpsCallable(projectName + "_createSong")
                .call(args)
                .continueWith(new Continuation<HttpsCallableResult, HashMap<String, Object>>() {
                    @Override
                    public HashMap<String, Object> then(Task<HttpsCallableResult> task) throws Exception {
                        HttpsCallableResult result = task.getResult();
                        return (HashMap<String, Object>) result.getData();
                    }
                });
    }


    /**
     * Returns a raw HashMap, which getCommentsForSong reads through unchecked casts.
     */
    private Task<HashMap> functionGetComments(String idSong) {
        Map<String, Object> data = new HashMap<>();
        data.put("song", idSong);
        return mFunctions
                .getHttpsCallable(projectName + "_songComments")
                .call(data)
                .continueWith(new Continuation<HttpsCallableResult, HashMap>() {
                    @Override
                    public HashMap then(Task<HttpsCallableResult> task) throws Exception {
                        HttpsCallableResult result = task.getResult();
                        return (HashMap) result.getData();
                    }
                });
    }

    public static VotingForSongRepository getInstance() {
        return instance;
    }

    /**
     * Exposed as read-only LiveData; only this repository posts to it.
     */
    public LiveData<List<SongForVotes>> getLiveVoteForSongs() {
        return liveVoteForSongs;
    }


    public LiveData<List<Comments>> liveComments() {
        return liveComments;
    }

}
