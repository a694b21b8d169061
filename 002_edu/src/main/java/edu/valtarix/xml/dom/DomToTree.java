package edu.valtarix.xml.dom;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.util.StringUtils;

import java.io.File;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;

/**
 * Transforms a W3C DOM {@link Document} or {@link Node} into a xml tree.
 *
 */
public class DomToTree
{
  public static final String DOCTYPE = "DOCTYPE";
  public static final String PUBLIC = "PUBLIC";
  public static final String SYSTEM = "SYSTEM";

  /**
   * The parser settings below are forwarded to this loader. Only allowText is held in this object.
   */
  odb316 loader;
  boolean allowText = false;

  public DomToTree()
  {
    loader = odb316.getInstance();
  }

  protected DomToTree(odb316 loader)
  {
    Debug.check(loader);
    this.loader = loader;
  }
  
  /**
   * Returns a new instance using the default loader.
   * 
   */
  public static DomToTree getInstance()
  {
  	return new DomToTree();
  }
  
  /**
   * Get the instance which is aware of the {@code loader}
   * @param loader the {@code odb316} loader
   * @return instance of {@code DomToTree}
   */
  public static DomToTree newInstance(odb316 loader)
  {
  	return new DomToTree(loader);
  }
  
	/**
	 * Set the {@code DocumentBuilder.setEntityResolver}. It would return the
	 * reference of self-reference allowing to chain invocations together
	 * like: {@code DomToTree.getInstance().entityResolver(null).validating(true).transform(uri)}
	 * @param resolver the {@code EntityResolver} used by XML.
	 * @see org.xml.sax.EntityResolver
	 */
	public DomToTree entityResolver(EntityResolver resolver)
	{
    loader.entityResolver(resolver);
    return this;
	}

  /**
   * Get the {@code odb316} loader used to load documents.
   * @return the loader
   */
  public odb316 getLoader()
  {
    return loader;
  }
  
	/**
	 * Set the value of {@code validating} for xml document parser.
	 * @param b set validating or not
	 * @return instance of {@code DomToTree}
	 */
	public DomToTree validating(boolean b)
	{
    loader.validating(b);
    return this;
	}

	/**
	 * Set the value of {@code namespaceAware} for xml document parser.
	 * @param b set namespace aware or not
	 * @return instance of {@code DomToTree}
	 */
	public DomToTree namespaceAware(boolean b)
	{
    loader.namespaceAware(b);
    return this;
	}

	/**
	 * Set the value of {@code ignoringComments} for xml document parser.
	 * @param b set ignore comments or not
	 * @return instance of {@code DomToTree}
	 */
	public DomToTree ignoreComments(boolean b)
	{
    loader.ignoreComments(b);
		return this;
	}

	/**
	 * Set the specified {@code ErrorHandler} to the loader.
	 * @param errorHandler the error handler
	 */
	public DomToTree errorHandler(ErrorHandler errorHandler)
	{
    loader.errorHandler(errorHandler);
    return this;
	}
	
    /**
     * Set whether text nodes are allowed beside child elements.
     * 
     */
    public DomToTree allowText(boolean allow)
    {
        allowText = allow;
        return this;
    }

  /**
   * Transform the XML document in String of filename.
   * @param filename Filename URL of document file.
   * @return root Node of XML document
   */
  public TreeNode transform(String filename)
  {
     return transform(getLoader().load(filename));
  }

  /**
   * Transform the XML in URL of filename.
   * @param url URL of document file.
   * @return root Node of XML document
   */
  public TreeNode transform(URL url)
  {
    TreeNode root = transform(getLoader().load(url));
    if(root == null) return null;
    // Records the source location on the root. A null result from transform(Node) is returned
    // unchanged.
    root._setHiddenVar("@systemId", url.toExternalForm());
    return root;
  }

  /**
   * Transform the XML in File of filename.
   * @param file File of document file.
   * @return root Node of XML document
   */
  public TreeNode transform(File file)
  {
    TreeNode root = transform(getLoader().load(file));
    if(root == null) return null;
    root._setHiddenVar("@systemId", file.toString());
    return root;
  }

  /**
   * Transform the XML Reader of filename.
   * @param reader reading synchronized stream of document object.
   * @return root Node of XML document
   */
  public TreeNode transform(Reader reader)
  {
    return transform(getLoader().load(reader));
  }

  /**
   * Transform the XML Reader of filename.
   * @param in <B>InputStream</B> of document file.
   * @return root Node of XML document
   */
  public TreeNode transform(InputStream in)
  {
    return transform(getLoader().load(in));
  }

