package edu.valtarix.global;

import java.io.Serializable;

/**
 * Object Serializable marker.
 */
public interface ISerializableMarker extends IMarker,Serializable{
}
