/*
 * Loads permission rules from inline markup into odb1195 and checks a few wildcard matches of
 * odb1196.odb1215. It then asks odb1195.isPermitted about several operations on object names, for
 * a TestAuthority that holds only the roles odb1201 and odb1211.
 */
package test.edu.thu.global.om;

import edu.valtarix.global.Debug;
import edu.valtarix.global.om.security.odb1194;
import edu.valtarix.global.om.security.odb1195;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.text.regex.odb1196;
import edu.valtarix.xml.dom.DomToTree;

import test.UnitTest;

public class PermissionTest extends UnitTest {
    
    
    public PermissionTest(){}
    
    public PermissionTest( String name ) {
        super( name );
    }
    
    public void odb1197(){
        // Each odb1199 group names a role in its odb1200 attribute: odb1201 and odb1211, which
        // TestAuthority grants, and odb1213, which it does not.
        String text="<odb1198>" +
            "<odb1199 odb1200='odb1201'><odb1202 " +
            "objectName='*@odb1074' methods='a,b,c*' " +
            "odb1203='odb1204,rb*,odb1205' odb1206='odb1207*,odb1208,odb1209' />" +
            "<odb1210 objectName='*/d/@odb1074' methods='b*' />" +
            "</odb1199>"+
            "<odb1199 odb1200='odb1211'><odb1202 " +
            "objectName='/a@odb1212' methods='e' />" +
            "</odb1199>"+
            "<odb1199 odb1200='odb1213'><odb1202 " +
            "objectName='x' methods='a' />" +
            "</odb1199></odb1198>";
        
        TreeNode root = DomToTree.getInstance().transform( text );
        odb1195.odb1214( root );
        boolean b;
        b = odb1196.odb1215.match( "odb1216","a*x" );        
        Debug.check( b );
        b = odb1196.odb1215.match( "rb","rb*" );        
        Debug.check( b );
        b = odb1196.odb1215.match( "/odb1012/d/@odb1074", "*/d/@odb1074" );
        Debug.check( b );
        TestAuthority authority = new TestAuthority();
        b = odb1195.isPermitted( odb1194.createObject( "/odb1012@odb1074" ) , authority );
        Debug.check( b );
        b = odb1195.isPermitted( odb1194.odb1219( "/odb1012@odb1074","rb" ) , authority );
        Debug.check( b );
        b = odb1195.isPermitted( odb1194.odb1220( "/odb1012@odb1074","odb1208" ), authority );
        Debug.check( b );
        b = odb1195.isPermitted( odb1194.invokeMethod( "/odb1012@odb1074","x" ) , authority );
        Debug.check( ! b );
        // Method b on an object under /d/ is expected to be refused even though b is listed for
        // *@odb1074, because the object also falls under the odb1210 entry for b*.
        b = odb1195.isPermitted( odb1194.invokeMethod( "/odb1012/d/@odb1074","b" ), authority );
        Debug.check( ! b );
        
        b = odb1195.isPermitted( odb1194.invokeMethod( "/odb1012/d/@odb1074","a" ) , authority );
        Debug.check( b );
        b = odb1195.isPermitted( odb1194.invokeMethod( "/a@odb1212","e" ) , authority );
        Debug.check( b );
        // The rule for object x belongs to role odb1213, which TestAuthority lacks, so method a is
        // expected to be refused.
        b = odb1195.isPermitted( odb1194.invokeMethod( "x","a" ), authority );
        Debug.check( ! b );
        
    }
    
    public static void main(String[] args) {
        UnitTest.exec( new PermissionTest( "odb1197" ) );
    }

}
