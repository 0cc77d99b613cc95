/*
 * Declares no methods, so implementing it adds no obligations to a class.
 */
package obvatia.bl;

public interface ISelectionCriteriaMgr {
}
