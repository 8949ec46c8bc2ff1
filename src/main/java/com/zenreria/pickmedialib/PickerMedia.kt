package com.zenreria.pickmedialib

import android.os.Parcel
import android.os.Parcelable

/**
 * One media item of the device: its content uri and its file name.
 */
data class PickerMedia(val uri: String, val name: String) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uri)
        dest.writeString(name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PickerMedia> {
        override fun createFromParcel(source: Parcel) = PickerMedia(source.readString()!!, source.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<PickerMedia>(size)
    }
}
