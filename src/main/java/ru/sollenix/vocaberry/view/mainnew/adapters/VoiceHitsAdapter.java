/*
 * Binds voice hit items into cards. Each card shows a thumbnail fetched by video id in grayscale,
 * with a stored score percentage over it. onBindViewHolder drives each card: it sets the item on
 * the binding, picks the click route by lock state, then calls the image loader and the percent
 * writer. The percent comes from SharedPrefs, so the constructor must inject it before any card is
 * bound.
 */
package ru.sollenix.vocaberry.view.mainnew.adapters;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;

import javax.inject.Inject;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.databinding.VoiceHitItemBinding;
import ru.sollenix.vocaberry.domain.firebase.VoiceHitsModel;
import ru.sollenix.vocaberry.view.mainnew.base.BaseAdapter;
import ru.sollenix.vocaberry.view.mainnew.models.ChangedSongTotalPercent;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;

public class VoiceHitsAdapter extends BaseAdapter<VoiceHitsModel, VoiceHitsAdapter.VoiceHitsHolder> {


    /**
     * Package-visible so the members injector can assign it; getSharedPercent reads it on every
     * bind.
     */
    @Inject
    SharedPrefs sharedPrefs;

    public VoiceHitsAdapter(BaseAdapter.OnItemClickListener onItemClickListener) {
        // Injection runs first so sharedPrefs is set before RecyclerView can call
        // onBindViewHolder.
        App.getInjectionManager().getLessonsComponent().inject(this);

        setItemClickListener(onItemClickListener);
    }


    @NonNull
    @Override
    public VoiceHitsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VoiceHitItemBinding voiceHitItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.voice_hit_item, parent, false);
        return new VoiceHitsHolder(voiceHitItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull VoiceHitsHolder holder, int position) {
        VoiceHitsModel voiceHitsModel = getItem(position);
        holder.binding.setVoiceHitItem(voiceHitsModel);
        View.OnClickListener onClickProContainer = v -> getItemClickListener().onProClick();
        View.OnClickListener onClickListener = v -> getItemClickListener().onItemClick(holder.binding.getRoot(), position);

        // Locked items send both the badge and the whole card to onProClick, so they never reach
        // onItemClick; unlocked items hide the badge but keep its layout space by using INVISIBLE.
        if (voiceHitsModel.isLocked()) {
            holder.binding.ivPro.setVisibility(View.VISIBLE);
            holder.binding.ivPro.setOnClickListener(onClickProContainer);
            holder.binding.card.setOnClickListener(onClickProContainer);
        } else {
            holder.binding.ivPro.setVisibility(View.INVISIBLE);
            holder.binding.card.setOnClickListener(onClickListener);
        }

        //load img
        loadBlackAndWhiteImage(holder, voiceHitsModel);
        //song total percent
        setSongTotalPercent(voiceHitsModel, holder);
    }

    // Loads the video thumbnail and shows it desaturated
    private void loadBlackAndWhiteImage(@NonNull VoiceHitsHolder holder, VoiceHitsModel songsModel) {
        // The small mqdefault image is requested as a thumbnail so a preview appears while the
        // maxresdefault image loads; both paths come from the same id-based builder.
        Glide.with(holder.binding.ivCourseFromScratch)
                .load(getImgFromYoutubeLink(songsModel.getYoutubeLink(), "maxresdefault"))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .thumbnail(Glide.with(holder.binding.ivCourseFromScratch)
                        .load(getImgFromYoutubeLink(songsModel.getYoutubeLink(), "mqdefault"))
                ).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(holder.binding.ivCourseFromScratch);

        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 turns the thumbnail gray; the filter is applied on every bind, so a
        // recycled view keeps it.
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        holder.binding.ivCourseFromScratch.setColorFilter(filter);

    }

    private void setSongTotalPercent(VoiceHitsModel s, @NonNull VoiceHitsHolder holder) {
        String percent = getSharedPercent(s);
        // A stored percent of 0, or no stored entry, leaves the label empty; otherwise a stored 75
        // shows as 75%.
        if (!percent.equals("0")) {
            holder.binding.tvResult.setText(String.format("%s%%", percent));
        } else {
            holder.binding.tvResult.setText("");
        }
    }

    private String getSharedPercent(VoiceHitsModel s) {
        // Prefs are read again on each bind, so a changed score appears once the card rebinds; a
        // missing map, or no key for this item's GuId, falls back to "0".
        ChangedSongTotalPercent changedSongTotalPercent = sharedPrefs.getSongTotalPercent();
        if (changedSongTotalPercent != null) {
            HashMap<String, String> hashMap = changedSongTotalPercent.getHashMap();
            if (hashMap.containsKey(s.getGuId())) {
                if (hashMap.get(s.getGuId()).equals("0"))
                    return "0";
                else
                    return hashMap.get(s.getGuId());
            }
        }
        return "0";
    }


    /**
     * Joins the fixed image host prefix, the given value, a slash and the resolution name; an id
     * abc with mqdefault gives a path ending in vi/abc/mqdefault.jpg.
     */
    private String getImgFromYoutubeLink(String url, String resolution) {
        return String.format("%s%s/%s.jpg", "http://img.youtube.com/vi/", url, resolution);
    }

    class VoiceHitsHolder extends RecyclerView.ViewHolder {

        /**
         * Data binding for voice_hit_item, giving the adapter direct access to ivPro, card, the
         * image and tvResult.
         */
        VoiceHitItemBinding binding;


        VoiceHitsHolder(VoiceHitItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
