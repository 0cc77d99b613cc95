/*
 * Groups report servers under an id fixed at construction; getReportServers returns the field
 * itself, so adding to that list changes the cluster.
 */
package obvatia.bl.applicationaccess;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The report servers that share one id.
 */
public class ReportServerCluster implements Serializable {
    private long id;
    private ArrayList<ReportServer> reportServers = new ArrayList<>();

    public ReportServerCluster(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public ArrayList<ReportServer> getReportServers() {
        return reportServers;
    }
}
