/*
 * Parses, holds and cross-checks the version numbers of the application's libraries, so that a
 * desktop client, web application or web service stops with an error when its components do not
 * match. Each Version instance holds one dotted version split into major, minor, micro, release
 * and patch fields plus build revisions, and versionType selects how equals and toString treat it.
 * The static fill methods read Specification-Version values from jar manifests, falling back to a
 * source-tree or web-application manifest file. They build lists whose first entry is the base
 * library and whose later entry, if present, is its patch, and store them in static fields shared
 * by the whole JVM. fillVersion or fillVersionWebService must run before checkVersion, which reads
 * those static fields and the resource bundle they load and throws InvalidVersionException with a
 * localized message at the first mismatch.
 */
package obvatia.bl;

import obvatia.exceptions.ExceptionHandlerBase;
import obvatia.exceptions.InvalidVersionException;
import obvatia.exceptions.JarNotFoundException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.IAppServerMgr;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSUtil;
import obvatia.util.MessageQueueThread;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

/**
 * Instances are mutable holders filled by one of the set...Version parsers. The static part of the
 * class keeps the versions detected at startup and compares them.
 */
public class Version implements Serializable {
    /**
     * Codes stored in versionType. equals and toString branch on VER_DB, VER_SERVER_IMPL,
     * VER_RESOURCES, VER_ABSWEB, VER_ABSWEB_SKIN and VER_MENU_APP; every other code takes their
     * general branches and is passed through from VersionEnum.
     */
    public static final int VER_UNKNOWN = 0;
    public static final int VER_DB = 1;
    public static final int VER_SERVER_IMPL = 3;
    public static final int VER_CLIENT = 4;
    public static final int VER_TS = 5;
    public static final int VER_REPORTSERVER = 6;
    public static final int VER_RESOURCES = 7;
    public static final int VER_ABSWEB = 8;
    public static final int VER_ABSWEB_SKIN = 9;
    public static final int VER_MENU_APP = 10;
    public static final int VER_COMM_API = 11;
    public static final int VER_ICONS = 12;
    public static final int VER_SNMP = 13;
    public static final int VER_FAX_API = 14;
    public static final int VER_MAIL_API = 15;
    public static final int VER_TOOLS = 16;
    public static final int VER_ORACLE = 17;
    public static final int VER_SERVER_API = 18;
    public static final int VER_SERVER_COMMON = 19;
    public static final int VER_WEBPORTAL = 20;
    public static final int VER_ABSWS4MOBILE = 21;
    public static final int VER_UHFMONITOR = 22;
    public static final int VER_UHFSERVER = 23;

    /**
     * Starts as VER_UNKNOWN and is set only after a parser has read its whole input without error,
     * so a failed parse leaves the previous type in place.
     */
    public int versionType;
    
    /**
     * Client-kind codes passed to checkVersion as clientType. They are a separate numbering from
     * the VER_ constants and must not be mixed with them, even where the numbers coincide.
     */
    public static final int CLIENT=0;
    public static final int WEB=1;
    public static final int WEBSERVICE2=2;
    public static final int ROUTEASSISTANT=3;
    public static final int GENERICWEBSERVICES=4;
    public static final int WEBPORTAL=5;
    public static final int ABSWS4MOBILE=6;
    public static final int UHFMONITOR=7;

    /**
     * major, minor, release and patchNo start as empty strings, so concatenation and isPatched
     * work on a fresh instance; other and micro start null, and an unset micro is printed as
     * "null" by the long toString formats.
     */
    private String major="";
    private String minor="";
    private String other;
    private String plsql="";
    private String micro;
    private String release="";
    private String  patchNo = "";
    /**
     * Build revisions read by ABSUtil.getRevisionFromJar. They stay 0 when a manual version is
     * used, and toString prints the patch revision only when it is above 0.
     */
    private long revision;
    private long revisionOfPatch;
    
    /**
     * Static caches filled by the fillVersion methods and read by checkVersion and the static
     * getters. Being static, they are shared by the whole JVM and are not written when an instance
     * is serialized.
     */
    private static Version clientVersion = null;
    private static Version patchVersion = null;
    private static Version absWebVersion = null;
    private static Version absWebPatchVersion = null;
    private static Version absSkinVersion = null;
    private static Version serverApiVersion = null;
    private static Version serverPatchApiVersion = null;
    private static Version remoteServerVersion = null;
    private static Version remoteServerPatchVersion = null;

    //Version retrieved locally
    private static Version resourcesVersion = null;
    private static Version touchScreenVersion = null;
    /**
     * Each list holds the base version at index 0 and, when a patch jar is found, the patch after
     * it. snmpVersion is null when fillVersion returns null for a server without SNMP, and
     * checkVersion skips the SNMP checks in that case.
     */
    private static ArrayList<Version> commApiVersion = null;
    private static ArrayList<Version> iconsVersion = null;
    private static ArrayList<Version> reportServerVersion = null;
    private static ArrayList<Version> snmpVersion = null;
    private static ArrayList<Version> remoteSnmpVersion = null;
    /**
     * Library directories ending in a separator. They are set by the web branch of fillVersion and
     * by setWebJarsPathForWebService; the client branch of fillVersion resets them to null.
     */
    public static String webJarsPath=null;
    public static String webJarsPathAbsSkin=null;

    /**
     * Message bundle loaded by fillVersion and fillVersionWebService. checkVersion builds every
     * error text from it, so it must be loaded first.
     */
    static  ABSResourceBundle res;
    
    /**
     * When set, the client and generic fill methods use this version's getFullAbsVersion text in
     * place of the jar manifests and leave the revisions at 0.
     */
    private static Version manualVersionArgument = null;
    
    /** Creates a new instance with an unknown version type. */
    public Version() {
        versionType=VER_UNKNOWN;
    }
    
    public String getMajor() {
        return major;
    }
    
    public void setMajor(String major) {
        this.major = major;
    }
    
    public String getMinor() {
        return minor;
    }
    
    public void setMinor(String minor) {
        this.minor = minor;
    }
    
    public String getOther() {
        return other;
    }
    
    public void setOther(String other) {
        this.other = other;
    }
    
    public String getPlSql() {
        return plsql;
    }
    
    public void setPlSql(String plsql) {
        this.plsql = plsql;
    }
    
    public String getRelease() {
        return release;
    }
    
    public void setRelease(String release) {
        this.release = release;
    }
    
    public int getVersionType() {
        return versionType;
    }
    
    public String getMicro() {
        return micro;
    }
    
    public void setMicro(String micro) {
        this.micro = micro;
    }
    
    
    public String getPatchNo() {
        return patchNo;
    }
    
    public void setPatchNo(String patchNo) {
        this.patchNo = patchNo;
    }
    
    
    /**
     * Any non-empty patch number counts as patched: "5.2.1.r_final.3" is patched, "5.2.1.r_final"
     * is not.
     */
    public boolean isPatched() {
        return this.patchNo.compareTo("")!=0;
    }
    
    /*
     *  Each column value keeps only the part after its first underscore.
     */
    public void setDBVersion(String major, String minor, String micro) throws ServerArchipelException {
        try {
            // indexOf returns -1 when there is no underscore, so substring(0) keeps the whole
            // text: "V_12" becomes "12", and "12" stays "12".
            setMajor(major.substring(major.indexOf("_")+1));
            setMinor(minor.substring(minor.indexOf("_")+1));
            // micro is optional. When it is null, toString prints only major.minor, and a
            // VER_SERVER_IMPL version compared against this one skips the micro check.
            if (micro != null) {
                setMicro(micro.substring(micro.indexOf("_")+1));
            }
            versionType=VER_DB;
        } catch (Exception ex) {
            // Any failure, including a NullPointerException from a null major or minor, is
            // reported as an invalid database version.
            throw new InvalidVersionException("Invalid database version - see ABSSOLUTEDBVERSION table.");
        }
    }
    
