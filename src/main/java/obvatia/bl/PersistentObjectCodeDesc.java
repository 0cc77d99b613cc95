package obvatia.bl;

/**
 * A persistent object with a code and a description per language.
 */
public class PersistentObjectCodeDesc extends PersistentObjectDesc {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
