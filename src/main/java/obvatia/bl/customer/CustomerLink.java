/*
 * Mutable customer number and name with no checks; the number is a long, like Customer's own
 * number.
 */
package obvatia.bl.customer;

public class CustomerLink {
    private long customerNumber;
    private String name;

    public long getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(long customerNumber) {
        this.customerNumber = customerNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
