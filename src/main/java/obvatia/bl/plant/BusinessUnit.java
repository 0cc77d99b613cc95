/*
 * Pairs a business unit code with its Plant; neither can change after construction, since no
 * setters exist.
 */
package obvatia.bl.plant;

import java.io.Serializable;

public class BusinessUnit implements Serializable {
    private String code;
    private Plant plant;

    public BusinessUnit(String code, Plant plant) {
        this.code = code;
        this.plant = plant;
    }

    public String getCode() {
        return code;
    }

    public Plant getPlant() {
        return plant;
    }
}
