package com.zenreria.pickmedialib

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import kotlin.concurrent.thread

/**
 * Reads the device's media from MediaStore off the main thread and answers on the main thread.
 */
object MediaLoader {
    interface Callback {
        fun onLoaded(list: ArrayList<PickerMedia>)
    }

    fun loadImages(context: Context, callback: Callback) =
        load(context, callback, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

    fun loadVideos(context: Context, callback: Callback) =
        load(context, callback, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)

    fun loadAll(context: Context, callback: Callback) = load(
        context, callback, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
    )

    private fun load(context: Context, callback: Callback, vararg collections: Uri) {
        val resolver = context.applicationContext.contentResolver
        thread {
            val list = ArrayList<PickerMedia>()
            for (collection in collections) {
                resolver.query(
                    collection, arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME),
                    null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC"
                )?.use {
                    while (it.moveToNext()) {
                        val uri = ContentUris.withAppendedId(collection, it.getLong(0))
                        list.add(PickerMedia(uri.toString(), it.getString(1) ?: ""))
                    }
                }
            }
            Handler(Looper.getMainLooper()).post { callback.onLoaded(list) }
        }
    }
}
