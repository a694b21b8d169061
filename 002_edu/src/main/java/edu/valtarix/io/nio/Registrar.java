/*
 * Registers interest ops with an attachment, returning a NioKey.
 */
package edu.valtarix.io.nio;

public interface Registrar
{
    NioKey register(int ops , Object attachement) ;
}
