/*
 * Mutable holder of a long customer number, zero until setNumber runs.
 */
package obvatia.bl.customer;

public class Customer {
    private long number;

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }
}
