/*
 * Edits the signed-in user's name and avatar. The user is read once from UserRepository in
 * onCreate. Its name is split into two text fields, and the avatar or initials are drawn in the
 * preview. Picking or deleting a photo only updates liveAvatar, whose observer redraws the
 * preview. Save builds a field map from the text fields and the pending avatar and sends it to
 * UserRepository.editUser. The save button's enabled state is set by whichever listener ran last:
 * either text watcher, the avatar observer, or the initial setup.
 */
package ru.sollenix.vocaberry.view.voting.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.view.voting.VotingActivity;
import ru.sollenix.vocaberry.view.voting.VotingFragment;
import ru.sollenix.vocaberry.view.voting.interfaces.IEditUser;
import ru.sollenix.vocaberry.view.voting.models.User;
import ru.sollenix.vocaberry.view.voting.viewModels.UserRepository;

public class ProfileEditingFragment extends Fragment {

    private CircleImageView userPreview;
    private TextView userNameShort;
    private ImageButton btnEditPreview;
    private ImageButton btnDeletePhoto;
    private TextInputEditText editName, editFamily;
    private MaterialButton btnSave;
    private ImageButton btnBack;
    private ProgressBar progressBar;

    /**
     * Holds the pending avatar choice: a picked path or the marker "delete_photo". It has no value
     * until the first pick or delete, so its observer does not run before then.
     */
    private MutableLiveData<String> liveAvatar;
    private User currentUser;
    private View root;
    private VotingFragment parentFragment;

