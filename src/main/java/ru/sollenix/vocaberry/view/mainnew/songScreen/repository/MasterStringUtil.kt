/*
 * Picks a random entry from one of five string-array resources to supply result titles and
 * descriptions. Each getter repeats the same steps for its own array: load the array through the
 * application context, then pick an index at random. The class keeps no state, so the getters can
 * be called in any order.
 */
package ru.sollenix.vocaberry.view.mainnew.songScreen.repository

import kotlin.random.Random

import ru.sollenix.vocaberry.App
import ru.sollenix.vocaberry.R

class MasterStringUtil {

    fun getResultTitleOk(): String {
        // The array is looked up again on every call, so it follows the current resource
        // configuration, such as the locale.
        val titleListValues = App.context().resources.getStringArray(R.array.result_title_ok)
        // The upper bound of nextInt is exclusive, so the index runs from 0 to size−1; for a
        // three-item array it is 0, 1 or 2. An empty array makes the range empty, and nextInt then
        // throws IllegalArgumentException.
        val position = Random.nextInt(0, titleListValues.size)
        return titleListValues[position]
    }

    fun getResultTitleGood(): String {
        val titleListValues = App.context().resources.getStringArray(R.array.result_title_good)
        val position = Random.nextInt(0, titleListValues.size)
        return titleListValues[position]
    }

    fun getResultTitleGreat(): String {
        val titleListValues = App.context().resources.getStringArray(R.array.result_title_great)
        val position = Random.nextInt(0, titleListValues.size)
        return titleListValues[position]
    }

    fun getResultDescGood(): String {
        val titleListValues = App.context().resources.getStringArray(R.array.result_desc_good)
        val position = Random.nextInt(0, titleListValues.size)
        return titleListValues[position]
    }

    fun getResultDescGreat(): String {
        val titleListValues = App.context().resources.getStringArray(R.array.result_desc_great)
        val position = Random.nextInt(0, titleListValues.size)
        return titleListValues[position]
    }
}
