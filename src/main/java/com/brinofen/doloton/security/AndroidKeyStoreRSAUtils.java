package com.brinofen.doloton.security;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

/**
 * An RSA key pair kept in the device's "AndroidKeyStore"; Storage wraps its own password with it.
 * The private key never leaves the keystore.
 */
public class AndroidKeyStoreRSAUtils {

    private static final String KEYSTORE = "AndroidKeyStore";
    private static final String ALIAS = "storage_key";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private AndroidKeyStoreRSAUtils() {
    }

    public static boolean isHaveKeyStore() throws Exception {
        return keyStore().containsAlias(ALIAS);
    }

    /**
     * Makes a 2048-bit pair for encryption under ALIAS, replacing any earlier one.
     */
    public static KeyPair generateRSAKeyPair(Context context) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, KEYSTORE);
        generator.initialize(new KeyGenParameterSpec.Builder(ALIAS,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setKeySize(2048)
                .setCertificateSubject(new X500Principal("CN=" + context.getPackageName()))
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .build());
        return generator.generateKeyPair();
    }

    /**
     * RSA of the UTF-8 bytes as Base64; the text must fit one block (up to 245 bytes).
     */
    public static String encryptByPublicKey(String plain) throws Exception {
        PublicKey publicKey = keyStore().getCertificate(ALIAS).getPublicKey();
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decryptByPrivateKey(String encrypted) throws Exception {
        PrivateKey privateKey = (PrivateKey) keyStore().getKey(ALIAS, null);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static KeyStore keyStore() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KEYSTORE);
        keyStore.load(null);
        return keyStore;
    }
}