    public void setMenuAppVersion(String version) throws ServerArchipelException {
        // Keeps only the first two dot-separated tokens: "3.1.7" gives major 3 and minor 1. A null
        // version makes the StringTokenizer constructor throw, which becomes
        // InvalidVersionException. With fewer tokens the missing fields keep their earlier values.
        try {
        StringTokenizer st = new StringTokenizer(version, ".");
            byte i = 0;
            while (st.hasMoreTokens()) {
                switch (i++) {
                    case 0:
                        setMajor(st.nextToken());
                        break;
                    case 1:
                        setMinor(st.nextToken());
                        break;
                    default:
                        st.nextToken();
                        break;
                }
            }
            this.versionType=VER_MENU_APP;
        } catch (Exception ex) {
            throw new InvalidVersionException("Invalid specification version in Manifest file of MenuApplication.jar: " + version);
        }  
        
    }
    
    public void setVersion(String version, int versionType, String libraryName) throws ServerArchipelException {
        // Tokens map by position to major, minor, micro, release and patchNo; any further tokens
        // are read and dropped. "5.2.1.r_final.3" gives 5, 2, 1, r_final and 3, while
        // "0.0.0.nothing" leaves patchNo empty.
        try {
            StringTokenizer st = new StringTokenizer(version, ".");
            byte i = 0;
            while (st.hasMoreTokens()) {
                switch (i++) {
                    case 0:
                        setMajor(st.nextToken());
                        break;
                    case 1:
                        setMinor(st.nextToken());
                        break;
                    case 2:
                        setMicro(st.nextToken());
                        break;
                    case 3:
                        setRelease(st.nextToken());
                        break;
                    case 4:
                        setPatchNo(st.nextToken());
                        break;
                    default:
                        st.nextToken();
                        break;
                }
            }
            // versionType is caller-chosen here, unlike the fixed-type parsers. libraryName is
            // used only in the error message.
            this.versionType=versionType;
        } catch (Exception ex) {
            // A null version throws inside the StringTokenizer constructor, so fill methods that
            // end up with no version text fail here with InvalidVersionException.
            throw new InvalidVersionException("Invalid specification version in Manifest file of " + libraryName + ": " + version);
        }
    }
    
    
    @Override
    public String toString() {
        // Default text includes release, patch and the long revision suffix, e.g. "5.2.1.r_final.3
        // revision: 1200".
        return toString(true, true);
    }
    
    public String toString(boolean addRelease, boolean addRevision) {
        return this.toString(addRelease, addRevision, false);
    }
    
    /**
     * shortRevision selects ".rev_N.patchrev_M" suffixes in the general branch, and the compact
     * release-only form for the web types.
     */
    public String toString(boolean addRelease, boolean addRevision, boolean shortRevision) {
        switch (versionType) {
            case VER_DB:
                // Database versions print two or three parts, and never release or revision:
                // "12.4" or "12.4.7".
                return major + "." + minor + (micro != null ? "." + micro : "");
            case VER_MENU_APP:
                return major + "." + minor;
            case VER_ABSWEB:
            case VER_ABSWEB_SKIN:
                // With shortRevision false, the web types print like the general branch, with the
                // long " revision: N" suffix when addRevision is set.
                if (!shortRevision) {
                    return  major + "." + minor + "." + this.micro
                            +  
                                   (addRelease ? "." + release + (this.isPatched() ? "." + this.patchNo : "") : "") +
                                   (addRevision ?  (shortRevision ? 
                                                        ".rev_" + this.revision+ (this.revisionOfPatch > 0 ? ".patchrev_" + revisionOfPatch : "")
                                                     :       
                                                    " revision: " + this.revision +
                                                            (this.revisionOfPatch > 0 ?  " revision of patch: " + this.revisionOfPatch : "")
                                                    ) :
                                           ""
                                   );
                } else {
                    // Compact web form: major.minor.micro, plus the release only when it is
                    // non-blank and not "r_final". "5.2.1" with release "r_final" prints "5.2.1",
                    // with release "rc2" prints "5.2.1.rc2". It returns null when any of the first
                    // three parts is null.
                    if (major != null && minor != null && micro != null) {
                        if (release != null && !release.trim().equals("") && !release.trim().equals("r_final")) {
                            return major + "." + minor + "." + this.micro + "." +release;
                        } else {
                            return major + "." + minor + "." + this.micro;
                        }
                    } else {
                        return null;
                    }
                }
            default:
                // General format. With addRelease, the release is appended and then the patch
                // number if patched. With addRevision, the revision is appended: revision 1200 and
                // patch revision 7 give " revision: 1200 revision of patch: 7" in the long form
                // and ".rev_1200.patchrev_7" in the short form.
                return  major + "." + minor + "." + this.micro
                        +  
                               (addRelease ? "." + release + (this.isPatched() ? "." + this.patchNo : "") : "") +
                               (addRevision ?  (shortRevision ? 
                                                    ".rev_" + this.revision+ (this.revisionOfPatch > 0 ? ".patchrev_" + revisionOfPatch : "")
                                                 :       
                                                " revision: " + this.revision +
                                                        (this.revisionOfPatch > 0 ?  " revision of patch: " + this.revisionOfPatch : "")
                                                ) :
                                       ""
                               );
        }
    }
    
    /**
     * The comparison depends on the type of this object and of the argument, in that order.
     * Swapping them can pick a different branch, e.g. server-implementation against database
     * checks micro, but database against server-implementation does not.
     */
    public boolean equals(Version ver) {
        boolean b=false;

        if (versionType==VER_DB && ver.getVersionType()==VER_DB) {
            // Two database versions match on major and minor alone, so "12.4.7" equals "12.4.9".
            b = (major.equals(ver.getMajor()) && minor.equals(ver.getMinor()));
        } else if (versionType==VER_SERVER_IMPL && ver.getVersionType()==VER_DB) {
            // A server-implementation version matches a database version on major and minor, and
            // on micro only when the database version has one.
            b =  (major.equals(ver.getMajor()) && minor.equals(ver.getMinor())) &&
                  (ver.getMicro() == null || micro.equals(ver.getMicro()));
        } else if (versionType==VER_RESOURCES && ver.getVersionType()==VER_ABSWEB) {
            // Resources against a web version ignore release and patch, so "5.2.1.r_final" matches
            // "5.2.1.rc2".
            b = (major.equals(ver.getMajor()) && minor.equals(ver.getMinor()) &&
                    micro.equals(ver.getMicro()));
        } else {
            // General rule: all of major, minor, micro and release must match, and patch numbers
            // matter only when both sides are patched. "5.2.1.r.3" equals "5.2.1.r", but not
            // "5.2.1.r.4". micro must be non-null on this object here.
            b = (major.equals(ver.getMajor()) && minor.equals(ver.getMinor()) &&
                    micro.equals(ver.getMicro()) && release.equals(ver.getRelease())) &&
                    (!isPatched() || !ver.isPatched() || patchNo.equals(ver.getPatchNo()));
        }

        return b;
    }

    /**
     * Compares two base-plus-optional-patch lists as used by checkVersion. A null or empty list on
     * either side gives false, never true.
     */
    public static boolean compareVersions(ArrayList<Version> ver1, ArrayList<Version> ver2, boolean noRevision) {
        if (ver1 == null || ver1.isEmpty() || ver2 == null || ver2.isEmpty()) {
            return false;
        }

        Version ver1Base = ver1.get(0);
        Version ver2Base = ver2.get(0);

        // The base entries must match under the instance equals rules, so the type of ver1's first
        // entry chooses the comparison branch.
        if (!ver1Base.equals(ver2Base)) {
            return false;
        }

        Version ver1Patch = null;
        Version ver2Patch = null;

        // A patch takes part only when its list has exactly two entries, and it is compared only
        // when both lists carry one. A patched list therefore still matches an unpatched list with
        // an equal base.
        if (ver1.size() == 2) {
            ver1Patch = ver1.get(1);
        }
        if (ver2.size() == 2) {
            ver2Patch = ver2.get(1);
        }

        if (ver1Patch != null && ver2Patch != null && !ver1Patch.equals(ver2Patch)) {
            return false;
        }

        // Unless noRevision is set, the base build revisions must match, e.g. 1200 against 1201
        // fails. When both lists carry patches, the patch revisions recorded on the base entries
        // must match too.
        if (!noRevision) {
            if (ver1Base.getRevision() != ver2Base.getRevision()) {
                return false;
            }

            if (ver1Patch != null && ver2Patch != null && ver1Base.getRevisionOfPatch() != ver2Base.getRevisionOfPatch()) {
                return false;
            }
        }



        return true;
    }
    
