/*
 * Binds one blogger lesson row: the lesson and blogger names, the score as text, and a poster
 * photo that Glide loads and that is shown in grayscale. A tap on the card passes the bound
 * Blogger to the given click callback.
 */
package ru.sollenix.vocaberry.view.mainnew.viewHolders;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.firebase.Blogger;
import ru.sollenix.vocaberry.view.mainnew.bloggerLessons.IBloggerClickItem;

public class BloggerVH extends RecyclerView.ViewHolder {

    private ImageView preview;
    private CardView itemCard;
    private TextView txtCount;
    private TextView lessonName;
    private TextView bloggerName;

    public BloggerVH(View view) {
        super(view);
        preview = view.findViewById(R.id.preview);
        itemCard = view.findViewById(R.id.item_card);
        txtCount = view.findViewById(R.id.txt_count);
        lessonName = view.findViewById(R.id.lesson_name);
        bloggerName = view.findViewById(R.id.blogger_name);
    }

    /**
     * Glide loads asynchronously into preview. The saturation-0 colour filter set right after it
     * applies to whatever drawable the view shows, so the photo appears gray once it arrives.
     * AUTOMATIC lets Glide choose the disk caching for each source.
     */
    private void loadBlackAndWhiteImage(String previewUrl, Context context) {
        Glide.with(context)
                .load(previewUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(preview);

        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        // The filter stays on the ImageView across rebinds, and the clear branch in bind does not
        // remove it.
        preview.setColorFilter(filter);
    }

    public void bind(Blogger blogger, Context context, IBloggerClickItem iBloggerClickItem) {
        // With no link nothing is loaded, so the previous image of a reused holder is cleared.
        if (blogger.getPosterPhotoLink() != null &&
                !blogger.getPosterPhotoLink().isEmpty()) {
            loadBlackAndWhiteImage(blogger.getPosterPhotoLink(), context);
        } else {
            Glide.with(context).clear(preview);
        }

        lessonName.setText(blogger.getLessonName());
        bloggerName.setText(blogger.getBloggerName());
        // String.valueOf turns the score into text; a bare int passed to setText would be read as
        // a string resource id.
        txtCount.setText(String.valueOf(blogger.getScore()));

        // Each bind sets a new listener that replaces the previous one, so a tap always reports
        // the blogger bound most recently.
        itemCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iBloggerClickItem.onClickItem(blogger);
            }
        });
    }
}
