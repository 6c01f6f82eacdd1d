/*
 * Data-binding adapters for course cards: setPhoto loads an image path into an ImageView through
 * Glide, and isLockedTitle colors a title by its locked flag.
 */
package ru.sollenix.vocaberry.view.mainnew.additional_courses.binding

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import ru.sollenix.vocaberry.R

@BindingAdapter("setPhoto")
fun setPhoto(view: ImageView, imagePath: String) {
    // This first request has no view target, so submit() runs it in the background, and the
    // listener posts the ready drawable to the main looper because views must be touched on the
    // main thread.
    Glide.with(view).load(imagePath).addListener(object: RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            Handler(Looper.getMainLooper()).post {
                view.setImageDrawable(resource)
            }
            // Returning false leaves Glide's own result handling in place.
            return false
        }
    }).submit()
    // The second request loads the same path directly into the view.
    Glide.with(view).load(imagePath).into(view)
}

@BindingAdapter("isLockedTitle")
fun isLockedTitle(view: TextView, isLocked: Boolean) {
    // Gray marks a locked title and white an unlocked one.
    if (isLocked) view.setTextColor(view.context.resources.getColor(R.color.colorGray))
    else view.setTextColor(view.context.resources.getColor(R.color.colorWhite))

}
