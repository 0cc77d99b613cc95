/*
 * Mutable purchase order header tying an id and an order number to the stock room, customer and
 * supplier involved, plus two dates, a status and two int codes. Every field starts at its Java
 * default, zero or null, and each setter stores its argument unchecked, so a header can hold a
 * supplier without a customer, or no dates at all. The Date fields keep the very object passed in,
 * so changing that Date later also changes the header.
 */
package obvatia.bl.garment;

import obvatia.bl.customer.Customer;

import java.util.Date;

public class PurchaseOrderHeader {
    private long id;
    private long purchaseOrderNumber;
    private StockRoom stockRoom;
    private Customer customer;
    private Supplier supplier;
    private Date requestedDate;
    private Date orderDate;
    /**
     * PurchaseOrderStatus descriptions come back null for a language that has none, so code
     * reading them must handle null.
     */
    private PurchaseOrderStatus status;
    private int origin;
    private int purchaseorderType;

    public long getID() {
        return id;
    }

    public void setID(long id) {
        this.id = id;
    }

    public long getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    public void setPurchaseOrderNumber(long purchaseOrderNumber) {
        this.purchaseOrderNumber = purchaseOrderNumber;
    }

    public StockRoom getStockRoom() {
        return stockRoom;
    }

    public void setStockRoom(StockRoom stockRoom) {
        this.stockRoom = stockRoom;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public Supplier getSupplier() {
        return supplier;
    }

    public void setSupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    public Date getRequestedDate() {
        return requestedDate;
    }

    public void setRequestedDate(Date requestedDate) {
        this.requestedDate = requestedDate;
    }

    public Date getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(Date orderDate) {
        this.orderDate = orderDate;
    }

    public PurchaseOrderStatus getStatus() {
        return status;
    }

    public void setStatus(PurchaseOrderStatus status) {
        this.status = status;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public int getPurchaseorderType() {
        return purchaseorderType;
    }

    public void setPurchaseorderType(int purchaseorderType) {
        this.purchaseorderType = purchaseorderType;
    }
}
