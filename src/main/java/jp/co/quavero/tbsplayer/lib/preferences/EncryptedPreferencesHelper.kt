/*
 * Stores user info and login questionnaire JSON in a private SharedPreferences file, with both the
 * preference name and the value encrypted through Tink. Each name is encrypted deterministically
 * with AES256-SIV, so the same name always maps to the same stored name. Each value is framed as
 * type, length and UTF-8 bytes, then encrypted with AES256-GCM using the encrypted name as
 * associated data. Both keysets live in the same file, wrapped by an Android Keystore master key.
 * resetIfMasterKeyNotFound wipes the file and regenerates keys when those keysets can no longer be
 * used.
 */
package jp.co.quavero.tbsplayer.lib.preferences

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.core.content.edit
import com.google.crypto.tink.Aead
import com.google.crypto.tink.DeterministicAead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.RegistryConfiguration
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import com.google.crypto.tink.subtle.Base64
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.ProviderException
import javax.crypto.AEADBadTagException
import javax.crypto.KeyGenerator
import javax.inject.Singleton
import jp.co.quavero.tbsplayer.util.auth.LoginHelper

/**
 * キーと値を暗号化して SharedPreferences に保存するHelperクラス
 */
@Singleton
class EncryptedPreferencesHelper(private val appContext: Context) {

