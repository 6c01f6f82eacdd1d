/*
 * Shows a five-block difficulty scale with a text label. The layout is inflated into this view,
 * its blocks are stored in a SparseArray keyed 1 to 5, and the starting level comes from an XML
 * attribute that defaults to 1. Each setDifficulty call clamps the level, paints every block with
 * the unselected color, then paints only the block for the current level and sets the matching
 * label, so one block is highlighted at a time.
 */
package ru.sollenix.vocaberry.view.mainnew.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.utils.LessonDifficulty;

public class LessonDifficultyView extends LinearLayout {
    /**
     * Keys 1..5 match the clamped difficulty values, so blocks.get(difficulty) looks up a key that
     * was put in init for any level fixDifficulty allows.
     */
    private SparseArray<View> blocks;
    private AppCompatTextView tvDifficulty;
    private int difficulty;

    public LessonDifficultyView(Context context) {
        super(context);
        init(context, null);
    }

    public LessonDifficultyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LessonDifficultyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        blocks = new SparseArray<>(5);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.layout_lesson_difficulty, this, true);

        blocks.put(1, root.findViewById(R.id.veryEasyBlock));
        blocks.put(2, root.findViewById(R.id.easyBlock));
        blocks.put(3, root.findViewById(R.id.mediumBlock));
        blocks.put(4, root.findViewById(R.id.hardBlock));
        blocks.put(5, root.findViewById(R.id.veryHardBlock));

        tvDifficulty = root.findViewById(R.id.tvDifficulty);

        // This local shadows the field. The field is written only through setDifficulty, which
        // also clamps the attribute value.
        int difficulty = 1;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LessonDifficultyView);
            difficulty = ta.getInteger(0, 1);
            ta.recycle();
        }
        setDifficulty(difficulty);
    }

    // Clamps the difficulty to the range 1..5
    private void fixDifficulty(int difficulty) {
        if (difficulty < 1) difficulty = 1;
        else if (difficulty > 5) difficulty = 5;
        this.difficulty = difficulty;
    }

    public void setDifficulty(int difficulty) {
        // Order matters. The clamp must run before the lookup in setCurrentDifficulty, and
        // clearing must come before painting, or the previously selected block would keep its
        // color.
        fixDifficulty(difficulty);
        clearDifficulty();
        setCurrentDifficulty();
    }

    private void clearDifficulty() {
        // Iterates by index and maps each index to its key, because SparseArray indices (0..4)
        // differ from the keys (1..5).
        for (int i = 0; i < blocks.size(); i++) {
            int key = blocks.keyAt(i);
            blocks.get(key).setBackgroundColor(getResources().getColor(R.color.colorDifficultyUnselected));
        }
    }

    private void setCurrentDifficulty() {
        blocks.get(difficulty).setBackgroundColor(getColorForDifficulty(difficulty));
        tvDifficulty.setText(getDifficultyNameRes(difficulty));
    }

    /**
     * After clamping, only 1..5 reach this method. Case 1 shares the default branch, so any other
     * value would also get the very-easy color. For example, 3 maps to R.color.colorMedium.
     */
    private int getColorForDifficulty(@LessonDifficulty int difficulty) {
        int colorId;
        switch (difficulty) {
            case 2:
                colorId = R.color.colorEasy;
                break;
            case 3:
                colorId = R.color.colorMedium;
                break;
            case 4:
                colorId = R.color.colorHard;
                break;
            case 5:
                colorId = R.color.colorVeryHard;
                break;
            case 1:
            default:
                colorId = R.color.colorVeryEasy;
                break;
        }
        return getResources().getColor(colorId);
    }

    /**
     * Returns a string resource id, not text. It mirrors getColorForDifficulty, so level 4 gives
     * R.string.hard here and the hard color there.
     */
    private int getDifficultyNameRes(@LessonDifficulty int difficulty) {
        int titleId;
        switch (difficulty) {
            case 2:
                titleId = R.string.easy;
                break;
            case 3:
                titleId = R.string.medium;
                break;
            case 4:
                titleId = R.string.hard;
                break;
            case 5:
                titleId = R.string.very_hard;
                break;
            case 1:
            default:
                titleId = R.string.very_easy;
                break;
        }
        return titleId;
    }
}
