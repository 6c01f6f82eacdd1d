/*
 * Adds a top offset above the first adapter item only, using a 16dp dimension rounded to whole
 * pixels.
 */
package ru.sollenix.vocaberry.view.mainnew.utils

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import kotlin.math.roundToInt

import ru.sollenix.vocaberry.App
import ru.sollenix.vocaberry.R

class TopItemMarginDecoration() : RecyclerView.ItemDecoration() {
    @Inject
    lateinit var resourcesUtils: ResourcesUtils

    /**
     * Injection must run before dp16 is initialized, because the dp16 initializer reads
     * resourcesUtils. Init blocks and property initializers run in declaration order, so placing
     * this block below dp16 would fail with an uninitialized lateinit error.
     */
    init {
        App.getInjectionManager().getLessonsComponent().inject(this)
    }

    private val dp16 = resourcesUtils.getDimension(R.dimen._16dp).roundToInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = dp16
        }
    }
}
