/*
 * Wraps a code string that PersistentObjectDesc uses as its description map key.
 */
package obvatia.bl.customer;

import java.io.Serializable;

public class Language implements Serializable {
    private String code;

    public Language(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
