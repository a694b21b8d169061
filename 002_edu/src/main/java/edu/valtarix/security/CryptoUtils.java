/*
 * Gathers static helpers over the Java security API for loading keys, generating keys, hashing,
 * signing and encrypting, each looking up an engine by name and running it once. The static block
 * installs providers when the class is first initialized, so every getInstance lookup below sees
 * that provider order. Signature methods name their algorithm by joining a digest name,
 * SIGNATURE_SEPARATOR and a key algorithm name, while cipher methods take the name from the key
 * itself. Checked security and I/O exceptions are rethrown through Exceptions.source, which must
 * yield an unchecked throwable since no method declares a throws clause.
 */
package edu.valtarix.security;

import com.sun.crypto.provider.SunJCE;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;

import iaik.security.provider.IAIK;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.SignatureException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * Implements CryptoConstants to use its constants unqualified; it holds no instance state.
 */
public class CryptoUtils implements CryptoConstants {

    static {
        // addProvider appends SunJCE at the lowest preference and changes nothing if a provider of
        // that name is already installed.
        Security.addProvider(new SunJCE());
        // Position 2 is one-based, so IAIK is tried second, ahead of the SunJCE entry just
        // appended; lookups that name no provider take the first one supporting the algorithm.
        Security.insertProviderAt(new IAIK(), 2);
    }

    public static PrivateKey readPrivateKey(InputStream in) {
        Debug.check(in);
        try {
            // The constructor reads the serialization header at once, so an empty or
            // non-serialized stream fails here, before readObject.
            ObjectInputStream objectStream = new ObjectInputStream(in);
            // A stream holding some other type fails with ClassCastException, which the catch-all
            // rethrows like any I/O or class-loading error.
            return (PrivateKey) objectStream.readObject();
        } catch (Exception e) {
            throw Exceptions.source(e);
        }
    }

    public static PublicKey readPublicKey(InputStream in) {
        Debug.check(in);
        try {
            ObjectInputStream objectStream = new ObjectInputStream(in);
            return (PublicKey) objectStream.readObject();
        } catch (IOException e) {
            throw Exceptions.source(e);
        } catch (Exception e) {
            throw Exceptions.source(e);
        }
    }

    public static KeyPair generateKeyPair(String algorithm) {
        return generateKeyPair(algorithm, DEFAULT_KEY_SIZE);
    }

    public static KeyPair generateKeyPair(String algorithm, int keySize) {
        return generateKeyPair(algorithm, keySize, null);
    }

    public static KeyPair generateKeyPair(String algorithm, int keySize, SecureRandom random) {
        Debug.check(algorithm);

        // For example, 1024 gives true here and 256 gives false.
        Debug.check(keySize >= MINIMUM_KEY_SIZE);

        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm);

            // Only the three-argument overload can supply a source; the others pass null, leaving
            // the generator's default randomness.
            if (random == null) {
                generator.initialize(keySize);
            } else {
                // A size the algorithm can't use raises InvalidParameterException, which is
                // unchecked and not caught, so it reaches the caller unchanged.
                generator.initialize(keySize, random);
            }

