package edu.valtarix.security.sign;

/**
 * The names of the parts of a signature node, as SignatureAttributes gives them.
 */
public interface odb6624 extends SignatureAttributes {
}
