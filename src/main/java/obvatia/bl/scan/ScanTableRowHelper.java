/*
 * Turns a Scan into the value for one table cell, chosen by a column index from 0 to 53. The
 * caller passes the row object and column. The method reads the scan's own fields or follows its
 * linked objects. Text that depends on language is resolved through the Language given at
 * construction. Only column 26 goes through the app server, to turn the stored system user ID into
 * a user name.
 */
package obvatia.bl.scan;

import obvatia.bl.customer.Language;
import obvatia.bl.session.IAppServerCommon;
import obvatia.util.IPOTableRowHelper;

public class ScanTableRowHelper
        implements IPOTableRowHelper {
    /**
     * Language passed to each getDescription call, so descriptions are rendered in the language
     * this helper was built for.
     */
    Language crtLanguage;
    /**
     * Used only by column 26, to look up a user name.
     */
    private IAppServerCommon appServer;

    public ScanTableRowHelper(IAppServerCommon appServer, Language crtLanguage) {
        this.appServer = appServer;
        this.crtLanguage = crtLanguage;
    }

    /**
     * The row object must be a Scan, or the cast throws ClassCastException. Linked objects that
     * may be absent give null rather than an exception, so an empty cell shows instead of a failed
     * row.
     */
    public Object getValueAtColumn(Object obj, int col) {
        Scan scan = (Scan) obj;
        switch (col) {
            case 0:
                // Columns 0 and 39 both return the scan timestamp.
                return scan.getScanTimestamp();
            case 1:
                return scan.getPrimaryID();
            case 2:
                return scan.getScanStation();
            case 3:
                return scan.getIssueDate();
            case 4:
                return scan.isCustomerOwned();
            case 5:
                return scan.getYear();
            case 6:
                return scan.getWeek();
            case 7:
                return scan.getDayNo();
            case 8:
                // The customer number is boxed to Long so the conditional can also yield null for
                // a scan with no customer link.
                return ((scan.getCustomerLink() == null) ? null : Long.valueOf(scan.getCustomerLink().getCustomerNumber()));
            case 9:
                return ((scan.getCustomerLink() == null) ? null : scan.getCustomerLink().getName());
            case 10:
                return ((scan.getWearerEmploymentLink() == null) ? null : Long.valueOf(scan.getWearerEmploymentLink().getWearerNumber()));
            case 11:
                return ((scan.getWearerEmploymentLink() == null) ? null : scan.getWearerEmploymentLink().getWearerName());
            case 12:
                // Both the status and its description in the current language are checked, so a
                // status with no translation gives null.
                return ((scan.getStatus() == null) || (scan.getStatus().getDescription(this.crtLanguage) == null) ? null : scan.getStatus().getDescription(this.crtLanguage).getDescription());
            case 13:
                return ((scan.getStay() == null) || (scan.getStay().getDescription(this.crtLanguage) == null) ? null : scan.getStay().getDescription(this.crtLanguage).getDescription());
            case 14:
                return ((scan.getTransactionType() == null) || (scan.getTransactionType().getDescription(this.crtLanguage) == null) ? null : scan.getTransactionType().getDescription(this.crtLanguage).getDescription());
            case 15:
                return scan.getProductLink() == null ? null : scan.getProductLink().getCode();
            case 16:
                return scan.getProductLink() == null ? null : scan.getProductLink().getDescription(this.crtLanguage).getDescription();
            case 17:
                return scan.getQualityGrade() == null ? null : scan.getQualityGrade().getCode();
            case 18:
                return scan.getQualityGrade() == null ? null : scan.getQualityGrade().getDescription(this.crtLanguage).getDescription();
            case 19:
                return scan.getReasonCode() == null ? null : scan.getReasonCode().getCode();
            case 20:
                return scan.getReasonCode() == null ? null : scan.getReasonCode().getDescription(this.crtLanguage).getDescription();
            case 21:
                return scan.getSizeDefinitionLink() == null ? null : scan.getSizeDefinitionLink().getCode();
            case 22:
                return scan.getSizeDefinitionLink() == null ? null : scan.getSizeDefinitionLink().getDescription(this.crtLanguage).getDescription();
            case 23:
                return scan.getRoute() == null ? null : Long.valueOf(scan.getRoute().getRouteNumber());
            case 24:
                return scan.getRoute() == null ? null : scan.getRoute().getDescription();
            case 25:
                return scan.getAllFlags();
            case 26:
                // This makes one app-server call per rendered cell in this column, using the
                // scan's system user ID.
                return this.appServer.getSysUserName(scan.getSystemUserID());
            case 27:
                return scan.getTimestamp();
            case 28:
                return scan.getStatus() == null ? null : scan.getStatus().getCode();
            case 29:
                return scan.getStay() == null ? null : Integer.valueOf(scan.getStay().getStayNr());
            case 30:
                // When a production-process buffer description is present, this yields the String
                // constant "19" instead of a Long. Otherwise it yields the transaction type ID as
                // a Long, or null. Callers of this column must accept both types.
                return scan.getProductionProcessBufferDescription() != null ? TransactionType.TYPE_PRODUCTION_PROCESS_SCAN :
                        (scan.getTransactionType() == null ? null : Long.valueOf(scan.getTransactionType().getID()));
            case 31:
                return scan.getPrevStay() == null ? null : Integer.valueOf(scan.getPrevStay().getStayNr());
            case 32:
                return ((scan.getPrevStay() == null) || (scan.getPrevStay().getDescription(this.crtLanguage) == null) ? null : scan.getPrevStay().getDescription(crtLanguage).getDescription());
            case 33:
                return scan.getSecondaryID();
            case 34:
                return scan.getDaysLate();
            case 35:
                return scan.getDistributionPointLink() == null ? null : (Long.valueOf(scan.getDistributionPointLink().getDistributionPointNumber()));
            case 36:
                return scan.getDistributionPointLink() == null || (scan.getDistributionPointLink().getDescription() == null) ? null : scan.getDistributionPointLink().getDescription();
            case 37:
                return scan.getDepartmentLink() == null ? null : Long.valueOf(scan.getDepartmentLink().getDepartmentNumber());
            case 38:
                return scan.getDepartmentLink() == null || (scan.getDepartmentLink().getDescription() == null) ? null : scan.getDepartmentLink().getDescription();
            case 39:
                return scan.getScanTimestamp();
            case 40:
                return scan.getBathcnumber();
            case 41:
                return scan.getScanDateOffset();
            case 42:
                return (scan.getWashingProcess() == null) ? null : scan.getWashingProcess().getCode();
            case 43:
                return (scan.getWashingProcess() == null) ? null : scan.getWashingProcess().getSortCode();
            case 44:
                return scan.getTreatmentType() == null ? null : scan.getTreatmentType().getCode();
            case 45:
                return scan.getTreatmentType() == null ? null : scan.getTreatmentType().getSortcode();
            case 46:
                // Only positive delivery note numbers are shown, as text. For example, 1234 gives
                // "1234", while 0 or a negative number gives null.
                return scan.getLastDeliveryNoteNumber() > 0 ? String.valueOf(scan.getLastDeliveryNoteNumber()) : null;
            case 47:
                return scan.getRejectedScanID();
            case 48:
                // Unlike most columns, an absent multi-read reason gives an empty string, not
                // null.
                return scan.getMultiReadExceptionReason() == null ? "" : scan.getMultiReadExceptionReason().getFactoryDescription();
            case 49:
                return scan.isVirtual();
            case 50:
                return scan.getPickupDate();
            case 51:
                return scan.getProductionProcessBufferDescription();
            case 52:
                // Zero or negative minute counts become null, so only positive durations appear.
                // The positive value is autoboxed.
                return scan.getMinutesInPreviousBuffer() > 0 ? scan.getMinutesInPreviousBuffer() : null;
            case 53:
                return scan.getMinutesSinceInscan() > 0 ? scan.getMinutesSinceInscan() : null;
        }

        // Any index not listed above, including negative ones, falls through to null.
        return null;
    }
}
