/*
 * Wraps a standard ResourceBundle for the default locale, and each getBundle call builds a new
 * wrapper.
 */
package obvatia.util;

import java.util.ResourceBundle;

/**
 * The texts of obvatia/resources/<name>.properties.
 */
public class ABSResourceBundle {
    private final ResourceBundle bundle;

    private ABSResourceBundle(ResourceBundle bundle) {
        this.bundle = bundle;
    }

    public static ABSResourceBundle getBundle(String name) {
        // A name such as messages is looked up as obvatia.resources.messages; when none is found,
        // MissingResourceException is thrown.
        return new ABSResourceBundle(ResourceBundle.getBundle("obvatia.resources." + name));
    }

    public String getString(String key) {
        return bundle.getString(key);
    }
}
