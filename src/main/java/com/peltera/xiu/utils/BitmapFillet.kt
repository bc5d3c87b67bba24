package com.peltera.xiu.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF

object BitmapFillet {

    /**
     * A copy of bitmap with rounded corners of radius roundPx (in the bitmap's pixels). corners
     * picks them as bits: 1 top left, 2 top right, 4 bottom left, 8 bottom right; 3 rounds the top.
     */
    fun fillet(bitmap: Bitmap, roundPx: Int, corners: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val r = roundPx.toFloat()
        // the mask: a rounded rectangle, with the corners that stay square filled back in
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), r, r, paint)
        if (corners and 1 == 0) canvas.drawRect(0f, 0f, r, r, paint)
        if (corners and 2 == 0) canvas.drawRect(width - r, 0f, width.toFloat(), r, paint)
        if (corners and 4 == 0) canvas.drawRect(0f, height - r, r, height.toFloat(), paint)
        if (corners and 8 == 0) canvas.drawRect(width - r, height - r, width.toFloat(), height.toFloat(), paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return output
    }
}
