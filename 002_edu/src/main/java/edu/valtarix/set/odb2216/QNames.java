/*
 * Splits qualified names at the first colon into namespace and local name, and classifies names by
 * where a colon falls.
 */
package edu.valtarix.set.odb2216;

import edu.valtarix.global.exceptions.Exceptions;

public class QNames {

    public static String getNamespace(String qname) {
        int pos = qname.indexOf(':');
        // A name with no colon has the empty namespace, and ":b" also gives an empty namespace
        // since pos is 0.
        if (pos<0) return "";
        return qname.substring(0,pos);
    }

    public static String getLocalName(String qname) {
        int pos = qname.indexOf(':');
        if (pos<0) return qname;
        // A trailing colon, as in "a:", leaves no local name and throws a coded error.
        if (pos>=qname.length()-1) throw
            Exceptions.code("odb2216.CAN_err_qname_has_no_localname").param(qname);
        return qname.substring(pos+1);
    }

    public static boolean isValidNamespace(String nsuri) {
        if (nsuri==null) return false;
        if (nsuri.indexOf(':')>=0) return false;
        return true;
    }

    public static boolean isNonEmpty(String name) {
        if (name!=null && name.length()>0) return true;
        return false;
    }

    public static boolean isUnqualified(String name) {
        if (name!=null && name.length()>0) {
            if (name.indexOf(':')>=0) return false;
            return true;
        }
        return false;
    }

    public static boolean isQualified(String name) {
        if (name!=null && name.length()>0) {
            // The colon must come after the first character, so ":b" is neither qualified nor
            // unqualified.
            if (name.indexOf(':')>0) return true;
        }
        return false;
    }

}
