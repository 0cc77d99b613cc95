/*
 * Same shape as TreatmentType, but its accessors spell getSortCode with a capital C; values
 * default to null and zero.
 */
package obvatia.bl.product;

public class WashingProcess {
    private String code;
    private int sortCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getSortCode() {
        return sortCode;
    }

    public void setSortCode(int sortCode) {
        this.sortCode = sortCode;
    }
}
