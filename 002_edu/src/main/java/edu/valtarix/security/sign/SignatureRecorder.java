package edu.valtarix.security.sign;

/**
 * This interface allows users to store signed document
 */
public interface SignatureRecorder {

    /**
     * encode SignatureInfo to String
     */
    String encode(SignatureInfo info);

    /**
     * set the key id of the record
     */
    void setKeyId(String keyId);

    /**
     * commit the recorded signatures
     */
    void commit();
}
