/*
 * Checks TransactionType's toString, its per-language descriptions and their reset by
 * fillDefaultValues, and the order that TransactionTypeComparatorForUhfMonitor sorts types into.
 */
package obvatia.bl.scan;

import obvatia.bl.customer.Language;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class TransactionTypeTest {

    @Test
    void describesATransactionType() {
        TransactionType type = new TransactionType(7);
        // A new type prints an empty factory description and legacy code, so both start as "" and
        // not null.
        assertEquals("TransactionType: ID=7,factoryDescription=,legacyCode=", type.toString());
        type.setFactoryDescription("Storage scan");
        type.setDescription(new Language("en"), "Storage");
        assertEquals("Storage", type.getDescription(new Language("en")).getDescription());
        // Descriptions are kept per language, and no Dutch one was set.
        assertNull(type.getDescription(new Language("nl")));
        // fillDefaultValues clears both the factory description and every description set earlier.
        type.fillDefaultValues();
        assertEquals("", type.getFactoryDescription());
        assertNull(type.getDescription(new Language("en")));
    }

    @Test
    void sortsForTheUhfMonitorByConfiguredSequenceThenById() {
        List<TransactionType> types = new ArrayList<>();
        for (long id : new long[] {100050, 0, 10, 9, 6, 19, 1}) {
            types.add(new TransactionType(id));
        }
        types.sort(new TransactionTypeComparatorForUhfMonitor());
        List<Long> ids = new ArrayList<>();
        types.forEach(type -> ids.add(type.getID()));
        // The expected order 1, 19, 6, 9, 10, 0, 100050 is not ascending by ID, so a plain ID
        // comparison would fail.
        assertEquals(List.of(1L, 19L, 6L, 9L, 10L, 0L, 100050L), ids);
    }
}
