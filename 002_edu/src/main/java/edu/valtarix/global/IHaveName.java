package edu.valtarix.global;

/**
 * Has a name.
 */
public interface IHaveName{
    public String getName();
    
    /**
     * The name is mutable, so it cannot be assumed fixed after construction.
     */
    public void setName(String name);
}
