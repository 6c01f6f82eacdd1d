/*
 * Feeds lyric rows to a RecyclerView and tracks karaoke progress through them. The constructor
 * copies each TextRow into an ItemKaraokeText holding its text, times and a highlight end index.
 * getPositionByCurrentMS takes a playback time, finds the current row, sets its highlight length,
 * marks earlier rows fully sung and later ones unsung, and returns the row index. KaraokeTextVH
 * then colours each bound row up to its end index.
 */
package ru.sollenix.vocaberry.view.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.text.KaraokeText;
import ru.sollenix.vocaberry.domain.text.TextRow;

public class KaraokeTextAdapter extends RecyclerView.Adapter<KaraokeTextVH> {

    private List<TextRow> allRows;
    private List<ItemKaraokeText> list;
    private Context context;
    private KaraokeText karaokeText;
    /**
     * Number of rows meant to fill the list's height; onCreateViewHolder divides the parent height
     * by it, so it must not be zero.
     */
    private int countItems = 4;

    public KaraokeTextAdapter(KaraokeText karaokeText, int countItems) {
        this.karaokeText = karaokeText;
        this.countItems = countItems;
        list = new ArrayList<>();
        // A null row list becomes empty, so the adapter then shows no items and lookups return -1.
        allRows = this.karaokeText.getAllRows();
        if (allRows == null) {
            allRows = new ArrayList<>();
        }
        for (TextRow row : allRows) {
            list.add(new ItemKaraokeText(row.text(), 0, 0, row.getStartTimeMs(), row.getEndTimeMs()));
        }
    }

    private void resetProgressAllText(long ms) {
        // When playback is before the first row starts, for example after seeking back to the
        // intro, every highlight is cleared.
        if (allRows != null && !allRows.isEmpty() && allRows.get(0).getStartTimeMs() > ms) {
            for (ItemKaraokeText item : list) {
                item.setEndIndex(0);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same row.
        return position;
    }

    public int getPositionByCurrentMS(long ms) {
        resetProgressAllText(ms);
        int result = -1;
        String rowText = null;
        int progress = 0;
        for (TextRow row : allRows) {
            if (row.hasMs(ms)) {
                rowText = row.text();
                String lineText = row.getLineText(ms);
                if (lineText != null) {
                    progress = lineText.length();
                }
                break;
            }
        }
        if (rowText == null) {
            // between rows: select the row that follows the one just finished
            for (ItemKaraokeText view : list) {
                int index = list.indexOf(view);
                ItemKaraokeText nextView;
                index++;
                if (index < list.size()) {
                    nextView = list.get(index);
                } else {
                    nextView = null;
                }
                // Example: with rows at 0 to 2000 ms and 3000 to 5000 ms, ms 2500 gives result 1,
                // the upcoming row; after the last row ends nextView is null, so result stays -1.
                if (isEndLine(view, nextView, ms)) {
                    result = list.indexOf(nextView);
                    break;
                }
            }
        } else {
            for (ItemKaraokeText view : list) {
                int index = list.indexOf(view);
                // Matching on both text and time keeps a repeated lyric line from selecting the
                // wrong occurrence.
                if (view.getLine().equals(rowText) && isHasMs(view, ms)) {
                    result = index;
                    // progress is the length of the row text sung so far at ms, used as the
                    // highlight end.
                    view.endIndex = progress;
                    break;
                }
            }
        }
        // The selected row keeps its own end index; only the rows around it are forced to full or
        // zero.
        if (result >= 0) {
            for (int i = result - 1; i >= 0; --i) {
                list.get(i).setEndIndex(list.get(i).line.length());
            }
            for (int i = result + 1; i < list.size(); ++i) {
                list.get(i).setEndIndex(0);
            }

        }
        return result;
    }


    boolean isEndLine(ItemKaraokeText item, ItemKaraokeText nextItem, long ms) {
        return item != null && nextItem != null && item.endTime <= ms && nextItem.startTime >= ms;
    }

    boolean isHasMs(ItemKaraokeText item, long ms) {
        return item.startTime <= ms && item.endTime >= ms;
    }

    @Override
    public void onBindViewHolder(KaraokeTextVH holder, int position) {
        // The flag is true only for the last item of a list with more than one item.
        holder.bind(list.get(position), position != 0 && (list.size() - 1) == position);
    }

    @Override
    public KaraokeTextVH onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_txt_row_song, parent, false);
        // Example: an 800 px tall parent with countItems 4 gives rows at least 200 px tall.
        return new KaraokeTextVH(view, parent.getHeight() / countItems);
    }

    public class ItemKaraokeText {
        private long startTime;
        private long endTime;
        private String line;
        private int startIndex;
        private int endIndex;

        ItemKaraokeText(String line, int startIndex, int endIndex, long startTime, long endTime) {
            this.line = line;
            this.startIndex = startIndex;
            this.endIndex = endIndex;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public int getEndIndex() {
            return endIndex;
        }

        public String getLine() {
            return line;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public void setEndIndex(int endIndex) {
            this.endIndex = endIndex;
        }
    }
}
