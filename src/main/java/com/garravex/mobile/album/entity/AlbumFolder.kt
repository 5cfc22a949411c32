/*
 * A Parcelable folder of album images with an id, a name and a checked flag. It is read back from
 * a Parcel in the same order writeToParcel writes it: id, name, checked, images.
 */
package com.garravex.mobile.album.entity

import android.os.Parcel
import android.os.Parcelable

class AlbumFolder() : Parcelable {
    var id : Int  = 0
    var name : String ?  = null
    var images : ArrayList<AlbumImage> = ArrayList()
    var checked: Boolean = false

    fun addImage(photo: AlbumImage) {
        images.add(photo)
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // checked is stored as one byte, 1 or 0, and any nonzero byte reads back as true.
        parcel.writeByte(if (checked) 1 else 0);
        parcel.writeList(images)
    }
    constructor(parcel: Parcel) : this() {
        id  = parcel.readInt()
        name   = parcel.readString()
        checked = parcel.readByte() != 0.toByte();
        // The images are read with AlbumImage's class loader so that each element can be rebuilt
        // through AlbumImage.CREATOR.
        images = parcel.readArrayList(AlbumImage::class.java.classLoader) as ArrayList<AlbumImage>;
    }

    companion object CREATOR : Parcelable.Creator<AlbumFolder> {
        override fun createFromParcel(parcel: Parcel): AlbumFolder {
            return AlbumFolder(parcel)
        }

        override fun newArray(size: Int): Array<AlbumFolder?> {
            return arrayOfNulls(size)
        }
    }


}
