/*
 * Round-trips CryptoUtils: a fresh 1024-bit RSA pair signs and verifies a string with an MD5
 * digest, and a fresh AES key encrypts and then decrypts a byte stream.
 */
package edu.valtarix.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.KeyPair;

import javax.crypto.SecretKey;

import org.junit.Test;

/**
 * Signatures under the names CryptoUtils builds (digest, separator, key algorithm), and the
 * stream encryption, whose last block is written.
 */
public class CryptoUtilsTest {
	@Test
	public void signThenVerify() {
		KeyPair keys = CryptoUtils.generateKeyPair("RSA", 1024);
		byte[] sig = CryptoUtils.sign("MD5", "RSA", keys.getPrivate(), "hello");
		assertTrue(CryptoUtils.verify("MD5", "RSA", keys.getPublic(), "hello", sig));
		// Changing a single letter of the text must make the same signature fail.
		assertFalse(CryptoUtils.verify("MD5", "RSA", keys.getPublic(), "hellO", sig));
	}

	@Test
	public void encryptThenDecryptStreams() throws Exception {
		SecretKey key = CryptoUtils.generateSecretKey("AES");
		// The text is 50 ASCII bytes, which spans four 16-byte AES blocks with the last only
		// partly filled. An exact round trip therefore shows that the final block is written out.
		String text = "more than one block of text: 0123456789 abcdefghij";
		ByteArrayOutputStream enc = new ByteArrayOutputStream();
		CryptoUtils.encrypt(key, new ByteArrayInputStream(text.getBytes("UTF-8")), enc);
		ByteArrayOutputStream dec = new ByteArrayOutputStream();
		CryptoUtils.decrypt(key, new ByteArrayInputStream(enc.toByteArray()), dec);
		assertEquals(text, dec.toString("UTF-8"));
	}
}
