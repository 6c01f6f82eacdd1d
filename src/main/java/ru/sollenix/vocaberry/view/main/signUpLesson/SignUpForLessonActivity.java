/*
 * A screen for booking a lesson. It is the view half of a presenter pair: the activity forwards
 * user input to SignUpForLessonPresenter, and the presenter answers through the
 * ISignUpForLessonView callbacks implemented here. onCreate sets the layout, builds the presenter
 * and then wires the views; onResume asks the presenter for the info each time the screen comes
 * back. Edits to the name or phone field trigger validation, whose result is shown as field
 * errors, and the sign-up button passes the entered data and the messenger choices on. While a
 * send runs, a progress bar takes the button's place, and a message panel can replace the form.
 */
package ru.sollenix.vocaberry.view.main.signUpLesson;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.pinball83.maskededittext.MaskedEditText;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import ru.sollenix.vocaberry.R;

public class SignUpForLessonActivity extends AppCompatActivity implements ISignUpForLessonView {


    private SignUpForLessonPresenter signUpForLessonPresenter;

    private ConstraintLayout mainContent;
    private TextInputLayout  layoutName;
    private TextInputLayout  layoutPhone;
    private ProgressBar      progressBar;
    private LinearLayout     layoutWithChooseParam;
    private LinearLayout     layoutWithMessage;
    private ImageButton      btnBack;
    private TextView         txtNewPrice;
    private Button           btnSignUp;
    private TextView         txtOldPrice;
    private TextView         txtTime;
    private RecyclerView     listAdvantages;
    private CheckBox         chkTg;
    private CheckBox         chkWhats;
    private EditText         edtName;
    private MaskedEditText   edtPhone;


