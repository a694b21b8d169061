/*
 * Represents a tree node by its path code, the chain of ancestor parts joined by a separator such
 * as 'a.b.c', and derives every tree relation from string tests on that code. The public
 * constructors and valueOf check the text with isValid, which forbids empty codes and leading,
 * trailing or doubled separators. Both parent getters skip that check through the protected
 * constructor, since a prefix of a valid code that ends just before a separator is itself valid.
 * Relations between two codes need equal separators. The static list helpers build on isSubOf and
 * isEqualOrSubOf. No constructor sets the fast-mode flag: setFastMode does, and parent codes copy
 * it.
 */
package edu.valtarix.db.tree;

import edu.valtarix.db.IDbColumnData;
import edu.valtarix.global.Debug;
import edu.valtarix.global.IUniqueId;
import edu.valtarix.global.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * LayerCode用于表示一棵树中的一个结点/子树
 */

public class LayerCode implements IUniqueId,IDbColumnData, Comparable{
	// 默认的层次码分割符
	public final static char DEFAULT_SEPARATOR = '.';
	String code;
	char separator;
	// 快速模式，如果code只包含分隔符和一些阿拉伯数字的话
	boolean fastMode = false;
	public LayerCode(String code){
		this(code,DEFAULT_SEPARATOR);
	}
	public LayerCode(String code,char separator){
		// Throws on any code isValid rejects, so an instance built here holds a well-formed code.
		if( !isValid(code,separator) )
			throw Exceptions.code( "tree.CAN_err_invalid_layer_code" ).param( code );
		this.code = code;
		this.separator = separator;
	}
  	/**
  	 * Leaves code unset and unchecked; the parent getters assign the prefix right after calling
  	 * it.
  	 */
  	protected LayerCode( char separator ){
  		this.separator = separator;
  	}  
  	
