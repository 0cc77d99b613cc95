/*
 * Holds a plant code fixed by the constructor; IAppServerCommon.getSettingValue takes a Plant
 * along with a setting name.
 */
package obvatia.bl.plant;

import java.io.Serializable;

public class Plant implements Serializable {
    private String code;

    public Plant(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