    /**
     * First and second parts of the user's name at load time. The text watchers compare against
     * them, and a null value keeps the watcher from ever enabling save.
     */
    private String firstName;
    /**
     * Avatar captured in onCreate. Save and the avatar observer use it to tell a new picture from
     * the existing one.
     */
    private String oldAvatar;
    private String secondName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        liveAvatar = new MutableLiveData<>();
        // The user is read once here, and every later step works on this snapshot rather than on
        // the live user.
        currentUser = UserRepository.getInstance().getUser();
        oldAvatar = currentUser.getAvatar();
    }

    public ProfileEditingFragment() {
        // Required empty public constructor
    }


    public static ProfileEditingFragment newInstance() {
        return new ProfileEditingFragment();
    }

    public static ProfileEditingFragment newInstance(VotingFragment parent) {
        ProfileEditingFragment f = new ProfileEditingFragment();
        f.parentFragment = parent;
        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.profile_editing_fragment, container, false);
        initGUI();
        return root;
    }


    private void initGUI(){
        progressBar = root.findViewById(R.id.progress);
        btnSave = root.findViewById(R.id.btn_save);
        btnDeletePhoto = root.findViewById(R.id.btn_delete_photo);
        btnEditPreview = root.findViewById(R.id.btn_edit_photo);
        btnEditPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a parent fragment, the hosting VotingActivity opens the picker;
                // otherwise the parent does. Either way the chosen path lands in liveAvatar.
                if (getActivity() != null && parentFragment == null) {
                    ((VotingActivity) getActivity()).pickImage(
                            path -> liveAvatar.setValue(path)
                    );
                }
                else parentFragment.pickImage(path -> liveAvatar.setValue(path));
            }
        });

        btnDeletePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the photo for removal; save turns this marker into an empty avatar value.
                liveAvatar.setValue("delete_photo");
            }
        });

        userNameShort = root.findViewById(R.id.user_name_short);
        userPreview = root.findViewById(R.id.user_preview);
        editName = root.findViewById(R.id.edit_name);
        editFamily = root.findViewById(R.id.edit_second_name);

        btnBack = root.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (parentFragment != null) parentFragment.onBackPressed();
                else if (getActivity() != null) getActivity().onBackPressed();
            }
        });

        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Enables save only for non-empty text that differs from firstName after trimming
                // and ignoring case, so changing "abc" to " ABC " keeps it disabled.
                String newText = String.valueOf(editable).trim();
                if (newText!= null && !newText.isEmpty() && firstName != null && !firstName.toLowerCase().trim()
                        .equals(newText.trim().toLowerCase())){
                    editSaveBtn(true);
                }
                else{
                    editSaveBtn(false);
                }
            }
        });

        editFamily.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Applies the same rule to the second name, compared against secondName.
                String newText = String.valueOf(editFamily.getText()).trim();
                if (newText!= null && !newText.isEmpty() && secondName != null && !secondName.toLowerCase().trim()
                        .equals(newText.trim().toLowerCase())){
                    editSaveBtn(true);
                }
                else{
                    editSaveBtn(false);
                }
            }
        });

        editSaveBtn(false);

        if (currentUser != null) {
            editSaveBtn(false);
            String avatar = currentUser.getAvatar();
            // splitting on single spaces means a name of only spaces yields no parts, which the
            // length check below guards.
            String[] surnameAndName = currentUser.getName().split(" ");

            if (avatar != null && !avatar.isEmpty()) {
                userNameShort.setVisibility(View.INVISIBLE);
                btnDeletePhoto.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(avatar).into(userPreview);
            }
            else {
                btnDeletePhoto.setVisibility(View.INVISIBLE);
                String profileSurnameAndNameShot = "";
                for (String s : surnameAndName) {
                    if (!s.isEmpty()) {
                        profileSurnameAndNameShot = profileSurnameAndNameShot.concat(s.substring(0, 1));
                    }
                }
                userPreview.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.user_preview_empty));

                userNameShort.setText(profileSurnameAndNameShot);
                userNameShort.setVisibility(View.VISIBLE);
            }

            // Only the first two parts fill the fields, so for a three-word name the third word
            // appears in neither field.
            if (surnameAndName.length > 0) {
                firstName = surnameAndName[0];
                editName.setText(firstName);
                if (surnameAndName.length > 1) {
                    secondName = surnameAndName[1];
                    editFamily.setText(secondName);
                }
            }

            // Save starts enabled only if the snapshot's avatar differs from oldAvatar. Both are
            // null-safe; a null oldAvatar counts as a change only when the current avatar is
            // non-null.
            editSaveBtn(oldAvatar == null ? currentUser.getAvatar() != null : !oldAvatar.trim().equals(currentUser.getAvatar()));
        }

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a non-empty uuid the click does nothing.
                if (currentUser.getUuid() != null && !currentUser.getUuid().isEmpty()) {
                    String val = liveAvatar.getValue();
                    if (val == null) val = "";

                    Map<String, Object> updatingFields = new HashMap<>();
                    // The stored name is the two fields joined by one space, so an empty second
                    // field leaves a trailing space.
                    updatingFields.put("name", editName.getText() + " " + editFamily.getText());
                    updatingFields.put("email", currentUser.getEmail());
                    // The current avatar is the default; the branches below replace it only for a
                    // delete or for a new path different from oldAvatar. For example, no pick
                    // leaves val as "" and the avatar unchanged.
                    updatingFields.put("avatar", currentUser.getAvatar());

                    if (val != null && val.trim().equals("delete_photo")){
                        updatingFields.put("avatar", "");
                    }
                    else if (val != null && !val.isEmpty() && !val.trim().equals(oldAvatar == null ? "" : oldAvatar.trim())) {
                        updatingFields.put("avatar", val);
                    }

                    // Save is hidden while the request runs, so it cannot be pressed again; the
                    // failure callback brings it back.
                    btnSave.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.VISIBLE);

                    UserRepository.getInstance().editUser(getActivity(), currentUser.getUuid(), updatingFields, new IEditUser() {
                        @Override
                        public void onSuccessEdit() {
                            // On success the screen closes through the activity's back handling,
                            // if the fragment is still attached.
                            if (getActivity() != null) getActivity().onBackPressed();
                        }

                        @Override
                        public void onFailure() {
                            progressBar.setVisibility(View.INVISIBLE);
                            btnSave.setVisibility(View.VISIBLE);
                            Toast.makeText(getContext(), R.string.error_edit_profile, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

        // Tied to the view lifecycle, so updates stop when the view is destroyed.
        liveAvatar.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String avatar) {
                if (avatar != null && !avatar.isEmpty() && !avatar.equals("delete_photo")){
                    userNameShort.setVisibility(View.INVISIBLE);
                    btnDeletePhoto.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(avatar).into(userPreview);
                }
                else{
                    btnDeletePhoto.setVisibility(View.INVISIBLE);
                    // With no usable path or after a delete, the preview falls back to the
                    // empty-avatar image and initials built the same way as at load.
                    String[] surnameAndName = currentUser.getName().split(" ");
                    String profileSurnameAndNameShot = "";
                    for (String s: surnameAndName) {
                        if (!s.isEmpty()) {
                            profileSurnameAndNameShot = profileSurnameAndNameShot.concat(s.substring(0, 1));
                        }
                    }
                    userPreview.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.user_preview_empty));

                    userNameShort.setText(profileSurnameAndNameShot);
                    userNameShort.setVisibility(View.VISIBLE);
                }

                // Save is disabled only when the new value is non-empty and matches oldAvatar
                // after trimming. Re-picking the same path disables it, while "delete_photo" or a
                // different path enables it.
                editSaveBtn((avatar != null && !avatar.isEmpty() && oldAvatar != null && oldAvatar.trim().equals(avatar.trim()))?false:true);
            }
        });
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    private void editSaveBtn(boolean switcher){
        btnSave.setEnabled(switcher);
    }
}