	public boolean isFastMode() {
		return fastMode;
	}
	public static boolean isFastMode( String code, char separator ){
		// True only for a non-empty code with the default separator made of digits and '.', so
		// '12.3' passes and '12.a' fails. It does not set the instance flag.
		if( ( code==null)||code.length()<=0||(separator!=LayerCode.DEFAULT_SEPARATOR) )
			return false;
		int n=code.length();
		for( int i=0;i<n;i++ ){
			char c = code.charAt( i );
			if( (c<'0' || c>'9') && (c!=LayerCode.DEFAULT_SEPARATOR) )
				return false;
		}
		return true;
	}
	public void setFastMode(boolean fastMode) {
		this.fastMode = fastMode;
	}
	public int compareTo( Object o ){
		LayerCode lc = (LayerCode)o;
		if( separator!=lc.getSeparator() )
			throw Exceptions.code( "tree.CAN_err_layer_code_sepator_mismatch" ).param( lc );
		// Plain string order, so a code sorts after its own prefix ('a' before 'a.b'). Mixing
		// separators throws.
		return getCode().compareTo( lc.getCode() ); 
	}
	/**
	 * 得到孩子结点的code区间
	 * String code代表一个父结点或子树根结点
	 * 其孩子结点的code范围是区间：[concat(code,'.'),concat(code,'0')]
	 * 
	 * 但前提是快速模式
	 */
	public String getChildLowerBound(){
		Debug.check( isFastMode()==true );
		// The bounds rely on '.' sorting just below '0': in fast mode a child of '1.2' reads
		// '1.2.' followed by digits and dots, so '1.2.9' compares above '1.2.' and below '1.20'.
		return getCode()+getSeparator(); 
	}
	public String getChildUpperBound(){
		Debug.check( isFastMode()==true );
		return getCode()+'0'; 
	}
	public Object toDbType(){
		// The database value is the bare code string, without the separator.
		return code;
	}
	public static boolean isValid( Object o, char separator ){
		// A LayerCode passes when its separator matches, because its text was checked when it was
		// built. Strings go to the string check.
		if( o instanceof LayerCode ){
			LayerCode lc = (LayerCode)o;
			if( lc.getSeparator()==separator )
				return true;
			else 
				return false;
		}
		if( o instanceof String ){
			String s = (String)o;
			return isValid( s, separator );
		}
		return true;
	}
	public static boolean isValid( String code, char separator ){
		// Rejects null, empty, '.a', 'a.' and 'a..b'. No other characters are checked.
		if( code==null || code.length()<=0 
			|| code.charAt(0)==separator || code.charAt(code.length()-1)==separator )
			return false;
		if( code.indexOf( new StringBuffer(2).append( separator ).append( separator ).toString())>=0 )
			return false;
		return true;
	}
	public static boolean isValid( String code ){
		return isValid( code, DEFAULT_SEPARATOR );
	}
	public static int countLevel( String code, char separator ){
		// Counts separators plus one: for 'a.b.c' the first search finds 1, the loop then finds 3
		// and -1, and the result is n=3.
		int pos = code.indexOf( separator );
		int n = 1;
		for(;pos>=0;n++){
			pos = code.indexOf( separator,pos+1 );
		}
		return n;
	}
	public boolean isRoot(){
		if( getLevel()==1 )
			return true;
		else
			return false;
	}
	/**
	 * 检查本结点与 lc 是否有同一个父亲结点
	 */
	public boolean isSiblingOf( LayerCode lc ){
		LayerCode parent = getParentCode();
		LayerCode p2 = lc.getParentCode();
		// Two roots both have a null parent, so they count as siblings.
		if( parent==p2 )return true;
		if( parent==null )return false;
		return parent.equals( p2 );
	}
	public String getCode(){
		return code;
	}
	public String getLastCodePart(){
		// 'a.b.c' gives 'c'; a root code is returned whole.
		int i = code.lastIndexOf( separator );
		if( i<0 )return code;
		else return code.substring( i+1 );
	}
	/**
	 * 得到相对于base，this代码
	 */
	public LayerCode getRelativeCode( LayerCode base ){
		// Returns null when this equals base, because the relative name is then empty and an empty
		// code is invalid.
		String s = getRelativeName( base );
		if( s!=null && s.length()>0 )
			return new LayerCode( s,separator );
		else 
			return null;
	}
	/**
	 * With base 'a.b', this 'a.b.c.d' gives 'c.d'. The separator test after the prefix test throws
	 * for 'a.bc', which starts with 'a.b' without lying below it.
	 */
	public String getRelativeName( LayerCode base ){
		if( separator!=base.getSeparator() )
			throw Exceptions.code( "tree.CAN_err_layer_code_sepator_mismatch" ).param( base );
		if( !code.startsWith( base.getCode() ) )
			throw Exceptions.code( "tree.CAN_err_not_sub_code_of" ).param( base ).param( this );
		int baseLen = base.getCode().length();
		if( code.length()==baseLen )
			return "";
		if( code.charAt( baseLen )!=separator )
			throw Exceptions.code( "tree.CAN_err_not_sub_code_of" ).param( base ).param( this );
		return code.substring( baseLen+1 );
	}
	public String removeAsPrefixFrom( String sub ){
		// With code 'a.b', the string 'a.b.c' gives 'c' and 'a.b' gives ''.
		if( !sub.startsWith( code ))throw Exceptions.code( "tree.CAN_err_not_sub_code_of" ).param( this ).param( sub );
		if( sub.length()==code.length() )return "";
		if( sub.charAt( code.length() )!=separator )
			throw Exceptions.code( "tree.CAN_err_not_sub_code_of" ).param( this ).param( sub );
		return sub.substring( code.length()+1 );
	}
	public void removeAsPrefixFrom( List subs ){
		// Rewrites entries in place, so the list must be modifiable and hold strings. A bad entry
		// throws after earlier entries were already rewritten.
		if( subs==null || subs.isEmpty()==true )return;
		int n = subs.size();
		for( int i=0;i<n;i++ ){
			String sub = (String)subs.get( i );
			sub = this.removeAsPrefixFrom( sub );
			subs.set( i,sub );
		}
	}
	public char getSeparator(){
		return separator;
	}
	/**
	 * root level: 1
	 */
	public int getLevel(){
		return countLevel( code, separator );
	}
	/**
	 * 得到父亲结点的code，从“xx.yy.zz”到“xx.yy”
	 */
	public LayerCode getParentCode(){
		// Cuts at the last separator, so 'xx.yy.zz' becomes 'xx.yy'. A root returns null.
		int last = code.lastIndexOf( separator );
		if( last<0 )
			return null;
		LayerCode ret = new LayerCode( separator );
		ret.code = code.substring( 0,last );
		ret.fastMode = fastMode;
		return ret;
	}
	public LayerCode getSubCode( String subName ){
		// A null or empty name returns this instance. Otherwise the name is checked alone before
		// joining, so 'c.d' under 'a.b' gives 'a.b.c.d'.
		if( subName!=null && subName.length()>0 ){
			if( !isValid( subName,separator ) )
				throw Exceptions.code( "tree.CAN_err_invalid_layer_code" ).param( subName );
			String code = this.code + separator + subName;
			return new LayerCode( code,separator );
		}
		else return this;
	}
	public String getSubCodeString( String subName ){
		if( subName!=null && subName.length()>0 ){
			if( !isValid( subName,separator ) )
				throw Exceptions.code( "tree.CAN_err_invalid_layer_code" ).param( subName );
			return this.code + separator + subName;
		}
		else return code;
	}
		
