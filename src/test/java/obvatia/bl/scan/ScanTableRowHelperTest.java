/*
 * Checks ScanTableRowHelper.getValueAtColumn over all 55 columns of a Scan. The helper works
 * through a WebClientProxyAppServer connected to an AppServerStandIn on a free local port, so
 * values that need the server, such as a system user's name, can be looked up. One test fills
 * every field, compares the whole row, and then shows two columns that change once a
 * production-process buffer description is set. The other test checks that columns drawn from
 * unset links come back null. The server is started once for the class and stopped after all
 * tests.
 */
package obvatia.bl.scan;

import appserver.AppServerStandIn;
import obvatia.bl.customer.CustomerLink;
import obvatia.bl.customer.DepartmentLink;
import obvatia.bl.customer.DistributionPointLink;
import obvatia.bl.customer.Language;
import obvatia.bl.customer.WearerEmploymentLink;
import obvatia.bl.delivery.Route;
import obvatia.bl.garment.QualityGrade;
import obvatia.bl.product.ProductLink;
import obvatia.bl.product.SizeDefinitionLink;
import obvatia.bl.product.TreatmentType;
import obvatia.bl.product.WashingProcess;
import obvatia.proxy.TestClient;
import obvatia.proxy.WebClientProxyAppServer;

import java.util.Arrays;
import java.util.Date;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ScanTableRowHelperTest {
    private static final Language EN = new Language("en");
    private static AppServerStandIn standIn;
    private static ScanTableRowHelper helper;

    @BeforeAll
    static void connect() throws Exception {
        // Binding port 0 lets the operating system choose a free port, so parallel runs do not
        // clash on a fixed one.
        int port = TestClient.freePort();
        standIn = TestClient.standIn(port, null);
        // The true flag is the useRMIRegistry choice that WebClientProxyAppServerTest also passes.
        // It connects to the single server just started on that port.
        helper = new ScanTableRowHelper(new WebClientProxyAppServer(new TestClient(port), true), EN);
    }

    @AfterAll
    static void stop() throws Exception {
        standIn.stop();
    }

    /**
     * Reads columns 0 to 54 one at a time. The array length of 55 matches the expected rows, so a
     * column added or removed shows up as a length mismatch.
     */
    private static Object[] row(Scan scan) {
        Object[] row = new Object[55];
        for (int col = 0; col < row.length; col++) {
            row[col] = helper.getValueAtColumn(scan, col);
        }
        return row;
    }

    /**
     * Sets the English description and returns the same object, so a linked object can be created
     * and described within one setter call. The bound to PersistentObjectDesc supplies
     * setDescription(Language, String).
     */
    private static <T extends obvatia.bl.PersistentObjectDesc> T described(T object, String description) {
        object.setDescription(EN, description);
        return object;
    }

    @Test
    void givesEachColumnOfAScanItsValue() {
        Date scanned = new Date(1000);
        Date issued = new Date(2000);
        Date stamped = new Date(3000);
        Date pickup = new Date(4000);
        Scan scan = new Scan();
        scan.setScanTimestamp(scanned);
        scan.setPrimaryID("P-1");
        scan.setScanStation("ST1");
        scan.setIssueDate(issued);
        scan.setCustomerOwned(true);
        scan.setYear(2026);
        scan.setWeek(51);
        scan.setDayNo(4);
        scan.setCustomerLink(new CustomerLink());
        scan.getCustomerLink().setCustomerNumber(100);
        scan.getCustomerLink().setName("Hospital");
        scan.setWearerEmploymentLink(new WearerEmploymentLink());
        scan.getWearerEmploymentLink().setWearerNumber(200);
        scan.getWearerEmploymentLink().setWearerName("Dana");
        scan.setStatus(described(new ScanStatus(), "Clean"));
        scan.getStatus().setCode("CL");
        scan.setStay(described(new Stay(), "Laundry"));
        scan.getStay().setStayNr(3);
        scan.setTransactionType(described(new TransactionType(1), "Inscan"));
        scan.setProductLink(described(new ProductLink(), "Jacket"));
        scan.getProductLink().setCode("J1");
        scan.setQualityGrade(described(new QualityGrade(), "Good"));
        scan.getQualityGrade().setCode("A");
        scan.setReasonCode(described(new ReasonCode(), "Torn"));
        scan.getReasonCode().setCode("R9");
        scan.setSizeDefinitionLink(described(new SizeDefinitionLink(), "Large"));
        scan.getSizeDefinitionLink().setCode("L");
        scan.setRoute(new Route());
        scan.getRoute().setRouteNumber(5);
        scan.getRoute().setDescription("North");
        scan.setAllFlags("F");
        scan.setSystemUserID(2);
        scan.setTimestamp(stamped);
        scan.setPrevStay(described(new Stay(), "Customer"));
        scan.getPrevStay().setStayNr(1);
        scan.setSecondaryID("S-1");
        scan.setDaysLate(2);
        scan.setDistributionPointLink(new DistributionPointLink());
        scan.getDistributionPointLink().setDistributionPointNumber(6);
        scan.getDistributionPointLink().setDescription("Dock");
        scan.setDepartmentLink(new DepartmentLink());
        scan.getDepartmentLink().setDepartmentNumber(8);
        scan.getDepartmentLink().setDescription("Surgery");
        scan.setBathcnumber(77);
        scan.setScanDateOffset(1);
        scan.setWashingProcess(new WashingProcess());
        scan.getWashingProcess().setCode("W1");
        scan.getWashingProcess().setSortCode(10);
        scan.setTreatmentType(new TreatmentType());
        scan.getTreatmentType().setCode("T1");
        scan.getTreatmentType().setSortcode(20);
        scan.setLastDeliveryNoteNumber(1234);
        scan.setRejectedScanID(99);
        scan.setMultiReadExceptionReason(new MultiReadExceptionReason());
        scan.getMultiReadExceptionReason().setFactoryDescription("Two tags");
        scan.setVirtual(true);
        scan.setPickupDate(pickup);
        scan.setMinutesInPreviousBuffer(15);
        scan.setMinutesSinceInscan(30);
        // Numbers that identify something come back as Long: customer 100, wearer 200, route 5,
        // transaction type 1 at column 30, distribution point 6, department 8, batch 77 and
        // rejected scan 99. Counters such as stay numbers and sort codes come back as Integer, and
        // delivery note 1234 comes back as the String "1234". System user ID 2 becomes "bert" at
        // column 26 through the server. Column 39 repeats the scan timestamp, and columns 51 and
        // 54 stay null here.
        assertArrayEquals(new Object[] {scanned, "P-1", "ST1", issued, true, 2026, 51, 4, 100L, "Hospital", 200L, "Dana", "Clean", "Laundry",
            "Inscan", "J1", "Jacket", "A", "Good", "R9", "Torn", "L", "Large", 5L, "North", "F", "bert", stamped, "CL", 3, 1L, 1, "Customer",
            "S-1", 2, 6L, "Dock", 8L, "Surgery", scanned, 77L, 1, "W1", 10, "T1", 20, "1234", 99L, "Two tags", true, pickup, null, 15, 30, null},
                row(scan));
        // Once a buffer description is set, column 30 is expected to switch from the type's ID 1
        // to TYPE_PRODUCTION_PROCESS_SCAN, and column 51 to show the description.
        scan.setProductionProcessBufferDescription("Buffer 2");
        assertEquals(TransactionType.TYPE_PRODUCTION_PROCESS_SCAN, helper.getValueAtColumn(scan, 30));
        assertEquals("Buffer 2", helper.getValueAtColumn(scan, 51));
    }

    @Test
    void leavesTheColumnsOfMissingLinksEmpty() {
        // On a bare Scan, every listed column reads from a link or object that was never set, and
        // each is expected to be null.
        Object[] row = row(new Scan());
        for (int col : new int[] {8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 28, 29, 30, 31, 32, 35, 36, 37, 38, 42, 43, 44, 45, 46, 52, 53}) {
            assertNull(row[col], "column " + col);
        }
        // Column 48 is the exception among these: without a multi-read exception reason it gives
        // an empty string rather than null.
        assertEquals("", row[48]);
        Scan scan = new Scan();
        // A status with no English description still gives null in column 12, so that column
        // depends on the description and not only on the status being present.
        scan.setStatus(new ScanStatus());
        assertNull(helper.getValueAtColumn(scan, 12));
    }
}
