/*
 * Mutable wearer number and name for Scan; the long number reads zero and the name null until
 * their setters run.
 */
package obvatia.bl.customer;

public class WearerEmploymentLink {
    private long wearerNumber;
    private String wearerName;

    public long getWearerNumber() {
        return wearerNumber;
    }

    public void setWearerNumber(long wearerNumber) {
        this.wearerNumber = wearerNumber;
    }

    public String getWearerName() {
        return wearerName;
    }

    public void setWearerName(String wearerName) {
        this.wearerName = wearerName;
    }
}