    /**
     * Checks that a library's patch agrees with its own base. A null list or one without a patch
     * passes; otherwise the patch must equal the base under the instance equals rules.
     */
    public static boolean compareBaseAndPatchVersions(ArrayList<Version> ver, boolean noRevision) {
        if (ver == null || ver.size() < 2) {
            return true;
        }
        
        Version verBase = ver.get(0);
        Version verPatch = ver.get(1);

        if (!verBase.equals(verPatch)) {
            return false;
        }
        
        return true;
    }

    
    /**
     * Returns the local server API library as a base entry plus an optional patch entry.
     */
    public static ArrayList<Version> fillServerApiVersion(MessageQueueThread errorLog) throws ServerArchipelException {
        return fillServerVersion(errorLog, VersionEnum.SERVER_API);
    }
    
    public static ArrayList<Version> fillServerImplVersion(MessageQueueThread errorLog) throws ServerArchipelException {
        return fillServerVersion(errorLog, VersionEnum.SERVER_IMPL);
    }
    
    public static ArrayList<Version> fillServerCommonVersion(MessageQueueThread errorLog) throws ServerArchipelException {
        return fillServerVersion(errorLog, VersionEnum.SERVER_COMMON);
    }
    
    /**
     * Reads the base version from the package given by versionEnum, falls back to the source-tree
     * manifest, then probes the patch package for a patch entry. It returns one or two entries.
     */
    private static ArrayList<Version> fillServerVersion(MessageQueueThread errorLog, VersionEnum versionEnum) throws ServerArchipelException {
        Version serverVersion = null;
        Version patchVersion = null;
        ArrayList<Version> ver =new ArrayList<>(2);
        String version = null;
        
        try {
            // The second argument to ABSUtil.getVersionPackage is passed as true by every caller
            // in this class; failures land in the fallback below.
            version = ABSUtil.getVersionPackage(versionEnum.getPackageToCheck(), true);
        } catch (Exception e) {
            FileInputStream fis = null;
            
            try {
                // Fallback for running from a source tree: reads the entry named by
                // getManifestEntry from src/META-INF/Manifest.mf. A missing file, a missing entry
                // (null Attributes) or any read error is reported as the library jar not being
                // found.
                fis = new FileInputStream("src" + File.separatorChar + "META-INF" + File.separatorChar + "Manifest.mf");
                Manifest mf = new Manifest();
                mf.read(fis);
                Attributes at = mf.getEntries().get(versionEnum.getManifestEntry());
                version = at.getValue(Attributes.Name.SPECIFICATION_VERSION);
            } catch (Exception ex) {
                throw new JarNotFoundException(versionEnum.getLibraryName());
            } finally {
               if (fis != null) {
                   try {
                       fis.close();
                   } catch (IOException e1) {
                       
                   }
               }
            }
        }
        // A package that exists but has no version gives a single placeholder entry
        // "0.0.0.nothing" with revision 0, so later comparisons fail instead of reading a null.
        if (version == null) {
            serverVersion = new Version();
            serverVersion.setVersion("0.0.0.nothing", versionEnum.getVersionType(), versionEnum.getLibraryName());
            ver.add(serverVersion);
            return ver;
        }
        
        serverVersion = new Version();
        serverVersion.setVersion(version, versionEnum.getVersionType(), versionEnum.getLibraryName());
        // The base entry carries the build revision of the library jar named by versionEnum.
        serverVersion.setRevision(ABSUtil.getRevisionFromJar(errorLog, versionEnum.getLibraryName()));
        ver.add(serverVersion);
        
        version = null;
        try {
            // Loading the patch package's Dummy class tests whether the patch jar is on the
            // classpath. A ClassNotFoundException leaves version null, so no patch entry is added
            // and the base keeps revisionOfPatch 0.
            Class.forName(versionEnum.getPatchPackage() + "." + "Dummy");
            version = ABSUtil.getVersionPackage(versionEnum.getPatchPackage(), true);
            // The patch jar's revision is stored on the base entry, where compareVersions and
            // checkVersion read it.
            serverVersion.setRevisionOfPatch(ABSUtil.getRevisionFromJar(errorLog, versionEnum.getPatchJarName()));
        } catch (Exception e) {
        }
        
        if (version != null) {
            patchVersion = new Version();
            // The patch entry uses the base's type so that equals takes the same branch. It copies
            // both revisions so that either entry reports the same pair.
            patchVersion.setVersion(version, versionEnum.getVersionType(), versionEnum.getLibraryName());
            patchVersion.setRevision(serverVersion.getRevision());
            patchVersion.setRevisionOfPatch(serverVersion.getRevisionOfPatch());
            ver.add(patchVersion);
        }
        
        return ver;
    }
    
    public static Version fillResourcesVersion(MessageQueueThread errorLog) throws ServerArchipelException {
        return fillResourcesVersion(errorLog, null);
    }

    /**
     * Returns the resources library version, or null when its package has no version text. A
     * manualVersion replaces the manifest value and leaves the revision at 0.
     */
    public static Version fillResourcesVersion(MessageQueueThread errorLog, Version manualVersion) throws ServerArchipelException {

        String version = null;
        Version resourcesVersion = null;
        
        try {
            // The Dummy class must load even when a manual version is given. Its absence, or any
            // failure reading the version, throws JarNotFoundException for resources.jar.
            Class.forName("obvatia.resources.Dummy");
            if (manualVersion == null) {
                version = ABSUtil.getVersionPackage("obvatia.resources", true);
            } else {
                version = manualVersion.getFullAbsVersion();
            }
        } catch (Exception e) {
            throw new JarNotFoundException("resources.jar");
        }
        if (version != null) {
            resourcesVersion = new Version();
            // Typed VER_RESOURCES so that equals against a web version ignores release and patch.
            resourcesVersion.setVersion(version, VER_RESOURCES, "resources.jar");
            if (manualVersion == null) {
                resourcesVersion.setRevision(ABSUtil.getRevisionFromJar(errorLog, "resources.jar"));
            }
        }
        return resourcesVersion;
    }

    /**
     * Returns the desktop client version list: index 0 is the client base and index 1, if present,
     * the client patch. The raw list holds only Version objects.
     */
    public static ArrayList fillClientVersion(MessageQueueThread errorLog) throws ServerArchipelException {
        Version clientVersion = null;
        Version patchVersion = null;
        ArrayList ver =new ArrayList(2);
        String version = null;

        if (manualVersionArgument == null) {
            try {
                version = ABSUtil.getVersionPackage("obvatia.forms", true);
            } catch (Exception e) {
                // Outside debug mode a missing client package is fatal. In debug mode the
                // source-tree manifest entry "obvatia/forms/" is tried, and its failures are
                // ignored, leaving version null so that setVersion below throws
                // InvalidVersionException.
                if (!ExceptionHandlerBase.isDebugWorkingMode()) {
                    throw new JarNotFoundException("client.jar");
                }
                try (FileInputStream fis = new FileInputStream("src" + File.separatorChar + "META-INF" + File.separatorChar + "Manifest.mf")) {
                    Manifest mf = new Manifest();
                    mf.read(fis);
                    Attributes at = mf.getEntries().get("obvatia/forms/");
                    version = at.getValue(Attributes.Name.SPECIFICATION_VERSION);
                } catch (Exception ex) {
                }
            }
        } else {
            // With a manual version, only its four-part text is used, so any patch number on it is
            // dropped.
            version = manualVersionArgument.getFullAbsVersion();
        }
        clientVersion = new Version();
        clientVersion.setVersion(version, VER_CLIENT, "client.jar");
        if (manualVersionArgument == null) {
            clientVersion.setRevision(ABSUtil.getRevisionFromJar(errorLog, "client.jar"));
        }
        
        ver.add(clientVersion);
        
        version = null;
        try {
            // Same patch probe as for the server: no patchclient Dummy class means no patch entry
            // and revisionOfPatch 0.
            Class.forName("obvatia.patchclient.Dummy");
            version = ABSUtil.getVersionPackage("obvatia.patchclient", true);
            clientVersion.setRevisionOfPatch(ABSUtil.getRevisionFromJar(errorLog, "patchclient.jar"));
        } catch (Exception e) {
        }
        if (version != null) {
            patchVersion = new Version();
            // The patch entry is typed VER_CLIENT like the base and copies both of the base's
            // revisions.
            patchVersion.setVersion(version, VER_CLIENT, "client.jar");
            patchVersion.setRevision(clientVersion.getRevision());
            patchVersion.setRevisionOfPatch(clientVersion.getRevisionOfPatch());
            ver.add(patchVersion);
        }

        
        return ver;
    }

