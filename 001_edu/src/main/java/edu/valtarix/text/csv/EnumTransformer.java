/*
 * Maps a cell value to the id of the matching enum item, yielding null when the enum has no item
 * for that value.
 */
package edu.valtarix.text.csv;

import edu.valtarix.model.data.transform.ITransformer;
import edu.valtarix.model.stg.ds.EnumItem;
import edu.valtarix.model.stg.ds.IEnumInfo;

class EnumTransformer implements ITransformer {
    IEnumInfo enumInfo;
    
    public EnumTransformer(IEnumInfo enumInfo) {
        this.enumInfo = enumInfo;
    }
    @Override
    public Object transform(Object value) {
        EnumItem item = enumInfo.getItemByValue(value);
        if(item==null)
            return null;
        return item.getId();
    }

}
