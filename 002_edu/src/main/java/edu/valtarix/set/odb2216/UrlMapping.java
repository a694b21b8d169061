package edu.valtarix.set.odb2216;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

import java.util.HashSet;
import java.util.Set;

/**
 * Set of namespace uris a url maps to. Once sealed, adding a different uri throws.
 */
class UrlMapping {

    String url;
    boolean sealed = false;
    Set namespaces;

    public UrlMapping() {
        super();
        this.namespaces = new HashSet();
    }

    public UrlMapping(String url) {
        super();
        Debug.check(url);
        this.url = url;
        this.namespaces = new HashSet();
    }

    //-Seal--------------------------------------------------------------------
    public boolean isSealed() {
        return sealed;
    }

    public void setSealed(boolean value) {
        this.sealed = value;
    }

    //-Url---------------------------------------------------------------------
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        Debug.check(url);
        this.url = url;
    }

    //-Namespaces--------------------------------------------------------------
    public boolean contains(String namespace) {
        return namespaces.contains(namespace);
    }

    public void remove(String nsuri) {
        namespaces.remove(nsuri);
    }

    public void add(String nsuri) {
        //if sealed url map already registered as a nsuri
        if (isSealed()) {
            // A sealed mapping is expected to hold at most one uri.
            Debug.check(namespaces.size()<=1);
            // When sealed, a uri different from the one present throws; a repeat is harmless.
            if (!namespaces.isEmpty() && !namespaces.contains(nsuri)) {
                throw Exceptions.code("odb2216.CAN_err_url_map_already_exists").
                                            param(url).param(nsuri);
            }
        }
        //add namespace
        namespaces.add(nsuri);
    }

    public void add(String nsuri, boolean seal) {
        // The uri is added before sealing, so the call that seals is checked only against an
        // earlier seal.
        add(nsuri);
        // Passing false never unseals; only setSealed can do that.
        if (seal) this.sealed = seal;
    }

    public boolean isEmpty() {
        if (namespaces.size()<=0) {
            return true;
        }
        return false;
    }
}
