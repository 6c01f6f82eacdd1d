/*
 * Builds one of four information dialogs about votes and passes the user's choice back through
 * IVotingInformationDialogListener. The constructor picks the dialog from the type, but when
 * UserRepository reports no user it always builds the authorization dialog. Each dialog is
 * non-cancelable and inflates its own layout, with a close button that only dismisses and an
 * action button that calls the listener and then dismisses. show and dismiss act on the dialog
 * built here.
 */
package ru.sollenix.vocaberry.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import ru.sollenix.vocaberry.LibApp;
import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.view.voting.viewModels.UserRepository;

public class VotingInformationDialogBuilder {

    private Dialog dialog;
    private IVotingInformationDialogListener iVotingInformationDialogListener;
    /**
     * Used as both plural quantity and format argument in the votes dialogs.
     */
    private int userVotes;

    public enum InformationType{
        THIS_IS_YOUR_VOTES,
        YOUR_VOTES_IS_EMPTY,
        AUTHORIZATION_INFO,
        NOT_ENOUGH_VOTES
    }

    public VotingInformationDialogBuilder(InformationType type, Context context, int userVotes,
                                          IVotingInformationDialogListener iVotingInformationDialogListener) {
        this.iVotingInformationDialogListener = iVotingInformationDialogListener;
        boolean hasUser = UserRepository.getInstance().hasUser();
        this.userVotes = userVotes;

        // Without a user every type, including the vote ones, leads to the authorization prompt.
        if (!hasUser) {
            this.dialog = createDialogAboutAuth(context);
            return;
        }

        switch (type) {
            case AUTHORIZATION_INFO:
                this.dialog = createDialogAboutAuth(context);
                break;
            case THIS_IS_YOUR_VOTES:
                this.dialog = createDialogAboutYourVotes(context);
                break;
            case NOT_ENOUGH_VOTES:
                this.dialog = createDialogNotEnoughVotes(context);
                break;
            // YOUR_VOTES_IS_EMPTY is handled by this default branch.
            default:
                this.dialog = createDialogYourVotesIsEmpty(context);
                break;
        }
    }

    /**
     * The action button calls auth on the listener, if any, before dismissing; with
     * setCancelable(false) only the two buttons close it.
     */
    private Dialog createDialogAboutAuth(Context context) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setCancelable(false);

        View view = LayoutInflater.from(context).inflate(R.layout.auth_info_dialog, null, false);

        ImageButton btnClose = view.findViewById(R.id.btn_close);
        MaterialButton btnAuth = view.findViewById(R.id.btn_action);

        btnAuth.setOnClickListener(v -> {
            if (iVotingInformationDialogListener != null) {
                iVotingInformationDialogListener.auth();
            }
            dismiss();
        });
        btnClose.setOnClickListener(v -> dismiss());

        dialogBuilder.setView(view);

        return dialogBuilder.create();
    }

    /**
     * R.plurals.now_you_have picks the plural form from userVotes and also receives it as the
     * number shown; the action asks the listener to buy votes.
     */
    private Dialog createDialogAboutYourVotes(Context context) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setCancelable(false);

        View view = LayoutInflater.from(context).inflate(R.layout.about_your_votes_info_dialog, null, false);

        ImageButton btnClose = view.findViewById(R.id.btn_close);
        MaterialButton btnBuy = view.findViewById(R.id.btn_action);
        TextView description = view.findViewById(R.id.description);

        description.setText(context.getResources()
                .getQuantityString(R.plurals.now_you_have, userVotes, userVotes));

        btnBuy.setOnClickListener(v -> {
            if (iVotingInformationDialogListener != null) {
                iVotingInformationDialogListener.buyVotes();
            }
            dismiss();
        });
        btnClose.setOnClickListener(v -> dismiss());

        dialogBuilder.setView(view);

        return dialogBuilder.create();
    }

    /**
     * Same layout pattern as the votes dialog but with the not-enough-votes text; its action
     * button calls buyVotes.
     */
    private Dialog createDialogNotEnoughVotes(Context context) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setCancelable(false);

        View view = LayoutInflater.from(context).inflate(R.layout.not_enough_votes_dailog, null, false);

        ImageButton btnClose = view.findViewById(R.id.btn_close);
        MaterialButton btnAuth = view.findViewById(R.id.btn_action);

        TextView description = view.findViewById(R.id.description);

        description.setText(context.getResources()
                .getQuantityString(R.plurals.plurals_about_not_enough_voice, userVotes, userVotes));

        btnAuth.setOnClickListener(v -> {
            if (iVotingInformationDialogListener != null) {
                iVotingInformationDialogListener.buyVotes();
            }
            dismiss();
        });
        btnClose.setOnClickListener(v -> dismiss());

        dialogBuilder.setView(view);

        return dialogBuilder.create();    }

    /**
     * The description is only made visible in the karaoke app, where it receives the song
     * percentage from KaraokeHelper as text, "80" with the defaults; elsewhere the layout's own
     * visibility stands.
     */
    private Dialog createDialogYourVotesIsEmpty(Context context) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setCancelable(false);

        View view = LayoutInflater.from(context).inflate(R.layout.your_dialog_is_empty, null, false);

        TextView description = view.findViewById(R.id.description);

        //в караоке-приложении показываем, как ещё можно получить голоса
        if ( ((LibApp)LibApp.context()).isKaraoke()) {
            long karaokeCongratsVoteSongPercent = KaraokeHelper.getInstance().getKaraokeCongratsVoteSongPercent();
            description.setText(context.getString(R.string.votes_can_be_obtained, String.valueOf(karaokeCongratsVoteSongPercent)));
            description.setVisibility(View.VISIBLE);
        }

        ImageButton btnClose = view.findViewById(R.id.btn_close);
        MaterialButton btnBuy = view.findViewById(R.id.btn_action);

        btnBuy.setOnClickListener(v -> {
            if (iVotingInformationDialogListener != null) {
                iVotingInformationDialogListener.buyVotes();
            }
            dismiss();
        });
        btnClose.setOnClickListener(v -> dismiss());

        dialogBuilder.setView(view);

        return dialogBuilder.create();
    }

    public void dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    public void show() {
        if (this.dialog != null) {
            this.dialog.show();
            // The background is replaced after show, when the window exists, so only the inflated
            // layout is visible.
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Callbacks from the action buttons: auth comes only from the authorization dialog, buyVotes
     * from the other three.
     */
    public interface IVotingInformationDialogListener {

        void auth();

        void buyVotes();
    }
}
