package ru.sollenix.vocaberry.view.tutorial.fragment;

import androidx.fragment.app.Fragment;

/**
 * A page of the tutorials; its type tells the activity which page it is.
 */
public abstract class VbTutorialFragment extends Fragment {

    public abstract TutorialFragmentType getTutorialFragmentType();
}
