package edu.valtarix.global;

/**
 * Serializable object; the members are those of ISerializableMarker.
 */
public interface ISerializable extends ISerializableMarker{
}
