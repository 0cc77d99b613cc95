package obvatia.bl;

/**
 * The libraries whose versions Version reads. The name of a library gives its jar (name.jar), its
 * patch jar (patchname.jar) and patch package (obvatia.patchname); the package to check gives the
 * manifest entry and, unless another is named, the class loaded to find the library.
 */
public enum VersionEnum {
    CLIENT(Version.VER_CLIENT, "client", "obvatia.forms"),
    ABSWEB(Version.VER_ABSWEB, "webabs", "obvatia.webabs"),
    REPORTSERVER(Version.VER_REPORTSERVER, "reportserver", "obvatia.reportserver"),
    WEBPORTAL(Version.VER_WEBPORTAL, "webportal", "obvatia.webportal"),
    ABSWS4MOBILE(Version.VER_ABSWS4MOBILE, "absws4mobile", "obvatia.absws4mobile"),
    UHFMONITOR(Version.VER_UHFMONITOR, "uhfmonitor", "obvatia.uhfmonitor"),
    COMM_API(Version.VER_COMM_API, "commapi", "obvatia.commapi"),
    ICONS(Version.VER_ICONS, "icons", "obvatia.icons"),
    SNMP(Version.VER_SNMP, "snmp", "obvatia.snmp"),
    SERVER_API(Version.VER_SERVER_API, "serverapi", "obvatia.bl", "obvatia.bl.Version"),
    SERVER_IMPL(Version.VER_SERVER_IMPL, "serverimpl", "obvatia.serverimpl"),
    SERVER_COMMON(Version.VER_SERVER_COMMON, "servercommon", "obvatia.servercommon");

    private final int versionType;
    private final String libraryName;
    private final String packageToCheck;
    private final String manifestEntry;
    private final String patchPackage;
    private final String patchJarName;
    private final String classToInstantiate;

    VersionEnum(int versionType, String name, String packageToCheck) {
        this(versionType, name, packageToCheck, packageToCheck + ".Dummy");
    }

    VersionEnum(int versionType, String name, String packageToCheck, String classToInstantiate) {
        this.versionType = versionType;
        this.libraryName = name + ".jar";
        this.packageToCheck = packageToCheck;
        this.manifestEntry = packageToCheck.replace('.', '/') + "/";
        this.patchPackage = "obvatia.patch" + name;
        this.patchJarName = "patch" + name + ".jar";
        this.classToInstantiate = classToInstantiate;
    }

    /**
     * The library of a VER_ type, or null when none has it.
     */
    public static VersionEnum getVersion(int versionType) {
        for (VersionEnum version : values()) {
            if (version.versionType == versionType) {
                return version;
            }
        }
        return null;
    }

    public int getVersionType() {
        return versionType;
    }

    public String getLibraryName() {
        return libraryName;
    }

    public String getPackageToCheck() {
        return packageToCheck;
    }

    public String getManifestEntry() {
        return manifestEntry;
    }

    public String getPatchPackage() {
        return patchPackage;
    }

    public String getPatchJarName() {
        return patchJarName;
    }

    public String getClassToInstantiate() {
        return classToInstantiate;
    }
}