    /**
     * Resolves the VER_ code through VersionEnum.getVersion. A code with no enum value gives null
     * through the overload below.
     */
    public static ArrayList<Version> fillVersion(MessageQueueThread errorLog, int versionType) throws ServerArchipelException {      
        return fillVersion(errorLog, VersionEnum.getVersion(versionType));                
    }
    
    /**
     * Reads a library's version and optional patch version. It returns null for a null enum, or
     * for SNMP when neither the jar nor the fallback manifest can be read; otherwise a list of
     * zero to two entries.
     */
    public static ArrayList<Version> fillVersion(MessageQueueThread errorLog, VersionEnum version) throws ServerArchipelException {
        
        if (version == null) {
            return null;
        }
        
        String versionStr=null;
        Version libraryVersion = null;
        Version patchVersion = null;
        ArrayList<Version> versions =new ArrayList<>(2);

        try {
            // The class named by getClassToInstantiate must load before the manifest is read; when
            // it cannot, the catch below takes over, even with a manual version set.
            Class.forName(version.getClassToInstantiate());
            if (manualVersionArgument == null) {
                versionStr = ABSUtil.getVersionPackage(version.getPackageToCheck(), true);
            } else {
                versionStr = manualVersionArgument.getFullAbsVersion();
            }
        } catch (Exception e) {
            // For SNMP, a NullPointerException means the class loaded but its version text could
            // not be read, which is reported as an invalid manifest rather than a missing jar.
            if (version.getVersionType() == VER_SNMP && e instanceof NullPointerException) {
                throw new InvalidVersionException("Invalid specification version in Manifest file of " + version.getLibraryName());
            }
        
            try {
                if (manualVersionArgument == null) {
                    Manifest mf = new Manifest();
                    // Source-tree fallback, reading the entry named by getManifestEntry. A missing
                    // file or a missing entry throws, ending in JarNotFoundException, or in null
                    // for SNMP.
                    try (FileInputStream fis = new FileInputStream("src" + File.separatorChar + "META-INF" + File.separatorChar + "Manifest.mf")) {
                        mf.read(fis);
                    }
                    Attributes at = mf.getEntries().get(version.getManifestEntry());
                    versionStr = at.getValue(Attributes.Name.SPECIFICATION_VERSION);
                } else {
                    versionStr = manualVersionArgument.getFullAbsVersion();
                }
            } catch (Exception ex) {
                if (version.getVersionType() ==  VER_SNMP) { //to not throw error on server without snmp
                    return null;
                }
                throw new JarNotFoundException(version.getLibraryName() + " not found!");
            }
        }
        
        // With no version text the list stays empty and later checks see a missing base.
        if (versionStr != null) {
            libraryVersion = new Version();
            libraryVersion.setVersion(versionStr, version.getVersionType(), version.getLibraryName());
            // A manual version leaves the revision at 0, so the revision checks in checkVersion
            // only pass with noRevision or matching zero revisions.
            if (manualVersionArgument == null) {
                libraryVersion.setRevision(ABSUtil.getRevisionFromJar(errorLog, version.getLibraryName()));
            }
            versions.add(libraryVersion);
        }

        if (version.getPatchJarName() != null && !version.getPatchJarName().isEmpty()) {
            // The patch package is the jar name without its four-character ".jar" suffix:
            // "patchfoo.jar" leads to the class obvatia.patchfoo.Dummy.
            String patchPackage = version.getPatchJarName().substring(0, version.getPatchJarName().length() - 4);
            versionStr=null;
            try {
                Class.forName("obvatia." + patchPackage + ".Dummy");
                versionStr = ABSUtil.getVersionPackage("obvatia." + patchPackage, true);
                // Records the patch jar's revision on the base entry; this patch entry does not
                // copy the base's revisions.
                libraryVersion.setRevisionOfPatch(ABSUtil.getRevisionFromJar(errorLog, version.getPatchJarName()));
            } catch (Exception e) {
            }
            if (versionStr != null) {
                patchVersion = new Version();
                // The patch jar name, not the library name, appears in this entry's parse error
                // message.
                patchVersion.setVersion(versionStr, version.getVersionType(), version.getPatchJarName());
                versions.add(patchVersion);            
            }
        }

        return versions;
    }

    public long getRevision() {
        return revision;
    }

    public void setRevision(long revision) {
        this.revision = revision;
    }

    public long getRevisionOfPatch() {
        return revisionOfPatch;
    }

    public void setRevisionOfPatch(long revisionOfPatch) {
        this.revisionOfPatch = revisionOfPatch;
    }

    /**
     * Same positional parse as setVersion, but always typed VER_ABSWEB. The error message always
     * names webabs.jar, whichever web library was read.
     */
    public void setAbsWebVersion(String version) throws ServerArchipelException {
        try {
            StringTokenizer st = new StringTokenizer(version, ".");
            byte i = 0;
            while (st.hasMoreTokens()) {
                switch (i++) {
                    case 0:
                        setMajor(st.nextToken());
                        break;
                    case 1:
                        setMinor(st.nextToken());
                        break;
                    case 2:
                        setMicro(st.nextToken());
                        break;
                    case 3:
                        setRelease(st.nextToken());
                        break;
                    case 4:
                        setPatchNo(st.nextToken());
                        break;
                    default:
                        st.nextToken();
                        break;
                }
            }
            this.versionType=VER_ABSWEB;
        } catch (Exception ex) {
            throw new InvalidVersionException("Invalid specification version in Manifest file of webabs.jar: " + version);
        }
    }

    /**
     * Identical to setAbsWebVersion except for the type, VER_ABSWEB_SKIN, which equals treats
     * through its general branch.
     */
    public void setAbsWebSkinVersion(String version) throws ServerArchipelException {
        try {
            StringTokenizer st = new StringTokenizer(version, ".");
            byte i = 0;
            while (st.hasMoreTokens()) {
                switch (i++) {
                    case 0:
                        setMajor(st.nextToken());
                        break;
                    case 1:
                        setMinor(st.nextToken());
                        break;
                    case 2:
                        setMicro(st.nextToken());
                        break;
                    case 3:
                        setRelease(st.nextToken());
                        break;
                    case 4:
                        setPatchNo(st.nextToken());
                        break;
                    default:
                        st.nextToken();
                        break;
                }
            }
            this.versionType=VER_ABSWEB_SKIN;
        } catch (Exception ex) {
            throw new InvalidVersionException("Invalid specification version in Manifest file of webabs.jar: " + version);
        }
    }

