/*
 * Binding adapter showing an integer as percent text: 75 displays as "75%".
 */
package ru.sollenix.vocaberry.view.mainnew.additional_courses.binding

import android.widget.TextView

import androidx.databinding.BindingAdapter

@BindingAdapter("setProgress")
fun setProgress(view: TextView, progress: Int) {
    view.text = "$progress%"
}
