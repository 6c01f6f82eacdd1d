/*
 * Holds the current voting user as one shared instance. It copies each user that
 * UserNetworkProvider publishes into a cached field and into LiveData that screens observe.
 * Loading the user after sign-in, adding votes and editing the profile are passed to
 * UserNetworkProvider, each with a Firebase project name taken from the app's package name. The
 * vote balance is derived from the user, and a separate fake-user LiveData is cleared once a real
 * user is present.
 */
package ru.sollenix.vocaberry.view.voting.viewModels;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.functions.FirebaseFunctions;

import java.util.HashMap;
import java.util.Map;

import ru.sollenix.vocaberry.domain.C;
import ru.sollenix.vocaberry.view.voting.interfaces.IEditUser;
import ru.sollenix.vocaberry.view.voting.interfaces.IPurchases;
import ru.sollenix.vocaberry.view.voting.models.User;
import ru.sollenix.vocaberry.view.voting.repository.UserNetworkProvider;

public class UserRepository {
    private User user;
    private MutableLiveData<User> liveFakeUser = new MutableLiveData<>();
    private MutableLiveData<User> liveUser = new MutableLiveData<>();
    /**
     * Recomputed on each user change: a user gives its getVotes() value and null gives null, so
     * signing out empties the balance.
     */
    private LiveData<Integer> liveVoices = Transformations.map(liveUser, u -> u != null ? u.getVotes() : null);
    /**
     * Built when the class loads, and the constructor's observeForever call must run on the main
     * thread.
     */
    private static final UserRepository instance = new UserRepository();

    public UserRepository() {
        UserNetworkProvider.getInstance()
                .liveUser()
                .observeForever(new Observer<User>() {
                    @Override
                    public void onChanged(User user) {
                        // The field is set at once while postValue delivers later, so getUser()
                        // and hasUser() see the new user before liveUser observers do.
                        setUser(user);
                        liveUser.postValue(user);
                    }
                });
    }

    public static UserRepository getInstance() {
        return instance;
    }

    public void addVotes(Context context, String key, String songId, int value, IPurchases iPurchases){
        String projectName = C.PACKAGE_NAMES.getProjectNameForFirebase(context.getPackageName());
        UserNetworkProvider.getInstance().addVotes(projectName, key, songId, value, iPurchases);
    }

    public void setAuthUser(Context context, FirebaseUser user) {
        String projectName = C.PACKAGE_NAMES.getProjectNameForFirebase(context.getPackageName());
        // The loaded user is not returned here; it arrives through the observer registered in the
        // constructor.
        UserNetworkProvider.getInstance().getUser(projectName, user);
    }

    public User getUser() {
        return user;
    }

    public boolean hasUser() {
        return user != null;
    }

    /**
     * Awards free votes for progress through "<project>_addVoiceWithCoefficient"; release names what
     * was finished. Only a signed-in user gets them. The new balance arrives with the user document,
     * and so through liveVoices.
     */
    public void addVoiceWithCoefficient(Context context, String release, int votes) {
        if (user == null || user.getUuid() == null) return;
        String projectName = C.PACKAGE_NAMES.getProjectNameForFirebase(context.getPackageName());
        Map<String, Object> data = new HashMap<>();
        data.put("uid", user.getUuid());
        data.put("release", release);
        data.put("votes", votes);
        // Success is not handled here and a failure is only logged, so callers get no signal
        // either way.
        FirebaseFunctions.getInstance().getHttpsCallable(projectName + "_addVoiceWithCoefficient").call(data)
                .addOnFailureListener(e -> Log.e(UserRepository.class.getSimpleName(), String.valueOf(e.getMessage())));
    }

    /**
     * The signed-in user's vote balance; null while nobody is signed in.
     */
    public LiveData<Integer> getLiveVoices() {
        return liveVoices;
    }

    public void exitUser() {
        user = null;
        // Unlike the postValue calls elsewhere, setValue notifies observers at once and must be
        // called on the main thread.
        liveUser.setValue(null);
    }

    public void setUser(User user) {
        this.user = user;
    }

    public LiveData<User> liveUser() {
        // When a real user is present, any fake user is dropped each time a screen asks for this
        // LiveData, so this call must also be made on the main thread.
        if (liveUser.getValue() != null) {
            liveFakeUser.setValue(null);
        }
        return liveUser;
    }

    public void editUser(Context context, String key, Map<String, Object> map, IEditUser iEditUser) {
        String projectName = C.PACKAGE_NAMES.getProjectNameForFirebase(context.getPackageName());
        UserNetworkProvider.getInstance().update(projectName, key, map, iEditUser);
    }

    public void setFakeUser(User user) {
        // postValue lets this be called from any thread, and observers receive the value later on
        // the main thread.
        liveFakeUser.postValue(user);
    }

    public LiveData<User> liveFakeUser() {
        return liveFakeUser;
    }
}
