/*
 * Builds a full-screen, top-aligned dialog around a LanguagesSpinner for choosing the course
 * language. The constructor order matters: injection supplies sharedPrefs, initDialog binds the
 * views, and only then is the spinner filled and preset from the stored course language code. A
 * pick stores the new code, updates the spinner and logs an analytics event with the old and new
 * names. The caller's listener hears about showing and dismissal.
 */
package ru.sollenix.vocaberry.view.mainnew.helpers.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import javax.inject.Inject;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.view.AnalyticEvents;
import ru.sollenix.vocaberry.view.mainnew.helpers.LanguageHelper;
import ru.sollenix.vocaberry.view.mainnew.helpers.view.LanguagesSpinner;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;

public class LanguagesSettingDialog {

    @Inject
    CourseRepository courseRepository;
    @Inject
    SharedPrefs sharedPrefs;

    @BindView(R.id.spinner)
    LanguagesSpinner spinner;

    @BindView(R.id.btn_close_spinner)
    LinearLayout btnClose;

    @BindView(R.id.layout_out_of_spinner)
    ConstraintLayout rootLayout;

    @BindView(R.id.tonality)
    TextView tvTonality;

    private MaterialDialog dialog;
    private Context context;
    private OnTonalitySettingsDialogListener listener;
    /**
     * These start empty. fromLanguage is set once in initTonalitySpinner, so every analytics event
     * from this dialog reports the language shown when it was built as the "from" value.
     */
    private String toLanguage = "";
    private String fromLanguage = "";

    public LanguagesSettingDialog(Context context, OnTonalitySettingsDialogListener listener) {
        this.listener = listener;
        this.context = context;
        App.getInjectionManager().getLessonsComponent().inject(this);
        initDialog();
        initTonalitySpinner(LanguageHelper.getLanguageCourse(context));
    }

    private void initDialog() {
        dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.language_setting_dialog, false)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .build();
        // A null background removes the dialog frame, so the inflated layout with its outside area
        // fills the window.
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(null);
        // Binding must happen after build(), because the views only exist once the custom view is
        // inflated into the dialog.
        ButterKnife.bind(this, dialog);
        tvTonality.setText(context.getResources().getString(R.string.course_language));

        // The listener fires on every dismissal, including the close button, a back press and a
        // tap outside.
        dialog.setOnDismissListener(dialogInterface -> listener.onDismiss());
    }

    @OnClick(R.id.btn_close_spinner)
    void onBtnCloseClicked() {
        dialog.dismiss();
    }

    public void show(){
        if(dialog != null) {
            dialog.show();
            listener.onShow();
        }
    }

    private void saveInSharedPrefs(String value){
        toLanguage = value;
        // The display name is turned back into "ru" or "en" before saving, so any unmatched name
        // is stored as "en".
        sharedPrefs.saveCourseZeroLanguageCode(LanguageHelper.getLanguageCode(value, context));
        spinner.setCurrentValue(value);
        AnalyticEvents.getInstance().changeLanguage(fromLanguage, toLanguage);
    }

    public void initTonalitySpinner(List<String> tonalities){
        spinner.setLanguages(tonalities);
        fromLanguage = LanguageHelper.getLanguageByCode(sharedPrefs.getCourseLanguageCode(), context);
        spinner.setCurrentValue(fromLanguage);
        // The listener is set after the first setCurrentValue, which does not notify anyway, so
        // only user picks reach saveInSharedPrefs.
        spinner.setListener(value -> saveInSharedPrefs(value));
    }
}
