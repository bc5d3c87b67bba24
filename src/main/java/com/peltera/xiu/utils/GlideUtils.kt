/*
 * Data-binding adapters that load an image URL into an ImageView through Glide, either plain, with
 * rounded corners, or clipped to a circle. The rounded and circle variants attach a
 * BitmapTransformation. For rounded corners, the image is first center-cropped to the target size
 * and then drawn through a BitmapShader onto a pooled ARGB_8888 bitmap with drawRoundRect. For the
 * circle, the central square of the source is cut out and painted as an inscribed circle. A null
 * URL skips loading in every adapter.
 */
package com.peltera.xiu.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader.TileMode
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.request.RequestOptions
import java.security.MessageDigest
import kotlin.math.min

object GlideUtils {

    @BindingAdapter(value = ["app:imgUrlRound"])
    @JvmStatic
    fun loadRound(view: ImageView, url: String?) {

        // Uses the default radius of 5 dp.
        loadRoundImage(view, url)
    }

    @BindingAdapter(value = ["app:imgUrl"])
    @JvmStatic
    fun load(view: ImageView, url: String?) {
        // With a null url nothing is loaded, so the view keeps its previous image and visibility.
        url?.let {
            Glide.with(view.context).load(it).into(view)
        }
    }

    @BindingAdapter(value = ["app:imgUrlCircle"])
    @JvmStatic
    fun imageCircle(view: ImageView, url: String?) {
        url?.let {
            val options = RequestOptions()
            options.transform(GlideCircleTransform())
            Glide.with(view.context).load(it).apply(options).into(view)
        }

    }

    /**
     * "radius" 圆角半径，单位 dp
     */
    fun loadRoundImage(view: ImageView, url: String?, radius: Int = 5) {
        // A null url skips the load, but the visibility check below uses isEmpty. Both null and
        // empty urls therefore leave the view INVISIBLE, which keeps its layout space, while an
        // empty string is still handed to Glide.
        url?.let {
            val options = RequestOptions()
                .centerCrop()
                .transform(GlideRoundTransform(radius))
            Glide.with(view.context).load(it).apply(options).into(view)

        }
        if (TextUtils.isEmpty(url)) {
            view.visibility = View.INVISIBLE
        } else {
            view.visibility = View.VISIBLE
        }
    }

    /**
     * The dp radius is converted to pixels once, using the system display density. Example:
     * density 3 and dp 5 give a radius of 15 px.
     */
    class GlideRoundTransform(dp: Int) : BitmapTransformation() {

        companion object {
            private fun roundCrop(pool: BitmapPool, source: Bitmap?, radius: Float): Bitmap? {
                source ?: return null
                // The result matches the source size, and the source was already center-cropped,
                // so the rounded rectangle covers the whole output.
                val result = pool[source.width, source.height, Bitmap.Config.ARGB_8888]
                val canvas = Canvas(result!!)
                val paint = Paint()
                // The CLAMP shader maps source pixels to the same coordinates. drawRoundRect
                // paints only inside the rounded rectangle, so the corners are not painted.
                paint.shader = BitmapShader(source, TileMode.CLAMP, TileMode.CLAMP)
                paint.isAntiAlias = true
                val rectF = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
                canvas.drawRoundRect(rectF, radius, radius, paint)
                return result
            }
        }

        private var centerCrop = 1

        private var radius = 0f

        init {
            radius = Resources.getSystem().displayMetrics.density * dp
        }

        fun setCenterCrop(centerCrop: Int) {
            this.centerCrop = centerCrop
        }

        override fun transform(
            pool: BitmapPool, toTransform: Bitmap, outWidth: Int,
            outHeight: Int
        ): Bitmap {
            val bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
            return roundCrop(pool, bitmap, radius)!!
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) = Unit


        /**
         * Combines the class name with the pixel radius rounded to an integer, for example the
         * class name followed by "15" for a radius of 15.0.
         */
        val id: String
            get() = javaClass.name + Math.round(radius)
    }

    class GlideCircleTransform : BitmapTransformation() {
        companion object {
            private fun circleCrop(pool: BitmapPool, source: Bitmap?): Bitmap? {
                source ?: return null
                // Example: a 300x200 source gives size 200, x 50 and y 0, so the central 200x200
                // square is used.
                val size = min(source.width, source.height)
                val x = (source.width - size) / 2
                val y = (source.height - size) / 2
                val squared = Bitmap.createBitmap(source, x, y, size, size)
                // The pool may return null, in which case a fresh bitmap of the same size is
                // created.
                var result = pool[size, size, Bitmap.Config.ARGB_8888]
                if (result == null) {
                    result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                }
                val canvas = Canvas(result!!)
                val paint = Paint()
                paint.shader = BitmapShader(squared, TileMode.CLAMP, TileMode.CLAMP)
                paint.isAntiAlias = true
                // A circle centered at (r, r) with radius r is inscribed in the square, so only
                // the square's corners stay unpainted.
                val r = size / 2f
                canvas.drawCircle(r, r, r, paint)
                return result
            }
        }


        override fun transform(
            pool: BitmapPool, toTransform: Bitmap, outWidth: Int,
            outHeight: Int
        ): Bitmap {
            // outWidth and outHeight are not used; the output side equals the smaller side of the
            // source.
            return circleCrop(pool, toTransform)!!
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) = Unit

    }
}
