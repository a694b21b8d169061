package edu.valtarix.security.sign;

import edu.valtarix.global.odb6611;

import java.util.Date;

/**
 * This interface represents signature information
 */
public interface SignatureInfo extends odb6611{
    /**
     *
     * @return saved content
     */
    Object getContent();

    /**
     *
     * @return signer id
     */
    String getSignerId();

    /**
     *
     * @return signature algorithm
     */
    String getSignatureAlgorithm();

    /**
     *
     * @return signed timestamp
     */
    Date getSignedDate();
}