    /**
     * setContentView must already have run, because every lookup here searches the inflated
     * activity layout.
     */
    private void initGUI() {
        this.mainContent = findViewById(R.id.main_content);
        this.layoutName = findViewById(R.id.layout_name);
        this.layoutPhone = findViewById(R.id.layout_phone);

        this.progressBar = findViewById(R.id.progress);

        this.layoutWithChooseParam = findViewById(R.id.layout_with_choose_param);
        this.layoutWithMessage = findViewById(R.id.layout_with_message);

        this.btnBack = findViewById(R.id.btn_back);

        this.txtNewPrice = findViewById(R.id.txt_new_price);
        this.btnSignUp = findViewById(R.id.btn_sign_up);
        this.txtOldPrice = findViewById(R.id.txt_old_price);
        this.txtTime = findViewById(R.id.txt_time);
        this.listAdvantages = findViewById(R.id.listAdvantages);
        // Without a layout manager the list would lay out no rows once showInfo sets the adapter.
        this.listAdvantages.setLayoutManager(new LinearLayoutManager(this));
        this.chkTg = findViewById(R.id.chk_tg);
        this.chkWhats = findViewById(R.id.chk_whats);
        this.edtName = findViewById(R.id.etName);
        this.edtPhone = findViewById(R.id.masked_edit_text);

        this.btnBack.setOnClickListener(view -> onBackPressed());

        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This runs after every edit; the presenter's verdict comes back through
                // nameIsCorrect.
                signUpForLessonPresenter.checkName(edtName.getText().toString());
            }
        });

        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Validation uses the unmasked value rather than the displayed text. If
                    // reading it throws, the exception is dropped and no check happens for that
                    // edit.
                    String phone = edtPhone.getUnmaskedText();
                    Log.e(SignUpForLessonActivity.class.getSimpleName(), "phone: " + phone);
                    signUpForLessonPresenter.checkPhone(phone);
                } catch (Exception ex) {

                }
            }
        });

        // Submits the current name, the unmasked phone and both messenger flags in one call;
        // unlike the watcher, this read of the phone is not wrapped in a try.
        btnSignUp.setOnClickListener(view -> signUpForLessonPresenter.sentMail(edtName.getText().toString(), edtPhone.getUnmaskedText(),
                                                                               chkTg.isChecked(), chkWhats.isChecked()));

        // A change to either box recolors both labels, so each label's color follows its own
        // checked state.
        this.chkTg.setOnCheckedChangeListener((compoundButton, b) -> refreshCheckBox());
        this.chkWhats.setOnCheckedChangeListener((compoundButton, b) -> refreshCheckBox());
    }

    private void refreshCheckBox() {
        // Checked labels turn white and unchecked ones take the unchecked color; for example, with
        // only chkTg checked its label is white and chkWhats's label is dimmed.
        this.chkTg.setTextColor(this.chkTg.isChecked()? getResources().getColor(android.R.color.white): getResources().getColor(R.color.unchecked_check_box));
        this.chkWhats.setTextColor(this.chkWhats.isChecked()? getResources().getColor(android.R.color.white): getResources().getColor(R.color.unchecked_check_box));
    }

    private void setColorLineEditText(EditText edtView, boolean isCorrect) {
        // Tints the field's background, which colors its underline: the default color when the
        // value is valid, the error color otherwise.
        ViewCompat.setBackgroundTintList(edtView, ColorStateList.valueOf(isCorrect ? getResources().getColor(R.color.edit_text_default_color) : getResources().getColor(
                R.color.error_color)));
    }

    @Override
    public void failSendingMail(String stringResponse) {
        // Brings the button back in place of the progress bar so another send can be tried; the
        // form itself is left as it is.
        this.progressBar.setVisibility(View.GONE);
        this.btnSignUp.setVisibility(View.VISIBLE);
    }

    @Override
    public void nameIsCorrect(boolean isCorrect) {
        if (!isCorrect) {
            // The error text shows under the field; passing null in the other branch removes it.
            this.layoutName.setError(getString(R.string.need_enter_name));
        } else {
            this.layoutName.setError(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_for_lesson);

        // The presenter is built before initGUI, so every listener wired there finds it already in
        // place.
        this.signUpForLessonPresenter = new SignUpForLessonPresenter(this);

        initGUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so the info is requested again whenever
        // the screen returns.
        this.signUpForLessonPresenter.getInfo();
        // Also brings the label colors in line with any checked state the boxes got back when
        // restored.
        refreshCheckBox();
    }

    @Override
    public void phoneNoCorrect(boolean isCorrect) {
        if (!isCorrect) {
            this.layoutPhone.setError(getString(R.string.need_enter_phone_number));
        } else {
            this.layoutPhone.setError(null);
        }
    }

    @Override
    public void refreshContentLayout(boolean isSuccessSentMessage) {
        // The two panels are always opposite: a successful send hides the form and shows the
        // message, and false does the reverse.
        this.layoutWithChooseParam.setVisibility(isSuccessSentMessage ? View.GONE : View.VISIBLE);
        this.layoutWithMessage.setVisibility(isSuccessSentMessage ? View.VISIBLE : View.GONE);
    }

    @Override
    public void sendingMail() {
        // Hiding the button while the progress bar shows stops it from being pressed again during
        // a send.
        this.progressBar.setVisibility(View.VISIBLE);
        this.btnSignUp.setVisibility(View.GONE);
    }

    @Override
    public void setEnableBtn(boolean enableBtn) {

    }

    @Override
    public void showInfo(String time, String newPrice, String oldPrice, LessonTeacherAdapter adapter) {
        this.txtNewPrice.setText(newPrice);
        this.txtTime.setText(time);
        this.txtOldPrice.setText(oldPrice);
        // OR-ing keeps the existing paint flags and adds strike-through, so the old price is drawn
        // crossed out; repeating the call changes nothing more.
        this.txtOldPrice.setPaintFlags(this.txtOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Each call replaces any previous adapter with the one passed in.
        this.listAdvantages.setAdapter(adapter);
    }

    @Override
    public void socialNoFound() {
        // The 1000 is a custom duration in milliseconds, so the snackbar over the main content
        // stays for one second.
        Snackbar.make(mainContent, getString(R.string.you_must_messenger), 1000).show();
    }

    @Override
    public void successSendingMail() {
        // Only swaps the progress bar back to the button; switching to the message panel happens
        // separately, in refreshContentLayout.
        this.progressBar.setVisibility(View.GONE);
        this.btnSignUp.setVisibility(View.VISIBLE);
    }
}
