// Stand-in for the device's "AndroidKeyStore" JCA provider, which the Robolectric host lacks.
// It keeps RSA key pairs in memory for the run of the process; keys made by
// KeyPairGenerator.getInstance("RSA", "AndroidKeyStore") with a KeyGenParameterSpec are stored
// under the spec's alias and read back through KeyStore.getInstance("AndroidKeyStore").
package device;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The "AndroidKeyStore" provider: a KeyStore of generated key entries and an RSA
 * KeyPairGenerator that fills it.
 */
public class AndroidKeyStoreProvider extends Provider {

    public static final String NAME = "AndroidKeyStore";

    /**
     * alias -> generated pair, shared by every KeyStore instance, as on a device.
     */
    private static final Map<String, Entry> ENTRIES = new ConcurrentHashMap<>();

    public AndroidKeyStoreProvider() {
        super(NAME, 1.0, "Stand-in for the device's AndroidKeyStore");
        put("KeyStore." + NAME, KeyStoreSpiImpl.class.getName());
        // Only RSA key pairs are offered; the device's provider also generates EC pairs and,
        // through KeyGenerator, secret keys such as AES.
        put("KeyPairGenerator.RSA", RsaKeyPairGeneratorSpi.class.getName());
    }

    /**
     * Registers the provider unless this class's provider already is; a provider of the same
     * name loaded by another class loader is replaced.
     */
    public static synchronized void install() {
        if (Security.getProvider(NAME) instanceof AndroidKeyStoreProvider) {
            return;
        }
        Security.removeProvider(NAME);
        Security.addProvider(new AndroidKeyStoreProvider());
    }

    private static class Entry {
        final PrivateKey privateKey;
        final Certificate certificate;
        final Date created = new Date();

        Entry(KeyPair pair) {
            // The private key kept here is an ordinary software key whose getEncoded gives its
            // bytes; on a device the keystore's private key stays inside the keystore and
            // getEncoded returns null.
            privateKey = pair.getPrivate();
            certificate = new PublicKeyCertificate(pair.getPublic());
        }
    }

    /**
     * What the keystore hands out for a generated pair: it carries the public key. (A device
     * makes a self-signed X.509 certificate; nothing here reads more than the key.)
     */
    private static class PublicKeyCertificate extends Certificate {
        private final PublicKey publicKey;

        PublicKeyCertificate(PublicKey publicKey) {
            super("X.509");
            this.publicKey = publicKey;
        }

        @Override
        public byte[] getEncoded() {
            return publicKey.getEncoded();
        }

        @Override
        public void verify(PublicKey key) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void verify(PublicKey key, String sigProvider) {
            throw new UnsupportedOperationException();
        }

        @Override
        public String toString() {
            return "PublicKeyCertificate[" + publicKey.getAlgorithm() + "]";
        }

        @Override
        public PublicKey getPublicKey() {
            return publicKey;
        }
    }

    public static class RsaKeyPairGeneratorSpi extends KeyPairGeneratorSpi {
        private String alias;
        private int keySize = 2048;
        private SecureRandom random;

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("Initialize with a KeyGenParameterSpec");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("KeyGenParameterSpec required");
            }
            // Only the alias and key size are read from the spec; its purposes, digests, paddings
            // and user-authentication settings are ignored, so nothing limits how the key is used,
            // whereas a device enforces them on each use.
            KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
            alias = spec.getKeystoreAlias();
            if (spec.getKeySize() > 0) {
                keySize = spec.getKeySize();
            }
            this.random = random;
        }

        @Override
        public KeyPair generateKeyPair() {
            if (alias == null) {
                throw new IllegalStateException("Not initialized");
            }
            try {
                // the platform's own RSA generator; this provider is added last, so it is not picked
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                if (random != null) {
                    generator.initialize(keySize, random);
                } else {
                    generator.initialize(keySize);
                }
                KeyPair pair = generator.generateKeyPair();
                ENTRIES.put(alias, new Entry(pair));
                return pair;
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static class KeyStoreSpiImpl extends KeyStoreSpi {

        @Override
        public void engineLoad(InputStream stream, char[] password) {
            // nothing to load: the entries live in memory
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            Entry entry = ENTRIES.get(alias);
            return entry == null ? null : entry.privateKey;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Entry entry = ENTRIES.get(alias);
            return entry == null ? null : new Certificate[]{entry.certificate};
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            Entry entry = ENTRIES.get(alias);
            return entry == null ? null : entry.certificate;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            Entry entry = ENTRIES.get(alias);
            return entry == null ? null : entry.created;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
            // Importing a key fails here; a device's keystore accepts an imported key through
            // setEntry with a KeyProtection.
            throw new KeyStoreException("Keys are made with KeyPairGenerator");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("Keys are made with KeyPairGenerator");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            // The device's keystore also holds trusted certificate entries, which this one
            // refuses.
            throw new KeyStoreException("Certificate entries are not supported");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            ENTRIES.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(ENTRIES.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return ENTRIES.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            for (Map.Entry<String, Entry> e : ENTRIES.entrySet()) {
                if (e.getValue().certificate == cert) {
                    return e.getKey();
                }
            }
            return null;
        }
    }
}
