package obvatia.bl;

import obvatia.bl.customer.Language;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A persistent object with an id and a description per language.
 */
public class PersistentObjectDesc implements Serializable {
    private long id;
    private HashMap<String, Description> descriptions = new HashMap<>();

    public PersistentObjectDesc() {
        this(-1L);
    }

    public PersistentObjectDesc(long id) {
        this.id = id;
    }

    public long getID() {
        return id;
    }

    /**
     * Drops the descriptions.
     */
    public void fillDefaultValues() {
        descriptions.clear();
    }

    /**
     * The description in the language, or null when it has none.
     */
    public Description getDescription(Language language) {
        return descriptions.get(language.getCode());
    }

    public void setDescription(Language language, String description) {
        descriptions.put(language.getCode(), new Description(description));
    }
}
