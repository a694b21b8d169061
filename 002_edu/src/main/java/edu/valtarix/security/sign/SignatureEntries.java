package edu.valtarix.security.sign;

import java.util.List;

/**
 * This interface contains a list of entries
 */
public interface SignatureEntries {
    /**
     *
     * @return the list of entries
     */
    List getEntries();
}
