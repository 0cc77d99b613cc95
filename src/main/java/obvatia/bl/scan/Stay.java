/*
 * Adds an int stay number, zero until set, to an id of -1 and language-keyed descriptions.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObjectDesc;

public class Stay extends PersistentObjectDesc {
    private int stayNr;

    public int getStayNr() {
        return stayNr;
    }

    public void setStayNr(int stayNr) {
        this.stayNr = stayNr;
    }
}