    /**
     * Builds the web application's list: index 0 is the web library, then the skin entry only for
     * VER_ABSWEB, then a patch entry if one is found. fillVersion picks the patch as the last
     * entry by this layout.
     */
    public static ArrayList fillAbsWebVersion(MessageQueueThread errorLog, String contextPath, VersionEnum webEnumType) throws ServerArchipelException {
        Version webAbsVersion = null;
        Version patchVersion = null;
        Version skinVersion = null;
        ArrayList ver =new ArrayList(3);
        String version = null;

        try {
            version = ABSUtil.getVersionPackage(webEnumType.getPackageToCheck(), true);
        } catch (Exception e) {
            // Outside debug mode an unreadable web package is fatal. In debug mode the version is
            // read from a web jar file for report server, web portal and UHF monitor, and from the
            // application's WEB-INF/classes manifest otherwise.
            if (!ExceptionHandlerBase.isDebugWorkingMode()) {
                throw new JarNotFoundException(webEnumType.getLibraryName());
            }
            try {
                switch (webEnumType.getVersionType()) {
                case VER_REPORTSERVER: 
                case VER_WEBPORTAL:
                case VER_UHFMONITOR:
                    version = ABSUtil.getVersionFromWEBJarFile(webEnumType.getLibraryName(), webEnumType.getManifestEntry());
                    break;
                default: {
                    Manifest mf = new Manifest();
                    try (FileInputStream fis = new FileInputStream(contextPath + File.separator + "WEB-INF" + File.separator + "classes" + File.separator + "META-INF" + File.separator + "MANIFEST.MF")) {
                        mf.read(fis);
                    }
                    Attributes at = mf.getEntries().get(webEnumType.getManifestEntry());
                    version = at.getValue(Attributes.Name.SPECIFICATION_VERSION);                    
                    break;
                }
                }
            } catch (IOException ex) {
                // Only IOException is caught and logged here. A missing manifest entry throws a
                // NullPointerException that propagates, and a null version makes setAbsWebVersion
                // below throw.
                System.err.println("Error reading Manifest version: " + ex.toString());
            }
        }
        
        webAbsVersion = new Version();
        // The base entry is always typed VER_ABSWEB, whatever web type was requested, so toString
        // and equals treat every web client alike.
        webAbsVersion.setAbsWebVersion(version);
        webAbsVersion.setRevision(ABSUtil.getRevisionFromJar(errorLog, webEnumType.getLibraryName()));
        ver.add(webAbsVersion);
        
        if (webEnumType.getVersionType() == VER_ABSWEB) {
            skinVersion = new Version();
            // The skin version comes from the fixed skin jar and manifest entry and carries no
            // revision.
            skinVersion.setAbsWebSkinVersion(ABSUtil.getVersionFromWEBJarFile("absbasicSkin.jar", "org/richfaces/skins/absbasic/"));
            ver.add(skinVersion);
        }

        version = null;
        switch (webEnumType.getVersionType()) {
            case VER_ABSWEB:
                try {
                    // The standard web app detects its patch by the patchwebabs Dummy class, as
                    // the other fill methods do.
                    Class.forName("obvatia.patchwebabs.Dummy");
                    version = ABSUtil.getVersionPackage("obvatia.patchwebabs", true);
                    webAbsVersion.setRevisionOfPatch(ABSUtil.getRevisionFromJar(errorLog, "patchwebabs.jar"));
                } catch (Exception e) {
                }
                break;
            case VER_WEBPORTAL:
            case VER_ABSWS4MOBILE:
            case VER_UHFMONITOR:
                // These types read their patch from the patch jar file and overwrite the base
                // entry's version fields and type with the patch's values. A failure is ignored,
                // but any version text already read is kept and still produces a patch entry
                // below.
                if (webEnumType.getPatchJarName().length() > 0) {
                    try {
                        version = ABSUtil.getVersionFromWEBJarFile(webEnumType.getPatchJarName(), webEnumType.getManifestEntry());
                        webAbsVersion.setVersion(version, webEnumType.getVersionType(), webEnumType.getPatchJarName());    
                        webAbsVersion.setRevisionOfPatch(ABSUtil.getRevisionFromJar(errorLog, webEnumType.getPatchJarName()));
                    } catch (Exception e) {
                    }
                }
                break;
        }
      
        // The patch entry copies both revisions from the base so that either entry reports the
        // same pair.
        if (version != null) {
            patchVersion = new Version();
            patchVersion.setAbsWebVersion(version);
            patchVersion.setRevisionOfPatch(webAbsVersion.getRevisionOfPatch());
            patchVersion.setRevision(webAbsVersion.getRevision());            
            ver.add(patchVersion);            
        }
        
        return ver;
    }
    
    /**
     * Web-service variant: sets both jar paths to WEB-INF/lib under contextPath and then fills the
     * versions.
     */
    public static void fillVersionWebService(MessageQueueThread errorLog, String contextPath) throws ServerArchipelException {
        setWebJarsPathForWebService(contextPath);
        fillVersionWebService(errorLog);
    }
    
    
    /**
     * Loads the bundle, asks the application server for its version and patch, then reads the
     * local server API and SNMP versions. Every exception is swallowed, so the static fields may
     * be only partly filled; checkVersion then fails on a null serverApiVersion.
     */
    public static void fillVersionWebService(MessageQueueThread errorLog) throws ServerArchipelException {
        res = ABSResourceBundle.getBundle("MainFrame_Res");
        ArrayList ver = null;
        
        try {
            // The remote versions come from the server manager; a null patch version is read as
            // "server not patched" by checkVersion.
            remoteServerVersion = ProxyAppServer.getInstance().getAppServerMgr().getServerVer();
            remoteServerPatchVersion = ProxyAppServer.getInstance().getAppServerMgr().getPatchServerVer();

            ver = fillServerApiVersion(errorLog);
            // The local server API list always has a base entry when fillServerApiVersion returns;
            // a second entry is its patch.
            serverApiVersion = (Version) ver.get(0);
            if (ver.size() > 1) {
                serverPatchApiVersion = (Version) ver.get(1);
            }
            snmpVersion = fillVersion(errorLog, VER_SNMP);
        } catch (Exception e) {
        }
    }
    
    public static void fillVersion(MessageQueueThread errorLog, boolean isClient, String contextPath, VersionEnum clientType) throws ServerArchipelException {
        // Uses the application server manager from the ProxyAppServer singleton.
        fillVersion(ProxyAppServer.getInstance().getAppServerMgr(), errorLog, isClient, contextPath, clientType);
    }
    
    /**
     * Fills every static version field that checkVersion needs for one client kind; isClient
     * selects the desktop-client path, otherwise the web path with contextPath. This must run
     * before checkVersion.
     */
    public static void fillVersion(IAppServerMgr appServerMgr, MessageQueueThread errorLog, boolean isClient, String contextPath, VersionEnum clientType) throws ServerArchipelException {
        res = ABSResourceBundle.getBundle("MainFrame_Res");
        
        ArrayList ver = null;
        // The jar paths are reset first, so a client run leaves them null rather than keeping a
        // previous web setting.
        webJarsPath = null;
        webJarsPathAbsSkin = null;

        remoteServerVersion = appServerMgr.getServerVer();
        remoteServerPatchVersion = appServerMgr.getPatchServerVer();

        if (isClient) {
            // The client list is copied into clientVersion and patchVersion and then cleared; the
            // fields keep the objects.
            ver = Version.fillClientVersion(errorLog);
            clientVersion = (Version) ver.get(0);
            if (ver.size() > 1) {
                patchVersion = (Version) ver.get(1);
            }
            ver.clear();
        } else {
            if (clientType == VersionEnum.WEBPORTAL ) { //se e' webportal i jar sono tutti nella root
                webJarsPath = contextPath + File.separatorChar + "WEB-INF" + File.separatorChar + "lib" + File.separatorChar;
            } else {
                // Other web types keep their library jars in an abs subfolder of WEB-INF/lib.
                webJarsPath = contextPath + File.separatorChar + "WEB-INF" + File.separatorChar + "lib" + File.separatorChar + "abs" + File.separatorChar;
            }
            // The skin jar is always looked up directly in WEB-INF/lib.
            webJarsPathAbsSkin= contextPath + File.separatorChar + "WEB-INF" + File.separatorChar + "lib" + File.separatorChar;
            ver = Version.fillAbsWebVersion(errorLog, contextPath, clientType);
            absWebVersion = (Version) ver.get(0);
            if(clientType.getVersionType() == VER_ABSWEB){
                absSkinVersion = (Version) ver.get(1);
            }
        
            // The standard web app's list starts with base and skin, so a patch exists only when
            // there are more than two entries: [web, skin, patch] gives the entry at index 2.
            // Other web types have a patch above one entry.
            if (ver.size() > (clientType.getVersionType() == VER_ABSWEB ? 2 : 1)) {
                absWebPatchVersion = (Version) ver.get(ver.size() - 1);            
            }
            ver.clear();
        }

         ver = fillServerApiVersion(errorLog);
            serverApiVersion = (Version) ver.get(0);
            if (ver.size() > 1) {
                serverPatchApiVersion = (Version) ver.get(1);
            }        

        // Resources are always read from the jar here, without the manual version.
        resourcesVersion = fillResourcesVersion(errorLog);


        if (isClient) {
            // Communication API versions are read only for the desktop client, and icons for every
            // kind but the mobile web service.
            commApiVersion = fillVersion(errorLog, VER_COMM_API);
        }

        if(clientType.getVersionType()!= VER_ABSWS4MOBILE){
           iconsVersion = fillVersion(errorLog, VER_ICONS);
        }            
        
        if (!isClient) {
            // SNMP versions are read only for web clients; for SNMP the list may be null when the
            // library is absent.
            snmpVersion=fillVersion(errorLog, VER_SNMP);
        }
    }
    
