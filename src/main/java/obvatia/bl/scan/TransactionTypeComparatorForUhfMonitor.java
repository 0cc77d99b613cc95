/*
 * Orders transaction types for a UHF monitor by a fixed sequence, not by ID. Ten of the basic scan
 * types are mapped to positions 0 to 9, and the cancelled type is mapped to 999. Any other type is
 * ranked by its own numeric ID. The map is filled once, when the class is loaded, and is only read
 * after that.
 */
package obvatia.bl.scan;

import obvatia.util.ABSUtil;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class TransactionTypeComparatorForUhfMonitor
        implements Comparator<TransactionType> {
    /**
     * Keys are transaction type codes as strings, matched against String.valueOf(getID()). Values
     * are sort positions.
     */
    private static final Map<String, Integer> transactionTypeSequences;

    static {
        transactionTypeSequences = new HashMap<>();

        transactionTypeSequences.put(TransactionType.TYPE_INSCAN, 0);
        transactionTypeSequences.put(TransactionType.TYPE_REWASHSCAN, 1);
        // The production-process type ("19") is ranked 2, so it sorts ahead of the checkpoint scan
        // ("6"), which is ranked 3.
        transactionTypeSequences.put(TransactionType.TYPE_PRODUCTION_PROCESS_SCAN, 2);
        transactionTypeSequences.put(TransactionType.TYPE_CHECKPOINTSCAN, 3);
        transactionTypeSequences.put(TransactionType.TYPE_REPAIRSCAN, 4);
        transactionTypeSequences.put(TransactionType.TYPE_LATEPIECE, 5);
        transactionTypeSequences.put(TransactionType.TYPE_ACTIVESTOCK_OUTSCAN, 6);
        transactionTypeSequences.put(TransactionType.TYPE_OUTSCAN_PER_ROUTE, 7);
        transactionTypeSequences.put(TransactionType.TYPE_OUTSCAN, 8);
        transactionTypeSequences.put(TransactionType.TYPE_STORAGESCAN, 9);

        // Cancelled ranks 999. Unmapped types with a lower ID, such as "60" (rank 60), sort before
        // it. Those above 999, such as "1000", sort after it.
        transactionTypeSequences.put(TransactionType.TYPE_CANCELLED, 999);
    }

    // Types without a configured sequence are ordered by their own ID
    private long getSequence(TransactionType tt) {
        // The ID is turned into a string to match the map's keys. An ID of -1 gives "-1", which is
        // not mapped, so its rank is -1.
        String key = String.valueOf(tt.getID());

        if (transactionTypeSequences.containsKey(key)) {
            // The Integer position is widened to long, so it can be compared with the ID fallback
            // on the same scale.
            return transactionTypeSequences.get(key).intValue();
        }
        return tt.getID();
    }

    public int compare(TransactionType o1, TransactionType o2) {
        // Both arguments are reduced to long ranks before comparing. For example, "2" maps to 8
        // and "9" maps to 7, so OUTSCAN_PER_ROUTE ranks before OUTSCAN even though its ID is
        // higher.
        return ABSUtil.compareLongs(getSequence(o1), getSequence(o2));
    }
}
