/*
 * Maps a purchase order header to one table row: the first ten cells hold display values such as
 * numbers, codes, dates and localized texts, and the last five hold the status, customer,
 * supplier, stock room and type themselves. Texts come from the PurchaseOrder_Res bundle, and the
 * status description uses the language given at construction.
 */
package obvatia.bl.garment;

import obvatia.bl.customer.Language;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ITableRowHelper;
import obvatia.util.TableRowHelper;

import java.util.ArrayList;

public class PurchaseOrderSRCTableRowHelper extends TableRowHelper implements ITableRowHelper {
    /**
     * Language used when looking up the status description.
     */
    private Language crtLanguage;
    ABSResourceBundle res = ABSResourceBundle.getBundle("PurchaseOrder_Res");

    public PurchaseOrderSRCTableRowHelper(Language crtLanguage) {
        super();
    	this.crtLanguage = crtLanguage;
    }

    @Override
    public ArrayList mapObjectToRow(Object obj) {
        // The argument must be a PurchaseOrderHeader, or the cast throws ClassCastException.
        PurchaseOrderHeader purchaseOrder = (PurchaseOrderHeader) obj;
        // Cells are read by position, so inserting or reordering an add shifts every later column.
        ArrayList row = new ArrayList(20);
        row.add(Long.valueOf(purchaseOrder.getID()));
        row.add(Long.valueOf(purchaseOrder.getPurchaseOrderNumber()));
        // A missing stock room or customer gives an empty string, so the cell count stays the
        // same.
        if (purchaseOrder.getStockRoom() != null) {
    	    row.add(purchaseOrder.getStockRoom().getCode());
    	}else
    	    row.add("");
        if (purchaseOrder.getCustomer() != null )
    	    row.add(Long.valueOf(purchaseOrder.getCustomer().getNumber()));
        else
    	    row.add("");
        row.add(Integer.valueOf(purchaseOrder.getSupplier().getSupplierNumber()));
        row.add(purchaseOrder.getRequestedDate());
        row.add(purchaseOrder.getOrderDate());
        if (purchaseOrder.getStatus().getDescription(crtLanguage) != null)
  	       row.add(purchaseOrder.getStatus().getDescription(crtLanguage).getDescription());
        else
 	       row.add("");
   	     row.add(getOriginDescription(purchaseOrder.getOrigin()));
   	     
   	    // type 0 is an external order, anything else internal
   	    String sPOType = "";
   	    if(purchaseOrder.getPurchaseorderType() == 0)
   	    	sPOType = res.getString("External");
   	    else
   	    	sPOType = res.getString("Internal");
   	    
   	     row.add(sPOType);

        row.add(purchaseOrder.getStatus());
        row.add(purchaseOrder.getCustomer());
        row.add(purchaseOrder.getSupplier());
        row.add(purchaseOrder.getStockRoom());
        row.add(Integer.valueOf(purchaseOrder.getPurchaseorderType()));
        return row;
    }

    /**
     * Origin codes 1 to 6 map to bundle texts; any other code, including 0, gives an empty string.
     */
    private String getOriginDescription(int orderOrigin){
        switch (orderOrigin){
            case 1 :
                return res.getString("txtOrigin_Text");
            case 2 :
                return res.getString("txtOrigin_Text1");
            case 3 :
                return res.getString("txtOrigin_Text2");
            case 4 :
                return res.getString("txtOrigin_Text3");
            case 5 :
                return res.getString("txtOrigin_Text4");
            case 6 :
                return res.getString("txtOrigin_Text6");
            default:
                return "";
         }

    }
}
