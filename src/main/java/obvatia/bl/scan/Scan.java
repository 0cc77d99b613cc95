/*
 * Carries one scan record as a plain bean: 38 private fields, each with one getter and one setter
 * that store and return the value unchanged. Nothing validates or links the fields, so a Scan can
 * hold any mix, such as a week of 60 or a stay without a status, and every field reads as zero,
 * false or null until its setter runs. Date and link fields keep the very object passed in, so a
 * caller that later changes that Date or link changes the scan too.
 */
package obvatia.bl.scan;

import obvatia.bl.customer.CustomerLink;
import obvatia.bl.customer.DepartmentLink;
import obvatia.bl.customer.DistributionPointLink;
import obvatia.bl.customer.WearerEmploymentLink;
import obvatia.bl.delivery.Route;
import obvatia.bl.garment.QualityGrade;
import obvatia.bl.product.ProductLink;
import obvatia.bl.product.SizeDefinitionLink;
import obvatia.bl.product.TreatmentType;
import obvatia.bl.product.WashingProcess;

import java.util.Date;

/**
 * A scan of an item, with the links a scan table shows.
 */
public class Scan {
    /**
     * Kept apart from the timestamp field; nothing here derives one from the other or keeps them
     * in step.
     */
    private Date scanTimestamp;
    /**
     * primaryID and secondaryID are independent strings; either may be null, and no uniqueness is
     * checked here.
     */
    private String primaryID;
    private String scanStation;
    private Date issueDate;
    /**
     * customerOwned and virtual default to false, so a Scan built without their setters reports
     * neither.
     */
    private boolean customerOwned;
    /**
     * year, week and dayNo are three unchecked ints rather than one Date, so for example week 0
     * with dayNo 9 is stored exactly as given.
     */
    private int year;
    private int week;
    private int dayNo;
    /**
     * CustomerLink, WearerEmploymentLink, DistributionPointLink and DepartmentLink are plain
     * number-and-text holders without per-language descriptions.
     */
    private CustomerLink customerLink;
    private WearerEmploymentLink wearerEmploymentLink;
    /**
     * ScanStatus, ProductLink, QualityGrade, ReasonCode and SizeDefinitionLink each carry a code
     * plus descriptions keyed by language code; getDescription returns null for a language that
     * has none.
     */
    private ScanStatus status;
    /**
     * stay and prevStay are both Stay objects, each with its own stayNr and id; the setters
     * neither compare them nor keep any order between them.
     */
    private Stay stay;
    private TransactionType transactionType;
    private ProductLink productLink;
    private QualityGrade qualityGrade;
    private ReasonCode reasonCode;
    private SizeDefinitionLink sizeDefinitionLink;
    private Route route;
    /**
     * A single String; this class does not split or parse it into separate flags.
     */
    private String allFlags;
    /**
     * A long, the same type IAppServerCommon.getSysUserName takes as its user id.
     */
    private long systemUserID;
    private Date timestamp;
    private Stay prevStay;
    private String secondaryID;
    /**
     * An int with no sign check, so a negative value is stored as given.
     */
    private int daysLate;
    private DistributionPointLink distributionPointLink;
    private DepartmentLink departmentLink;
    private long bathcnumber;
    private int scanDateOffset;
    /**
     * WashingProcess and TreatmentType both hold a code and an int sort code, but their getters
     * differ in case: getSortCode versus getSortcode.
     */
    private WashingProcess washingProcess;
    private TreatmentType treatmentType;
    /**
     * lastDeliveryNoteNumber and rejectedScanID are longs defaulting to zero, so zero is what an
     * unset value reads as.
     */
    private long lastDeliveryNoteNumber;
    private long rejectedScanID;
    private MultiReadExceptionReason multiReadExceptionReason;
    private boolean virtual;
    /**
     * Stored as the passed Date object itself, like every Date field here.
     */
    private Date pickupDate;
    private String productionProcessBufferDescription;
    /**
     * These int minute counts hold at most 2147483647, over 4,000 years; nothing here checks for
     * negative values.
     */
    private int minutesInPreviousBuffer;
    private int minutesSinceInscan;

    public Date getScanTimestamp() {
        return scanTimestamp;
    }

    public void setScanTimestamp(Date scanTimestamp) {
        this.scanTimestamp = scanTimestamp;
    }

    public String getPrimaryID() {
        return primaryID;
    }

    public void setPrimaryID(String primaryID) {
        this.primaryID = primaryID;
    }

    public String getScanStation() {
        return scanStation;
    }

    public void setScanStation(String scanStation) {
        this.scanStation = scanStation;
    }

    public Date getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(Date issueDate) {
        this.issueDate = issueDate;
    }

    public boolean isCustomerOwned() {
        return customerOwned;
    }