  /**
   * Transform the XML read from an input source.
   * @param source <B>InputSource</B> of document file.
   * @return root Node of XML document
   */
  public TreeNode transform(InputSource source)
  {
    TreeNode root = transform(getLoader().load(source));
    if(root == null) return null;
    String systemId = source.getSystemId();
    if(systemId != null) {
        // Set only when the source carries a system id.
        root.setSystemId(systemId);
    }
    return root;
  }
  
  /**
   * Recursive build the node relations from DOM Node.
   * @param node DOM Node to digest
   * @return the converted tree node, or null if the node is missing
   */
  public TreeNode transform(Node node)
  {
    if(node == null) {
      Debug.traceErr("xml.CAN_err_transform_null_node");
      return null;
    }
    // A Document is replaced by its root element. A document without one logs an error and gives
    // null.
    if(node instanceof Document) {
       Document doc = (Document) node;
       node = doc.getDocumentElement();
       if(node == null) { 
         Debug.traceErr("xml.CAN_err_transform_null_doc_node");
         return null;
       }
    }
    // normalize merges adjacent text nodes and removes empty ones, so plain text content reaches
    // convert as one text child.
    node.normalize();
    String docType = getDocType(node);
    TreeNode root = convert(node);
    if(docType != null) {
      root.setDocType(docType);
     }
    return root;
  }

  String getDocType(Node node)
  {
    // Rebuilds the DOCTYPE line. For example, name "root" and system id "a.dtd" give "<!DOCTYPE
    // root SYSTEM 'a.dtd'>\r\n". A public id is written only together with a system id.
    DocumentType docType = node.getOwnerDocument().getDoctype();
    if(docType == null) return null;

    StringBuffer buffer = new StringBuffer();
    buffer.append("<!").append(DOCTYPE).append(" ");
    buffer.append(docType.getNodeName());
    String systemId = docType.getSystemId();
    String publicId = docType.getPublicId();
    if(systemId != null) {
      if(publicId!= null) {
        buffer.append(" ").append(PUBLIC).append(" '");
        buffer.append(publicId);
        buffer.append("' '");
      }else
        buffer.append(" ").append(SYSTEM).append(" '");
      buffer.append(systemId);
      buffer.append("'");
    }
    buffer.append(">\r\n");
    return buffer.toString();
  }

  TreeNode convert(Node node)
  {
    String name = node.getNodeName();
    TreeNode element = TreeNode.make(name);

    NamedNodeMap amap = node.getAttributes();

    if(amap != null) {
      int alen = amap.getLength();
      for(int index = 0; index < alen; index ++ ) {
        Node a = amap.item(index);
        // Attributes are copied in the order the NamedNodeMap returns them.
        element.setAttribute(a.getNodeName(), a.getNodeValue());
      }
    }

    NodeList nodes = node.getChildNodes();
    int len = 0;
    if((nodes != null) && ((len = nodes.getLength()) != 0)) {
      Node child = null;
      // A single text or CDATA child becomes the element's value without stripping. Any other
      // single child, including a comment, is converted like an element and appended.
      if(len == 1) {
        child = nodes.item(0);
        if((child.getNodeType() == Node.CDATA_SECTION_NODE)
            || (child.getNodeType() == Node.TEXT_NODE))
          element.setValue(child.getNodeValue());
        else {
          element.appendChild(convert(child));
        }
      }else {
        for(int index = 0; index < len; index ++ ) {
          child = nodes.item(index);
          // With several children, comments, processing instructions and other node types are
          // dropped.
          int slot = child.getNodeType();
          switch(slot) {
            case Node.CDATA_SECTION_NODE:
            case Node.TEXT_NODE:
              String text = child.getNodeValue();
              text = StringUtils.strip(text);
              // Text that strip turns into null adds nothing. Other text throws unless allowText
              // is on. In that case it becomes a child named by its DOM node name, #text or
              // #cdata-section, holding the unstripped value.
              if(text != null) {
                if(allowText) {
                    TreeNode textNode = TreeNode.make(child.getNodeName());
                    textNode.setValue(child.getNodeValue());
                    element.appendChild(textNode);
                }else 
                    throw Exceptions.code("xml.CAN_err_tree_do_not_allow_text_node")
                                    .param(node)
                                    .param(element);
                }
              break;

            case Node.ELEMENT_NODE:
              element.appendChild(convert(child));
             break;

            default:
              break;
          }
        }
     }
   }
   return element;
 }
}
