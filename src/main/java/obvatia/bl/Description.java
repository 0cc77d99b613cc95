package obvatia.bl;

import java.io.Serializable;

/**
 * The description of a persistent object in one language.
 */
public class Description implements Serializable {
    private String description;

    public Description(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
