package obvatia.util;

/**
 * Gives a table model the value of one column of a persistent object.
 */
public interface IPOTableRowHelper {

    Object getValueAtColumn(Object obj, int col);
}
