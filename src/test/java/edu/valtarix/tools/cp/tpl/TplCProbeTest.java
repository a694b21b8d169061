package edu.valtarix.tools.cp.tpl;

import edu.valtarix.xml.dom.DomToTree;
import edu.valtarix.model.tree.TreeNode;
import java.util.*;
import org.junit.Test;

public class TplCProbeTest {
	static String run(String xml, Map args) {
		try {
			TreeNode node = DomToTree.getInstance().allowText(true).transform(xml);
			StringBuilder sb = new StringBuilder();
			Object r = new TplC().run(node, args, null);
			return "OUT[" + (args.get("$out")) + "] R=" + r + " ARGS=" + args.keySet();
		} catch (Throwable e) {
			e.printStackTrace(System.out);
			return "ERR " + e;
		}
	}
	@Test
	public void probe() {
		String[] xs = {
			"<c:div><c:forEach items='${list}' var='i'>[${i}]</c:forEach></c:div>",
			"<c:div><c:forEach items='${list}' var='i'><p>${i}</p></c:forEach></c:div>",
			"<c:div><c:forEach items='a,b' var='i'><p>${i}</p></c:forEach></c:div>",
			"<c:div><c:forEach begin='1' end='3' var='i'><p>${i}</p></c:forEach></c:div>",
			"<c:div><c:tile items='a,b,c' var='i'><p>${i}</p><q>${i}</q></c:tile></c:div>",
			"<c:div><c:forEach items='${list}' var='i' varStatus='s'><p>${s.index}</p></c:forEach></c:div>",
			"<c:div><c:if test='${not x}'>no</c:if><c:if test='${x}'>yes</c:if></c:div>",
			"<c:div><zz:unknown/></c:div>",
			"<c:div><c:function name='my:f' demandArgs='a' localScope='true'>${a}-${b}</c:function><my:f a='1' b='2'/>|${a}</c:div>",
			"<c:div><c:function name='my:f' demandArgs='a'>${a}-${b}</c:function><my:f b='2'/></c:div>",
			"<c:div><cp:compile var='f'>[${a}]</cp:compile><c:call tpl:src='${f}' a='1'/>|${a}</c:div>",
			"<c:div><c:call a='1'/></c:div>",
};
		for (String x : xs) {
			Map args = new HashMap();
			args.put("$out", new java.io.StringWriter());
			args.put("x", Boolean.TRUE);
			args.put("s", "<b>");
			args.put("list", Arrays.asList("a", "b"));
			System.out.println("### " + x + "\n => " + run(x, args));
		}
	}
}
