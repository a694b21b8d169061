/*
 * Registers items under names of the form prefix:local, with one Namespace per namespace uri, plus
 * a separate map from urls to the UrlMapping set of uris each stands for. QNames splits each name
 * at its first colon, so a:b is stored in namespace a as b, and a bare name goes to the empty
 * namespace. Reads and removals never create a namespace, while writes create it on first use.
 * Removing a namespace also strips it from every url mapping.
 */
package edu.valtarix.set.odb2216;

import edu.valtarix.global.Debug;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Namespaces {

    Map namespaces = new HashMap();
    Map urlMappings = new HashMap();

    Namespace namespaceOf(String qname, boolean create) {
        String nsuri = QNames.getNamespace(qname);
        return namespaceFor(nsuri, create);
    }

    Namespace namespaceFor(String nsuri, boolean create) {
        // The uri must be non-null and free of colons. A name like a:b:c still works, giving
        // namespace a and local name b:c.
        Debug.check(QNames.isValidNamespace(nsuri));
        Namespace ns = (Namespace) namespaces.get(nsuri);
        if (ns==null) {
            if (!create) return null;
            ns = new Namespace(nsuri);
            namespaces.put(nsuri, ns);
            return ns;
        }
        return ns;
    }

    UrlMapping urlMapping(String url, boolean create) {
        UrlMapping item = (UrlMapping) urlMappings.get(url);
        if (item==null) {
            if (!create) return null;
            item = new UrlMapping(url);
            urlMappings.put(url,item);
        }
        return item;
    }

    //-Items-------------------------------------------------------------------
    public Object get(String qname) {
        //ns
        Namespace ns = namespaceOf(qname, false);
        // An unknown namespace reads as null, the same as a missing item.
        if (ns==null) return null;
        String name = QNames.getLocalName(qname);
        return ns.get(name);
    }

    public void remove(String qname) {
        //ns
        Namespace ns = namespaceOf(qname, false);
        if (ns==null) return;
        String name = QNames.getLocalName(qname);
        ns.remove(name);
    }

    public void put(String qname, Object item, boolean seal) {
        //ns
        Namespace ns = namespaceOf(qname, true);
        String name = QNames.getLocalName(qname);
        // The seal flag applies to the whole namespace, not just to this item.
        ns.put(name, item, seal);
    }

    public void putAll(String nsuri, Map map, boolean seal) {
        //ns
        Namespace ns = namespaceFor(nsuri, true);
        ns.putAll(map, seal);
    }

    public void add(String qname, Object item, boolean seal) {
        //ns
        Namespace ns = namespaceOf(qname, true);
        String name = QNames.getLocalName(qname);
        ns.add(name, item, seal);
    }

    public void addAll(String nsuri, Map map, boolean seal) {
        //ns
        Namespace ns = namespaceFor(nsuri, true);
        ns.addAll(map, seal);
    }

    public void put(String qname, Object item) {
        put(qname, item, false);
    }

    public void add(String qname, Object item) {
        add(qname, item, false);
    }

    public void addAll(String nsuri, Map map) {
        addAll(nsuri, map, false);
    }

    //-Namespace---------------------------------------------------------------
    public void seal(String nsuri) {
        // Sealing an unknown uri does nothing; the namespace is not created first.
        Namespace ns = namespaceFor(nsuri, false);
        if (ns!=null) {
            ns.seal();
        }
    }

    public boolean containsNamespace(String nsuri) {
        return namespaces.containsKey(nsuri);
    }

    public boolean isSealed(String nsuri) {
        Namespace ns = namespaceFor(nsuri, false);
        // An unregistered nsuri is not sealed, since namespaceFor is told not to create it.
        return ns!=null && ns.isSealed();
    }

    public void removeNamespace(String nsuri) {
        Debug.check(nsuri);
        //remove namespace
        namespaces.remove(nsuri);
        //remove mappings
        unmapNamespace(nsuri);
    }

    //-UrlMapping--------------------------------------------------------------
    public void mapUrl(String url, String nsuri, boolean seal) {
        Debug.check(url);
        UrlMapping item = urlMapping(url, true);
        // After a sealed call, mapping the url to a further uri throws, while repeating a uri it
        // already has does not.
        item.add(nsuri, seal);
    }

    public void removeUrl(String url) {
        // Drops the url whatever uris or seal it holds.
        urlMappings.remove(url);
    }

    public boolean isMapped(String url, String nsuri) {
        UrlMapping item = (UrlMapping) urlMappings.get(url);
        if (item==null) return false;
        return item.contains(nsuri);
    }

    void unmapNamespace(String nsuri) {
        Iterator i = urlMappings.values().iterator();
        while (i.hasNext()) {
            UrlMapping item = (UrlMapping) i.next();
            item.remove(nsuri);
            if (item.isEmpty()) {
                // Removing through the iterator drops a url once its last uri is gone, without a
                // ConcurrentModificationException.
                i.remove();
            }
        }
    }

}
