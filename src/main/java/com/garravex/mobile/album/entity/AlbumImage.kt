/*
 * A Parcelable album image whose natural order puts the newest addTime first. Parcel writes and
 * reads follow the same field order: id, path, name, addTime, checked, uri.
 */
package com.garravex.mobile.album.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class AlbumImage() : Parcelable, Comparable<AlbumImage> {
    override fun compareTo(other: AlbumImage): Int {
        // Gives a descending order: for this.addTime=2000 and other.addTime=5000 the result is
        // 3000, so this sorts after other.
        var result = (other.addTime - addTime);
        // The clamp keeps the Long difference within ±Int.MAX_VALUE, so toInt can't wrap a large
        // gap into the wrong sign.
        if (result > Int.MAX_VALUE) {
            result = Int.MAX_VALUE.toLong();
        } else if (result < -Int.MAX_VALUE) {
            result = (-Int.MAX_VALUE).toLong();
        }

        return result.toInt();
    }

    var id: Int = 0
    var path: String? = null
    var name: String? = null
    var addTime: Long = 0
    var checked: Boolean = false
    var uri: Uri? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id);
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(addTime);
        // checked is written as an int, and only 1 reads back as true.
        dest.writeInt(if (checked) 1 else 0);
        dest.writeParcelable(uri, 0);
    }

    companion object CREATOR : Parcelable.Creator<AlbumImage> {
        override fun createFromParcel(parcel: Parcel): AlbumImage {
            return AlbumImage(parcel);
        }

        override fun newArray(size: Int): Array<AlbumImage?> {
            return arrayOfNulls(size);
        }
    }

    constructor(
        id: Int,
        path: String?,
        name: String?,
        addTime: Long,
        isChecked: Boolean,
        uri: Uri
    ) : this() {
        this.id = id;
        this.path = path;
        this.name = name;
        this.addTime = addTime;
        this.checked = isChecked;
        this.uri = uri;
    }

    constructor(`in`: Parcel) : this() {
        this.id = `in`.readInt();
        this.path = `in`.readString();
        this.name = `in`.readString();
        this.addTime = `in`.readLong();
        this.checked = `in`.readInt() == 1;
        // uri is nullable here, so a null uri round-trips even though the full constructor needs a
        // non-null one.
        this.uri = `in`.readParcelable(Uri::class.java.classLoader);
    }

}
