package ru.sollenix.vocaberry.view.setting_voice_note;

/**
 * What the voice-setting pages ask of their host activity.
 */
public interface ISettingVoiceNote {

    void changeGender(String gender);

    boolean isShowBackBtn();

    void onBack();

    void onNext();

    void onFinish();

    void onSkip();

    void openVocalrangeInMarket();
}
