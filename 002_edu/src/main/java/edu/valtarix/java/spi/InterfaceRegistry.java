/*
 * Keeps an ordered list of type-to-implementation pairs and looks implementations up by type.
 * addInterface appends a pair after checking that no registered type is already covered by the new
 * one. queryInterface returns the implementation of the first entry, in insertion order, whose
 * type is the requested type or a subtype of it, or null if none matches. Both methods lock the
 * entries list, so registration and lookup can run from several threads.
 */
package edu.valtarix.java.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb9628;

import java.util.ArrayList;
import java.util.List;

public class InterfaceRegistry implements odb9628
{
    protected static class InterfaceEntry
    {
        public Class              type;
        public Object             impl;
        public InterfaceEntry(Class type, Object impl)
        {
            this.type = type;
            this.impl = impl;
        }
    }

    protected List            entries = new ArrayList();

    /**
     * Takes no lock of its own; addInterface calls it while holding the entries lock, so the check
     * and the following add act as one step.
     */
    boolean hasInterface(Class type)
    {
        int n = entries.size();
        for (int i = 0; i < n; i++)
        {
            InterfaceEntry entry = (InterfaceEntry) entries.get(i);
            if (type.isAssignableFrom(entry.type))
                return true;
        }
        return false;
    }

    public Object queryInterface(Class type, Object user)
    {
        Debug.check(type);
        synchronized(entries)
        {
            int n = entries.size();
            for (int i = 0; i < n; i++)
            {
                InterfaceEntry entry = (InterfaceEntry) entries.get(i);
                // A query for a supertype matches an entry registered under a subtype: with List
                // registered, asking for Collection returns that implementation.
                if (type.isAssignableFrom(entry.type))
                    return entry.impl;
            }
            return null;
        }
    }

    public void addInterface(Class type, Object impl)
    {
        Debug.check(type);
        Debug.check(impl);
        synchronized(entries)
        {
            // Fails when the new type equals or is a supertype of any registered type, so
            // registering List after ArrayList throws, while ArrayList after List passes this
            // check.
            if (hasInterface(type))
                throw Exceptions.code("java.CAN_err_interface_already_exists").param(type);
            entries.add(new InterfaceEntry(type, impl));
        }
    }
}
