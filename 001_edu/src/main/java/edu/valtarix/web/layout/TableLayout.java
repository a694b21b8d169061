/*
 * Holds a form-style table as rows of RowLayout cells plus hidden and keep field lists, and turns
 * those declared cells into a rectangular grid. normalize passes every declared cell to
 * _normalizeCol. That method places the cell in a list-of-lists grid indexed by row and position,
 * repeats it for each column and row it spans, and widens cells in the rows above through
 * _expandPreRow. normalize then pads the rows to equal length and _fixNull fills the remaining
 * holes. The grid is local to normalize, so its lasting effect is the colspan and rowspan values
 * it changes on the ColumnLayout objects. The field queries read the declared rows, not the grid.
 */
package edu.valtarix.web.layout;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TableLayout implements Serializable {

	private static final long serialVersionUID = -3692191472726328132L;

	String title;	
	String id;
	Object testExpr;
	List rows = new ArrayList();
	int width;
	int height;
	String style;
	String className;
    List hiddenFields;
	/**
	 * Cached result of getTotalColspan; -1 means it has not been computed yet.
	 */
	int ttlColspan = -1;
    List keepFields;
	
	public List getHiddenFields() {
		return hiddenFields;
	}
	public void setHiddenFields(List hiddenFields) {
		this.hiddenFields = hiddenFields;
	}

	public List getKeepFields() {
        return keepFields;
    }

    public void setKeepFields(List keepFields) {
        this.keepFields = keepFields;
    }
    
	/**
	 * The list is created on the first add, so getKeepFields returns null until a field is added
	 * or a list is set.
	 */
	public void addKeepField(String field){
        Debug.check(field);
        if(keepFields == null){
            keepFields = new ArrayList();
        }
        keepFields.add(field);
    }

    /**
     * Same lazy creation as addKeepField, for hidden fields.
     */
    public void addHiddenField(String field){
		Debug.check(field);
		if(hiddenFields == null){
			hiddenFields = new ArrayList();
		}
		hiddenFields.add(field);
	}
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return Returns the id.
	 */
	public String getId() {
		return id;
	}
	/**
	 * @param id The id to set.
	 */
	public void setId(String id) {
		this.id = id;
	}
	public Object getTestExpr() {
		return testExpr;
	}
	public void setTestExpr(Object testExpr) {
		this.testExpr = testExpr;
	}
	public String getStyle() {
		return style;
	}
	public void setStyle(String style) {
		this.style = style;
	}
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public List getRows() {
		return rows;
	}
	/**
	 * Returns null instead of throwing when i is at or past the last row.
	 */
	public RowLayout getRow(int i){
		if(rows == null){
			return null;
		}
		if(rows.size() <= i){
			return null;
		}
		return (RowLayout)rows.get(i);
	}
	/**
	 * Null when row i does not exist; a missing column j is left to RowLayout.getColumn.
	 */
	public ColumnLayout getCell(int i , int j){
		RowLayout row = getRow(i);
		if(row == null){
			return null;			
		}
		return row.getColumn(j);
	}
	public void addRow(RowLayout row){
		Debug.check(row);
		rows.add(row);
	}
	
	public boolean hasRow(){
		if(rows.size() > 0){
			return true;
		}
		return false;
	}
	
	/**
	 * Returns the widest row by RowLayout.getTotalColspan, never below 1. The first result for a
	 * non-empty table is cached in ttlColspan and returned on later calls, while an empty table
	 * returns 1 without caching. Example: rows spanning 2, 4 and 3 columns give 4.
	 */
	public int getTotalColspan(){
		if(rows.size() <= 0){
			return 1;
		}
		if(ttlColspan > 0){
			return ttlColspan;
		}

		int span = 1;
		for(int i = 0 , n = rows.size() ; i < n ; i ++){
			RowLayout row = (RowLayout)rows.get(i);
			int s = row.getTotalColspan();
			if( s > span){
				span = s;
			}
		}
		ttlColspan = span;
		return span;
	}
	
	/**
	 * Counts declared non-name cells, so a field cell spanning three columns counts once.
	 */
	public int getFieldCount(){
	    int ret = 0;		
		for(int i = 0 , n = rows.size() ; i < n ; i ++){
			RowLayout row = (RowLayout)rows.get(i);
			List cols = row.getColumns();
			for(int j = 0 , m = cols.size() ; j < m ; j ++){
				ColumnLayout col = (ColumnLayout)cols.get(j);
				if(!col.isNameCell()){
					ret ++;
				}
			}
		}
		return ret;
	}
    
    /**
     * Field names of the non-name cells in row-then-column order; a name used twice appears twice.
     */
    public List getFields(){
        List ret = new ArrayList();
        for(int i = 0 , n = rows.size() ; i < n ; i ++){
            RowLayout row = (RowLayout)rows.get(i);
            List cols = row.getColumns();
            for(int j = 0 , m = cols.size() ; j < m ; j ++){
                ColumnLayout col = (ColumnLayout)cols.get(j);
                if(!col.isNameCell()){
                    ret.add(col.getFieldName());
                }
            }
        }
        return ret;
    }

    /**
     * Same walk as getFields, keeping only cells whose getUpdatable is true.
     */
    public List getUpdatableFields(){
        List ret = new ArrayList();
        for(int i = 0 , n = rows.size() ; i < n ; i ++){
            RowLayout row = (RowLayout)rows.get(i);
            List cols = row.getColumns();
            for(int j = 0 , m = cols.size() ; j < m ; j ++){
                ColumnLayout col = (ColumnLayout)cols.get(j);
                if(col.getUpdatable() && !col.isNameCell()){
                    ret.add(col.getFieldName());
                }
            }
        }
        return ret;
    }
	
    
	public boolean containsField(String fieldName){
		for(int i = 0 , n = rows.size() ; i < n ; i ++){
			RowLayout row = (RowLayout)rows.get(i);
			if(row.containsField(fieldName)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Example: row 0 is [name N1, field F1] and row 1 is [N2, F2, N3, F3], all with span 1. Row 0
	 * fills grid positions 0 and 1. Placing F3 at position 3 makes _expandPreRow pad row 0 and put
	 * F1 at positions 2 and 3, so F1's colspan becomes 3 and both grid rows have length 4.
	 */
	public void normalize(){
		List t = new ArrayList(rows.size());		
		for(int i = 0 , n = rows.size() ; i < n ; i ++){
			RowLayout row = (RowLayout)rows.get(i);
			List cols = row.getColumns();
			for(int j = 0 , m = cols.size() ; j < m ; j ++){
				ColumnLayout col = (ColumnLayout)cols.get(j);
				_normalizeCol(t,col , i , j);
			}
		}
		// Each row is padded with nulls to the length of the row above. Padding only adds, so a
		// row longer than the one above trips the Debug.check.
		for(int i = 1 ; i < t.size() ; i ++){
			List r = (List)t.get(i);
			List rr = (List)t.get(i - 1);
			for(int k = r.size() ; k < rr.size(); k ++){
                r.add(null);
			}
            Debug.check(
                r.size() == rr.size(),
                "r.size=" + r.size() + ",rr.size()=" + rr.size()
            );
		}
		_fixNull(t);		
	}
	
	/**
	 * Out-of-range row indexes, including -1 for the first row, count as not containing o, so
	 * _fixNull treats row 0 as having nothing above.
	 */
	boolean _rowContains(List t , int i , Object o){
		if(i < 0 || i >= t.size()){
			return false;
		}
		List l = (List)t.get(i);
		return l.contains(o);
	}
	
	// fills empty grid cells by widening the left neighbour or extending the cell above
	void _fixNull(List t){
		for(int i = 0 , n = t.size() ; i < n ; i ++){
			List r = (List)t.get(i);
			// An empty row ends the whole pass, leaving the rows after it unfilled.
			if(r.size() <= 0){
				return;
			}
 			for(int j = 0 , m = r.size() ; j < m ; j++){
				Object o = r.get(j);
				if(o == null){
                    // A hole first goes to its left neighbour, which is widened, unless that
                    // neighbour also occupies the row above.
                    if( j > 0){
                        ColumnLayout col = (ColumnLayout)r.get(j-1);
                        Debug.check(col);
                        if(!_rowContains(t,i-1,col)){
                            col.setColspan(col.getColspan() + 1);
                            r.set(j,col);
                            continue;
                        }
                    }
					// Otherwise the cell above is extended down; its rowspan grows only the first
					// time it enters this row.
					List rr = (List)t.get(i - 1);
					ColumnLayout col = (ColumnLayout)rr.get(j);
					Debug.check(col);
					if(!r.contains(col)){
						col.setRowspan(col.getRowspan() + 1);
					}
					r.set(j,col);
				}
			}	
		}
	}
	
	// pads the list with nulls so that index i exists
	Object _safeGet(List t , int i){
		if(t.size() <= i){
			for(int j = t.size() ; j <= i ; j ++){
				t.add(null);
			}
			Debug.check(i == t.size() - 1);
			return null;
		}
		return t.get(i);
	}
	
	/**
	 * Returns the first index at or after start that holds null. Because _safeGet pads past the
	 * end, the loop always ends, at the latest at the first index past the old end.
	 */
	int _getFreePos(List t , int start){
		int pos = start;
		Object o = null;
		while(true){
			o = _safeGet(t , pos);
			if(o == null){
				return pos;
			}
			pos ++;
		}
	}
	
	/**
	 * Scans left from endPos for the nearest non-null cell. The _safeGet call pads r up to endPos
	 * as a side effect, and a row with nothing at or before endPos raises Exceptions.notAllowed.
	 */
	int _getPreNotNull(List r , int endPos){
		int p = endPos;
		Object o = null;
		while(true){
			o = _safeGet(r,p);
			if(o != null){
				return p;
			}
			if(-- p < 0) break;			
		}
		throw Exceptions.notAllowed();
	}
	
	/**
	 * Bounds-checked read without padding, so the row below does not grow.
	 */
	Object _get(List r , int pos){
		if(r.size() <= pos){
			return null;
		}
		return r.get(pos);
	}
	/**
	 * Runs after a non-name cell lands at positions pos to pos+nspan-1 of row i. It walks each row
	 * above, from i-1 up to 0, and covers those positions with that row's nearest non-null cell at
	 * or before pos, starting one position further right if that cell is a name cell. Filling a
	 * null widens the covering cell's colspan unless that cell also appears in the row below.
	 */
	void _expandPreRow(List t , int i , int pos , int nspan){
		for(int p = i ; p > 0; p --){
			List nextList = (List)t.get(p);
			List r = (List)t.get(p - 1);
			int pre = _getPreNotNull(r , pos);
			ColumnLayout col = (ColumnLayout)r.get(pre);
			if(col.isNameCell()){
                pre ++;
			}
			Object next = _get(nextList , pos + nspan);
			// When the lower row continues after the new span, the upper row may already hold that
			// following cell one step early, as a cell spanning both rows. col is then inserted
			// before it so it shifts right, and the loop stops one short of the span's end.
			if(next != null){
                for(int k = pre ; k < pos + nspan - 1 ; k ++){
                    Object o = _safeGet(r ,k);
                    if(_get(r,k+1) == next){
                        if(!nextList.contains(col)){
                            col.setColspan(col.getColspan() + 1);
                        }
                        r.add(k,col);
                    }else{
                        if(o == null){
                            if(!nextList.contains(col)){
                                col.setColspan(col.getColspan() + 1);
                            }
                            r.set(k,col);
                        }else{
                            col = (ColumnLayout)o;
                        }
                    }
                }
  			}else{
			    for(int k = pre; k < pos + nspan; k ++){
					Object o = _safeGet(r ,k);
                    if(o == null){
                        if(!nextList.contains(col)){
                    		col.setColspan(col.getColspan() + 1);
                        }
						r.set(k,col);
					}else{
						// An occupied position hands the covering role to the cell found there.
						col = (ColumnLayout)o;
                        Debug.check(!col.isNameCell());
					}
				}
			}
		}		
	}
	
	/**
	 * Returns row i of the grid, creating and storing an empty list when the slot is missing or
	 * null.
	 */
	List _safeGetList(List t , int i){
		List list = (List)_safeGet(t,i);
		if(list == null){
			list = new ArrayList();
			t.set(i,list);
		}
		return list;
	}
	
	
	/**
	 * Places col in grid row i, starting at the first free position at or after its declared index
	 * j. If a position is already taken, for example by a cell reaching down from above, col is
	 * inserted before it and pushes that cell right. Example: declared [A with colspan 2, B] puts
	 * A at 0 and 1, then B's search from 1 finds 2.
	 */
	void _normalizeCol(List t , ColumnLayout col , int i , int j){
		List r = _safeGetList(t,i);
		int pos = _getFreePos(r, j);
		int nspan = col.getColspan();
		for(int k = 0 ; k < nspan ; k ++){
			Object o = _safeGet(r, pos + k);
			if( o == null){
				r.set(pos + k , col);
			}else{
				r.add(pos + k , col);
			}
		}
		
        // Name cells do not widen the rows above.
        if(!col.isNameCell()){
            _expandPreRow(t,i,pos, nspan);
        }

		// For each extra row of rowspan, the rows below get col at the same positions, overwriting
		// what they held; missing rows are created.
		for(int q = 1 ;  q < col.getRowspan(); q ++){
			for(int w = pos; w < pos + nspan ; w ++){
				List rr = _safeGetList(t , i +q);
				_safeGet(rr, w);
				rr.set(w , col);
			}
		}
	}
}
