package edu.valtarix.security.sign;

import java.util.Date;

/**
 * A signature: its id, its type, the signature value, the signed object and the date.
 */
public interface odb6610 {
    String getId();

    String getType();

    String getValue();

    Object getObject();

    Date getDate();
}
