package com.peltera.xiu.utils

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.EnumMap

object QRCodeUtil {

    /**
     * Draws content as a QR code of width x height pixels. characterSet, errorCorrection ("L", "M",
     * "Q" or "H") and margin (in modules) are left to zxing's defaults when empty. Content that
     * cannot be encoded gives a plain colorWhite bitmap.
     */
    fun createQRCodeBitmap(
        content: String?,
        width: Int,
        height: Int,
        characterSet: String?,
        errorCorrection: String?,
        margin: String?,
        colorBlack: Int,
        colorWhite: Int
    ): Bitmap {
        val pixels = IntArray(width * height) { colorWhite }
        if (!content.isNullOrEmpty()) {
            try {
                val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
                if (!characterSet.isNullOrEmpty()) hints[EncodeHintType.CHARACTER_SET] = characterSet
                if (!errorCorrection.isNullOrEmpty()) hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.valueOf(errorCorrection)
                if (!margin.isNullOrEmpty()) hints[EncodeHintType.MARGIN] = margin
                val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
                for (y in 0 until height) {
                    for (x in 0 until width) {
                        if (matrix[x, y]) pixels[y * width + x] = colorBlack
                    }
                }
            } catch (e: WriterException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
