/*
 * Binds one singing-history entry: the header, the description, a progress bar with its percentage
 * text, click routing, vertical margins by list position, and a preview image chosen by the
 * entry's type. Lesson entries open a lesson, except the one guid that opens the education screen
 * instead. From-zero section entries open their section.
 */
package ru.sollenix.vocaberry.view.mainnew.viewHolders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.sollenix.vocaberry.LibApp;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.firebase.ItemSingingHistory;
import ru.sollenix.vocaberry.utils.RawResourceUtils;
import ru.sollenix.vocaberry.view.ItemSingingHistoryCallback;

public class SingingHistoryViewHolder extends RecyclerView.ViewHolder {

    // Guid of the lesson that opens the education screen instead of a regular lesson
    private static final String EDUCATION_LESSON_GUID = "9B3970A289CC415E940891929A751F81";

    private CardView item;
    private CircleImageView imgPreview;
    private TextView txtHeader;
    private TextView description;
    private ProgressBar linearProgress;
    private TextView txtProgress;

    public SingingHistoryViewHolder(View v) {
        super(v);
        item = v.findViewById(R.id.item);
        imgPreview = v.findViewById(R.id.img_preview);
        txtHeader = v.findViewById(R.id.txt_header);
        description = v.findViewById(R.id.description);
        linearProgress = v.findViewById(R.id.linear_progress);
        txtProgress = v.findViewById(R.id.txt_progress);
    }

    /**
     * first and last set the vertical margins: 24dp above the first row and 12dp above the others,
     * 24dp below the last row and none below the others.
     */
    public void bind(ItemSingingHistory history, ItemSingingHistoryCallback callback, boolean first, boolean last) {

        ItemSingingHistory.ItemSingingHistoryType type = history.getItemSingingHistoryType();
        txtHeader.setText(history.getHeader());
        description.setText(history.getDescription());
        linearProgress.setProgress(history.progress());
        // For example, a progress of 75 is shown as "75 %".
        txtProgress.setText(history.progress() + " %");
        // The listener captures this bind's type and history. A type matching neither case does
        // nothing on click.
        item.setOnClickListener(v -> {
            switch (type) {
                case TypeFbLesson:
                    String lessonGuid = history.getItemGuid();
                    // The item guid must be non-null here, because equals is called on it.
                    if (lessonGuid.equals(EDUCATION_LESSON_GUID)) {
                        callback.openEducation();
                    } else {
                        callback.openFbLesson(lessonGuid);
                    }
                    break;
                case SectionFromZero:
                    callback.openSectionFromZero(history.getItemGuid());
                    break;
            }
        });

        // The item must sit inside a ConstraintLayout, or this cast fails. The params are changed
        // in place and then set again so that a new layout is requested.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) item.getLayoutParams();
        layoutParams.topMargin = (int) LibApp.convertDpToPixel(first ? 24 : 12);
        layoutParams.bottomMargin = (int) LibApp.convertDpToPixel(last ? 24 : 0);
        item.setLayoutParams(layoutParams);

        switch (type) {
            case TypeFbLesson:
                // The education lesson always loads a raw resource named by its local photo link.
                // Other lessons use the network preview when there is no local link, and otherwise
                // resolve the local name to a resource id.
                if (history.getItemGuid().equals(EDUCATION_LESSON_GUID)) {
                    Glide.with(imgPreview)
                            .load(RawResourceUtils.getResIdByResourceName(history.getLocalPhotoLink(), LibApp.context()))
                            .into(imgPreview);
                } else {
                    Glide.with(imgPreview)
                            .load(history.getLocalPhotoLink() == null ? history.getPreview() : RawResourceUtils.getResIdByResourceName(history.getLocalPhotoLink(), LibApp.context()))
                            .into(imgPreview);
                }
                break;
            case SectionFromZero:
                // From-zero sections always show the same bundled drawable, whatever the item's
                // data.
                Glide.with(imgPreview)
                        .load(LibApp.context().getResources().getDrawable(R.drawable.firra))
                        .into(imgPreview);
                break;
        }

    }
}
