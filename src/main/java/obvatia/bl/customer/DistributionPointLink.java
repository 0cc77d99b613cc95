/*
 * Mutable distribution point number and description held by Scan; nothing checks them, so zero and
 * null are what unset fields return.
 */
package obvatia.bl.customer;

public class DistributionPointLink {
    private long distributionPointNumber;
    private String description;

    public long getDistributionPointNumber() {
        return distributionPointNumber;
    }

    public void setDistributionPointNumber(long distributionPointNumber) {
        this.distributionPointNumber = distributionPointNumber;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