    /**
     * Checks the versions cached by fillVersion for the given clientType, throwing
     * InvalidVersionException at the first mismatch. noRevision turns off the build-revision
     * comparisons but not the version comparisons.
     */
    public static void checkVersion(int clientType, boolean noRevision) throws ServerArchipelException {
        Version version=null, patch_version=null;
       
        // Desktop clients use the client pair and web kinds the web pair; the pure web-service
        // kinds leave both null and only run the server checks.
        if (clientType==CLIENT) {
            version=clientVersion;
            patch_version=patchVersion;
        } else if (clientType==WEB || clientType==WEBPORTAL || clientType==UHFMONITOR || clientType==ABSWS4MOBILE) { 
            version=absWebVersion;
            patch_version=absWebPatchVersion;
        }

        // res must already be loaded, since even this first message comes from the bundle.
        if (serverApiVersion == null) {
            throw new InvalidVersionException(VersionEnum.SERVER_API.getLibraryName() + " " + res.getString("msgNotFound"));
        }
        
        // For these kinds the local library's build revision and patch revision must match both
        // the local server API and the remote server, e.g. local revision 1200 against server
        // revision 1201 fails at once.
        if (clientType == CLIENT || clientType == WEB || clientType==WEBPORTAL || clientType==UHFMONITOR) {
            if (!noRevision) {
                if (version.getRevision() != serverApiVersion.getRevision()) {
                    throw new InvalidVersionException(res.getString("msgCheckRevision_5") + serverApiVersion.getRevision() + "\n" 
                        + (clientType == CLIENT ? res.getString("msgCheckRevision_1") : res.getString("msgCheckRevision_2") ) + version.getRevision());
                }

                if (version.getRevision() != remoteServerVersion.getRevision()) {
                    throw new InvalidVersionException(res.getString("msgCheckRevision_6") + remoteServerVersion.getRevision() + "\n" 
                        + (clientType == CLIENT ? res.getString("msgCheckRevision_1") : res.getString("msgCheckRevision_2") ) + version.getRevision());       
                }

                if (version.getRevisionOfPatch() != serverApiVersion.getRevisionOfPatch()) {
                    throw new InvalidVersionException(res.getString("msgCheckRevision_7") + serverApiVersion.getRevisionOfPatch() + "\n" 
                        + (clientType == CLIENT ? res.getString("msgCheckRevision_3") : res.getString("msgCheckRevision_4")) + version.getRevisionOfPatch());
                }

                if (version.getRevisionOfPatch() != remoteServerVersion.getRevisionOfPatch()) {
                    throw new InvalidVersionException(res.getString("msgCheckRevision_8") + remoteServerVersion.getRevisionOfPatch() + "\n" 
                        + (clientType == CLIENT ? res.getString("msgCheckRevision_3") : res.getString("msgCheckRevision_4")) + version.getRevisionOfPatch());
                }
            }
            
            // Resources must match the local library under equals, and in revision unless
            // noRevision is set. For a web library, equals with resources first compares major,
            // minor and micro only.
            if (!resourcesVersion.equals(version) || (!noRevision && resourcesVersion.getRevision() != version.getRevision())) {
                throw new InvalidVersionException(res.getString("msgCheckVersion_1") + "\n" + res.getString("msgCheckVersion_6") + " " + resourcesVersion.toString() + "\n" +
                        (clientType == CLIENT ? res.getString("msgCheckVersion_7") : res.getString("msgCheckVersion_15")) + " " + version.toString());
            }
            
            if (!version.equals(serverApiVersion)) {
                throw new InvalidVersionException(res.getString("msgCheckVersion_2") + "\n" + res.getString("msgCheckVersion_10") + " " + serverApiVersion.toString() + "\n" +
                       (clientType == CLIENT ? res.getString("msgCheckVersion_7") : res.getString("msgCheckVersion_15")) + " " + version.toString());
            }

            // A patch must agree with the base it patches under the general equals rules.
            if (patch_version != null && !patch_version.equals(version)) {
                throw new InvalidVersionException((clientType == CLIENT ? res.getString("msgCheckVersion_4") : res.getString("msgCheckVersion_16")) + "\n" +
                      (clientType == CLIENT ? res.getString("msgCheckVersion_7") : res.getString("msgCheckVersion_15")) + " " + version.toString() + "\n" +
                      (clientType == CLIENT ? res.getString("msgCheckVersion_9") : res.getString("msgCheckVersion_17")) + " " + patch_version.toString());
                }
        }

        // Every client kind requires the local server API to equal the remote server version.
        if (!serverApiVersion.equals(remoteServerVersion)) {
            throw new InvalidVersionException(res.getString("msgCheckVersion_5") + "\n" +  
                                              res.getString("msgCheckVersion_10") + " " + serverApiVersion.toString() + "\n" +
                                              res.getString("msgCheckVersion_11") + " " + remoteServerVersion.toString());
        }
        
        // Web-service kinds also check the revision and the server patch, and compare SNMP against
        // the local server API instead of a client library.
        if (clientType == WEBSERVICE2 || clientType == ROUTEASSISTANT ||  clientType == GENERICWEBSERVICES || clientType==ABSWS4MOBILE) {
            ArrayList<Version> verArrayLocalServer = new ArrayList<>(2);
            verArrayLocalServer.add(serverApiVersion);
            if (serverPatchApiVersion != null) {
                verArrayLocalServer.add(serverPatchApiVersion);
            }

            if (!(serverApiVersion.equals(remoteServerVersion) && serverApiVersion.getRevision() == remoteServerVersion.getRevision())) {
                throw new InvalidVersionException(res.getString("msgCheckVersion_5") + "\n" + res.getString("msgCheckVersion_10") + " " + serverApiVersion.toString() + "\n" +
                        res.getString("msgCheckVersion_11") + " " + remoteServerVersion.toString());
            }

            // The exclusive-or fails when only one side is patched, e.g. remote patched and local
            // not; when both are patched their versions must also be equal.
            if ((remoteServerPatchVersion != null) ^ (serverPatchApiVersion != null) || (remoteServerPatchVersion != null && serverPatchApiVersion != null && !remoteServerPatchVersion.equals(serverPatchApiVersion))) {
                throw new InvalidVersionException(res.getString("msgCheckVersion_32") + "\n" + res.getString("msgCheckVersion_13") + " " + 
                    (remoteServerPatchVersion == null ? remoteServerVersion : remoteServerPatchVersion).toString() +
                    "\n" + res.getString("msgCheckVersion_33") + (serverPatchApiVersion == null ? serverApiVersion : serverPatchApiVersion).toString() + "");
            }

            ArrayList<Version> verArrayRemoteServer = new ArrayList<>(2);
            verArrayRemoteServer.add(remoteServerVersion);
            if (remoteServerPatchVersion != null) {
                verArrayRemoteServer.add(remoteServerPatchVersion);
            }

            boolean displayPatchInfo = false;
            // Compares the local and remote server lists, including revisions unless noRevision is
            // set. The message shows the patch versions only when both lists have one.
            if (!compareVersions(verArrayLocalServer, verArrayRemoteServer, noRevision)) {
                displayPatchInfo =   verArrayLocalServer != null && verArrayRemoteServer != null &&
                           verArrayLocalServer.size() == 2 && verArrayRemoteServer.size() == 2;
                throw new InvalidVersionException(res.getString("msgCheckVersion_5") +
                                                  (displayPatchInfo ? 
                                                        "\n" + res.getString("msgCheckVersion_13") + " " + verArrayRemoteServer.get(1).toString() :
                                                        "\n" + res.getString("msgCheckVersion_11") + " " + remoteServerVersion.toString()
                                                  ) +
                                                  (displayPatchInfo ? 
                                                        "\n" + 
                                                        (clientType == WEBSERVICE2 ? res.getString("msgCheckVersion_39") : 
                                                                                        (clientType == ROUTEASSISTANT ? res.getString("msgCheckVersion_43") : 
                                                                                                                                                                res.getString("msgCheckVersion_41")) ) + " " + verArrayLocalServer.get(1).toString() :
                                                        "\n" + res.getString("msgCheckVersion_10") + " " + verArrayLocalServer.toString()
                                                  ));
            }
            
            // SNMP is checked only when it was found: its patch must match its base, and then the
            // pair must match the local server API pair.
            if (snmpVersion != null && !compareBaseAndPatchVersions(snmpVersion, noRevision)) {
                    throw new InvalidVersionException(res.getString("msgCheckVersion_29") + "\n" + 
                                                  res.getString("msgCheckVersion_30") + " " + snmpVersion.get(0).toString() + "\n" +
                                                  res.getString("msgCheckVersion_31") + " " + snmpVersion.get(1).toString());            
            }

            if (snmpVersion != null && !compareVersions(verArrayLocalServer, snmpVersion, noRevision)) {
                displayPatchInfo =  verArrayLocalServer.size() == 2 && snmpVersion.size() == 2;
                throw new InvalidVersionException(res.getString("msgCheckVersion_29") + "\n" + 
                                                  res.getString("msgCheckVersion_30") + " " + snmpVersion.get(0).toString() +
                                                  (displayPatchInfo ? "\n" + res.getString("msgCheckVersion_31") + " " + snmpVersion.get(1).toString() : "") +
                                                  "\n" +
                                                  (clientType == WEBSERVICE2 ? res.getString("msgCheckVersion_38") : 
                                                                                        (clientType == ROUTEASSISTANT ? res.getString("msgCheckVersion_42") : res.getString("msgCheckVersion_40"))) + " " + verArrayLocalServer.get(0).toString() +
                                                  (displayPatchInfo ? "\n" + (clientType == WEBSERVICE2 ? res.getString("msgCheckVersion_39") : 
                                                                                        (clientType == ROUTEASSISTANT ? res.getString("msgCheckVersion_43") : res.getString("msgCheckVersion_41"))) + " " + verArrayLocalServer.get(1).toString() : "")
                                                  );            
            }
        }
        
        if (clientType == CLIENT || clientType == WEB || clientType==WEBPORTAL || clientType==UHFMONITOR) {
            // For clients, the remote server and the client must be patched alike and with equal
            // patches, and the client and the local server API must be patched alike too.
            if ((remoteServerPatchVersion != null) ^ (patch_version != null) || (remoteServerPatchVersion != null && patch_version != null && !remoteServerPatchVersion.equals(patch_version))) {
                throw new InvalidVersionException((clientType == CLIENT ? res.getString("msgCheckVersion_12") : res.getString("msgCheckVersion_18")) + "\n" + res.getString("msgCheckVersion_13") + " " + 
                    (remoteServerPatchVersion == null ? remoteServerVersion : remoteServerPatchVersion).toString() + "\n" +
                    (clientType == CLIENT ? res.getString("msgCheckVersion_9") : res.getString("msgCheckVersion_17")) + " " + 
                    (patch_version == null ? version : patch_version).toString() + ""
                    );
            }
        
            if ((patch_version != null) ^ (serverPatchApiVersion != null) || (patch_version != null && serverPatchApiVersion != null && !patch_version.equals(serverPatchApiVersion))) {
                throw new InvalidVersionException((clientType == CLIENT ? res.getString("msgCheckVersion_14") : res.getString("msgCheckVersion_19")) + "\n" +
                    (clientType == CLIENT ? res.getString("msgCheckVersion_9") : res.getString("msgCheckVersion_17")) + " " + 
                    (patch_version == null ? version : patch_version).toString() + "\n" +
                    res.getString("msgCheckVersion_10") + " " + (serverPatchApiVersion == null ? serverApiVersion : serverPatchApiVersion).toString()
                    );
            } 
        }
        
        // The local library as a base-plus-optional-patch list, for comparison with the
        // communication API, SNMP and icons lists.
        ArrayList<Version> verArray=new ArrayList<>(2);
        verArray.add(version);
        if (patch_version!=null) {
            verArray.add(patch_version);
        }
        
        boolean displayPatchInfo = false;
        
        if (clientType==CLIENT) {                
            // The communication API's own patch must match its base before the API is compared
            // with the client. compareVersions gives false for a null or empty list.
            if (!compareBaseAndPatchVersions(commApiVersion, noRevision)) {
                throw new InvalidVersionException(res.getString("msgCheckVersion_20") + "\n" + res.getString("msgCheckVersion_21") + " " + 
                commApiVersion.get(0).toString() + "\n" + res.getString("msgCheckVersion_22") + " " + commApiVersion.get(1).toString());
            }
            
            if (!compareVersions(verArray, commApiVersion, noRevision)) {
                // The patch lines are added to the message only when both lists carry a patch.
                displayPatchInfo =  verArray.size() == 2 && commApiVersion.size() == 2;
                throw new InvalidVersionException(res.getString("msgCheckVersion_20") + "\n" + res.getString("msgCheckVersion_21") + " " + commApiVersion.get(0).toString() +
                                              (displayPatchInfo ? "\n" + res.getString("msgCheckVersion_22") + " " + commApiVersion.get(1).toString() : "") +
                                              "\n" + res.getString("msgCheckVersion_7") + " " + version.toString() + 
                                              (displayPatchInfo ? "\n" + (clientType == CLIENT ? res.getString("msgCheckVersion_9") : res.getString("msgCheckVersion_17")) + " " + patch_version.toString() : "")
                                              );
            }
        } 
        
        // Web kinds compare SNMP against the web library, skipping the check when SNMP was not
        // found.
        if (clientType == WEB || clientType==WEBPORTAL || clientType==ABSWS4MOBILE || clientType==UHFMONITOR) {
            if (snmpVersion != null && !compareBaseAndPatchVersions(snmpVersion, noRevision)) {
                    throw new InvalidVersionException(res.getString("msgCheckVersion_29") + "\n" + 
                                                  res.getString("msgCheckVersion_30") + " " + snmpVersion.get(0).toString() + "\n" +
                                                  res.getString("msgCheckVersion_31") + " " + snmpVersion.get(1).toString());            
            }

            if (snmpVersion != null && !compareVersions(verArray, snmpVersion, noRevision)) {
                displayPatchInfo =  verArray.size() == 2 && snmpVersion.size() == 2;
                throw new InvalidVersionException(res.getString("msgCheckVersion_29") + "\n" + 
                                                  res.getString("msgCheckVersion_30") + " " + snmpVersion.get(0).toString() +
                                                  (displayPatchInfo ? "\n" + res.getString("msgCheckVersion_31") + " " + snmpVersion.get(1).toString() : "") +
                                                  "\n" +
                                                  res.getString("msgCheckVersion_15") + " " + version.toString() + 
                                                  (displayPatchInfo ? "\n" + (clientType == CLIENT ? res.getString("msgCheckVersion_9") : res.getString("msgCheckVersion_17")) + " " + patch_version.toString() : "")
                                                  );            
            }        
        }

        if (clientType == CLIENT || clientType == WEB || clientType==WEBPORTAL || clientType==UHFMONITOR) {
        
            // Icons are checked for the kinds that read them; their patch must match their base,
            // and then the pair must match the local library pair.
            if (!compareBaseAndPatchVersions(iconsVersion, noRevision)) {
                throw new InvalidVersionException(res.getString("msgCheckVersion_23") + "\n" + 
                                                  res.getString("msgCheckVersion_24") + " " + iconsVersion.get(0).toString() + "\n" +
                                                  res.getString("msgCheckVersion_25") + " " + iconsVersion.get(1).toString());
            }
        
            if (!compareVersions(verArray, iconsVersion, noRevision)) {
                displayPatchInfo =  verArray.size() == 2 && iconsVersion.size() == 2;
                throw new InvalidVersionException(res.getString("msgCheckVersion_23") + "\n" + 
                                                  res.getString("msgCheckVersion_24") + " " + iconsVersion.get(0).toString() +
                                                  (displayPatchInfo ? "\n" + res.getString("msgCheckVersion_25") + " " + iconsVersion.get(1).toString() : "") +
                                                  "\n" +
                                                  (clientType == CLIENT ? res.getString("msgCheckVersion_7") : res.getString("msgCheckVersion_15")) + " " + version.toString() + 
                                                  (displayPatchInfo ? "\n" + (clientType == CLIENT ? res.getString("msgCheckVersion_9") : res.getString("msgCheckVersion_17")) + " " + patch_version.toString() : "")
                                                  );            
            }
        }
    }
    
