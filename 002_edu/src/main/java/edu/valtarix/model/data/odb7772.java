package edu.valtarix.model.data;

/**
 * Looks a function up by name and argument types; the member is that of IFunctionLookup.
 */
public interface odb7772 extends IFunctionLookup
{
}
