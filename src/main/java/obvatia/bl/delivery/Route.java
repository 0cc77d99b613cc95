/*
 * Mutable route number and description; the number is a long defaulting to zero and the
 * description null until set.
 */
package obvatia.bl.delivery;

public class Route {
    private long routeNumber;
    private String description;

    public long getRouteNumber() {
        return routeNumber;
    }

    public void setRouteNumber(long routeNumber) {
        this.routeNumber = routeNumber;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
