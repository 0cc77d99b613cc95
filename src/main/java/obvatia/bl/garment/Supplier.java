/*
 * Holds a supplier number as an int, while Customer keeps its number as a long.
 */
package obvatia.bl.garment;

public class Supplier {
    private int supplierNumber;

    public int getSupplierNumber() {
        return supplierNumber;
    }

    public void setSupplierNumber(int supplierNumber) {
        this.supplierNumber = supplierNumber;
    }
}
