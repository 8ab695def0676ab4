/*
 * Decrypts course files: the base64 payload is decoded, a 256-bit AES key is derived from the
 * password with scrypt, and AES in CTR mode recovers UTF-8 text. isEncrypted tells the two formats
 * apart by their first character, because plain courses are JSON objects starting with '{', a
 * character base64 text never contains; an empty array makes first() throw.
 */
package de.elvetra.util

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.bouncycastle.crypto.generators.SCrypt

class CourseUtils {

    companion object {
        /**
         * scrypt with cost N = 16384, block size r = 8 and parallelism p = 1. Changing any of
         * these or the output length yields a different key, and existing courses would no longer
         * decrypt.
         */
        private fun deriveScryptKey(password: String, salt: ByteArray): ByteArray {
            return SCrypt.generate(
                password.encodeToByteArray(), salt,
                16384, 8, 1,
                // 32 bytes = 256 bit
                32
            )
        }

        private fun generateRandomSalt(length: Int = 16): ByteArray {
            val bytes = ByteArray(length)
            SecureRandom().nextBytes(bytes)
            return bytes
        }

        /**
         * Decrypts a base64 encoded, AES/CTR encrypted course with a key derived from the password.
         */
        fun decrypt(encryptedText: ByteArray, password: String): String {
            // the encrypted byte array is base64 encoded
            val data = Base64.decode(encryptedText, Base64.DEFAULT)
            // The salt and IV are fixed values, so they must equal the ones used when the course
            // was encrypted.
            val salt = "salt".encodeToByteArray()
            val iv = "1234567890123456".encodeToByteArray()
            val key = deriveScryptKey(password, salt)

            // Now decrypt using the AES/CTR/NoPadding cipher
            val cipher = Cipher.getInstance("AES/CTR/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
            // CTR needs no padding, so the output is exactly as long as the decoded input; a wrong
            // password does not throw here but produces different bytes.
            val plain = cipher.doFinal(data)
            return plain.decodeToString()
        }

        /**
         * Determines if the received byte array is encrypted with AES/CTR/NoPadding.
         *
         * @return true if the received byte array does not start with '{' - false otherwise.
         */
        fun isEncrypted(data: ByteArray): Boolean {
            // AES CTR encrypted courses are base64 encoded - thus starting with some 'random' char sequence built with chars [A-Z], [a-z] and frequently contain chars like '=', '+' etc.
            // The starting char sequence for non encrypted quizzes is: {" - thus we can easily check here if the course is encrypted or not.
            return data.decodeToString().first() != '{'
        }
    }
}
