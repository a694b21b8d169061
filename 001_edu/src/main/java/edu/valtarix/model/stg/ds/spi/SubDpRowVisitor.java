/*
 * Adapts a row visitor so each incoming row, which must be a List, is expanded by DpImpls.buildRow
 * into a full row before it is passed on. The expansion uses the index info and the transaction
 * mode. Header and feature calls go straight to the wrapped visitor.
 */
package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.model.data.table.IRowVisitor;
import edu.valtarix.service.txn.ITransactionMode;

import java.util.List;

public class SubDpRowVisitor implements IRowVisitor{
	IRowVisitor visitor;
	ITransactionMode tm;
	DpIdxInfo idxInfo;
	public SubDpRowVisitor(IRowVisitor visitor, DpIdxInfo idxInfo, ITransactionMode tm) {
		this.visitor = visitor;
		this.idxInfo = idxInfo;
		this.tm = tm;
	}

	public List getHeaders(){
		return visitor.getHeaders();
	}
	
	public void setHeaders(List headers){
		visitor.setHeaders(headers);
	}
					
	
	public boolean supportFeature(int feature){
		return visitor.supportFeature(feature);
	}
	
	/**
	 * The row number is passed on unchanged.
	 */
	public Object visitRow(Object row,int rowNum){
		List list = (List)row;
		List fullRow = DpImpls.buildRow(tm, idxInfo, list);
		return visitor.visitRow(fullRow, rowNum);
	}
}
