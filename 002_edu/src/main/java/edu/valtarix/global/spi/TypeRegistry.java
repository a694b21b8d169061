/*
 * Holds IType entries by name in a hash table and refuses a second registration under a name
 * already used. A default type can be stored and read back. Lookups of unknown names return null
 * rather than that default.
 */
package edu.valtarix.global.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IType;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.odb8676;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

public class TypeRegistry implements odb8676{
    Map types = new Hashtable();
    IType defaultType = null;

    public IType getRegisteredType(String type) {
        return (IType) types.get(type);
    }
    public boolean existsType(String type) {
        return types.containsKey(type);
    }
    public void registerType(String type, IType itype) {
        Debug.check(type);
        Debug.check(itype);
        Object old = types.get(type);
        // A duplicate name throws and leaves the existing entry untouched.
        if (old != null) throw Exceptions.code("global.CAN_err_register_type_already_exists").param(type);
        types.put(type, itype);        
    }
    public void unregisterType(String type) {
        // Removing an unknown name does nothing, and the removed type is not closed.
        types.remove(type);        
    }
    public Set getRegisteredTypeNames() {
        // Returns a copy taken under the table's lock, so callers can keep it while types change.
        synchronized(types) {
            return new HashSet(types.keySet());
        }
    }
    public IType getDefaultType(){
        return this.defaultType;
    }
    public void setDefaultType(IType defaultType){
        this.defaultType = defaultType;
    }
}
