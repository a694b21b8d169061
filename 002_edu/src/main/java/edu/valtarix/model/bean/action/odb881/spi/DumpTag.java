/*
 * Compiles its body and runs it at compile time, capturing what it writes, then parses that text
 * as new markup and compiles it in place of the tag. The compiler's disallow-out flag is lifted
 * only while the body is compiled. When a basePath is given and the context is an odb1821, the
 * current path is switched to basePath only while the captured text is recompiled. The result is
 * the action built from the generated markup, or null when nothing was captured.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.odb1821;
import edu.valtarix.io.odb2418;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.util.StringUtils;
import edu.valtarix.xml.dom.DomToTree;

import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

import org.xml.sax.InputSource;

public class DumpTag implements odb3273, odb3364 {
	public static final DumpTag INSTANCE = new DumpTag();
	/**
	 * The attributes this tag reads; the list is handed to odb883.odb3358 with the node before any
	 * attribute is read.
	 */
	public static final String [] ATTRIBUTE_NAMES =
		new String[] {"dump","basePath"};

	@Override
	public odb880 odb906(TreeNode info, IServiceContext context,
			odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		
		odb841 basePathExpr =
				odb883.odb6749(info, "basePath");
		// basePath is evaluated once, here, against the variables of the compiler's odb5258
		// output, not each time the result runs.
		String basePath =
				basePathExpr==null?null:(String)basePathExpr.evaluate(compiler.odb5258().getVars());
		odb880 action = null;
		
		boolean dump =
				info.attribute("dump").booleanValue(false);

		// Remembers the flag so it can be set back after the body is compiled; if it was false it
		// is left alone.
		boolean wasDisallowOut =
				compiler.isDisallowOut();
		if(wasDisallowOut)
			compiler.setDisallowOut(false);
		
		odb1821 pathContext = null;
		String orgPath = null;
		
		// The path is switched only when the context can do it; otherwise basePath still sets the
		// new document's URL below.
		if(basePath != null && (context instanceof odb1821)){
			pathContext = (odb1821)context;
		}
		
		action = 
				odb883.odb3304(info, context, compiler);

		// wasDisallowOut is true here, so this turns the flag back on for the rest of compilation.
		if(wasDisallowOut)
			compiler.setDisallowOut(wasDisallowOut);
		
		action = 
				odb883.getAction(action);
		
		if(action != null){
			// run the body, capture its output and compile that output as new markup
			odb865 out =
					compiler.odb5258();
			// Capture works only when the output is an odb2418; any other output leaves soutput
			// null, the body writes straight to it, and null is returned.
			odb2418 fOut =
					out instanceof odb2418?(odb2418)out:null;
			Writer fold = null;
			StringWriter soutput = null;
			if(fOut != null){
				soutput = new StringWriter();
				fold = fOut.getOut();
				fOut.setOut(soutput);
			}
			try{
				action.beanAction(out, context);
			}finally{
				if(fOut != null){
					fOut.setOut(fold);
				}
			}
			
			// Switched only after the body has run, so the body sees the old path and only the
			// recompiled markup sees basePath.
			if(pathContext != null){
				orgPath = 
						pathContext.changeCurrentPath(basePath);
			}
			try{
				if(soutput != null){
					String code = soutput.toString();
					
					code = StringUtils.strip(code);
					if(code != null){
						if(dump){
							Debug.trace("odb881.CAN_compile_run::"+code);
						}
						StringBuffer buf = new StringBuffer(code.length()+20);
						// The wrapper gives the text a single root, so several top-level elements
						// or bare text still parse; "a<b/>" becomes "<c:div>a<b/></c:div>", and
						// the 15 added characters fit the 20 reserved.
						buf.append('<').append("c:div").append('>').append(code).append("</").append("c:div").append('>');
						code = buf.toString();
						InputSource newInput = new InputSource(new StringReader(code));
						// The parsed input and the new tree both carry the tag node's system id.
						String baseUrl = info.getSystemId();
						newInput.setSystemId(baseUrl);
						TreeNode newDoc = DomToTree.getInstance().allowText(true).transform(newInput);
						newDoc.setSystemId(baseUrl);
						if(basePath != null){
							newDoc.setDocUrl(basePath);
						}
						return compiler.odb906(newDoc, context);
					}
				}
			}finally{
				// Restores the path saved above whether compilation succeeds or throws.
				if(pathContext != null){
					pathContext.changeCurrentPath(orgPath);
				}
			}
		}
		return null;
	}

}
