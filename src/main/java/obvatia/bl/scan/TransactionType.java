/*
 * Represents one kind of scan transaction as a persistent object with an ID, a factory description
 * and a legacy code. It also holds a catalogue of transaction type codes as decimal strings.
 * Construction runs the superclass constructor first and then fillDefaultValues, so both text
 * fields start as empty strings rather than null. Other code compares these string codes with the
 * numeric ID: the UHF monitor comparator looks up String.valueOf(getID()) against them, and
 * ScanTableRowHelper returns one of them for production-process scans.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObjectDesc;

public class TransactionType
        extends PersistentObjectDesc {
    /**
     * Each code is a decimal string, so it matches String.valueOf of the numeric ID. No two
     * constants in the list share a value.
     */
    public static final String TYPE_CANCELLED = "0";
    public static final String TYPE_INSCAN = "1";
    public static final String TYPE_OUTSCAN = "2";
    public static final String TYPE_REPAIRSCAN = "3";
    public static final String TYPE_REWASHSCAN = "4";
    public static final String TYPE_LATEPIECE = "5";
    public static final String TYPE_CHECKPOINTSCAN = "6";
    public static final String TYPE_STORAGESCAN = "7";
    public static final String TYPE_ACTIVESTOCK_OUTSCAN = "8";
    public static final String TYPE_OUTSCAN_PER_ROUTE = "9";
    /**
     * Declaration order does not follow numeric order. "18" comes before "17", and "10", "12" and
     * "13" follow them, so do not infer a code from its position.
     */
    public static final String TYPE_RETURN_TO_STOCK = "15";
    public static final String TYPE_RETURN_TO_STOCK_FROM_ASSIGNED = "16";
    public static final String TYPE_RETURN_TO_STOCK_BY_CUSTOMER = "18";
    public static final String TYPE_IMAGE_CAPTURE = "17";
    public static final String TYPE_PUT_ON_STOCK_NEW = "10";
    public static final String TYPE_RECEIVE_IN_STOCK_FROM_PO = "12";
    public static final String TYPE_UNDE_RAG_PUT_ON_STOCK = "13";
    public static final String TYPE_PRODUCTION_PROCESS_SCAN = "19";
    public static final String TYPE_INCIRC_DIRECTISSUE_WITH_WORKORDER = "20";
    public static final String TYPE_INCIRC_DIRECTISSUE_WITHOUT_WORKORDER = "21";
    public static final String TYPE_INCIRC_STOCKISSUE_WITH_WORKORDER = "22";
    public static final String TYPE_INCIRC_STOCKISSUE_WITHOUT_WORKORDER = "23";
    public static final String TYPE_INCIRC_BY_DELIVERY_ASSIGNED_ITEM = "24";
    public static final String TYPE_INCIRC_BY_STARTDATE_ASSIGNED_ITEM = "25";
    public static final String TYPE_INCIRC_IN_USE_ASSIGNED_ITEM = "26";
    public static final String TYPE_INCIRC_REISSUE_RAGGED_ITEM = "27";
    public static final String TYPE_INCIRC_IN_CIRC_IN_GARM_DISPENSER = "28";
    public static final String TYPE_INCIRC_INSCAN_MAKECUSTOMEROWNEDITEMS = "29";
    public static final String TYPE_ASSIGN_DIRECTISSUE_WITH_WORKORDER = "30";
    public static final String TYPE_ASSIGN_DIRECTISSUE_WITHOUT_WORKORDER = "31";
    public static final String TYPE_ASSIGN_STOCKISSUE_WITH_WORKORDER = "32";
    public static final String TYPE_ASSIGN_STOCKISSUE_WITHOUT_WORKORDER = "33";
    public static final String TYPE_ASSIGN_PRODUCT = "34";
    public static final String TYPE_PROPERTY_START_RENT_CHANGED_BY_DEL_NOTE = "35";
    public static final String TYPE_ASSIGN_AND_IN_CIRC_VIA_STACK_CHECK = "36";
    public static final String TYPE_IN_CIRC_VIA_BUNDLE_SORT_SCAN = "37";
    /**
     * The RAGGED group has gaps: there is no "46" or "49".
     */
    public static final String TYPE_RAGGED_FROM_STOCK = "40";
    public static final String TYPE_RAGGED_BATCH_FROM_STOCK = "41";
    public static final String TYPE_RAGGED_FROM_CIRC = "42";
    public static final String TYPE_RAGGED_BATCH_FROM_CIRC = "43";
    public static final String TYPE_RAGGED_FROM_STOCK_CORRECTION = "44";
    public static final String TYPE_RAGGED_BY_GARMENT_DISPENSER = "45";
    public static final String TYPE_RAGGED_FROM_CIRC_RET_FROM_CUST = "47";
    public static final String TYPE_RAGGED_FROM_CIRC_RET_FROM_CUST_BATCH = "48";
    /**
     * Values here jump from "50" to "53" and "54".
     */
    public static final String TYPE_SOLD_FROM_STOCK = "50";
    public static final String TYPE_UNDO_SALES = "53";
    public static final String TYPE_RETURN_TO_SUPPLIER = "54";
    public static final String TYPE_SORT_SCAN = "60";
    public static final String TYPE_BUNDLE_SCAN = "61";
    public static final String TYPE_DEPOSITSTOCK_SCAN = "62";
    public static final String TYPE_STOCK_INVENTORY_SCAN = "65";
    public static final String TYPE_WRONG_RECEIVED_SCAN = "67";
    public static final String TYPE_CLEAN_IN_GARMENTDISPENSER = "70";
    public static final String TYPE_DESK_SCAN_ISSUE_TO_WEARER = "71";
    public static final String TYPE_OUT_OF_GARMENTDISPENSER = "72";
    public static final String TYPE_SOILED_IN_GARMENTDISPENSER = "73";
    public static final String TYPE_ONSITE_SOIL_SCAN_PDA = "75";
    public static final String TYPE_CHANGED_TO_CUSTOMER_RELATED = "77";
    public static final String TYPE_CHANGED_TO_BILLTO_CUSTOMER_RELATED = "78";
    public static final String TYPE_CHANGED_TO_MASTERACCOUNT_RELATED = "79";
    public static final String TYPE_ITEM_PROPERTIES_CHANGE = "80";
    public static final String TYPE_PRODUCT_CHANGE = "81";
    public static final String TYPE_SIZE_CHANGE = "82";
    public static final String TYPE_MOVE_WEARER = "83";
    public static final String TYPE_STOCK_CORRECTION = "84";
    public static final String TYPE_CUSTOMER_OWNED = "85";
    public static final String TYPE_LAUNDRY_OWNED = "86";
    public static final String TYPE_MOVE_INVENTORY = "87";
    public static final String TYPE_MOVE_GARMENT_TO_ANOTHER_CUSTOMER = "88";
    public static final String TYPE_MOVE_GARMENT_TO_ORIGINAL_CUSTOMER = "89";
    /**
     * Codes "90" and "91" make up the old/new pair for replacing an ID code.
     */
    public static final String TYPE_REPLACE_IDCODE_OLD = "90";
    public static final String TYPE_REPLACE_IDCODE_NEW = "91";
    public static final String TYPE_MOVE_STOCK = "93";
    public static final String TYPE_MOVE_SINGLE_GARMENT = "94";
    public static final String TYPE_OUTSCAN_WORKORDERS_BATCH = "95";
    public static final String TYPE_BUNDLE_OUTSCAN = "96";
    public static final String TYPE_SYSTEM_GENERATED_OUTSCAN = "97";
    public static final String TYPE_WRONG_BU_SCANNED = "98";
    public static final String TYPE_NOT_APPLICABLE = "99";
    /**
     * The three-digit stock codes are declared out of numeric order. "490" comes before "410", and
     * "409" is declared after "444".
     */
    public static final String TYPE_UNDO_STOCK_RECEPTION_FROM_PO = "102";
    public static final String TYPE_MOVE_DEFECT_ITEM_TO_NEW_STOCK = "403";
    public static final String TYPE_MOVE_DEFECT_ITEM_TO_USED_STOCK = "404";
    public static final String TYPE_STOCK_VALUE_CHANGE = "490";
    public static final String TYPE_REGISTER_PICKING_ITEMS_FROM_STOCK = "410";
    public static final String TYPE_UNDO_PICK_AND_RETURN_TO_STOCK = "412";
    public static final String TYPE_ADD_TO_TRUCK_STOCK_CORRECTION = "414";
    public static final String TYPE_RAGGED_FROM_TRUCK_STOCK_CORRECTION = "444";
    public static final String TYPE_ISSUE_STOCK_DELIVERY_WO = "409";
    public static final String TYPE_MOVE_NEW_ITEM_TO_TRUCK_STOCK = "405";
    public static final String TYPE_MOVE_USED_ITEM_TO_TRUCK_STOCK = "406";
    public static final String TYPE_MOVE_NEW_ITEM_FROM_TRUCK_STOCK = "415";
    public static final String TYPE_MOVE_USED_ITEM_FROM_TRUCK_STOCK = "416";
    public static final String TYPE_IN_CIRC_VIA_ISSUE_FROM_TRUCK_STOCK_WITH_MO = "423";
    public static final String TYPE_IN_CIRC_VIA_ISSUE_FROM_TRUCK_STOCK_WITH_PN = "424";
    public static final String TYPE_SOLD_FROM_TRUCK_STOCK = "450";
    public static final String TYPE_SOLD_FROM_TRUCK_STOCK_WITH_MO = "453";
    public static final String TYPE_SOLD_FROM_TRUCK_STOCK_WITH_PN = "454";
    public static final String TYPE_MOVE_TRUCK_STOCK = "493";
    /**
     * The KNT codes fill the 510 to 591 range, but "545" is declared last of the group, after
     * "591".
     */
    public static final String TYPE_KNT_INSCAN_VIA_SOILWEIGHING = "510";
    public static final String TYPE_KNT_INSCAN_EMPTY = "511";
    public static final String TYPE_KNT_INSCAN_EMPTY_TARECHECK = "512";
    public static final String TYPE_KNT_INSCAN_VIA_ITEMDISPENSE_APP = "515";
    public static final String TYPE_KNT_DESINFECTIONSCAN = "520";
    public static final String TYPE_KNT_OR_LOAD = "530";
    public static final String TYPE_KNT_OR_STERILIZE = "531";
    public static final String TYPE_KNT_OUTSCAN_VIA_DELIVERYNOTE = "540";
    public static final String TYPE_KNT_OUTSCAN_VIA_CLEANWEIGHING = "541";
    public static final String TYPE_KNT_OUTSCAN_EMPTY = "542";
    public static final String TYPE_KNT_OUTSCAN_EMPTY_TARECHECK = "543";
    public static final String TYPE_KNT_ONSITE_DELIVERY_SCAN = "546";
    public static final String TYPE_KNT_ONSITE_PICK_UP_SCAN = "547";
    public static final String TYPE_KNT_CREATE = "550";
    public static final String TYPE_KNT_INACTIVATE = "560";
    public static final String TYPE_KNT_CHANGE_PROPERTIES = "580";
    public static final String TYPE_KNT_REPLACE_IDCODE_OLD = "590";
    public static final String TYPE_KNT_REPLACE_IDCODE_NEW = "591";
    public static final String TYPE_KNT_OUTSCAN_SHIPPING = "545";
    /**
     * "63" sits here, away from the other two-digit codes such as "62" and "65".
     */
    public static final String TYPE_QUALITY_TEST_SCAN = "63";
    public static final String TYPE_RECEIVE_IN_STOCK_FROM_PO_USED = "400";
    public static final String TYPE_PUT_IN_STOCK_USED = "401";
    public static final String TYPE_PUT_IN_STOCK_DEFECT = "402";
    /**
     * The pack and sterilization codes are numbered 600 to 670, with "645" declared after "670".
     */
    public static final String TYPE_GENERATE_ORPACK_LABEL = "600";
    public static final String TYPE_ASSEMBLE_AND_LOAD_PACK = "615";
    public static final String TYPE_LOAD_PACK = "620";
    public static final String TYPE_ASSEMBLE_PACK = "610";
    public static final String TYPE_OR_CONFIRM_APPROVE_STERILIZATION = "630";
    public static final String TYPE_OR_CONFIRM_REJECT_STERILIZATION = "631";
    public static final String TYPE_OR_REJECT_STERILIZATION = "632";
    public static final String TYPE_OR_CONFIRM_REJECT_UNLOAD_STERILIZATION = "633";
    public static final String TYPE_CLEANROOM_BATCH_REJECT = "634";
    public static final String TYPE_OR_USED = "650";
    public static final String TYPE_OR_CANCEL_PACK = "660";
    public static final String TYPE_OR_RECALL_PACK = "670";
    public static final String TYPE_CANCEL_DELIVERY = "645";
    /**
     * The contract codes are consecutive, from "700" to "707".
     */
    public static final String TYPE_CONTRACT_NEW = "700";
    public static final String TYPE_CONTRACT_MODIFY = "701";
    public static final String TYPE_CONTRACT_CONVERSION = "702";
    public static final String TYPE_CONTRACT_APPROVED = "703";
    public static final String TYPE_CONTRACT_TERMINATION = "704";
    public static final String TYPE_CONTRACT_EXTENSION = "705";
    public static final String TYPE_CONTRACT_RENEWAL = "706";
    public static final String TYPE_CONTRACT_PRICE_UPDATE = "707";
    /**
     * The check-in codes come in new/used pairs, one apart: 1000/1001, 1005/1006, 1010/1011, and
     * so on up to 1025/1026.
     */
    public static final String TYPE_CHECK_IN_NEW_ITEMS = "1000";
    public static final String TYPE_CHECK_IN_USED_ITEMS = "1001";
    public static final String TYPE_CORRECT_CHECKED_IN_NEW_ITEMS = "1005";
    public static final String TYPE_CORRECT_CHECKED_IN_USED_ITEMS = "1006";
    public static final String TYPE_MAKE_CHECKED_IN_NEW_ITEMS_UNIQUE = "1010";
    public static final String TYPE_MAKE_CHECKED_IN_USED_ITEMS_UNIQUE = "1011";
    public static final String TYPE_UNDO_MAKE_CHECKED_IN_NEW_ITEMS_UNIQUE = "1015";
    public static final String TYPE_UNDO_MAKE_CHECKED_IN_USED_ITEMS_UNIQUE = "1016";
    public static final String TYPE_PUT_AWAY_CHECKED_IN_NEW_ITEMS = "1020";
    public static final String TYPE_PUT_AWAY_CHECKED_IN_USED_ITEMS = "1021";
    public static final String TYPE_ISSUE_WO_FROM_CHECKED_IN_NEW_ITEMS = "1025";
    public static final String TYPE_ISSUE_WO_FROM_CHECKED_IN_USED_ITEMS = "1026";
    /**
     * The DUMMY codes have six digits, well above every other code here. They are declared in no
     * numeric order: 100050, 100150, 100250, 100022, 100122, 100010.
     */
    public static final String TYPE_DUMMY_SOLD_FROM_STOCK_ISSUE_GARMENTS_NO_WO = "100050";
    public static final String TYPE_DUMMY_SOLD_FROM_STOCK_ISSUE_GARMENTS_WO = "100150";
    public static final String TYPE_DUMMY_SOLD_FROM_STOCK_ISSUE_GARMENTS_WO_WEARER = "100250";
    public static final String TYPE_DUMMY_INCIRC_STOCKISSUE_WITH_WORKORDER_FROM_PICK_LIST = "100022";
    public static final String TYPE_DUMMY_INCIRC_STOCKISSUE_WITH_WORKORDER_FROM_ISSUE_GARMENTS_WO = "100122";
    public static final String TYPE_DUMMY_RECEIVE_IN_STOCK_TRANSFER_HEADER = "100010";
    /**
     * The transit codes 411, 417, 418 and 419 come last, after the six-digit DUMMY codes.
     */
    public static final String TYPE_TRANSIT_IN_VIA_INTERNAL_PO = "411";
    public static final String TYPE_TRANSIT_OUT_VIA_SHIPMENT_LIST = "417";
    public static final String TYPE_TRANSIT_IN_VIA_SHIPMENT_LIST = "418";
    public static final String TYPE_EMBLEMS_TRANSIT_STOCK_VIA_SHIPMENT_LIST = "419";
    /**
     * These three are string keys, not transaction codes: a column-style name and two
     * property-style names.
     */
    public static final String CODE = "TRANSACTIONTYPE_ID";
    public static final String FACTORYDESCRIPTION = "factoryDescription";
    public static final String LEGACYCODE = "legacyTransactionCode";
    private String factoryDescription;
    private String legacyCode;

    /**
     * An unsaved instance gets the ID -1. It goes through the same default filling as the ID
     * constructor.
     */
    public TransactionType() {
        this(-1L);
    }

    /**
     * fillDefaultValues runs after super(id), so these fields are set even if the superclass
     * constructor leaves them alone.
     */
    public TransactionType(long id) {
        super(id);
        fillDefaultValues();
    }

    public String getFactoryDescription() {
        return factoryDescription;
    }

    public void setFactoryDescription(String factoryDescription) {
        this.factoryDescription = factoryDescription;
    }

    public void setLegacyCode(String legacyCode) {
        this.legacyCode = legacyCode;
    }

    public String getLegacyCode() {
        return legacyCode;
    }

    /**
     * The superclass defaults are applied first, and then both strings reset to "". Calling this
     * on a live object clears any factory description or legacy code set earlier.
     */
    public void fillDefaultValues() {
        super.fillDefaultValues();
        this.factoryDescription = "";
        this.legacyCode = "";
    }

    /**
     * The text includes the ID and both strings. A field set to null through a setter prints as
     * "null".
     */
    public String toString() {
        return "TransactionType: ID=" + getID() + ",factoryDescription=" + this.factoryDescription + ",legacyCode=" + this.legacyCode;
    }
}
