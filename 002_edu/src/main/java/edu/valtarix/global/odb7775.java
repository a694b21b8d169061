package edu.valtarix.global;

/**
 * Serializable object; the members are those of ISerializableMarker.
 */
public interface odb7775 extends ISerializableMarker{
}
