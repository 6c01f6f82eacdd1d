/*
 * Adds spacing around the items of a RecyclerView list. Every item gets 14dp below and 8dp on the
 * right, the first item gets 16dp on the left, and the last item gets 16dp on the right. The sizes
 * are read once from dimension resources after injection in init.
 */
package ru.sollenix.vocaberry.view.mainnew.utils

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import kotlin.math.roundToInt

import ru.sollenix.vocaberry.App
import ru.sollenix.vocaberry.R

class DifficultiesItemDecoration : RecyclerView.ItemDecoration() {

    @Inject
    lateinit var resourcesUtils: ResourcesUtils

    private val dp8: Int
    private val dp14: Int
    private val dp16: Int

    init {
        App.getInjectionManager().getLessonsComponent().inject(this)
        // Injection must run first, because resourcesUtils is lateinit and reading it earlier
        // would throw.
        dp14 = resourcesUtils.getDimension(R.dimen._14dp).roundToInt()
        dp16 = resourcesUtils.getDimension(R.dimen._16dp).roundToInt()
        dp8 = resourcesUtils.getDimension(R.dimen._8dp).roundToInt()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        outRect.bottom = dp14
        outRect.right = dp8

        // A one-item list only takes this branch, so its last-item spacing is set here too.
        if (itemPosition == 0) {
            outRect.left = dp16
            if (itemPosition == parent.adapter?.itemCount?.minus(1)) {
                outRect.right = dp16
            }
        } else {
            // For three items: position 0 gets left 16 and right 8, position 1 gets right 8, and
            // position 2 gets right 16.
            val childCount = parent.adapter?.itemCount
            if (childCount != null) {
                if (itemPosition == childCount.minus(1)) {
                    outRect.right = dp16
                } else {
                    outRect.right = dp8
                }
            }
        }
    }
}
