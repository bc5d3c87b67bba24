/*
 * Resolves a picked uri to a file path: a file uri gives its own path, a document uri is mapped by
 * its provider and document id, and any other content uri is looked up in the DATA column by
 * queryData; everything else gives null.
 */
package com.peltera.xiu.utils

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

object FileUtils {

    /**
     * The file path behind a picked uri: a file uri, a media store uri, or a document of the media
     * or external storage providers. Null when it has none.
     */
    fun getPath(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        if ("file".equals(uri.scheme, true)) return uri.path
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // A document id reads volume or type, a colon, then the rest: "primary:DCIM/a.mp4"
            // gives the volume and its relative path, "video:42" a media type and a row id.
            val parts = DocumentsContract.getDocumentId(uri).split(":")
            if (parts.size < 2) return null
            return when (uri.authority) {
                "com.android.externalstorage.documents" ->
                    if ("primary".equals(parts[0], true)) "${Environment.getExternalStorageDirectory()}/${parts[1]}" else null
                "com.android.providers.media.documents" -> {
                    val contentUri = when (parts[0]) {
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }
                    // A row id that is not a number returns null instead of querying.
                    queryData(context, ContentUris.withAppendedId(contentUri, parts[1].toLongOrNull() ?: return null))
                }
                else -> null
            }
        }
        if ("content".equals(uri.scheme, true)) return queryData(context, uri)
        return null
    }

    private fun queryData(context: Context, uri: Uri): String? {
        return try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                // An empty cursor gives null; a missing DATA column throws, and the catch below
                // turns that into null too.
                if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) else null
            }
        } catch (e: Exception) {
            null
        }
    }
}