            return generator.genKeyPair();

        } catch (NoSuchAlgorithmException e) {
            throw Exceptions.source(e);
        }
    }

    public static SecretKey generateSecretKey(String algorithm) {
        Debug.check(algorithm);
        try {
            KeyGenerator generator = KeyGenerator.getInstance(algorithm);
            return generator.generateKey();

        } catch (NoSuchAlgorithmException e) {
            throw Exceptions.source(e);
        }
    }

    public static SecretKey generateSecretKey(String algorithm, int keySize) {
        Debug.check(algorithm);
        try {
            KeyGenerator generator = KeyGenerator.getInstance(algorithm);
            // An unsupported size makes init throw InvalidParameterException, which passes through
            // uncaught.
            generator.init(keySize);
            return generator.generateKey();

        } catch (NoSuchAlgorithmException e) {
            throw Exceptions.source(e);
        }
    }

    public static byte[] digest(String algorithm, String data) {
        Debug.check(algorithm);
        Debug.check(data);
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            // getBytes uses the platform default charset, so the same text can hash differently
            // where that default differs; verifyDigest encodes the same way.
            messageDigest.update(data.getBytes());

            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            throw Exceptions.source(e);
        }
    }

    public static byte[] digest(String algorithm, InputStream in) {
        Debug.check(algorithm);
        Debug.check(in);
        // With a 130-byte stream and full reads, updates are 64, 64 and 2 bytes before read
        // returns -1.
        byte[] buffer = new byte[64];

        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);

            int length;
            while ((length = in.read(buffer)) > 0) {
                messageDigest.update(buffer, 0, length);
            }

            // The stream is left open, positioned at its end.
            return messageDigest.digest();

        } catch (IOException e) {
            throw Exceptions.source(e);
        } catch (NoSuchAlgorithmException e) {
            throw Exceptions.source(e);
        }
    }

    public static boolean verifyDigest(String algorithm, String info, byte[] digest) {
        Debug.check(algorithm);
        Debug.check(info);

        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            messageDigest.update(info.getBytes());

            // Recomputes the digest over info's bytes; a digest made from other text or another
            // algorithm gives false rather than an error.
            return MessageDigest.isEqual(digest, messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            throw Exceptions.source(e);
        }
    }

    public static boolean verifyDigest(String algorithm, InputStream in, byte[] digest) {
        Debug.check(algorithm);
        Debug.check(in);
        Debug.check(digest);

        byte[] buffer = new byte[64];

        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);

            int length;
            while ((length = in.read(buffer)) > 0) {
                messageDigest.update(buffer, 0, length);
            }

            // The stream is consumed by this check and can't be reread for another.
            return MessageDigest.isEqual(messageDigest.digest(), digest);

        } catch (IOException e) {
            throw Exceptions.source(e);
        } catch (NoSuchAlgorithmException e) {
            throw Exceptions.source(e);
        }
    }

    public static byte[] sign(String digestAlgorithm, String keyAlgorithm, PrivateKey privateKey, String data) {
        Debug.check(data);
        Debug.check(digestAlgorithm);
        Debug.check(keyAlgorithm);
        Debug.check(privateKey);

        // For example MD5 with key algorithm RSA gives "MD5" + SIGNATURE_SEPARATOR + "RSA"; some
        // installed provider must know that exact name.
        String signatureAlgorithm = digestAlgorithm + SIGNATURE_SEPARATOR + keyAlgorithm;
        try {
            Signature sign = Signature.getInstance(signatureAlgorithm);
            // Throws InvalidKeyException when the private key doesn't fit the signature algorithm.
            sign.initSign(privateKey);
            // Default-charset bytes again, so verify succeeds only for the same text under the
            // same default charset.
            byte[] bytes = data.getBytes();
            sign.update(bytes, 0, bytes.length);
            return sign.sign();

        } catch (NoSuchAlgorithmException e) {
            throw Exceptions.source(e);
        } catch (InvalidKeyException e) {
            throw Exceptions.source(e);
        } catch (SignatureException e) {
            throw Exceptions.source(e);
        }
    }

    public static boolean verify(String digestAlgorithm, String keyAlgorithm, PublicKey publicKey, String data, byte[] signature) {
        Debug.check(data);
        Debug.check(digestAlgorithm);
        Debug.check(keyAlgorithm);
        Debug.check(publicKey);

        // Must be built from the same digest and key names used at signing, or lookup fails or
        // picks another algorithm.
        String signatureAlgorithm = digestAlgorithm + SIGNATURE_SEPARATOR + keyAlgorithm;
        try {
            Signature sign = Signature.getInstance(signatureAlgorithm);
            sign.initVerify(publicKey);
            byte[] bytes = data.getBytes();
            sign.update(bytes, 0, bytes.length);
            // A non-matching signature gives false; a badly encoded one can throw
            // SignatureException instead.
            return sign.verify(signature);
        } catch (NoSuchAlgorithmException e) {
            throw Exceptions.source(e);
        } catch (InvalidKeyException e) {
            throw Exceptions.source(e);
        } catch (SignatureException e) {
            throw Exceptions.source(e);
        }
    }

    public static byte[] sign(String digestAlgorithm, String keyAlgorithm, PrivateKey privateKey, InputStream in) {
        Debug.check(in);
        Debug.check(digestAlgorithm);
        Debug.check(keyAlgorithm);
        Debug.check(privateKey);

        String signatureAlgorithm = digestAlgorithm + SIGNATURE_SEPARATOR + keyAlgorithm;
        try {
            Signature sign = Signature.getInstance(signatureAlgorithm);
            sign.initSign(privateKey);
            // Chunks of up to 64 bytes let large streams be signed without loading them whole.
            byte[] buffer = new byte[64];
            int length;
            while ((length = in.read(buffer)) > 0) {
                sign.update(buffer, 0, length);
            }

            return sign.sign();

        } catch (NoSuchAlgorithmException e) {
            throw Exceptions.source(e);
        } catch (InvalidKeyException e) {
            throw Exceptions.source(e);
        } catch (SignatureException e) {
            throw Exceptions.source(e);
        } catch (IOException e) {
            throw Exceptions.source(e);
        }
    }

    public static boolean verify(String digestAlgorithm, String keyAlgorithm, PublicKey publicKey, InputStream in, byte[] signature) {
        Debug.check(in);
        Debug.check(digestAlgorithm);
        Debug.check(keyAlgorithm);
        Debug.check(publicKey);
        Debug.check(signature);
        String signatureAlgorithm = digestAlgorithm + SIGNATURE_SEPARATOR + keyAlgorithm;
        try {
            Signature sign = Signature.getInstance(signatureAlgorithm);
            sign.initVerify(publicKey);
            byte[] buffer = new byte[64];
            int length;
            // A signature from the String overload verifies only if the stream holds the same
            // default-charset bytes.
            while ((length = in.read(buffer)) > 0) {
                sign.update(buffer, 0, length);
            }

            return sign.verify(signature);

        } catch (NoSuchAlgorithmException e) {
            throw Exceptions.source(e);
        } catch (InvalidKeyException e) {
            throw Exceptions.source(e);
        } catch (SignatureException e) {
            throw Exceptions.source(e);
        } catch (IOException e) {
            throw Exceptions.source(e);
        }
    }

    /**
     * The returned Cipher is not initialized; the caller must call init before use.
     */
    public static Cipher getCipher(String algorithm) {
        try {
            return Cipher.getInstance(algorithm);
        } catch (NoSuchPaddingException e) {
            throw Exceptions.source(e);
        } catch (NoSuchAlgorithmException e) {
            throw Exceptions.source(e);
        }
    }

    /**
     * note if the algorithm does not fit the key, it throws
     */
    public static Cipher createEncryptCipher(Key key) {
        Debug.check(key);
        // The transformation is only the key's algorithm name, so the provider picks mode and
        // padding; createDecryptCipher derives it the same way, so both match under one provider
        // order.
        String algorithm = key.getAlgorithm();
        try {
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher;

        } catch (NoSuchPaddingException e) {
            throw Exceptions.source(e);
        } catch (NoSuchAlgorithmException e) {
            throw Exceptions.source(e);
        } catch (InvalidKeyException e) {
            throw Exceptions.source(e);
        }
    }

    /**
     * note if the cipher cannot be created for the key, it throws
     */
    public static Cipher createDecryptCipher(Key key) {
        Debug.check(key);
        String algorithm = key.getAlgorithm();
        try {
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.DECRYPT_MODE, key);
            return cipher;

        } catch (NoSuchPaddingException e) {
            throw Exceptions.source(e);
        } catch (NoSuchAlgorithmException e) {
            throw Exceptions.source(e);
        } catch (InvalidKeyException e) {
            throw Exceptions.source(e);
        }
    }

    public static byte[] encrypt(byte[] data, Key key) {
        try {
            Cipher cipher = createEncryptCipher(key);
            // One-shot doFinal over the whole array; block-size and padding errors end in the
            // catch-all.
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw Exceptions.source(e);
        }
    }

    public static byte[] decrypt(byte[] data, Key key) {
        try {
            Cipher cipher = createDecryptCipher(key);
            // A wrong key or corrupted data can surface here as BadPaddingException.
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw Exceptions.source(e);
        }
    }

    public static void encrypt(Key key, InputStream input, OutputStream output) {
        Cipher cipher = createEncryptCipher(key);
        // Bytes written to out are encrypted on their way into output.
        CipherOutputStream out = new CipherOutputStream(output, cipher);
        IoUtils.copy(input, out);
        // only close writes the last block (and closes output)
        try {
            out.close();
        } catch (IOException e) {
            throw Exceptions.source(e);
        }
    }

    public static void decrypt(Key key, InputStream input, OutputStream output) {
        Cipher cipher = createDecryptCipher(key);
        CipherInputStream in = new CipherInputStream(input, cipher);
        // CipherInputStream decrypts as it is read and runs the final step when input ends, so the
        // last block arrives only after everything has been read.
        IoUtils.copy(in, output);
    }
}