    // 暗号化key
    private val deterministicAead by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // deterministicAeadで使うKeyを取得
        SecurityCrypto.createDeterministicAeadAndroidKeysetManager(appContext).keysetHandle
            .getPrimitive(
                RegistryConfiguration.get(),
                DeterministicAead::class.java
            )
    }

    // 暗号化value
    private val aead by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // aeadで使うKeyを取得
        SecurityCrypto.createAeadAndroidKeysetManager(appContext).keysetHandle
            .getPrimitive(
                RegistryConfiguration.get(),
                Aead::class.java
            )
    }

    /**
     * Opened lazily on first use; this is the same file that both keyset managers write their
     * wrapped keysets into, which is why those two names are reserved.
     */
    private val pref: SharedPreferences by lazy {
        appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    /**
     * ユーザー情報のjsonを取り出す
     */
    fun getUserInfo(): String? {
        // Holding the companion lock keeps a read from interleaving with a write from any
        // instance; the first call also triggers lazy keyset loading, and any failure there
        // surfaces from this call.
        return synchronized(lock = lock) {
            // With null as the default, this returns null both when nothing is stored and when the
            // stored text is the NULL_VALUE marker; a value that fails to decrypt throws
            // SecurityException instead.
            SecurityCrypto.getString(KEY_USER_INFO, null, pref, deterministicAead, aead)
        }
    }

    /**
     * ユーザー情報のjsonを保存
     */
    fun setUserInfo(json: String?) {
        synchronized(lock = lock) {
            // 空の場合は保存せずに削除する
            if (json.isNullOrBlank()) {
                // Removal needs only the deterministic cipher: re-encrypting the name reproduces
                // the stored name that putString wrote, so nothing has to be decrypted.
                pref.edit {
                    SecurityCrypto.remove(KEY_USER_INFO, this, deterministicAead)
                }
            } else {
                pref.edit {
                    // The whole value is replaced, e.g. 10 bytes of UTF-8 JSON becomes a 4+4+10 =
                    // 18-byte plaintext before GCM encryption; edit applies without commit, so
                    // memory updates at once and disk later.
                    SecurityCrypto.putString(KEY_USER_INFO, json, this, deterministicAead, aead)
                }
            }
        }
    }

    /**
     * ログイン時QAの情報のjsonを取り出す
     */
    fun getQuestionnaireData(): String? {
        return synchronized(lock = lock) {
            SecurityCrypto.getString(KEY_LOGIN_QUESTIONNAIRE_DATA, null, pref, deterministicAead, aead)
        }
    }

    /**
     * ログイン時QAの情報のjsonを保存
     */
    fun setQuestionnaireData(json: String?) {
        // Same blank-means-delete rule as setUserInfo: null, empty or whitespace-only JSON removes
        // the entry instead of storing it.
        synchronized(lock = lock) {
            if (json.isNullOrBlank()) {
                pref.edit {
                    SecurityCrypto.remove(KEY_LOGIN_QUESTIONNAIRE_DATA, this, deterministicAead)
                }
            } else {
                pref.edit {
                    SecurityCrypto.putString(KEY_LOGIN_QUESTIONNAIRE_DATA, json, this, deterministicAead, aead)
                }
            }
        }
    }

    companion object {
        /**
         * This file holds the encrypted entries and both Tink keysets, and its name is also the
         * associated data for name encryption, so changing it makes existing entries unreachable.
         */
        private const val PREF_NAME = "jp.co.quavero.tbsplayer.encrypted_prefs"
        // ユーザー情報のjson
        private const val KEY_USER_INFO = "user_info"
        // ログイン時QAの情報のjson
        private const val KEY_LOGIN_QUESTIONNAIRE_DATA = "login_questionnaire_data"
        /**
         * Kept in the companion so every helper instance shares one lock around preference access.
         */
        private val lock = Any()
    }

    /**
     * キーと値の暗号化・復号、および暗号鍵の生成とリセットを行う
     */
    object SecurityCrypto {

        // 鍵生成
        @Synchronized
        @Throws(GeneralSecurityException::class, IOException::class)
        fun createKeys(appContext: Context) {
            val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
            // The Android Keystore must be loaded with load(null) before aliases can be queried.
            keyStore.load(null)
            // A master key is generated only when none exists, so repeated calls keep the current
            // key and the keysets it wraps.
            if (!keyStore.containsAlias(DEFAULT_MASTER_KEY_ALIAS)) {
                // A 256-bit AES key for GCM with no padding, usable to encrypt and decrypt; the
                // keyset managers reach it through the android-keystore master key URI.
                val keyGenParameterSpec: KeyGenParameterSpec = KeyGenParameterSpec.Builder(
                    DEFAULT_MASTER_KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(DEFAULT_AES_GCM_MASTER_KEY_SIZE)
                    .build()
                try {
                    val keyGenerator = KeyGenerator.getInstance(
                        KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE
                    )
                    keyGenerator.init(keyGenParameterSpec)
                    keyGenerator.generateKey()
                } catch (providerException: ProviderException) {
                    // ProviderException is unchecked; rewrapping it reports key generation failure
                    // through the declared GeneralSecurityException.
                    throw GeneralSecurityException(
                        providerException.message, providerException
                    )
                }
            }
            // Building both managers loads each keyset from the preferences file, or generates and
            // stores a new one when absent, wrapped by the master key.
            createDeterministicAeadAndroidKeysetManager(appContext)
            createAeadAndroidKeysetManager(appContext)
        }

        // Key暗号化用 DeterministicAead のキーセット
        @Synchronized
        @Throws(GeneralSecurityException::class, IOException::class)
        fun createDeterministicAeadAndroidKeysetManager(appContext: Context): AndroidKeysetManager {
            // AES256-SIV is deterministic, which is what lets encryptKey map a given preference
            // name to the same stored name on every call.
            val manager = AndroidKeysetManager.Builder()
                .withKeyTemplate(KeyTemplates.get(AES256_SIV))
                .withSharedPref(
                    appContext, KEY_KEYSET_ALIAS,
                    PREF_NAME
                )
                .withMasterKeyUri("android-keystore://$DEFAULT_MASTER_KEY_ALIAS")
                .build()
            return manager
        }

        // Value暗号化用 Aead のキーセット
        @Synchronized
        @Throws(GeneralSecurityException::class, IOException::class)
        fun createAeadAndroidKeysetManager(appContext: Context): AndroidKeysetManager {
            // AES256-GCM is randomized, so writing the same value twice gives different
            // ciphertexts; this keyset is stored under its own reserved name in the same file.
            val manager = AndroidKeysetManager.Builder()
                .withKeyTemplate(KeyTemplates.get(AES256_GCM))
                .withSharedPref(
                    appContext, VALUE_KEYSET_ALIAS,
                    PREF_NAME
                )
                .withMasterKeyUri("android-keystore://$DEFAULT_MASTER_KEY_ALIAS")
                .build()
            return manager
        }

        @Throws(GeneralSecurityException::class)
        fun getString(
            key: String,
            defValue: String?,
            sharedPreferences: SharedPreferences,
            deterministicAead: DeterministicAead,
            aead: Aead
        ): String? {
            // defValue is used only when nothing is stored or the plaintext is the NULL_VALUE
            // marker; decryption failures throw rather than fall back.
            return getDecryptedObject(key, sharedPreferences, deterministicAead, aead) ?: defValue
        }

        @Throws(GeneralSecurityException::class)
        private fun getDecryptedObject(
            key: String,
            sharedPreferences: SharedPreferences,
            deterministicAead: DeterministicAead,
            aead: Aead
        ): String? {
            // Reading under a keyset name is refused because those entries hold wrapped keysets,
            // not values in this format.
            if (isReservedKey(key)) {
                throw SecurityException("$key is a reserved key for the encryption keyset.")
            }
            try {
                // Encrypt the key string prior to fetching the value.
                val encryptedKey = encryptKey(key, deterministicAead)
                // Looked up by the encrypted name; a missing entry returns null before any
                // decryption is attempted.
                val encryptedValueStr = sharedPreferences.getString(encryptedKey, null)
                encryptedValueStr ?: return null
                // Values are kept as Base64 text because SharedPreferences cannot hold raw bytes;
                // decryption below must pass the same encrypted name as associated data, so a
                // ciphertext moved under another name fails authentication.
                val encryptedValue = Base64.decode(encryptedValueStr, Base64.DEFAULT)
                // Decrypt the value string using the encrypted pref key as associated data.
                val decryptedByteBuffer: ByteBuffer = ByteBuffer.wrap(
                    aead.decrypt(encryptedValue, encryptedKey.toByteArray(StandardCharsets.UTF_8))
                )
                // The plaintext layout is a 4-byte type, a 4-byte length, then UTF-8 bytes, as
                // putString writes it; e.g. "ab" is 0,0,0,0, 0,0,0,2, then the two bytes.
                decryptedByteBuffer.position(0)
                // Get the type of the encrypted object.
                val encryptedType = decryptedByteBuffer.int

                // Note: Type information should always be encrypted and not internally exposed in
                // plaintext.
                return when (encryptedType) {
                    ENCRYPTED_TYPE_STRING -> {
                        val valueLen = decryptedByteBuffer.int
                        // The slice covers every byte after the length field; because putString
                        // allocates exactly 8 plus the byte length, that is exactly the string.
                        val stringValueBuffer = decryptedByteBuffer.slice()
                        decryptedByteBuffer.limit(valueLen)
                        val charBuffer = StandardCharsets.UTF_8.decode(stringValueBuffer)
                        val str = charBuffer.toString()
                        // A stored NULL_VALUE string reads back as null.
                        if (str == NULL_VALUE) null else str
                    }
                    else -> {
                        // Only the string type tag is ever written by this class, so any other tag
                        // is rejected.
                        throw SecurityException("Unhandled type for encrypted pref value: $encryptedType")
                    }
                }
            } catch (ex: GeneralSecurityException) {
                // Failures such as a tampered value or a value stored under another name are
                // rethrown as SecurityException with the original cause.
                throw SecurityException(
                    "Could not decrypt value. ${ex.message}", ex
                )
            }
        }

        // キーがキーセット保存用の予約済みキーかチェック
        private fun isReservedKey(key: String): Boolean {
            // Compares against the two plaintext names under which the keysets sit in the same
            // file.
            return KEY_KEYSET_ALIAS == key || VALUE_KEYSET_ALIAS == key
        }

        // Key作成
        private fun encryptKey(
            key: String,
            deterministicAead: DeterministicAead
        ): String {
            return try {
                // PREF_NAME is the associated data, so the same name encrypted for a different
                // file name yields a different result.
                val encryptedKeyBytes = deterministicAead.encryptDeterministically(
                    key.toByteArray(StandardCharsets.UTF_8),
                    PREF_NAME.toByteArray(StandardCharsets.UTF_8)
                )
                // The Base64 text is used directly as the SharedPreferences key.
                Base64.encode(encryptedKeyBytes)
            } catch (ex: GeneralSecurityException) {
                throw SecurityException(
                    "Could not encrypt key. ${ex.message}", ex
                )
            }
        }

        /**
         * Returns the Base64 deterministic name and the Base64 GCM ciphertext; the value is bound
         * to that encrypted name, which getDecryptedObject must supply identically.
         */
        @Throws(GeneralSecurityException::class)
        fun encryptKeyValuePair(
            key: String,
            value: ByteArray,
            deterministicAead: DeterministicAead,
            aead: Aead
        ): Pair<String, String> {
            // Encrypt the key string prior to insertion.
            val encryptedKey: String = encryptKey(key, deterministicAead)
            // Encrypt the value using the encrypted pref key as associated data.
            val encryptedValue =
                aead.encrypt(value, encryptedKey.toByteArray(StandardCharsets.UTF_8))
            // Base64 encode the value before returning it.
            val encryptedValueStr = Base64.encode(encryptedValue)
            return Pair(encryptedKey, encryptedValueStr)
        }

        @Throws(GeneralSecurityException::class)
        fun putString(
            key: String,
            value: String,
            editor: SharedPreferences.Editor,
            deterministicAead: DeterministicAead,
            aead: Aead
        ): SharedPreferences.Editor {
            // The length field counts UTF-8 bytes, not characters: e.g. "日本" is 6 bytes, so the
            // buffer is 4+4+6 = 14 bytes.
            val valueBytes = value.toByteArray(StandardCharsets.UTF_8)
            // Prepare a type sigil buffer builder to encrypt along with the plaintext value.
            val valueBb: ByteBuffer = ByteBuffer
                .allocate(4 + 4 + valueBytes.size)
            // Encode type sigil into the buffer.
            valueBb.putInt(ENCRYPTED_TYPE_STRING)
            // Encode string length into the buffer.
            valueBb.putInt(valueBytes.size)
            // Append the string value into the buffer.
            valueBb.put(valueBytes)
            // Get the raw bytes of the type sigil + plaintext value.
            val valueBbArray = valueBb.array()
            // This only stages the entry in the editor; nothing persists until the caller applies
            // or commits it, as the helper's edit block does.
            putEncryptedObject(key, valueBbArray, editor, deterministicAead, aead)
            return editor
        }

        private fun putEncryptedObject(
            key: String,
            value: ByteArray,
            editor: SharedPreferences.Editor,
            deterministicAead: DeterministicAead,
            aead: Aead
        ) {
            // Same reserved-name guard as on read.
            if (isReservedKey(key)) {
                throw SecurityException("$key is a reserved key for the encryption keyset.")
            }
            try {
                val encryptedKeyValuePair: Pair<String, String> = encryptKeyValuePair(
                    key, value, deterministicAead, aead
                )
                // Insert key-value pair into the editor.
                editor.putString(encryptedKeyValuePair.first, encryptedKeyValuePair.second)
            } catch (ex: GeneralSecurityException) {
                throw SecurityException(
                    "Could not encrypt data: " + ex.message, ex
                )
            }
        }

        @Throws(GeneralSecurityException::class)
        fun remove(
            key: String,
            editor: SharedPreferences.Editor,
            deterministicAead: DeterministicAead
        ): SharedPreferences.Editor {
            if (isReservedKey(key)) {
                throw SecurityException("$key is a reserved key for the encryption keyset.")
            }
            // Deterministic encryption reproduces the stored name; removing an entry that was
            // never written is a no-op in the editor.
            val encryptedKey: String = encryptKey(key, deterministicAead)
            editor.remove(encryptedKey)
            return editor

        }

        // マスターキーが無い、またはキーセットが壊れている場合に暗号化データと鍵をリセットする
        @Throws(IOException::class, GeneralSecurityException::class)
        fun resetIfMasterKeyNotFound(appContext: Context) {
            val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
            keyStore.load(null)
            val sharedPreferences: SharedPreferences =
                appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            // aliasCorrupted is only set in the no-master-key branch; the master-key branch
            // reaches the reset solely through AEADBadTagException.
            var aliasCorrupted = false
            // An alias for the master key is present in the keystore.
            if (keyStore.containsAlias(DEFAULT_MASTER_KEY_ALIAS)) {
                // If unable to fetch the keysets, the keys were in a bad state and must be reset.
                try {
                    // If both managers build, the keysets unwrap under the current master key and
                    // nothing is reset; other exceptions propagate without a reset.
                    createDeterministicAeadAndroidKeysetManager(appContext)
                    createAeadAndroidKeysetManager(appContext)
                    return
                } catch (e: AEADBadTagException) {
                    // キーセットを復号できないため、下でリセットする
                }
            } else {
                // If there is no master key and the keysets are present, they are no longer
                // decryptable and must be deleted.
                if (sharedPreferences.contains(KEY_KEYSET_ALIAS) ||
                    sharedPreferences.contains(
                        VALUE_KEYSET_ALIAS
                    ) // Data exists but alias doesn't happens.
                ) {
                    // Keysets without a master key cannot be unwrapped any more, so the file is
                    // reset; with neither present there is nothing to clean up.
                    aliasCorrupted = true
                }
                if (!aliasCorrupted) {
                    return
                }
            }
            // Clearing drops every encrypted entry along with both keysets, since they share one
            // file; commit is synchronous, so the file is empty before createKeys writes fresh
            // keysets into it.
            val prefsEditor: SharedPreferences.Editor = sharedPreferences.edit()
            prefsEditor.clear()
            prefsEditor.commit()
            // This keeps an existing master key, creates one if it is missing, and generates new
            // keysets into the emptied file.
            createKeys(appContext)
            // Runs only after a reset, alongside the wipe of the stored user info and
            // questionnaire data.
            LoginHelper.clearLoginData()
        }

        const val ANDROID_KEYSTORE = "AndroidKeyStore"

        const val DEFAULT_MASTER_KEY_ALIAS = "_androidx_security_master_key_"
        const val KEY_KEYSET_ALIAS =
            "__androidx_security_crypto_encrypted_prefs_key_keyset__"
        /**
         * Both aliases are stored as plaintext names in PREF_NAME, and isReservedKey keeps them
         * off-limits for values.
         */
        const val VALUE_KEYSET_ALIAS =
            "__androidx_security_crypto_encrypted_prefs_value_keyset__"
        /**
         * The size in bits of the Keystore master key.
         */
        const val DEFAULT_AES_GCM_MASTER_KEY_SIZE = 256

        /**
         * The type tag written as the first int of every plaintext; it is the only tag produced or
         * accepted.
         */
        const val ENCRYPTED_TYPE_STRING = 0
        const val NULL_VALUE = "__NULL__"

        /**
         * Tink key template names passed to KeyTemplates.get.
         */
        const val AES256_SIV = "AES256_SIV"
        const val AES256_GCM = "AES256_GCM"
    }
}
