package ru.sollenix.vocaberry.view.mainnew.base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import moxy.MvpAppCompatFragment;

/**
 * Base of the screen fragments: inflates the layout the subclass names and binds its views, which
 * are unbound again with the view.
 */
public abstract class FragmentBase extends MvpAppCompatFragment implements ViewBase {

    private Unbinder unbinder;

    protected abstract int provideLayoutResId();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(provideLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
