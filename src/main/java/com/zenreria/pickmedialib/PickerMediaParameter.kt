package com.zenreria.pickmedialib

import android.os.Parcel
import android.os.Parcelable

/**
 * What to pick: type 1 images, 2 videos, any other audio; and how many, from minCount to maxCount.
 */
class PickerMediaParameter(var type: Int = 1, var maxCount: Int = 9, var minCount: Int = 1) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeInt(maxCount)
        dest.writeInt(minCount)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PickerMediaParameter> {
        override fun createFromParcel(source: Parcel) =
            PickerMediaParameter(source.readInt(), source.readInt(), source.readInt())

        override fun newArray(size: Int) = arrayOfNulls<PickerMediaParameter>(size)
    }
}
