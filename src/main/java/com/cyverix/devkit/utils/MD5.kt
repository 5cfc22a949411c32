/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as lowercase hex. Null input gives
 * null. A missing algorithm or charset prints the stack trace and returns an empty string.
 */
package com.cyverix.devkit.utils

import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object MD5 {
    fun getMD5(source: String?):String?{
        if (source == null){
            return null
        }
        try {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(source.toByteArray(charset("UTF-8")))
            val messageDigest = digest.digest()
            return bytes2Hex(messageDigest)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return ""
    }

    // 把字节变成字符
    private fun bytes2Hex(byteArray: ByteArray):String{
        val buffer = StringBuffer()
        val len = byteArray.size
        for (i in 0 until len){
            val value = byteArray[i]
            // Bytes 0 to 15 give a single hex digit, so a leading zero is added. Negative bytes
            // are masked with 0xff into 128 to 255 and always give two digits. For example, 10
            // becomes "0a" and -1 becomes "ff".
            if(value >= 0 && value < 16){
                buffer.append("0")
            }
            buffer.append(Integer.toHexString(byteArray[i].toInt() and 0xff))
        }
        return buffer.toString()
    }
}
