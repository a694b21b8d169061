/*
 * A named process that hands out Connections through accept, with a timed variant, and takes its
 * name and a Connection through setters.
 */
package edu.valtarix.service.server;

import edu.valtarix.global.IHaveName;
import edu.valtarix.global.exceptions.TimeoutException;
import edu.valtarix.service.Connection;
import edu.valtarix.service.IProcess;

public interface Server extends IHaveName, IProcess {

    public Connection accept();

    /**
     * Declares TimeoutException for the timed wait.
     */
    public Connection accept(long timeout) throws TimeoutException;

    public void setName(String name);

    public void setConnection(Connection connection);

}
