/*
 * Holds one factory description string, null until setFactoryDescription runs; Scan references it.
 */
package obvatia.bl.scan;

public class MultiReadExceptionReason {
    private String factoryDescription;

    public String getFactoryDescription() {
        return factoryDescription;
    }

    public void setFactoryDescription(String factoryDescription) {
        this.factoryDescription = factoryDescription;
    }
}
