/*
 * Mutable session state: a UUID, a business unit and a language, each null until set.
 * IHelperMgr.updateUserSession takes one session and returns another, the server's copy.
 */
package obvatia.bl.session;

import obvatia.bl.customer.Language;
import obvatia.bl.plant.BusinessUnit;

import java.io.Serializable;

/**
 * A user's session on the application server, named by its UUID.
 */
public class UserSession implements Serializable {
    private String sessionUUID;
    /**
     * BusinessUnit has no setters, so switching unit or plant means setting a new BusinessUnit
     * here.
     */
    private BusinessUnit businessUnit;
    /**
     * The getCode value of this Language is the key PersistentObjectDesc reads descriptions by.
     */
    private Language currentLanguage;

    public String getSessionUUID() {
        return sessionUUID;
    }

    public void setSessionUUID(String sessionUUID) {
        this.sessionUUID = sessionUUID;
    }

    public BusinessUnit getBusinessUnit() {
        return businessUnit;
    }

    public void setBusinessUnit(BusinessUnit businessUnit) {
        this.businessUnit = businessUnit;
    }

    public Language getCurrentLanguage() {
        return currentLanguage;
    }

    public void setCurrentLanguage(Language currentLanguage) {
        this.currentLanguage = currentLanguage;
    }
}
