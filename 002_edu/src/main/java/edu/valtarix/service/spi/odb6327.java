package edu.valtarix.service.spi;

/**
 * A worker thread body that provides its execute service to others (see {@link Worker}).
 */
public class odb6327 extends Worker
{
}
