/*
 * Mutable department number and description; Scan stores the object as given, so later setter
 * calls change what the scan returns.
 */
package obvatia.bl.customer;

public class DepartmentLink {
    private long departmentNumber;
    private String description;

    public long getDepartmentNumber() {
        return departmentNumber;
    }

    public void setDepartmentNumber(long departmentNumber) {
        this.departmentNumber = departmentNumber;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
