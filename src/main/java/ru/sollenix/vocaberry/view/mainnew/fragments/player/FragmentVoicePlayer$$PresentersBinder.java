/*
 * Registers the fragment's single presenter slot with the presenter framework. getPresenterFields
 * returns one field descriptor. That descriptor names the "presenter" field, asks the fragment to
 * build the instance through providePresenter, and writes the result back through bind.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.player;

public class FragmentVoicePlayer$$PresentersBinder extends moxy.PresenterBinder<ru.sollenix.vocaberry.view.mainnew.fragments.player.FragmentVoicePlayer> {

    public FragmentVoicePlayer$$PresentersBinder() {
        super();
    }


    @Override
    public java.util.List<moxy.presenter.PresenterField<? super ru.sollenix.vocaberry.view.mainnew.fragments.player.FragmentVoicePlayer>> getPresenterFields() {
        java.util.ArrayList<moxy.presenter.PresenterField<? super ru.sollenix.vocaberry.view.mainnew.fragments.player.FragmentVoicePlayer>> $a = new java.util.ArrayList<>(1);
        // There is one entry because the fragment declares one presenter-annotated field.
        $a.add(new PresenterBinder());
        return $a;
    }


    public class PresenterBinder extends moxy.presenter.PresenterField<ru.sollenix.vocaberry.view.mainnew.fragments.player.FragmentVoicePlayer> {

        public PresenterBinder() {
            // No custom tag is given, so the framework chooses the key itself; the class argument
            // is the presenter type this slot expects.
            super("presenter", null, ru.sollenix.vocaberry.view.mainnew.fragments.player.FragmentVoicePlayerPresenter.class);
        }

        @Override
        public void bind(ru.sollenix.vocaberry.view.mainnew.fragments.player.FragmentVoicePlayer target, moxy.MvpPresenter presenter) {
            // The cast holds because providePresenter below only yields a
            // FragmentVoicePlayerPresenter.
            target.presenter = (ru.sollenix.vocaberry.view.mainnew.fragments.player.FragmentVoicePlayerPresenter) presenter;
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(ru.sollenix.vocaberry.view.mainnew.fragments.player.FragmentVoicePlayer target) {
            // Delegates to the fragment's own factory, which reads the fragment's arguments, so
            // the arguments must be set before this runs.
            return target.providePresenter();
        }
    }
}
