/*
 * Checks the dotted layer codes of LayerCode, where each dot-separated segment is one level of a
 * tree. odb1430 covers validity, levels, parent and ancestor codes, relative names, the common
 * part of two codes and compatibility. odb1442 covers the list helpers that drop codes nested
 * under others and intersect two lists.
 */
package test.edu.thu.db.tree;

import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.global.Debug;

import java.util.ArrayList;
import java.util.List;

import test.UnitTest;

public class LayerCodeTest extends UnitTest  {
    
    public LayerCodeTest(){}
    
    public LayerCodeTest( String name ) {
        super( name );
    }


    public void odb1430(){
        LayerCode longCode = LayerCode.valueOf( "1.2" );
        LayerCode shortCode = LayerCode.valueOf( "1" );
        // Removing the one-segment prefix "1" from "1.2" leaves "2", which is also the relative
        // name of "1.2" under "1".
        Debug.check( shortCode.removeAsPrefixFrom( "1.2" ).equals( "2" ) );
        Debug.check( longCode.getRelativeName( shortCode ).equals( "2" ),
            longCode.getRelativeCode( shortCode ).toString() );
        
        Debug.check( LayerCode.isValid( "1.2.3.4.5" ) );
        // An empty segment makes a code invalid, whether it comes from a doubled dot, a trailing
        // dot or a leading dot.
        Debug.check( ! LayerCode.isValid( "1..2.4" ) );
        Debug.check( ! LayerCode.isValid( "1.2.4." ) );
        Debug.check( ! LayerCode.isValid( ".1.2.3" ) );
        
        // Segments are kept as text, so "04" stays "04" in the parent's string.
        LayerCode lc = new LayerCode( "1.2.3.04.5" );
        Debug.check( lc.getLevel() == 5 );
        LayerCode parent = lc.getParentCode();
        Debug.check( parent.toString().equals( "1.2.3.04" ) );
        Debug.check( lc.isSubOf( parent ) );
        
        LayerCode sub = parent.getSubCode( "5.4.5" );
        Debug.check( sub.isSubOf( parent ) );
        // getParentCode(n) keeps the first n segments: 1 gives "1", 2 gives "1.2", and 5, the
        // code's own level, is expected to throw.
        LayerCode ancestor =  lc.getParentCode( 1 );
        Debug.check( sub.isSubOf( ancestor ) );
        Debug.check( ancestor.getLevel() == 1 );
        Debug.check( ancestor.toString().equals( "1" ) );
        ancestor =  lc.getParentCode( 2 );
        Debug.check( ancestor.getLevel() == 2 );
        Debug.check( ancestor.toString().equals( "1.2" ) );
        ancestor =  lc.getParentCode( 4 );
        Debug.check( ancestor.getLevel() == 4 );
        boolean error = false;
        try{
            ancestor =  lc.getParentCode( 5 );
        }
        catch( Exception e ){
            error = true;
        }
        Debug.check( error );
        
        lc = new LayerCode( "1.2.3" );
        // getParentCodes(1) on "1.2.3" yields "1" at index 0 and "1.2" at index 1, shallowest
        // first.
        List parents = lc.getParentCodes( 1 );
        Debug.check( parents.size() == 2 );
        Debug.check( parents.get( 1 ).toString().equals( "1.2" ) );
        Debug.check( parents.get( 0 ).toString().equals( "1" ) );
        
        lc = new LayerCode( "1.2" );
        parents = lc.getParentCodes( 1 );
        Debug.check( parents.get( 0 ).toString().equals( "1" ) );
        
        LayerCode other = new LayerCode("1.23");
        Debug.check( lc.getMatchPart( lc ).toString().equals( "1" ) );
        // Matching is by whole segments, so "1.23" shares only "1" with "1.2" and not the text
        // "1.2".
        Debug.check( other.getMatchPart( lc ).toString().equals( "1" ) );
        // test compatible
        LayerCode first = new LayerCode("2.1.1");
        LayerCode same = new LayerCode("2.1.1");
        LayerCode shorter = new LayerCode("2.1");
        LayerCode deeper = new LayerCode("2.1.1.2");
        LayerCode diverging = new LayerCode("2.1.2");
        LayerCode unrelated = new LayerCode("3");
        // Two codes are compatible when they are equal or one is a segment prefix of the other;
        // "2.1.2" diverges at the third segment and "3" diverges at the first.
        Debug.check( first.isCompatible( same ));
        Debug.check( first.isCompatible( shorter  ));
        Debug.check( first.isCompatible( deeper ));
        Debug.check( first.isCompatible( deeper ));
        Debug.check( ! first.isCompatible( diverging ));
        Debug.check( ! first.isCompatible( unrelated ));

    }
    
    public static void  odb1442(){
        List codes = new ArrayList();
        codes.add( new LayerCode( "01.02" ));
        codes.add( new LayerCode( "01" ));
        codes.add( new LayerCode( "02.03" ));
        codes.add( new LayerCode( "01.02.03" ));
        // eliminateSub removes every code that lies under another code in the list and keeps the
        // rest in order: "01.02" and "01.02.03" fall under "01", which leaves "01" and "02.03".
        LayerCode.eliminateSub( codes );
        Debug.check( codes.size() == 2, codes.toString() );
        Debug.check( codes.get( 0 ).toString().equals( "01" ));
        Debug.check( codes.get( 1 ).toString().equals( "02.03" ));
        List others = new ArrayList();
        others.add( new LayerCode( "01.02.03" ));
        others.add( new LayerCode( "02" ));
        others.add( new LayerCode( "03" ));
        // intersect keeps the deeper code of each overlapping pair: "01" with "01.02.03" gives
        // "01.02.03", "02.03" with "02" gives "02.03", and "03" matches nothing.
        List common = LayerCode.intersect( codes, others );
        Debug.check( common.size() == 2 );
        Debug.check( common.get( 0 ).toString().equals( "01.02.03" ));
        Debug.check( common.get( 1 ).toString().equals( "02.03"  ));
    }    
    
    public static void main( String[] args ){
        UnitTest.exec( new LayerCodeTest( "odb1430" ) );
        UnitTest.exec( new LayerCodeTest( "odb1442" ) );
    }
}
