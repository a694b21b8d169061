package edu.valtarix.model.bean.action.spi;

/**
 * The OutputCapture under the name that the position handler loads as the provider of its
 * odb8514 filter: the output of the first run is captured and written again by later runs.
 */
public class odb8588 extends OutputCapture {
}
