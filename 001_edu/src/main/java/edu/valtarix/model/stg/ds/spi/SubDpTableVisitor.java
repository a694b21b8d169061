package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.model.data.table.ITableVisitor;
import edu.valtarix.model.data.table.spi.AbstractTableVisitor;
import edu.valtarix.service.txn.ITransactionMode;

import java.util.List;

/**
 * Builds each row through DpImpls.buildRow before passing it to the wrapped visitor.
 */
public class SubDpTableVisitor extends AbstractTableVisitor {

    ITableVisitor       visitor;
    DpIdxInfo           idxInfo;
    ITransactionMode    tm;

    public SubDpTableVisitor(ITableVisitor visitor, DpIdxInfo idxInfo, ITransactionMode tm) {
        this.visitor = visitor;
        this.idxInfo = idxInfo;
        this.tm = tm;
    }

    public boolean supportFeature(int feature) {
        return visitor.supportFeature(feature);
    }

    @SuppressWarnings("rawtypes")
    public void visitBegin(List columns, int columnCount) {
        visitor.visitBegin(columns, columnCount);
    }

    public Object visitEnd() {
        return visitor.visitEnd();
    }

    @SuppressWarnings("unchecked")
    public boolean visitRow(Object row, int rowNum) {
        // Rows must be Lists, or the cast throws ClassCastException.
        final List val = (List) row;
        // buildRow returns a new full row (main values plus the sub providers' ones); that row is
        // what the wrapped visitor gets.
        List fullRow = DpImpls.buildRow(tm, idxInfo, val);

        return visitor.visitRow(fullRow, rowNum);
    }

}
