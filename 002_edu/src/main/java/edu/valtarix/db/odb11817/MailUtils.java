/*
 * Declares an empty public class with no fields or methods.
 */
package edu.valtarix.db.odb11817;

public class MailUtils {
}
