/*
 * A Runnable that is handed its Server through attach.
 */
package edu.valtarix.service.server;

public interface ServerTask extends Runnable {

    void attach(Server server);

}