    public static String getClientVersion() {
        return getClientVersion(true, true, false);
    }

    /**
     * The patch version is preferred over the base when present. checkPatch is passed as
     * addRelease, so false drops both release and patch number. Returns null before fillVersion
     * has set a client version.
     */
    public static String getClientVersion(boolean checkPatch, boolean addRevision, boolean shortRevision) {
        if (clientVersion == null) {
            return null;
        } else {
            if (patchVersion != null) {
                return patchVersion.toString(checkPatch, addRevision, shortRevision);
            } else {
                return clientVersion.toString(checkPatch, addRevision, shortRevision);
            }
        }
    }

    public static String getAbsWebVersion() {
        if (absWebVersion == null) {
            return null;
        } else {
            // Compact web form, e.g. "5.2.1" or "5.2.1.rc2", without revisions.
            return absWebVersion.toString(true, true, true);
        }
    }

    public static String getAbsWebVersionFull() {
        if (absWebVersion == null) {
            return null;
        } else {
            // Long web form with release, patch and " revision: N".
            return absWebVersion.toString(true, true, false);
        }
    }
    
    /**
     * The server patch is preferred when one was found, otherwise the base API version; null
     * before any fill.
     */
    public static String getServerVersion() {
        if (serverApiVersion == null) {
            return null;
        } else {
            if (serverPatchApiVersion != null) {
                return serverPatchApiVersion.toString();
            } else {
                return serverApiVersion.toString();
            }
        }
    }

