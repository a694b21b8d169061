/*
 * Holds the items of one namespace in a map, with a seal flag that makes later put, add and putAll
 * calls throw a coded error. Each adding method takes a seal argument that closes the namespace
 * once that call has gone through. add refuses a name already present, while put replaces it.
 * remove does not check the seal.
 */
package edu.valtarix.set.odb2216;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class Namespace {

    String namespace;
    boolean sealed = false;
    Map items;

    public Namespace(String namespace) {
        super();
        Debug.check(namespace!=null);
        this.namespace = namespace;
        this.items = new HashMap();
    }

    /**
     * The given map is stored as is, so changes made through either reference show in both.
     */
    public Namespace(String namespace, Map items) {
        super();
        Debug.check(namespace!=null);
        Debug.check(items);
        this.namespace = namespace;
        this.items = items;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("odb5677::[").append("odb5678=").append(namespace).append(",");
        sb.append("items=").append(items).append("]");
        return sb.toString();
    }

    /**
     * Equality and hash use only the namespace string; items and seal state are ignored, and
     * setNamespace changes the hash.
     */
    public boolean equals(Object o) {
        if (o instanceof Namespace) {
            Namespace other = (Namespace) o;
            return namespace.equals(other.getNamespace());
        }
        return false;
    }

    public int hashCode() {
        return namespace.hashCode();
    }

    //-Seal--------------------------------------------------------------------
    public void seal() {
        sealed = true;
    }

    public boolean isSealed() {
        return sealed;
    }

    //-Namespace---------------------------------------------------------------
    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespaceUri) {
        Debug.check(namespaceUri);
        this.namespace = namespaceUri;
    }

    //-Items-------------------------------------------------------------------
    public Object get(Object name) {
        return items.get(name);
    }

    public boolean exists(Object name) {
        return items.containsKey(name);
    }

    public Object put(Object name, Object item, boolean seal) {
        Debug.check(name);
        Debug.check(item);
        if (isSealed()) throw
            Exceptions.code("odb2216.CAN_err_namespace_sealed").param(namespace);
        // The flag is set before the put, so this call still goes through and only later calls are
        // refused.
        if (seal) sealed = true;
        return items.put(name, item);
    }

    public void add(Object name, Object item, boolean seal) {
        Debug.check(name);
        Debug.check(item);
        if (isSealed()) throw
            Exceptions.code("odb2216.CAN_err_namespace_sealed").param(namespace);
        if (items.containsKey(name)) throw
            Exceptions.code("odb2216.CAN_err_item_already_exists")
                                 .param(namespace)
                                 .param(name);
        items.put(name, item);
        if (seal) sealed = true;
    }

    public void putAll(Map map, boolean seal) {
        Debug.check(items);
        if (isSealed()) throw
            Exceptions.code("odb2216.CAN_err_namespace_sealed").param(namespace);
        if (seal) sealed = true;
        items.putAll(map);
    }

    public void addAll(Map map, boolean seal) {
        Debug.check(map);
        Iterator i = map.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry) i.next();
            // Each entry goes through add without sealing, so a sealed namespace or a duplicate
            // name throws partway through and entries added before it stay. An empty map throws
            // nothing.
            add(entry.getKey(), entry.getValue(), false);
        }
        // The seal is applied only after every entry is in.
        if (seal) sealed = true;
    }

    public Map getItems() {
        return this.items;
    }

    public void remove(Object name) {
        items.remove(name);
    }

}
