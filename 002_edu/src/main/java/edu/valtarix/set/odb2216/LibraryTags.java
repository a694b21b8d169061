package edu.valtarix.set.odb2216;

/**
 * Tells the children of a tag library apart: a qualified name (prefix:local) is an action run
 * when the library is loaded, while an unqualified name declares a tag of the library.
 */
public final class LibraryTags {

    public static boolean isLibraryAction(String name) {
        return QNames.isQualified(name);
    }
}
