/*
 * Selector abstraction: selects return ready counts, selectedKeys yields NioKey wrappers,
 * Registrar supplies registration.
 */
package edu.valtarix.io.nio;

import edu.valtarix.global.INeedClose;

import java.util.Collection;
import java.util.Iterator;

public interface NioSelector extends INeedClose,Registrar
{
	
    Collection getKeys();

    Iterator selectedKeys();

    int selectNow() ;

    int select(long ms ) ;

    int select() ;

    void wakeup();
}