    public void setCustomerOwned(boolean customerOwned) {
        this.customerOwned = customerOwned;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getDayNo() {
        return dayNo;
    }

    public void setDayNo(int dayNo) {
        this.dayNo = dayNo;
    }

    public CustomerLink getCustomerLink() {
        return customerLink;
    }

    public void setCustomerLink(CustomerLink customerLink) {
        this.customerLink = customerLink;
    }

    public WearerEmploymentLink getWearerEmploymentLink() {
        return wearerEmploymentLink;
    }

    public void setWearerEmploymentLink(WearerEmploymentLink wearerEmploymentLink) {
        this.wearerEmploymentLink = wearerEmploymentLink;
    }

    public ScanStatus getStatus() {
        return status;
    }

    public void setStatus(ScanStatus status) {
        this.status = status;
    }

    public Stay getStay() {
        return stay;
    }

    public void setStay(Stay stay) {
        this.stay = stay;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public ProductLink getProductLink() {
        return productLink;
    }

    public void setProductLink(ProductLink productLink) {
        this.productLink = productLink;
    }

    public QualityGrade getQualityGrade() {
        return qualityGrade;
    }

    public void setQualityGrade(QualityGrade qualityGrade) {
        this.qualityGrade = qualityGrade;
    }

    public ReasonCode getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(ReasonCode reasonCode) {
        this.reasonCode = reasonCode;
    }

    public SizeDefinitionLink getSizeDefinitionLink() {
        return sizeDefinitionLink;
    }

    public void setSizeDefinitionLink(SizeDefinitionLink sizeDefinitionLink) {
        this.sizeDefinitionLink = sizeDefinitionLink;
    }

    public Route getRoute() {
        return route;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public String getAllFlags() {
        return allFlags;
    }

    public void setAllFlags(String allFlags) {
        this.allFlags = allFlags;
    }

    public long getSystemUserID() {
        return systemUserID;
    }

    public void setSystemUserID(long systemUserID) {
        this.systemUserID = systemUserID;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public Stay getPrevStay() {
        return prevStay;
    }

    public void setPrevStay(Stay prevStay) {
        this.prevStay = prevStay;
    }

    public String getSecondaryID() {
        return secondaryID;
    }

    public void setSecondaryID(String secondaryID) {
        this.secondaryID = secondaryID;
    }

    public int getDaysLate() {
        return daysLate;
    }

    public void setDaysLate(int daysLate) {
        this.daysLate = daysLate;
    }

    public DistributionPointLink getDistributionPointLink() {
        return distributionPointLink;
    }

    public void setDistributionPointLink(DistributionPointLink distributionPointLink) {
        this.distributionPointLink = distributionPointLink;
    }

    public DepartmentLink getDepartmentLink() {
        return departmentLink;
    }

    public void setDepartmentLink(DepartmentLink departmentLink) {
        this.departmentLink = departmentLink;
    }

    public long getBathcnumber() {
        return bathcnumber;
    }

    public void setBathcnumber(long bathcnumber) {
        this.bathcnumber = bathcnumber;
    }

    public int getScanDateOffset() {
        return scanDateOffset;
    }

    public void setScanDateOffset(int scanDateOffset) {
        this.scanDateOffset = scanDateOffset;
    }

    public WashingProcess getWashingProcess() {
        return washingProcess;
    }

    public void setWashingProcess(WashingProcess washingProcess) {
        this.washingProcess = washingProcess;
    }

    public TreatmentType getTreatmentType() {
        return treatmentType;
    }

    public void setTreatmentType(TreatmentType treatmentType) {
        this.treatmentType = treatmentType;
    }

    public long getLastDeliveryNoteNumber() {
        return lastDeliveryNoteNumber;
    }

    public void setLastDeliveryNoteNumber(long lastDeliveryNoteNumber) {
        this.lastDeliveryNoteNumber = lastDeliveryNoteNumber;
    }

    public long getRejectedScanID() {
        return rejectedScanID;
    }

    public void setRejectedScanID(long rejectedScanID) {
        this.rejectedScanID = rejectedScanID;
    }

    public MultiReadExceptionReason getMultiReadExceptionReason() {
        return multiReadExceptionReason;
    }

    public void setMultiReadExceptionReason(MultiReadExceptionReason multiReadExceptionReason) {
        this.multiReadExceptionReason = multiReadExceptionReason;
    }

    public boolean isVirtual() {
        return virtual;
    }

    public void setVirtual(boolean virtual) {
        this.virtual = virtual;
    }

    public Date getPickupDate() {
        return pickupDate;
    }

    public void setPickupDate(Date pickupDate) {
        this.pickupDate = pickupDate;
    }

    public String getProductionProcessBufferDescription() {
        return productionProcessBufferDescription;
    }

    public void setProductionProcessBufferDescription(String productionProcessBufferDescription) {
        this.productionProcessBufferDescription = productionProcessBufferDescription;
    }

    public int getMinutesInPreviousBuffer() {
        return minutesInPreviousBuffer;
    }

    public void setMinutesInPreviousBuffer(int minutesInPreviousBuffer) {
        this.minutesInPreviousBuffer = minutesInPreviousBuffer;
    }

    public int getMinutesSinceInscan() {
        return minutesSinceInscan;
    }

    public void setMinutesSinceInscan(int minutesSinceInscan) {
        this.minutesSinceInscan = minutesSinceInscan;
    }
}
