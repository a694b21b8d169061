package edu.valtarix.model.bean.action.odb881.spi;

/**
 * Marks a tag factory that reads and checks the attributes of its tag itself.
 */
public interface AttrAwareFactory {
}