	public LayerCode getSubCode( LayerCode subCode ){
		// Appends the whole sub code, so 'a' plus 'b.c' gives 'a.b.c'. A null sub code returns
		// this.
		if( subCode==null )return this;
		if( getSeparator()!=subCode.getSeparator() )
			throw Exceptions.code( "tree.CAN_err_layer_code_sepator_mismatch" ).param( subCode );
		String code = this.code + separator+ subCode.getCode();
		return new LayerCode( code,separator );
	}
	/**
	 * 判断本结点是给定的 lc 的子结点（孙子也算）
	 * 
	 * 无论怎样, 一个结点都不是自己的子结点,所以isSubOf( this )返回false
	 * isSubOf可以算子树中不包括树根的所有结点
	 */
	public boolean isSubOf( LayerCode lc ){
		Debug.check( lc );
		if( separator != lc.separator )return false;
		int lcLen = lc.code.length();
		// The length test demands a character after the separator, and the separator test rejects
		// mere text prefixes. Under 'a.b', the code 'a.b.c' passes while 'a.b' and 'a.bcd' fail.
		if( code.length()<=lcLen+1 )return false;
		if( !code.startsWith( lc.code ))return false;
		if( code.charAt( lcLen )!= separator )return false;
		return true;
	}
	public boolean isDirectSubOf( LayerCode p ){
		Debug.check( p );
		// One level deeper and below p: under 'a', the code 'a.b' passes and 'a.b.c' fails.
		if( this.getLevel()!=(p.getLevel()+1) )return false;
		return this.isSubOf( p );
	}
	public boolean isEqualOrDirectSubOf( LayerCode p ){
		// The cheap level test rules out deeper nodes before the prefix test.
		if( this.getLevel()>(p.getLevel()+1) )return false;
		if( this.isEqualOrSubOf( p )==false )return false;
		return true;
	}

	/**
	 * 本结点是否为给定的 lc 的子结点，该结点也算
	 * 无论怎样, 一个结点都理解为是自己的子结点，所以isEqualOrSubOf(this)返回真
	 */
	public boolean isEqualOrSubOf( LayerCode lc ){
		Debug.check( lc );
		if( separator != lc.getSeparator() )return false;
		// Under 'a.b', both 'a.b' and 'a.b.c' match, but 'a.bc' does not.
		if( !code.startsWith( lc.code ))return false;
		int len = lc.code.length();
		if( code.length()==len ) 
			return true;
		if( code.charAt( len )!=separator ) 
			return false;
		return true;
	} 
	/**
	 * 检测两个code是否兼容：长度相同时两者相等，否则一个是另一个的子结点
	 */
	public boolean isCompatible( LayerCode lc ){
		// Tests the longer code against the shorter one. 'a.b' with 'a.b.c' is compatible, but
		// 'a.b' with 'a.bc' or 'a.c' is not. A null lc or a different separator gives false.
		if( lc==null || lc.getSeparator()!=this.getSeparator() )
			return false;
		String code2 = lc.getCode();
		int l1 = code.length();
		int l2 = code2.length();
		if( l1==l2 )
			return code.equals( code2 );
		if( l1<l2 ){
			if( !code2.startsWith( code ) )
				return false;
			if( code2.charAt( l1 )==separator )
				return true;
			else 
				return false;
		}else{
			if( !code.startsWith( code2 ) )
				return false;
			if( code.charAt( l2 )==separator )
				return true;
			else 
				return false;
		}
	}
	
