package edu.valtarix.set.odb2216;

/**
 * Registry of tag processors under qualified tag names prefix:local, grouped per namespace, and
 * of the library urls already loaded into each namespace.
 */
public class TagRegistry extends Namespaces {

    /**
     * Adds a tag; a tag of the same name, or a sealed namespace, throws.
     */
    public void register(String qname, Object processor) {
        add(qname, processor);
    }

    /**
     * Replaces a tag of the same name if there is one; a sealed namespace throws.
     */
    public void override(String qname, Object processor) {
        put(qname, processor);
    }

    public void unregister(String qname) {
        remove(qname);
    }

    public boolean isLoaded(String url, String nsuri) {
        return isMapped(url, nsuri);
    }

    /**
     * Records that the library at url was loaded into the namespace nsuri.
     */
    public void setLoaded(String url, String nsuri, boolean seal) {
        mapUrl(url, nsuri, seal);
    }
}
