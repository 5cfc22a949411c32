package com.cyverix.devkit.sec

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.security.Key
import java.security.KeyFactory
import java.security.interfaces.RSAKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA (PKCS#1 v1.5 padding) over Base64 text. Keys are Base64 too: a public key (X.509) to encrypt,
 * the matching private key (PKCS#8) to decrypt. Text longer than one block is done block by block.
 * A key that is no RSA key throws.
 */
object RSA {
    private const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"

    @JvmStatic
    fun encrypt(text: String, publicKey: String): String {
        val key = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP)))
        // PKCS#1 padding takes 11 bytes of each block.
        val out = run(Cipher.ENCRYPT_MODE, key, text.toByteArray(Charsets.UTF_8), blockSize(key) - 11)
        return Base64.encodeToString(out, Base64.NO_WRAP)
    }

    @JvmStatic
    fun decrypt(text: String, privateKey: String): String {
        val key = KeyFactory.getInstance("RSA")
            .generatePrivate(PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.NO_WRAP)))
        val out = run(Cipher.DECRYPT_MODE, key, Base64.decode(text, Base64.NO_WRAP), blockSize(key))
        return String(out, Charsets.UTF_8)
    }

    private fun blockSize(key: Key) = ((key as RSAKey).modulus.bitLength() + 7) / 8

    private fun run(mode: Int, key: Key, input: ByteArray, chunk: Int): ByteArray {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(mode, key)
        val out = ByteArrayOutputStream()
        var offset = 0
        while (offset < input.size) {
            val length = minOf(chunk, input.size - offset)
            out.write(cipher.doFinal(input, offset, length))
            offset += length
        }
        return out.toByteArray()
    }
}
