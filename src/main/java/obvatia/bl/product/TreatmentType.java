/*
 * Mutable code and int sortcode, defaulting to null and zero; the getter is getSortcode, with a
 * lower-case c.
 */
package obvatia.bl.product;

public class TreatmentType {
    private String code;
    private int sortcode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getSortcode() {
        return sortcode;
    }

    public void setSortcode(int sortcode) {
        this.sortcode = sortcode;
    }
}
