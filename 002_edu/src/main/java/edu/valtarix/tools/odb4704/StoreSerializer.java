package edu.valtarix.tools.odb4704;

import edu.valtarix.model.stg.view.odb4711;

/**
 * 基于odb4711接口的Serializer接口
 */
public interface StoreSerializer extends Serializer, odb4711
{

}
