// Stand-in for the app's Cloud Functions backend (the "{project}_…" callables of the song voting),
// which is a remote service. The functions run on the callables' own thread, wait for the reads
// they make, and act on the in-memory Firestore stand-in:
//   apps/{p}/users/{uid}        user: name, email, avatar, votes (the balance)
//   apps/{p}/songs/{id}         song: name, artist, image, lang, hidden, votes, added, added_by
//   apps/{p}/songs/{id}/comments/{reqid}   comment: author (uid), text, votes, timestamp (ms)
//   apps/{p}/receipts/{receipt} purchase receipts already credited
package com.google.firebase.functions;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class VotingFunctions {

    static synchronized Object call(String name, Map<?, ?> data) throws Exception {
        int cut = name.lastIndexOf('_');
        String function = cut < 0 ? "" : name.substring(cut + 1);
        DocumentReference app = FirebaseFirestore.getInstance().collection("apps").document(name.substring(0, Math.max(cut, 0)));
        switch (function) {
            case "vote":
                return vote(app, data);
            case "createSong":
                return createSong(app, data);
            case "songComments":
                return songComments(app, data);
            case "addVotes":
                return addVotes(app, data);
            case "addVoiceWithCoefficient":
                return addVoiceWithCoefficient(app, data);
            default:
                throw new Exception("NOT_FOUND: no callable function " + name);
        }
    }

    /** Spends the user's votes on a song, with a comment. */
    private static Map<String, Object> vote(DocumentReference app, Map<?, ?> data) throws Exception {
        String uid = String.valueOf(data.get("uid"));
        int votes = ((Number) data.get("votes")).intValue();
        DocumentReference song = app.collection("songs").document(String.valueOf(data.get("song")));
        DocumentReference comment = song.collection("comments").document(String.valueOf(data.get("reqid")));
        if (Tasks.await(comment.get()).exists()) return status("ok", null);
        if (!Tasks.await(song.get()).exists()) return status("error", "no such song");
        String error = spend(app, uid, votes);
        if (error != null) return status("error", error);
        song.update("votes", FieldValue.increment(votes));
        comment.set(comment(uid, data.get("text"), votes));
        return status("ok", null);
    }

    /** Adds a song suggested by the user, who spends votes on it with a comment. */
    private static Map<String, Object> createSong(DocumentReference app, Map<?, ?> data) throws Exception {
        String uid = String.valueOf(data.get("uid"));
        int votes = ((Number) data.get("votes")).intValue();
        String id = String.valueOf(data.get("reqid"));
        DocumentReference song = app.collection("songs").document(id);
        if (Tasks.await(song.get()).exists()) return status("ok", null);
        String error = spend(app, uid, votes);
        if (error != null) return status("error", error);
        Map<String, Object> fields = new HashMap<>();
        fields.put("name", data.get("name"));
        fields.put("artist", data.get("artist"));
        fields.put("image", data.get("image"));
        fields.put("lang", data.get("lang"));
        fields.put("hidden", false);
        fields.put("votes", votes);
        fields.put("added", System.currentTimeMillis());
        fields.put("added_by", uid);
        song.set(fields);
        song.collection("comments").document(id).set(comment(uid, data.get("text"), votes));
        return status("ok", null);
    }

    /** A song's comments, newest first, each with its author's current name and avatar. */
    private static Map<String, Object> songComments(DocumentReference app, Map<?, ?> data) throws Exception {
        CollectionReference comments = app.collection("songs").document(String.valueOf(data.get("song"))).collection("comments");
        List<HashMap<String, Object>> list = new ArrayList<>();
        for (QueryDocumentSnapshot doc : Tasks.await(comments.get())) {
            DocumentSnapshot user = Tasks.await(app.collection("users").document(doc.getString("author")).get());
            HashMap<String, Object> timestamp = new HashMap<>();
            timestamp.put("_seconds", doc.getLong("timestamp") / 1000);
            HashMap<String, Object> comment = new HashMap<>();
            comment.put("author", doc.getString("author"));
            comment.put("name", user.getString("name"));
            comment.put("avatar", user.getString("avatar"));
            comment.put("text", doc.getString("text"));
            comment.put("votes", doc.getLong("votes").intValue());
            comment.put("timestamp", timestamp);
            list.add(comment);
        }
        list.sort((a, b) -> Long.compare((Long) ((Map<?, ?>) b.get("timestamp")).get("_seconds"),
                (Long) ((Map<?, ?>) a.get("timestamp")).get("_seconds")));
        HashMap<String, Object> result = new HashMap<>();
        result.put("comments", list);
        return result;
    }

    /** Credits bought votes to the user; each purchase receipt is credited once. */
    private static Map<String, Object> addVotes(DocumentReference app, Map<?, ?> data) throws Exception {
        String receipt = String.valueOf(data.get("receipt"));
        DocumentReference credited = app.collection("receipts").document(receipt);
        if (Tasks.await(credited.get()).exists()) return status("ok", null);
        DocumentReference user = app.collection("users").document(String.valueOf(data.get("uid")));
        if (!Tasks.await(user.get()).exists()) return status("error", "no such user");
        int votes = ((Number) data.get("votes")).intValue();
        user.update("votes", FieldValue.increment(votes));
        Map<String, Object> record = new HashMap<>();
        record.put("uid", data.get("uid"));
        record.put("votes", votes);
        credited.set(record);
        return status("ok", null);
    }

    /** Credits free votes for a finished release to the user, once per user and release. */
    private static Map<String, Object> addVoiceWithCoefficient(DocumentReference app, Map<?, ?> data) throws Exception {
        Map<Object, Object> receipt = new HashMap<>(data);
        receipt.put("receipt", data.get("uid") + "_" + data.get("release"));
        return addVotes(app, receipt);
    }

    /** Takes votes from the user's balance; returns the error, or null when they were taken. */
    private static String spend(DocumentReference app, String uid, int votes) throws Exception {
        DocumentReference user = app.collection("users").document(uid);
        DocumentSnapshot snapshot = Tasks.await(user.get());
        if (!snapshot.exists()) return "no such user";
        Long balance = snapshot.getLong("votes");
        if (votes <= 0 || balance == null || balance < votes) return "not enough votes";
        user.update("votes", FieldValue.increment(-votes));
        return null;
    }

    private static Map<String, Object> comment(String uid, Object text, int votes) {
        Map<String, Object> comment = new HashMap<>();
        comment.put("author", uid);
        comment.put("text", text);
        comment.put("votes", votes);
        comment.put("timestamp", System.currentTimeMillis());
        return comment;
    }

    private static HashMap<String, Object> status(String status, String error) {
        HashMap<String, Object> result = new HashMap<>();
        result.put("status", status);
        if (error != null) result.put("error", error);
        return result;
    }
}
