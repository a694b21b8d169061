/*
 * Creates instances by type name from registered IType entries, passing unknown names to an
 * optional default producer. getInstance looks the name up and asks the IType for an instance. If
 * that instance has a null name, it is given the type name. After close, the types are closed and
 * dropped, and registerType, unregisterType and getInstance throw.
 */
package edu.valtarix.global.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IFactory;
import edu.valtarix.global.IHaveName;
import edu.valtarix.global.INeedClose;
import edu.valtarix.global.IProducer;
import edu.valtarix.global.IType;
import edu.valtarix.global.TypeRegistry;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.util.CloseUtils;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

public class SimpleFactory implements IFactory, TypeRegistry, INeedClose, Serializable {
    /**
     * Set only by close and never reset, so a closed factory cannot be reopened.
     */
    boolean closed = false;
    Map types = new Hashtable();
    IProducer defaultProducer;

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("SimpleFactory::").append(types);
        return sb.toString();
    }
    public IProducer getDefaultProducer() {
        return defaultProducer;
    }
    public void setDefaultProducer(IProducer p) {
        this.defaultProducer = p;
    }
    public boolean existsType(String type) {
        return types.containsKey(type);
    }
    /**
       Register a type. After registration, the type instances can be created.
       Fails if the name is already registered or the factory is closed.
     */
    public void registerType(String type, IType itype) {
        Debug.check(type);
        Debug.check(itype);
        checkOpen();
        // The contains check and put run under the table's own lock, so two concurrent
        // registrations of one name cannot both succeed.
        synchronized(types) {
            if (types.containsKey(type)) {
                throw Exceptions.code("global.CAN_err_type_already_exists").param(type);
            }
            types.put(type, itype);
        }
    }
    public void setRegisteredTypes(Map t) {
        if (t != null) {
            // Merges without registerType's duplicate and closed checks, so names already present
            // are overwritten.
            types.putAll(t);
        }
    }
    
    /**
       Unregister a type and close it
     */
     public void unregisterType(String type) {
         Debug.check(type);
         checkOpen();
         Object t = types.remove(type);
         // The removed type goes to CloseUtils.safeClose, which receives null when the name was
         // not registered.
         CloseUtils.safeClose(t);
     }
    /**
       get the registered type
     */
    public IType getRegisteredType(String type) {
        return (IType) types.get(type);
    }
    /**
       return a set of registered types
     */
    public Set getRegisteredTypeNames() {
        synchronized (types) {
            return new HashSet(types.keySet());
        }
    }
    /**
       Type not found, use the default producer
     */
    private Object getDefault(String type, Object args) {
        if (defaultProducer == null) return null;
        return defaultProducer.getInstance(type, args);
    }
    /**
       Construct an instance of the specified type; unknown types are
       passed to the default producer
     */
    public Object getInstance(String type, Object args) {
        if (type == null) {
            // A null name returns null before the closed check, so it never throws.
            Debug.traceErr("global.CAN_err_null_type_name::"+args);
            return null;
        }
        checkOpen();
        IType itype = (IType) types.get(type);
        if (itype == null) {
            Debug.traceErr("global.CAN_err_factory_unknown_item_type::"+type);
            // Unknown names are traced as errors yet still yield whatever the default producer
            // returns, or null when none is set.
            return getDefault(type, args);
        }
        Object instance = itype.getInstance(args);
        // An instance made for type "btn" with no name gets "btn"; one already named keeps its
        // name.
        if (instance instanceof IHaveName && ((IHaveName)instance).getName() == null){
            ((IHaveName)instance).setName(type);
        }
        return instance;
    } 
    public boolean isClosed() {
        return closed;
    }
    public void close() {
        if (closed) return;
        closed = true;
        CloseUtils.safeClose(types.values());
        types.clear();
    }
    void checkOpen() {
        if (closed) throw Exceptions.closed("global.CAN_err_factory_already_closed").param(this);
    }
}
