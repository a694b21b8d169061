/*
 * STAND-IN: this is not the IAIK crypto provider. The code base installs a provider of this name
 * (security/CryptoUtils) that no package registry serves, so this small stand-in, written from
 * that caller only, takes its place: a JCA Provider named "IAIK" whose algorithms are the ones
 * the JDK already implements; each request is handed to the JDK provider that offers it. Each
 * signature is also offered under the name CryptoUtils builds (digest, SIGNATURE_SEPARATOR, key
 * algorithm).
 */
package iaik.security.provider;

import edu.valtarix.security.CryptoConstants;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;

/**
 * A JCA provider that offers digests, key generators, signatures and ciphers by passing each
 * request on to the installed JDK provider of the same algorithm.
 */
public class IAIK extends Provider {
	private static final long serialVersionUID = 1L;

	static final String[][] ALGORITHMS = {
			{ "MessageDigest", "MD5" }, { "MessageDigest", "SHA-1" }, { "MessageDigest", "SHA-256" },
			{ "MessageDigest", "SHA-384" }, { "MessageDigest", "SHA-512" },
			{ "KeyPairGenerator", "RSA" }, { "KeyPairGenerator", "DSA" },
			{ "KeyGenerator", "AES" }, { "KeyGenerator", "DES" }, { "KeyGenerator", "DESede" },
			{ "Signature", "MD5withRSA" }, { "Signature", "SHA1withRSA" }, { "Signature", "SHA256withRSA" },
			{ "Signature", "SHA1withDSA" },
			{ "Cipher", "AES" }, { "Cipher", "DES" }, { "Cipher", "DESede" }, { "Cipher", "RSA" } };

	public IAIK() {
		super("IAIK", "1.0", "Stand-in provider backed by the JDK providers");
		for (int i = 0; i < ALGORITHMS.length; i++) {
			putService(new DelegatingService(this, ALGORITHMS[i][0], ALGORITHMS[i][1], ALGORITHMS[i][1]));
			if (ALGORITHMS[i][0].equals("Signature")) {
				String[] parts = ALGORITHMS[i][1].split("with");
				putService(new DelegatingService(this, "Signature",
						parts[0] + CryptoConstants.SIGNATURE_SEPARATOR + parts[1], ALGORITHMS[i][1]));
			}
		}
	}

	/**
	 * A service whose implementation comes from the first other installed provider that has the
	 * same type and the target algorithm.
	 */
	static class DelegatingService extends Provider.Service {
		String target;

		DelegatingService(Provider provider, String type, String algorithm, String target) {
			super(provider, type, algorithm, DelegatingService.class.getName(), null, null);
			this.target = target;
		}

		public Object newInstance(Object constructorParameter) throws NoSuchAlgorithmException {
			Provider[] providers = Security.getProviders();
			for (int i = 0; i < providers.length; i++) {
				if (providers[i] instanceof IAIK)
					continue;
				Provider.Service service = providers[i].getService(getType(), target);
				if (service != null)
					return service.newInstance(constructorParameter);
			}
			throw new NoSuchAlgorithmException(getType() + "." + target + " is not available");
		}

		public boolean supportsParameter(Object parameter) {
			Provider[] providers = Security.getProviders();
			for (int i = 0; i < providers.length; i++) {
				if (providers[i] instanceof IAIK)
					continue;
				Provider.Service service = providers[i].getService(getType(), target);
				if (service != null)
					return service.supportsParameter(parameter);
			}
			return false;
		}
	}
}