	/**
	 * 得到指定level的父亲code
	 * @param level 1, root level
	 */
	public LayerCode getParentCode( int level ){
		if( level<=0 ) 
			throw Exceptions.code( "tree.CAN_err_invalid_code_level" ).param( new Integer( level ) );
		// Walks separators from the left and stops at the level-th one. For 'a.b.c', level 1 cuts
		// at index 1 to 'a' and level 2 cuts at index 3 to 'a.b'. Level 3 runs out of separators
		// and throws, so only proper ancestors come back.
		int idx = -1;
		int i=1;
		for(;;){
			idx = code.indexOf( separator,idx+1 );
			if( i==level && idx>0 ){
				break;
			}else 
				i++;
			if( idx<=0 ){
				throw Exceptions.code( "tree.CAN_err_invalid_code_parent_level" ).param( new Integer( level ) );
			}
		}
		LayerCode ret = new LayerCode( separator );
		ret.code = code.substring( 0,idx );
		ret.fastMode = fastMode;
		return ret;
	}	
	/**
	 * 返回父亲结点，该list以根结点为第一个元素，本结点的直接父亲结点为最后一个元素
	 * 本结点的level不大于rootLevel时返回null
	 */
	public List getParentCodes( int rootLevel ){
		// For 'a.b.c' with rootLevel 0 the result is ['a', 'a.b'], each parent inserted at the
		// front as the walk climbs. A code whose level does not exceed rootLevel gives null.
		int level = getLevel();
		if( level<=1 ) return null;
		if( level<=rootLevel )return null;
		List ret = new ArrayList();
		LayerCode parentCode = getParentCode();
		for(;;){
			ret.add( 0,parentCode );
			parentCode = parentCode.getParentCode();
			if( parentCode==null ) break;
			level--;
			if( level<1 ) break;
		}
        return ret;		
	}
	public List getSelfAndParentCodes( int rootLevel ){
		List parents = getParentCodes( rootLevel );
		// Without parents the result is an immutable singleton list, so callers must not add to
		// it. Otherwise the list becomes e.g. ['a', 'a.b', 'a.b.c'].
		if( parents==null )
			return Collections.singletonList( this );
		else{
			parents.add( this );
			return parents;
		}
	}
	public LayerCode getMatchPart( LayerCode a ){
		if( a ==null || separator != a.getSeparator() )return null;
		String ac = a.getCode();
		int l1 = code.length();
		int l2 = ac.length();
		int n = Math.min( l1,l2 );
		int i = 0;
		while ( i<n && code.charAt( i )==ac.charAt( i ) ) i++;
		if( i<=0 ) return null;
		i = code.lastIndexOf( separator,i-1 );
		if( i<=0 )return null;
		return new LayerCode( code.substring( 0,i ),separator );
	}
	/**
	 * 检查 lc 的code是否以本结点父亲结点的code开头
	 */
	public boolean canFollow( LayerCode lc ){
		Debug.check( lc );
		Debug.check( lc.getSeparator()==this.getSeparator() );
		LayerCode p = getParentCode();
		// A root can follow anything. Otherwise lc must start with this node's parent code as
		// plain text.
		if( p==null )return true;
		return lc.getCode().startsWith( p.getCode() );
	} 
		
	public static LayerCode valueOf( Object o,char separator ){
		// An existing instance is returned as is only when its separator matches. Strings go
		// through the checking constructor.
		if( o instanceof LayerCode ){
			if( ((LayerCode)o).getSeparator()!=separator )
				throw Exceptions.code( "tree.CAN_err_layer_code_sepator_mismatch" ).param( o );
			return (LayerCode)o;
		}else if( o instanceof String ){
				return new LayerCode( (String)o,separator);
		}else 
			throw Exceptions.code( "tree.CAN_err_invalid_layer_code" ).param( o );
	}
	
