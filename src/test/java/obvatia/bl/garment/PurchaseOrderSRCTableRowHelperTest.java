/*
 * Checks how PurchaseOrderSRCTableRowHelper turns a PurchaseOrderHeader into an English table row.
 * A fully filled order yields fifteen cells in a fixed order, and an order without stock room,
 * customer or status description yields empty strings in those cells.
 */
package obvatia.bl.garment;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Language;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PurchaseOrderSRCTableRowHelperTest {
    private final Language english = new Language("en");
    private final PurchaseOrderSRCTableRowHelper helper = new PurchaseOrderSRCTableRowHelper(english);

    /**
     * Sets a supplier and a status on every order, since both rows read them. Only origin and type
     * vary between calls.
     */
    private static PurchaseOrderHeader order(int origin, int type) {
        PurchaseOrderHeader order = new PurchaseOrderHeader();
        order.setSupplier(new Supplier());
        order.setStatus(new PurchaseOrderStatus());
        order.setOrigin(origin);
        order.setPurchaseorderType(type);
        return order;
    }

    @Test
    void mapsAPurchaseOrderToItsRow() {
        // The test expects origin 2 to give "Stock replenishment" in cell 8 and type 0 to give
        // "External" in cell 9.
        PurchaseOrderHeader order = order(2, 0);
        order.setID(5);
        order.setPurchaseOrderNumber(1001);
        order.setStockRoom(new StockRoom());
        order.getStockRoom().setCode("SR1");
        order.setCustomer(new Customer());
        order.getCustomer().setNumber(77);
        order.getSupplier().setSupplierNumber(12);
        Date requested = new Date(1000);
        Date ordered = new Date(2000);
        order.setRequestedDate(requested);
        order.setOrderDate(ordered);
        order.getStatus().setDescription(english, "Open");
        // Lists compare element by element with equals, so the boxed types matter. IDs and the
        // customer number are expected as Long, the supplier number as Integer, and the dates as
        // the very Date objects set. The cells then hold the English status text and the two
        // labels, followed by the status, customer, supplier and stock room objects themselves and
        // a closing 0.
        assertEquals(Arrays.asList(5L, 1001L, "SR1", 77L, 12, requested, ordered, "Open", "Stock replenishment", "External",
                order.getStatus(), order.getCustomer(), order.getSupplier(), order.getStockRoom(), 0), helper.mapObjectToRow(order));
    }

    @Test
    void leavesMissingPartsAndUnknownOriginsEmpty() {
        // Origins 0 and 7 are both expected to leave cell 8 empty, while type 1 gives "Internal"
        // in cell 9. Cells 2, 3 and 7 are "" because the stock room, customer and status
        // description were never set.
        for (int origin : new int[] {0, 7}) {
            List<?> row = helper.mapObjectToRow(order(origin, 1));
            assertEquals(Arrays.asList("", "", "", "", "Internal"), Arrays.asList(row.get(2), row.get(3), row.get(7), row.get(8), row.get(9)));
        }
    }
}
