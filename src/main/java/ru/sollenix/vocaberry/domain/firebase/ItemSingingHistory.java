/*
 * Describes an entry in a singing history list that belongs to one of the two kinds in
 * ItemSingingHistoryType, plus two comparators for ordering such entries.
 */
package ru.sollenix.vocaberry.domain.firebase;

import java.util.Comparator;

public interface ItemSingingHistory {
    /**
     * Orders by getItemSingingLastModified descending, newest first; both Longs are unboxed, so a
     * null value throws.
     */
    Comparator<ItemSingingHistory> COMPARE_BY_COUNT = (first, second) -> Long.compare(second.getItemSingingLastModified(), first.getItemSingingLastModified());
    /**
     * Orders by progress descending: second minus first is negative when first has more progress,
     * which places first earlier.
     */
    Comparator<ItemSingingHistory> COMPARE_BY_PROGRESS = (first, second) -> (int) (second.progress() - first.progress());

    enum ItemSingingHistoryType{TypeFbLesson, SectionFromZero}

    String getItemGuid();

    int progress();

    String getHeader();

    String getDescription();

    String getPreview();

    String getLocalPhotoLink();

    ItemSingingHistoryType getItemSingingHistoryType();

    Long getItemSingingLastModified();


    boolean isFirst();

    boolean isLast();
}