    public static String getResourcesVersion() {
        if (resourcesVersion == null) {
            return null;
        } else {
            return resourcesVersion.toString();
        }
    }

    public static String getRemoteServerVersion() {
        // Asks the server manager on every call rather than using the cached remoteServerVersion.
        return ProxyAppServer.getInstance().getAppServerMgr().getServerVersion();
    }

    public static String getAbsSkinVersion() {
        if (absSkinVersion == null) {
            return null;
        } else {
            return absSkinVersion.toString();
        }
    }
    
    public void setOracleVersion(String version) throws ServerArchipelException {
        // Takes the first two tokens as major and minor. nextToken("") returns the rest of the
        // text from the current position, dot included, so "19.3.0" gives other ".0". Fewer than
        // three parts, e.g. "19.3", throws and becomes InvalidVersionException.
        try {
            StringTokenizer st = new StringTokenizer(version, ".");
            setMajor(st.nextToken());
            setMinor(st.nextToken());
            setOther(st.nextToken(""));
            this.versionType=VER_ORACLE;
        } catch (Exception ex) {
            throw new InvalidVersionException("Invalid oracle version.");
        }
    }
    
    public static void setWebJarsPathForWebService(String contextPath) {
        // Both paths point at WEB-INF/lib, since web services do not use the abs subfolder.
        webJarsPath = contextPath + File.separatorChar + "WEB-INF" + File.separatorChar + "lib" + File.separatorChar;
        webJarsPathAbsSkin= contextPath + File.separatorChar + "WEB-INF" + File.separatorChar + "lib" + File.separatorChar;
    }
    
    public String getFullAbsVersion() {
        // Four-part text without the patch number, e.g. "5.2.1.r_final". The fill methods parse it
        // back when a manual version is set, so a patch number is not carried over.
        return major + "." + minor + "." + micro + "." + release;
    }

    public static Version getVersionManualArgument() {
        return manualVersionArgument;
    }

    public static void setManualVersionArgument(Version manualVersionArgument) {
        Version.manualVersionArgument = manualVersionArgument;
    }
    
    /**
     * Reads a library and its optional patch like fillServerVersion, but without the Dummy-class
     * probe. The base entry is always added, and the patch only when its package yields a version.
     */
    public static ArrayList<Version> fillVersionGeneric(MessageQueueThread errorLog, VersionEnum versionEnum) throws ServerArchipelException {
        Version patchVersion = null;
        ArrayList<Version> ver =new ArrayList<>(2);
        String version = null;

        
        try {
            version = ABSUtil.getVersionPackage(versionEnum.getPackageToCheck(), true);
        } catch (Exception e) {
             // Outside debug mode a missing package throws InvalidVersionException carrying only
             // the library name.
             if (!ExceptionHandlerBase.isDebugWorkingMode()) {
                throw new InvalidVersionException(versionEnum.getLibraryName());
             }
            
            FileInputStream fis = null;
            
            try {
                // Debug fallback to the source-tree manifest. Errors are ignored and leave version
                // null, which makes setVersion below throw InvalidVersionException.
                fis = new FileInputStream("src" + File.separatorChar + "META-INF" + File.separatorChar + "Manifest.mf");
                Manifest mf = new Manifest();
                mf.read(fis);
                Attributes at = mf.getEntries().get(versionEnum.getManifestEntry());
                version = at.getValue(Attributes.Name.SPECIFICATION_VERSION);
            } catch (Exception ex) {
                
            } finally {
               if (fis != null) {
                   try {
                       fis.close();
                   } catch (IOException e1) {
                       
                   }
               }
            }
        }

        Version genericVersion = new Version();
        genericVersion.setVersion(version, versionEnum.getVersionType(), versionEnum.getLibraryName());
        genericVersion.setRevision(ABSUtil.getRevisionFromJar(errorLog, versionEnum.getLibraryName()));
        ver.add(genericVersion);
        
        version = null;
        try {
            // The patch package's version is read directly. The patch revision is fetched only
            // when a non-blank patch jar name is configured; otherwise revisionOfPatch stays 0.
            version = ABSUtil.getVersionPackage(versionEnum.getPatchPackage(), true);
            String patchJar = versionEnum.getPatchJarName();
            if (patchJar != null && !patchJar.trim().isEmpty()) {
                genericVersion.setRevisionOfPatch(ABSUtil.getRevisionFromJar(errorLog, patchJar));
            }
        } catch (Exception e) {
        }

        if (version != null) {
            patchVersion = new Version();
            // The patch entry shares the base's type and library name and copies both revisions.
            patchVersion.setVersion(version, versionEnum.getVersionType(), versionEnum.getLibraryName());
            patchVersion.setRevision(genericVersion.getRevision());
            patchVersion.setRevisionOfPatch(genericVersion.getRevisionOfPatch());
            ver.add(patchVersion);
        }
        
        return ver;
    }
    
}
