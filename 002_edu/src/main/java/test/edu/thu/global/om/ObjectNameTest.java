/*
 * Checks the object-name helpers of odb1179 on sample names of the form path@type(argument)$tag.
 * The checks cover splitting a name into its parts, finding a common scope, resolving a relative
 * name against a base, and reading the type or the argument alone.
 */
package test.edu.thu.global.om;

import edu.valtarix.global.Debug;
import edu.valtarix.global.om.spi.odb1179;

import test.UnitTest;

public class ObjectNameTest extends UnitTest {
    
    public ObjectNameTest( String name ) {
        super( name );
    }
    
    public ObjectNameTest( ){
    }
    
    public void test(){
        String objectName = "odb324/@java.lang.String()$tag";
        String path = odb1179.odb1184( objectName );
        Debug.check( path.equals( "/odb324/" ) );
        // odb1186 returns path, type, argument and tag in that order; the path gets a leading and
        // a trailing slash, and empty parentheses yield an empty argument.
        String[] parts = odb1179.odb1186( objectName ) ;
        path = parts[0];
        String type = parts[1];
        String argument = parts[2];
        String tag =  parts[3];
        Debug.check( path.equals( "/odb324/" ));
        Debug.check( type.equals( "java.lang.String" ));
        Debug.check( argument.equals( "" ));
        Debug.check( tag.equals( "tag" ));
        
        objectName = "odb324/@java.lang.String";
        path = odb1179.odb1184( objectName );
        Debug.check( path.equals( "/odb324/" ));
        parts = odb1179.odb1186( objectName ) ;
        path = parts[0];
        type = parts[1];
        argument =  parts[2];
        tag =  parts[3];
        Debug.check( path.equals( "/odb324/" ));
        Debug.check( type.equals( "java.lang.String" ));
        // With no parentheses and no $ suffix, the argument and the tag are null rather than
        // empty.
        Debug.check( argument == null );
        Debug.check( tag == null );
       
        // The two inputs yield "/x1/" when they part after x1, and "/x1/x2/x3/" when the second
        // lies inside the first's path.
        String scope = odb1179.odb1187( "/x1/x2/@a",  "/x1/odb1188/@odb472" );
        Debug.check( scope.equals( "/x1/" ));
        scope = odb1179.odb1187(  "/x1/x2/@a", "/x1/x2/x3@a" );
        Debug.check( scope.equals( "/x1/x2/x3/" ));
        
        parts  = odb1179.odb1186( "@(odb1189)" );
        path = parts[0];
        type = parts[1];
        argument = parts[2] ;
        tag = parts[3];
        Debug.check( path.equals( "/" ));
        Debug.check( type.equals( "" ));
        Debug.check( argument.equals( "odb1189" ));
        Debug.check( tag == null );
        
        // Against base /odb324/, a plain name is appended, a leading / ignores the base, ./ stays
        // at the base, and ../ climbs one level to the root.
        String name = odb1179.buildObjectName( "/odb324@", "../x@w()$first" );
        Debug.check( name.equals( "/x/@w()$first" ));
        name = odb1179.odb1190( "/odb324/", "x@w" );
        Debug.check( name.equals( "/odb324/x/@w" ));
        name = odb1179.odb1190( "/odb324/", "/x@w" );
        Debug.check( name.equals( "/x/@w" ));
        name = odb1179.odb1190( "/odb324/", "./x@" );
        Debug.check( name.equals( "/odb324/x/@" ));
        name = odb1179.odb1190( "/odb324/", "../x@w" );
        Debug.check( name.equals( "/x/@w" ));
        
        // The type stops before any $ tag or parenthesised argument, and an absent argument comes
        // back as null.
        type = odb1179.getObjectType( "/@odb1191$2" );
        Debug.check( type.equals( "odb1191" ));
        type = odb1179.getObjectType( "/@A(3)" );
        Debug.check( type.equals( "A" ));
        
        argument = odb1179.odb1192( "/@A(a)" );
        Debug.check( argument.equals( "a" ));
        argument = odb1179.odb1192( "/@A" );
        Debug.check( argument == null  );
    }
    
    protected void odb239() {
        test();
    }
    
    public static void main(String[] args) {
        UnitTest.exec( new ObjectNameTest( "test" ) );
        new ObjectNameTest().measureTime();
    }
}
