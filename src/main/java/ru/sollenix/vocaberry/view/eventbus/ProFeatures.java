/*
 * Lists the subscription features, each with a label string, an icon drawable and an icon width in
 * dp, and builds a card view for any one of them. getView inflates the card template and fills in
 * its text and icon. It then resizes the icon to imageWidth by 35 dp through dpToPx.
 */
package ru.sollenix.vocaberry.view.eventbus;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.sollenix.vocaberry.LibApp;
import ru.sollenix.vocaberry.sharedlibrary.R;

public enum ProFeatures {
    WITHOUT_AD(R.string.without_ad, R.drawable.ic_check_circle, 50),
    LISTEN_RESULT(R.string.listen_to_the_result, R.drawable.ic_play_arrow, 50),
    REWIND(R.string.rewind, R.drawable.timeline, 80),
    SUGGEST_SONG(R.string.suggest_song, R.drawable.nota, 50),
    CHANGE_TONALITY(R.string.change_of_tonality, R.drawable.change_tonality, 50),
    TEMPO(R.string.tempo_accuracy, R.drawable.tempo, 50),
    WITH_NO_RESTRICTIONS(R.string.with_no_restrictions, R.drawable.ic__hourglass, 50),
    ALL_LESSONS(R.string.all_lessons, R.drawable.ic_catercap, 50);


    private final int stringRes;
    private final int drawableRes;
    /**
     * Icon width in dp: REWIND uses 80, and every other constant uses 50.
     */
    private final int imageWidth;

    ProFeatures(int stringRes, int drawableRes, int imageWidth) {
        this.stringRes = stringRes;
        this.drawableRes = drawableRes;
        this.imageWidth = imageWidth;
    }

    public ViewGroup getView(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(LibApp.context());
        // attachToRoot is false, so parent only supplies layout params, and the caller must add
        // the returned card itself.
        View view = layoutInflater.inflate(R.layout.card_subscription_dialog_template, parent, false);
        TextView tvText = view.findViewById(R.id.tvText);
        ImageView ivIcon = view.findViewById(R.id.ivIcon);
        tvText.setText(parent.getContext().getResources().getString(stringRes));
        ivIcon.setImageResource(drawableRes);

        setWidthAndHeightOfImageView(ivIcon);

        // The cast requires the template root to be a ViewGroup.
        return (ViewGroup) view;
    }

    private void setWidthAndHeightOfImageView(ImageView ivIcon) {
        ViewGroup.LayoutParams lp = ivIcon.getLayoutParams();
        // The cast requires the icon's parent in card_subscription_dialog_template to be a
        // LinearLayout; any other parent makes it throw ClassCastException.
        LinearLayout.LayoutParams paramsLL = (LinearLayout.LayoutParams) lp;
        paramsLL.width = dpToPx(imageWidth);
        paramsLL.height = dpToPx(35);
        ivIcon.setLayoutParams(paramsLL);
    }

    private int dpToPx(float dp) {
        Resources r = LibApp.context().getResources();
        // applyDimension multiplies dp by the display density, and the int cast truncates: at
        // density 2.625, 35 dp gives 91.875, stored as 91 px; at density 2.0, 80 dp gives 160 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }
}
