/*
 * Tree config read from XML: each constructor turns a stream, reader or file into a tree node
 * through the shared DOM-to-tree converter and uses that node as the config.
 */
package edu.valtarix.config.spi;

import edu.valtarix.xml.dom.DomToTree;

import java.io.File;
import java.io.InputStream;
import java.io.Reader;

public class XmlConfigGetter extends TreeNodeConfig {

    public XmlConfigGetter(InputStream in) {
        super(DomToTree.getInstance().transform(in));
    }

    public XmlConfigGetter(Reader in) {
        super(DomToTree.getInstance().transform(in));
    }

    public XmlConfigGetter(File in) {
        super(DomToTree.getInstance().transform(in));
    }
}
