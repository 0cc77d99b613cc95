package obvatia.util;

import java.util.ArrayList;

/**
 * Gives a table model the cells of one row of an object.
 */
public interface ITableRowHelper {

    ArrayList mapObjectToRow(Object obj);
}