	public static LayerCode valueOf( Object o ){
		// Unlike the two-argument form, an existing LayerCode is accepted whatever its separator.
		if( o instanceof LayerCode ){
			return (LayerCode)o;
		}else if( o instanceof String ){
			return new LayerCode( (String)o,DEFAULT_SEPARATOR );
		}else throw Exceptions.code( "tree.CAN_err_invalid_layer_code" ).param( o );
	}
	public static List toLayerCodes( List codes,char separator ){
		// A null or empty list comes back as the same object. Otherwise a new list is built and
		// the input is left untouched.
		if( codes==null || codes.size()<=0 )
			return codes;
		List ret = new ArrayList(codes.size());
		int n = codes.size();
		for( int i=0;i<n;i++ ){
			LayerCode lc = LayerCode.valueOf( codes.get(i),separator );
			ret.add( lc );
		}
		return ret;
	}
	public static List toLayerCodes( List codes ){
		if( codes==null || codes.size()<=0 )
			return codes;
		List ret = new ArrayList(codes.size());
		int n = codes.size();
		for( int i=0;i<n;i++ ){
			LayerCode lc = LayerCode.valueOf( codes.get(i) );
			ret.add( lc );
		}
		return ret;		
	}
		
	
	// === system functions ===
	public int hashCode(){
		// Hashes only the code, which keeps equal objects with equal hashes, since equals also
		// compares the code.
		return code.hashCode();
	}
	public boolean equals( Object o ){
		if( o==null ) return false;
		// Requires the exact same class, so a subclass instance never equals a plain LayerCode.
		if( getClass()!=o.getClass() )return false;
		LayerCode lc = (LayerCode)o;
		if( code.equals( lc.toString() ) && separator==lc.getSeparator() )
			return true;
		else return false;
	}
	public String toString(){
		return code;
	}
	// pattern for sub nodes, example:
	// if code=x.y, the pattern is 'x.y.%'
	// select * from table where code like 'x.y.%'
	public String getSubPattern(){
		StringBuffer sb = new StringBuffer();
		// The trailing separator keeps the node itself and text neighbours such as 'x.yz' out of
		// the match.
		sb.append(code).append( separator).append( '%' ); 	
		return sb.toString();
	}
	/**
	 * 对codes原地排序
	 */
	public static void  sort( List codes ){
		if( codes==null || codes.size()<=0 )
			return ;
		Collections.sort( codes );
	}
	/**
	 * 消除包含在其他节点下的子节点
	 */
	public static void eliminateSub(List codes){
		if(codes==null||codes.size()<=0) return;
		// Sorting puts each ancestor before its descendants, so every entry is only tested against
		// earlier ones. Walking backward means remove(i) never shifts entries still to visit.
		// ['a.b', 'a', 'c'] ends as ['a', 'c'], and duplicates keep only the first.
		Collections.sort(codes);
		int n=codes.size();
		for(int i=n-1;i>=0;i--){
			LayerCode lc=(LayerCode)codes.get(i);
			for(int j=i-1;j>=0;j--){
				LayerCode c=(LayerCode)codes.get(j);
				if(lc.isEqualOrSubOf(c)){
					codes.remove(i);
					break;
				}
			}
		}
	}
	/*
	 * 在List中已知LayerCodeList中找出ancestor的所有子Code
	 */
	public static List getSubCodes(List cs,LayerCode ancestor){
		Debug.check(ancestor);
		// Null for a null or empty input, but an empty list when nothing matches.
		if(cs==null||cs.size()<=0) return null;
		List ret=new ArrayList();
		int n=cs.size();
		for(int i=0;i<n;i++){
			LayerCode c=(LayerCode)cs.get(i);
			if(c.isSubOf(ancestor))
				ret.add(c);
		}
		return ret;
	}
	/*
	 * 在List中已知LayerCodeList中找出本身或ancestor的所有子Code
	 */
	public static List getSelfAndSubCodes(List cs,LayerCode ancestor){
		Debug.check(ancestor);
		// Like getSubCodes, but keeps ancestor itself too.
		if(cs==null||cs.size()<=0) return null;
		List ret=new ArrayList();
		int n=cs.size();
		for(int i=0;i<n;i++){
			LayerCode c=(LayerCode)cs.get(i);
			if(c.isEqualOrSubOf(ancestor))
				ret.add(c);
		}
		return ret;
	}
	
	public static LayerCode intersect(LayerCode a,LayerCode b){
		// Returns the narrower of two codes on one path: 'x' and 'x.y' give 'x.y', equal codes
		// give a, and unrelated codes give null.
		if(a.isEqualOrSubOf(b))
			return a;
		if(b.isSubOf(a))
			return b;
		return null;
	}
	
	/**
	 * 得到code1与codes2中各LayerCode的交集
	 */
	public static List intersect(LayerCode code1,List codes2){
		if( codes2==null || codes2.isEmpty()==true )return null;
		List result = new ArrayList();
		int n = codes2.size();
		for( int i=0;i<n;i++ ){
			LayerCode lc = (LayerCode)codes2.get( i );
			LayerCode cc = intersect( code1,lc );
			if(cc!=null){
				result.add(cc);
			}
		}
		// Null rather than an empty list when no element lies on code1's path.
		return result.isEmpty()?null:result;
	}
	/**
	 * 得到两个List中的子节点和父节点的交集
	 */
	public static List intersect(List cs1,List cs2){
		if(cs1==null||cs1.isEmpty())return null;
		if(cs2==null||cs2.isEmpty())return null;
		List result=new ArrayList();
		int n=cs1.size();
		for(int i=0;i<n;i++){
			LayerCode c=(LayerCode)cs1.get(i);
			// Concatenates the per-code results in cs1 order.
			List cs=intersect(c,cs2);
			if(cs!=null)
				result.addAll(cs);
		}
		return result.isEmpty()?null:result;
	}
}
